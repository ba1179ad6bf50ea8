/*
 * Registers the single general channel. On API 26 and up, notifications posted with
 * GENERAL_CHANNEL_ID need this channel to exist.
 */
package notification

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

object NotificationChannelHelper {
    const val GENERAL_CHANNEL_ID = "GENERAL_NOTIFICATION"
    private const val GENERAL_CHANNEL_NAME = "General"
    private const val GENERAL_CHANNEL_DESCRIPTION = "General notifications"

    /** Creates the app's channels (nothing happens below API 26, which has no channels). */
    fun createChannels(context: Context) {
        val channel = NotificationChannelCompat.Builder(GENERAL_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
            .setName(GENERAL_CHANNEL_NAME)
            .setDescription(GENERAL_CHANNEL_DESCRIPTION)
            .build()
        // If the channel already exists, this call only updates its name and description, so it
        // can run at every start.
        NotificationManagerCompat.from(context).createNotificationChannel(channel)
    }
}
