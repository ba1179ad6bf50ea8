/*
 * Called with the activity being set up; it logs that activity's class name and does nothing else.
 */
package sdk

import android.app.Activity
import logging.AppLog

/**
 * The app's SDK start point for an activity. Plain stand-in: the ad SDK is already initialised by
 * the Application, so this only logs.
 */
object SdkManager {
    fun init(activity: Activity) {
        AppLog.log("SdkManager init : ${activity.javaClass.simpleName}")
    }
}
