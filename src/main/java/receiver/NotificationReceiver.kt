/*
 * Turns the NotificationData in a broadcast into an auto-cancelling notification on that data's
 * channel. The Long time stamp is cut to an Int id with toInt, which keeps only its low 32 bits.
 * Two stamps that differ only above those bits share an id, so the later notification replaces the
 * earlier one.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.meldatro.apps.dutchpaycalculator.data.NotificationData

/**
 * Shows the NotificationData carried in the "NOTIFICATION_DATA" extra as a notification. MainActivity
 * registers it through LocalBroadcastManager.
 */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Returns without posting anything when the intent has no such extra.
        @Suppress("DEPRECATION")
        val data = intent.getParcelableExtra<NotificationData>(EXTRA_NOTIFICATION_DATA) ?: return
        // The data must carry a channel id; a null id throws here and no notification is shown.
        val notification = NotificationCompat.Builder(context, data.channelId!!)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(data.title)
            .setContentText(data.message)
            .setPriority(data.priority)
            .setAutoCancel(true)
            .build()
        // The time stamp names the notification.
        NotificationManagerCompat.from(context).notify(data.timeStamp.toInt(), notification)
    }

    companion object {
        private const val EXTRA_NOTIFICATION_DATA = "NOTIFICATION_DATA"
    }
}
