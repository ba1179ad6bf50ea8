/*
 * Exposes the spacing between app-open ads through a function.
 */
package config

object AdConfig {
    // Every n-th foreground return may show an app-open ad; used as a modulus, so at least 1.
    private const val RANDOM_AD_INTERVAL = 3

    fun randomAdInterval(): Int = RANDOM_AD_INTERVAL
}
