/*
 * Mutable holder for the summary row's title, value, colour and icon. The title and value always
 * share textColor, a colour resource id that starts as gray.
 */
package model

import com.meldatro.apps.dutchpaycalculator.R

/** The summary row (amount_summary) a list shows while it holds no items; paddings in dp. */
class SummaryModel(var titleText: String?) {
    var valueText: String? = null
    var textColor: Int = R.color.text_color_gray
    var iconRes: Int = android.R.drawable.ic_dialog_info
    var paddings: List<Int> = listOf(16, 24, 16, 24)

    val titleColor: Int
        get() = textColor
    val valueColor: Int
        get() = textColor
}
