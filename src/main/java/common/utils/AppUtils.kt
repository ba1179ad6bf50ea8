/*
 * Stateless helpers in a companion object, each taking the context it needs. Every preference read
 * and write goes through prefs, so a value stored with putString, putBoolean or setInt is read
 * back by the matching getter. Keyboard hiding walks the context chain to reach the activity, and
 * the amount format fixes its own locale.
 */
package common.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdSize
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * App-wide helpers: units, text formats, preferences, keyboard, toasts, sharing, clipboard and
 * the banner size. Kotlin calls them on the class or on instance, Java on the class or Companion.
 */
class AppUtils {
    companion object {
        @JvmField
        val instance = this

        @JvmStatic
        fun dpToPx(context: Context?, dp: Float): Int {
            // A null context falls back to the system resources. For example, 10dp at density
            // 2.625 is 26.25, which rounds to 26 px.
            val metrics = (context?.resources ?: Resources.getSystem()).displayMetrics
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).roundToInt()
        }

        @JvmStatic
        fun getAppVersion(context: Context): String =
            try {
                // A missing package and a null versionName both give an empty string.
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }

        /** Money text: grouping commas, no decimals for whole values, else up to two. */
        @JvmStatic
        fun formatAmount(value: Double): String {
            // US symbols keep the comma for grouping and the dot for decimals whatever the device
            // locale. For example, 1234.567 gives 1,234.57, 1000.0 gives 1,000 and 12.5 gives
            // 12.5.
            val format = DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.US))
            // Replaces DecimalFormat's default half-even rounding, so a half in the first dropped
            // digit rounds away from zero.
            format.roundingMode = RoundingMode.HALF_UP
            return format.format(value)
        }

        /**
         * Builds a new formatter on every call in the device locale, so month and day names follow
         * the user's language; time is epoch milliseconds.
         */
        @JvmStatic
        fun formatDate(time: Long, pattern: String): String =
            SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

        // Every preference lives in one file.
        private fun prefs(context: Context): SharedPreferences =
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

        @JvmStatic
        fun getPreferenceString(context: Context, key: String, defaultValue: String): String? =
            prefs(context).getString(key, defaultValue)

        @JvmStatic
        fun putString(context: Context, key: String, value: String) {
            // apply() updates the in-memory values at once and writes the file in the background,
            // so a following get already sees the new value.
            prefs(context).edit().putString(key, value).apply()
        }

        @JvmStatic
        fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean =
            prefs(context).getBoolean(key, defaultValue)

        @JvmStatic
        fun putBoolean(context: Context, key: String, value: Boolean) {
            prefs(context).edit().putBoolean(key, value).apply()
        }

        @JvmStatic
        fun getInt(context: Context, key: String, defaultValue: Int): Int =
            prefs(context).getInt(key, defaultValue)

        @JvmStatic
        fun setInt(context: Context, key: String, value: Int) {
            prefs(context).edit().putInt(key, value).apply()
        }

        /** A string resource looked up by its name; "" when there is none. */
        @JvmStatic
        fun getStringResource(context: Context, name: String): String {
            // getIdentifier returns 0 when no string of that name exists, which gives the
            // empty-string case.
            val id = context.resources.getIdentifier(name, "string", context.packageName)
            return if (id == 0) "" else context.getString(id)
        }

        /** Focuses the view and opens the keyboard once the view is attached. */
        @JvmStatic
        fun showKeyboard(context: Context, view: View) {
            val imm = ContextCompat.getSystemService(context, InputMethodManager::class.java) ?: return
            // The first request covers a view that is already attached. The posted block repeats
            // it and opens the keyboard after pending layout, once the view has a window to take
            // input.
            view.requestFocus()
            view.post {
                view.requestFocus()
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        /** Closes the keyboard of the activity behind the context; other contexts have none. */
        @JvmStatic
        fun hideKeyboard(context: Context) {
            val activity = findActivity(context) ?: return
            val imm = ContextCompat.getSystemService(activity, InputMethodManager::class.java) ?: return
            // With no focused view, the window's decor view still supplies the activity window's
            // token.
            val view = activity.currentFocus ?: activity.window?.decorView ?: return
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        private fun findActivity(context: Context): Activity? {
            var current: Context? = context
            // Themed and other wrapper contexts hold the activity as a base context, so the loop
            // unwraps until it meets an Activity. An application context ends the loop with null.
            while (current is ContextWrapper) {
                if (current is Activity) {
                    return current
                }
                current = current.baseContext
            }
            return null
        }

        /** A short haptic signal of the given milliseconds; nothing without a vibrator. */
        @JvmStatic
        fun vibrate(context: Context, millis: Long) {
            val vibrator = ContextCompat.getSystemService(context, Vibrator::class.java) ?: return
            if (!vibrator.hasVibrator()) {
                return
            }
            // VibrationEffect exists from API 26 on; older devices use the deprecated millisecond
            // call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(millis)
            }
        }

        @JvmStatic
        fun showMessage(context: Context, text: String) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun shareText(context: Context, title: String, text: String?) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, text)
            val chooser = Intent.createChooser(intent, title)
            // Starting an activity from a context that is not an activity needs a new task, or the
            // platform refuses the start.
            if (context !is Activity) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(chooser)
        }

        @JvmStatic
        fun copyToClipboard(context: Context?, text: String?) {
            // A null context, or no clipboard service, copies nothing.
            val clipboard = context?.let { ContextCompat.getSystemService(it, ClipboardManager::class.java) } ?: return
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        }

        /** A banner as wide as the screen (in dp) and 50dp high. */
        @JvmStatic
        fun getAdSize(activity: Activity): AdSize {
            val metrics = activity.resources.displayMetrics
            // The screen width in dp is truncated: 1080 px at density 2.625 is 411.4, so the
            // banner is 411 wide.
            return AdSize((metrics.widthPixels / metrics.density).toInt(), 50)
        }
    }
}
