package support

import android.app.NotificationManager
import android.content.Context
import app.notification2.NotificationFactory
import com.clevertap.android.sdk.CleverTapAPI
import push.PushConfig
import java.util.concurrent.Callable

/**
 * Work handed to CleverTap's IO executor. Kind 16 creates the push message channel (API 26 and
 * later) for the given instance; the flag is whether the channel shows a badge.
 */
class TaskRunnable(val kind: Int, val target: Any?, val payload: Any?, val flag: Boolean) : Callable<Void?> {
    override fun call(): Void? {
        when (kind) {
            16 -> {
                val context = target as Context
                val instance = payload as CleverTapAPI
                val channel = NotificationFactory.createMessageChannel()
                channel.setShowBadge(flag)
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
                PushConfig.of(instance).logger.info(instance.accountId, "Notification channel ${channel.name} has been created")
            }
        }
        return null
    }
}
