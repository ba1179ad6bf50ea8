/*
 * start attaches this object as a global-layout listener on the activity's decor view, and close
 * detaches it and drops both references. Each layout pass measures the visible frame and tells the
 * listener only about a changed height. The listener can be set before or after start, but no
 * report is made while it is null.
 */
package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches an activity's window for the soft keyboard: how far the visible frame's bottom has moved
 * up from the lowest bottom seen is the keyboard's height. Each change is reported to the listener.
 */
class KeyboardHeightProvider(private val activity: Activity?) : ViewTreeObserver.OnGlobalLayoutListener {
    private var listener: KeyboardHeightListener? = null
    private var rootView: View? = null
    /**
     * Starts at -1 so that the first layout, which gives 0 while the keyboard is closed, is always
     * reported.
     */
    private var lastHeight = -1
    private var maxBottom = 0

    fun start() {
        // Does nothing when there is no activity or no window.
        val view = activity?.window?.decorView ?: return
        rootView = view
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun setKeyboardHeightListener(listener: KeyboardHeightListener?) {
        this.listener = listener
    }

    fun close() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        rootView = null
        listener = null
    }

    override fun onGlobalLayout() {
        val view = rootView ?: return
        val frame = Rect()
        view.getWindowVisibleDisplayFrame(frame)
        // maxBottom only grows, so a frame first seen with the keyboard open reads as 0; with
        // bottoms of 1920 and then 1100, the second pass gives 820.
        maxBottom = maxOf(maxBottom, frame.bottom)
        val height = maxBottom - frame.bottom
        if (height != lastHeight) {
            lastHeight = height
            listener?.onKeyboardHeightChanged(height, view.resources.configuration.orientation)
        }
    }
}
