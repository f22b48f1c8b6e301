package extensions

import android.content.Context
import android.content.Intent
import app.notification2.ViewUtils

/** Sends one of the app's own broadcasts (TOKEN_UPDATED, LOSS_OF_NETWORK, ...) to its receivers. */
fun Context.broadcast(intent: Intent) = ViewUtils.sendBroadcastIntent(this, intent)
