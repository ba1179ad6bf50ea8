/*
 * Once registered as activity lifecycle callbacks, it records the activity on every start and
 * resume and forgets it on destroy. The other callbacks do nothing.
 */
package helper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Tracks the current activity: the last one started or resumed, cleared when that activity is
 * destroyed. Held weakly so a finished activity is not kept alive.
 */
object AppLifecycleManager : Application.ActivityLifecycleCallbacks {
    private var current: WeakReference<Activity>? = null

    /**
     * Null before any activity has started, after the tracked activity is destroyed, or once the
     * weak reference has been cleared.
     */
    fun getCurrentActivity(): Activity? = current?.get()

    fun setCurrentActivity(activity: Activity?) {
        current = activity?.let { WeakReference(it) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        setCurrentActivity(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        setCurrentActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Compared by identity, so only the tracked activity clears it. When A opens B, B is
        // already current by the time A is destroyed, and B stays.
        if (getCurrentActivity() === activity) {
            setCurrentActivity(null)
        }
    }
}
