package model

import com.meldatro.apps.dutchpaycalculator.R

/**
 * Texts of the summary row (amount_summary): a title, an optional value, their text colour, an
 * icon and the row's paddings in dp (start, top, end, bottom). A list shows it while it holds no
 * items.
 */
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
