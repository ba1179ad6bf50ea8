/*
 * Sets up the process-wide helpers once: the resource context, activity lifecycle callbacks, the
 * saved language and the purchase context. Until this runs, ResourceHelper's getters throw and
 * isPurchased returns false.
 */
package startup

import android.app.Application
import helper.ResourceHelper
import helper.AppLifecycleManager
import locale.LocaleManager
import purchase.PurchaseManager

/** The app's own start-up steps, run from Application.onCreate. */
object AppInitializer {
    fun initialize(application: Application) {
        ResourceHelper.init(application)
        application.registerActivityLifecycleCallbacks(AppLifecycleManager)
        LocaleManager.instance.init(application)
        PurchaseManager.init(application)
    }
}
