// Stand-in for the CSJ ad SDK's ad slot (not served by any registry here): the plain ad stand-in
// serves the same ads whatever the slot asks.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private AdSlot() {}

    public static class Builder {
        public Builder setCodeId(String codeId) { return this; }

        public Builder setImageAcceptedSize(int width, int height) { return this; }

        public Builder setAdLoadType(TTAdLoadType loadType) { return this; }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
