/*
 * A LinearLayout row view that stores one DataCallbackEvent; setting a new one replaces the last.
 */
package app.view

import android.content.Context
import android.widget.LinearLayout
import app.callback.DataCallbackEvent

/** The content of an expense card row; it reports its data through the callback it is given. */
class ExpenseContentView(context: Context) : LinearLayout(context) {
    private var dataCallbackEvent: DataCallbackEvent? = null

    fun setDataCallbackEvent(event: DataCallbackEvent) {
        dataCallbackEvent = event
    }
}
