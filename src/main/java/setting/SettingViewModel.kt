/*
 * Reads the saved theme once, when the view model is built, into LiveData. setTheme writes the
 * preference first and then sets value, which has to happen on the main thread. Nothing here
 * applies the theme.
 */
package setting

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import common.utils.AppUtils

/** State of the settings screen: the chosen theme ("default", "light" or "dark"). */
class SettingViewModel(application: Application) : BaseViewModel(application) {
    private val theme = MutableLiveData(AppUtils.getPreferenceString(application, "THEME_PREF", "default"))

    val themeLiveData: LiveData<String?>
        get() = theme

    fun setTheme(value: String) {
        AppUtils.putString(getApplication(), "THEME_PREF", value)
        theme.value = value
    }
}
