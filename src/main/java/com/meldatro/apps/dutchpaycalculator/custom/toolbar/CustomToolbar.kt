package com.meldatro.apps.dutchpaycalculator.custom.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

/** The toolbar of the app's screens; the screens set it as their action bar. */
class CustomToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle) :
    Toolbar(context, attrs, defStyleAttr)
