package channel

import android.app.NotificationChannel

/** Settings of the push message channel, applied before the channel is first created. */
object NotificationChannelHelper {

    /** Messages vibrate, as their notifications ask (DEFAULT_VIBRATE). */
    fun configure(channel: NotificationChannel) {
        channel.enableVibration(true)
    }

    /** Unread messages show a badge on the app icon, as CleverTap's messages on this channel do. */
    fun finishSetup(channel: NotificationChannel) {
        channel.setShowBadge(true)
    }
}
