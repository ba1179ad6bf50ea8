/*
 * Keeps one process-wide Context for string lookups; calling either getter before init throws,
 * because the lateinit field is still unset then.
 */
package helper

import android.content.Context

/**
 * String resources read through the application context kept by init (AppInitializer calls it).
 */
object ResourceHelper {
    private lateinit var appContext: Context

    fun init(context: Context) {
        // Falls back to the given context when it has no application context.
        appContext = context.applicationContext ?: context
    }

    fun getString(resId: Int): String = appContext.getString(resId)

    /** The resource formatted with the arguments. */
    fun getText(resId: Int, vararg args: Any?): String = appContext.getString(resId, *args)
}
