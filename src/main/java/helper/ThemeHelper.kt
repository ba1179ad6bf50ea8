/*
 * Maps a stored theme name to an AppCompat night mode and applies it as the default for the whole
 * app; any unknown name follows the system setting.
 */
package helper

import androidx.appcompat.app.AppCompatDelegate

object ThemeHelper {
    /** "light", "dark", or anything else ("default") to follow the system. */
    fun applyTheme(theme: String) {
        val mode = when (theme) {
            "light" -> AppCompatDelegate.MODE_NIGHT_NO
            "dark" -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
