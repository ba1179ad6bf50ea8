/*
 * Debug and error logging under one fixed tag. INSTANCE and instance both return the companion
 * itself, so Java and Kotlin callers reach the same two methods.
 */
package logging

import android.util.Log

/**
 * App log under one tag. Kotlin: AppLog.log / AppLog.instance.log; Java: AppLog.Companion.log /
 * AppLog.INSTANCE.log.
 */
class AppLog {
    companion object {
        private const val TAG = "DutchPayCalculator"

        @JvmField
        val INSTANCE = this

        val instance: Companion
            get() = this

        fun log(message: String?) {
            // A null message is logged as the text "null".
            Log.d(TAG, message ?: "null")
        }

        fun error(t: Throwable, message: String) {
            Log.e(TAG, message, t)
        }
    }
}
