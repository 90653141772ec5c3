package com.valrano.juzitime.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Calls onTimesClick on the fourth click of a quick series: each click within MAX_GAP_MS of the
 * one before. A slower click starts a new series; the count starts over after firing.
 */
public abstract class FourClickListener implements View.OnClickListener {
    private static final int TIMES = 4;
    private static final long MAX_GAP_MS = 500;

    private int mCount = 0;
    private long mLastClickTime = 0;

    public abstract void onTimesClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        mCount = (mCount > 0 && now - mLastClickTime <= MAX_GAP_MS) ? mCount + 1 : 1;
        mLastClickTime = now;
        if (mCount >= TIMES) {
            mCount = 0;
            onTimesClick(v);
        }
    }
}
