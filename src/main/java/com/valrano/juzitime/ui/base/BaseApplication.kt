/*
 * Holds static references to the running Application and, through weak references, to top
 * activities, so code without a Context can reach them.
 */
package com.valrano.juzitime.ui.base

import android.app.Activity
import android.app.Application
import android.support.multidex.MultiDexApplication
import java.lang.ref.WeakReference

open class BaseApplication : MultiDexApplication() {
    companion object {
        @Volatile
        lateinit var instance: Application

        @Volatile
        lateinit var weakTopActivity: WeakReference<Activity>
        @Volatile
        lateinit var weakTopRunningActivity: WeakReference<Activity>

        /**
         * Accessing the lateinit field throws if it was never assigned, and the result is null
         * once the activity is collected.
         */
        fun getTopActivity(): Activity? {
            return weakTopActivity.get()
        }

        fun getTopRunningActivity(): Activity? {
            return weakTopRunningActivity.get()
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
