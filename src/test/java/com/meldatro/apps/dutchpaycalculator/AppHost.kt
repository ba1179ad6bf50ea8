/*
 * A Robolectric test harness. start builds the manifest's launcher activity and follows the
 * activities it starts until the wanted one is showing. Every ActivityController built is kept in
 * a map, so later calls can settle finished activities, hand results back and close the rest.
 * Tests call close after each test, which destroys what is left and stops Koin. idle, settle and
 * waitUntil move the paused main looper forward, since nothing posted to it runs until they do.
 */
package com.meldatro.apps.dutchpaycalculator

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app on Robolectric the way the system does, and helps tests wait for its work.
 */
object AppHost {
    val app: Application
        get() = ApplicationProvider.getApplicationContext()

    /**
     * Starts lifecycle-process's provider, then the manifest's launcher activity, and follows the
     * activities it starts (handing results back to their callers) until a target is showing.
     */
    fun <T : Activity> start(target: Class<T>): T {
        // The lifecycle-process reset runs once per Application instance, and each test gets a new
        // app, so it runs again for every test.
        if (processLifecycleApp !== app) startProcessLifecycle()
        // The !! throws when the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var current: Activity = build(launch)
        // Limits the walk to ten started activities, so screens that keep starting one another end
        // in an error.
        repeat(10) {
            settle()
            if (target.isInstance(current)) return target.cast(current)!!
            // Every activity that is not the target must have started another one; otherwise the
            // walk fails and names its class.
            val intent = shadowOf(current).nextStartedActivity ?: error("${current.javaClass.simpleName} started nothing")
            val next = build(intent)
            idle()
            // An activity that finishes at once hands its result back, and the walk stays on
            // current, looking for that activity's next start on the next pass.
            if (next.isFinishing) {
                returnResult(current, next)
            } else {
                current = next
            }
        }
        error("${target.simpleName} was not reached")
    }

    /** Builds the activity that from started last, which must be of type. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // Takes the start that from recorded most recently; nextStartedActivity also removes it
        // from the shadow's queue.
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        return type.cast(build(intent).also { idle() })!!
    }

    /** Hands the finished activity's result back to the activity that started it. */
    fun returnResult(from: Activity, finished: Activity) {
        // Only a finished activity has a result to hand over; check throws IllegalStateException
        // otherwise.
        check(finished.isFinishing)
        // Passes the finished activity's intent as the request, which the shadow matches to the
        // original startActivityForResult to find the request code for onActivityResult.
        shadowOf(from).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        settle()
    }

    /**
     * The app whose lifecycle-process state was last reset; start compares it by identity.
     */
    private var processLifecycleApp: Application? = null

    /**
     * Gives lifecycle-process's singleton, which Robolectric keeps between tests, a new process's
     * state (keeping the observer the app added in onCreate) and starts its provider; once per app.
     */
    private fun startProcessLifecycle() {
        val owner = ProcessLifecycleOwner.get()
        // Sets a private field by reflection. The names must match the lifecycle-process library
        // on the classpath, or getDeclaredField throws NoSuchFieldException.
        fun set(name: String, value: Any) = ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        set("mStartedCounter", 0)
        set("mResumedCounter", 0)
        set("mPauseSent", true)
        set("mStopSent", true)
        set("mRegistry", LifecycleRegistry(owner))
        // Installs the library's initializer provider under the authority the library uses, so it
        // runs as it would when a real process starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, app.packageName + ".lifecycle-process")
        (app as? LifecycleObserver)?.let { owner.lifecycle.addObserver(it) }
        processLifecycleApp = app
    }

    /**
     * One entry for each activity built and not yet destroyed; settle and close remove entries.
     */
    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()

    /** The controller that drives the activity's lifecycle. */
    fun controller(activity: Activity) = controllers.getValue(activity)

    @Suppress("UNCHECKED_CAST")
    private fun build(intent: android.content.Intent): Activity {
        // setup runs create, start, postCreate, resume and visible. The component's class must
        // exist, or Class.forName throws.
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().visible()
        controllers[controller.get()] = controller
        return controller.get()
    }

    /** Ends the test's app: its activities go through onDestroy, and Koin stops. */
    fun close() {
        // Each step is wrapped on its own, so an activity that is already paused or destroyed does
        // not stop the others from closing.
        controllers.values.forEach { runCatching { it.pause() }; runCatching { it.stop() }; runCatching { it.destroy() } }
        controllers.clear()
        // The next test's app can start Koin again only after this, because startKoin throws while
        // Koin is already running.
        stopKoin()
    }

    /** Takes the finished activities through onPause, onStop and onDestroy, as the system does. */
    fun settle() {
        idle()
        // filter copies the matching entries first, so removing them from the map inside forEach
        // is allowed.
        controllers.entries.filter { it.key.isFinishing }.forEach { (activity, controller) ->
            controller.pause().stop().destroy()
            controllers.remove(activity)
        }
        // The second idle runs whatever the destroy calls posted.
        idle()
    }

    /**
     * Runs every task that is due now on the paused main looper, without moving its clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The dialog shown last. */
    fun dialog(): MaterialDialog = ShadowDialog.getLatestDialog() as MaterialDialog

    /** Taps a dialog button and lets the work it starts finish. */
    fun tap(dialog: MaterialDialog, which: WhichButton = WhichButton.POSITIVE) {
        // The idle afterwards runs whatever the click posted, for example the dialog's callback.
        dialog.getActionButton(which).performClick()
        idle()
    }

    /** Taps the list item at index of a list dialog. */
    fun choose(dialog: MaterialDialog, index: Int) {
        // Idles first so the list's view holders are bound before the lookup; the !! throws for an
        // index that is not bound yet.
        idle()
        dialog.getRecyclerView().findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
    }

    /** Runs the main looper 20 ms of app time at a step, IO threads between steps, until the condition holds. */
    fun waitUntil(condition: () -> Boolean) {
        // 3000 steps of 20 ms make the 60 s of app time named in the error. The 10 ms sleeps give
        // background threads real time to finish between steps.
        repeat(3_000) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        error("condition not met after 60 s of app time")
    }

    /** The TextView (or button) under root that shows exactly this text. */
    fun withText(root: View, text: String): TextView {
        // Searches depth-first, so the first match in child order wins.
        if (root is TextView && root.text?.toString() == text) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                // A child subtree without the text throws, and runCatching turns that into a try
                // of the next child.
                runCatching { return withText(root.getChildAt(i), text) }
            }
        }
        throw NoSuchElementException(text)
    }

    /** The texts of the TextViews shown under root (only those on screen if so asked), in layout order. */
    fun texts(root: View, onScreen: Boolean = true): List<String> {
        // A hidden view gives nothing, and neither does any view inside it.
        if (!root.isShown) return emptyList()
        if (root is TextView) {
            val text = root.text?.toString()?.takeIf { it.isNotBlank() }
            // With onScreen set, a TextView clipped or scrolled fully out of view is dropped,
            // because it has no visible rectangle.
            return listOfNotNull(text?.takeIf { !onScreen || root.getGlobalVisibleRect(android.graphics.Rect()) })
        }
        if (root !is ViewGroup) return emptyList()
        return (0 until root.childCount).flatMap { texts(root.getChildAt(it), onScreen) }
    }
}
