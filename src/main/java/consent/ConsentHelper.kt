/*
 * The consent check only writes the package name to the app log and changes no state.
 */
package consent

import android.content.Context
import logging.AppLog

/**
 * Stand-in for the ad-consent service: it only logs the check and shows no consent form.
 */
object ConsentHelper {
    fun check(context: Context) {
        AppLog.log("ConsentHelper check : ${context.packageName}")
    }
}
