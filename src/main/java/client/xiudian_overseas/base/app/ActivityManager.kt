package client.xiudian_overseas.base.app

import android.app.Activity
import android.os.Process

/** The app's open screens, so that leaving the app closes them all. */
class ActivityManager private constructor() {
    private val activities = mutableListOf<Activity>()

    fun addChildActivity(activity: Activity) {
        if (activity !in activities) activities.add(activity)
    }

    fun removeChildActivity(activity: Activity) {
        activities.remove(activity)
    }

    /** Finishes every open screen and ends the process. */
    fun exitApp() {
        activities.toList().forEach { it.finish() }
        activities.clear()
        Process.killProcess(Process.myPid())
    }

    companion object {
        private val instance = ActivityManager()

        @JvmStatic
        fun getInstance(): ActivityManager = instance
    }
}
