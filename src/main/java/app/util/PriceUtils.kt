/*
 * Text cleanup for typed amounts; e.g. "1,234.50" becomes "1234.50".
 */
package app.util

object PriceUtils {
    /** Drops the grouping commas and spaces, leaving text a number parser accepts. */
    fun toPlainNumber(text: String): String = text.filterNot { it == ',' || it.isWhitespace() }
}
