// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): one drama of the catalogue.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    /** The episode meant: 1 for catalogue answers, the episode reached for history. */
    public int index = 1;
    public String title;
    public String type;
    public int total;
    public String coverImage;
    public String desc;

    @Override
    public String toString() {
        return "DJXDrama{id=" + id + ", title=" + title + ", type=" + type + ", index=" + index + ", total=" + total + "}";
    }
}
