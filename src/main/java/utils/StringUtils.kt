/*
 * Null-or-empty checks exposed as static methods for Java callers. isEmpty counts arrays and any
 * other unlisted type as not empty, whatever they hold.
 */
package utils

object StringUtils {
    /** True for null, empty text and empty collections or maps; any other value is not empty. */
    @JvmStatic
    fun isEmpty(value: Any?): Boolean =
        when (value) {
            null -> true
            is CharSequence -> value.isEmpty()
            is Collection<*> -> value.isEmpty()
            is Map<*, *> -> value.isEmpty()
            else -> false
        }

    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()
}
