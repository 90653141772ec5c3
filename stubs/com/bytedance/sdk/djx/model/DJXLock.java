// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): the lock plan of a drama.
package com.bytedance.sdk.djx.model;

public class DJXLock {
    public final int total;
    public final int freeSet;
    public final int lockSet;
    /** Episodes past the free ones. */
    public final int lockCount;
    /** Unlocks of lockSet episodes needed to open them all. */
    public final int unlockTimes;

    public DJXLock(int total, int freeSet, int lockSet) {
        this.total = total;
        this.freeSet = freeSet;
        this.lockSet = lockSet;
        lockCount = total - freeSet;
        unlockTimes = (lockCount + lockSet - 1) / lockSet;
    }

    @Override
    public String toString() {
        return "DJXLock{total=" + total + ", freeSet=" + freeSet + ", lockSet=" + lockSet + ", lockCount=" + lockCount + ", unlockTimes=" + unlockTimes + "}";
    }
}
