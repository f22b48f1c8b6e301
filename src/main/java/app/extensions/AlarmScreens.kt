package app.extensions

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.notification2.ViewUtils
import kotlin.reflect.KClass

// Helpers of the alarm screens.

/** A pending broadcast of [intent] to this app (an alarm's ring), keyed by [requestCode]. */
fun Context.getBroadcastPendingIntent(requestCode: Int, intent: Intent, flags: Int): PendingIntent =
    ViewUtils.broadcastPendingIntent(this, requestCode, intent, flags)

/** Sends [intent] to the receiver it names. */
fun Context.startReceiver(intent: Intent) = sendBroadcast(intent)

/** Starts [target] through [launcher], with the intent that [configure] fills in, so its result comes back there. */
fun Activity.launchScreen(target: KClass<out Activity>, launcher: ActivityResultLauncher<Intent>, configure: (Intent) -> Any?) =
    ViewUtils.launchForResult(this, target, launcher, configure)
