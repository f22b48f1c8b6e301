package extensions

import android.content.Context
import android.content.Intent
import app.notification2.ViewUtils
import kotlin.reflect.KClass

/** Sends one of the app's own broadcasts (TOKEN_UPDATED, LOSS_OF_NETWORK, ...) to its receivers. */
fun Context.broadcast(intent: Intent) = ViewUtils.sendBroadcastIntent(this, intent)

/** Starts one of the app's services with the intent that [configure] fills in. */
fun Context.startService(service: KClass<*>, configure: (Intent) -> Any?) = ViewUtils.startService(this, service, configure)
