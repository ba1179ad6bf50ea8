/*
 * A settings screen whose click handlers are bound from its layout. Theme and language open a list
 * dialog over the label array and use the tapped index in the values array, so each labels array
 * must line up with its values. Store pages, mail and more apps open through an ACTION_VIEW
 * intent, with a message when no app can take it. The blog and privacy pages open in
 * WebViewActivity with a title and URL.
 */
package com.meldatro.apps.dutchpaycalculator.ui.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.binding.SettingLayoutBase
import base.BaseActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.meldatro.apps.dutchpaycalculator.R
import com.meldatro.apps.dutchpaycalculator.ui.webview.WebViewActivity
import common.utils.AppUtils
import helper.ThemeHelper
import locale.LocaleManager
import setting.SettingViewModel

/**
 * Settings: theme and language (a choice restarts the app: result code 5), the store pages,
 * sharing, mail, and the blog and privacy pages.
 */
class SettingActivity : BaseActivity<SettingLayoutBase, SettingViewModel>(R.layout.activity_setting, SettingViewModel::class) {

    override fun onInit(savedInstanceState: Bundle?) {
        setToolbar(binding.toolbar)
    }

    override fun onPostInit(savedInstanceState: Bundle?) {
    }

    fun onClickTheme(view: View) {
        // Read before the dialog, so the callback maps the tapped index straight into it; e.g.
        // index 1 gives values[1].
        val values = resources.getStringArray(R.array.theme_values)
        MaterialDialog(this).show {
            title(R.string.setting_theme)
            listItems(R.array.theme_labels) { _, index, _ ->
                viewModel.setTheme(values[index])
                ThemeHelper.applyTheme(values[index])
                restart()
            }
        }
    }

    fun onClickLanguage(view: View) {
        val values = resources.getStringArray(R.array.language_values)
        MaterialDialog(this).show {
            title(R.string.setting_language)
            listItems(R.array.language_labels) { _, index, _ ->
                LocaleManager.instance.setLanguage(this@SettingActivity, values[index])
                restart()
            }
        }
    }

    /** MainActivity restarts the app through the splash on result code 5. */
    private fun restart() {
        // No data intent; the code alone tells the caller to restart.
        setResult(5)
        finish()
    }

    fun onClickMoreApps(view: View) {
        openUri(getString(R.string.more_apps_url))
    }

    fun onClickRating(view: View) {
        // The store URL string takes the package name as its format argument.
        openUri(getString(R.string.store_url, packageName))
    }

    fun onClickShare(view: View) {
        AppUtils.shareText(this, getString(R.string.setting_share), getString(R.string.store_url, packageName))
    }

    fun onClickSendEmail(view: View) {
        // Builds a mailto: URI; with no mail app the catch in openUri shows a message.
        openUri("mailto:" + getString(R.string.support_email))
    }

    fun onClickBlog(view: View) {
        openPage(R.string.setting_blog, R.string.blog_url)
    }

    fun onClickPrivacyPolicy(view: View) {
        openPage(R.string.setting_privacy, R.string.privacy_policy_url)
    }

    private fun openPage(titleRes: Int, urlRes: Int) {
        // The web page gets the title and URL as extras under WebViewActivity's keys.
        startActivity(Intent(this, WebViewActivity::class.java)
            .putExtra(WebViewActivity.EXTRA_TITLE, getString(titleRes))
            .putExtra(WebViewActivity.EXTRA_URL, getString(urlRes)))
    }

    private fun openUri(uri: String) {
        try {
            // ActivityNotFoundException is caught, so a device with no app for the URI gets a
            // message instead of a crash.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: ActivityNotFoundException) {
            AppUtils.showMessage(this, getString(R.string.setting_no_app))
        }
    }
}
