package com.meldatro.apps.dutchpaycalculator.application

/** Default listener used when no OnShowAdCompleteListener is given. */
class NoOpAdCompleteListener : BaseApplication.OnShowAdCompleteListener {
    /**
     * Used by showIfAvailable, where nothing needs to follow the ad.
     */
    override fun onShowAdComplete() {
        // No action needed here.
    }
}
