package purchase

import android.app.Application
import base.BaseViewModel

/** View model of the remove-ads screen; the screen keeps its state in the purchase manager. */
class RemoveAdsViewModel(application: Application) : BaseViewModel(application)
