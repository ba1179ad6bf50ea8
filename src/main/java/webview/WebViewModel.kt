package webview

import android.app.Application
import base.BaseViewModel

/** View model of the web page screen; the page's address comes with the screen's intent. */
class WebViewModel(application: Application) : BaseViewModel(application)
