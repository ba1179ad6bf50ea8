/*
 * A null test callable from Java as a static method.
 */
package app.util

object ObjectUtils {
    @JvmStatic
    fun check(value: Any?): Boolean = value != null
}
