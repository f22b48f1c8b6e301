package notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/** What a tapped notification runs: [intent]'s activity, started from this context. */
fun Context.pendingActivityIntent(intent: Intent): PendingIntent =
    PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
