/*
 * init loads the saved language and applies it; setLanguage saves the new language, keeps it and
 * applies it. Applying it sets the JVM default Locale and updates the configuration of the
 * application resources, so strings read from those resources afterwards use that language. The
 * constructor is private, so use the shared instance.
 */
package locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import common.utils.AppUtils
import java.util.Locale

/**
 * The app language, stored in pref "LANGUAGE_PREF" ("default" = the system language) and applied
 * to the default Locale and the application resources.
 */
class LocaleManager private constructor() {
    private var language: String? = DEFAULT_LANGUAGE

    fun init(context: Context) {
        language = AppUtils.getPreferenceString(context, LANGUAGE_PREF, DEFAULT_LANGUAGE)
        applyLanguage(context, language)
    }

    fun getLanguage(): String? = language

    fun setLanguage(context: Context, language: String) {
        this.language = language
        AppUtils.putString(context, LANGUAGE_PREF, language)
        applyLanguage(context, language)
    }

    private fun applyLanguage(context: Context, language: String?) {
        val locale =
            if (language.isNullOrBlank() || language == DEFAULT_LANGUAGE) {
                // Null, blank or "default" all mean the first locale of the system configuration,
                // with Locale.getDefault() when that list gives none.
                ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0] ?: Locale.getDefault()
            } else {
                // Accepts underscore tags as well: "pt_BR" becomes "pt-BR" before it is parsed.
                Locale.forLanguageTag(language.replace('_', '-'))
            }
        Locale.setDefault(locale)
        val resources = (context.applicationContext ?: context).resources
        // Works on a copy, so the new locale reaches the resources only through
        // updateConfiguration.
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    companion object {
        private const val LANGUAGE_PREF = "LANGUAGE_PREF"
        private const val DEFAULT_LANGUAGE = "default"

        @JvmField
        val instance = LocaleManager()
    }
}
