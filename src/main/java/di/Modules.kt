/*
 * Koin definitions that build each view model with the Application taken from the running Koin
 * context. A view model resolves only when its module is loaded.
 */
package di

import app.result.list.MainViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import purchase.RemoveAdsViewModel
import setting.SettingViewModel
import webview.WebViewModel

/** The main screen's view model, shared by its calculator and history pages. */
val appModule = module {
    viewModel { MainViewModel(androidApplication()) }
}

/** The view models of the settings, remove-ads and web page screens. */
val featureModule = module {
    viewModel { SettingViewModel(androidApplication()) }
    viewModel { RemoveAdsViewModel(androidApplication()) }
    viewModel { WebViewModel(androidApplication()) }
}
