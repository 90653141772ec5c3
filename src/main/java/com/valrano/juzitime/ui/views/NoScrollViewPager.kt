/*
 * Keeps a ViewPager from reacting to touch: it never intercepts events from its children and
 * consumes none itself, so only code can change the page.
 */
package com.valrano.juzitime.ui.views

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * Description: 滑动无效的viewpager
 */

class NoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

}
