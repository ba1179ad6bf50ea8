/*
 * One-method callback that KeyboardHeightProvider calls whenever the height it measures changes.
 */
package keyboard

/** Told the soft keyboard's height in px (0 when closed) and the screen orientation. */
interface KeyboardHeightListener {
    fun onKeyboardHeightChanged(height: Int, orientation: Int)
}
