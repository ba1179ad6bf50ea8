package base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Base of the app's view models; they live as long as the activity that owns them.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application)
