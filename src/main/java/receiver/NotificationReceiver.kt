package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.meldatro.apps.dutchpaycalculator.data.NotificationData
import notification.NotificationChannelHelper
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shows the NotificationData carried in the "NOTIFICATION_DATA" extra as a notification. MainActivity
 * registers it through LocalBroadcastManager.
 */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        val data = intent.getParcelableExtra<NotificationData>(EXTRA_NOTIFICATION_DATA) ?: return
        val channelId = data.channelId?.takeIf { it.isNotBlank() } ?: NotificationChannelHelper.GENERAL_CHANNEL_ID
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(data.title)
            .setContentText(data.message)
            .setPriority(data.priority.coerceIn(NotificationCompat.PRIORITY_MIN, NotificationCompat.PRIORITY_MAX))
            .setAutoCancel(true)
            .build()
        // The time stamp names the notification; without one, a running counter does.
        val id = if (data.timeStamp != 0L) (data.timeStamp and 0x7fffffffL).toInt() else counter.incrementAndGet()
        NotificationManagerCompat.from(context).notify(id, notification)
    }

    companion object {
        private const val EXTRA_NOTIFICATION_DATA = "NOTIFICATION_DATA"
        private val counter = AtomicInteger()
    }
}
