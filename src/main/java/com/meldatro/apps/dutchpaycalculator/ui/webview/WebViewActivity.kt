/*
 * onInit reads the title and the address from the starting intent and loads the address into the
 * layout's WebView. The client installed first shows the progress bar when each page starts and
 * hides it when the page finishes.
 */
package com.meldatro.apps.dutchpaycalculator.ui.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.WebViewLayoutBase
import base.BaseActivity
import com.meldatro.apps.dutchpaycalculator.R
import webview.WebViewModel

/** Shows the web page it is started with, its title in the toolbar and a progress bar while it loads. */
class WebViewActivity : BaseActivity<WebViewLayoutBase, WebViewModel>(R.layout.activity_web_view, WebViewModel::class) {

    companion object {
        const val EXTRA_URL = "URL"
        const val EXTRA_TITLE = "TITLE"
    }

    override fun onInit(savedInstanceState: Bundle?) {
        setToolbar(binding.toolbar)
        // A missing title extra gives null, which leaves the title text empty.
        binding.titleText.text = intent.getStringExtra(EXTRA_TITLE)
        // Installed before loadUrl, so the first page's start already shows the progress bar.
        // Setting a client also keeps followed links inside this view.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.visibility = View.GONE
            }
        }
        // Without a URL extra nothing is loaded and the page stays blank.
        intent.getStringExtra(EXTRA_URL)?.let { binding.webView.loadUrl(it) }
    }

    override fun onPostInit(savedInstanceState: Bundle?) {
    }

    fun onClickClose(view: View) {
        finish()
    }
}
