package app.dispatch

import android.app.Activity
import app.notification2.ViewUtils

/** Runs [action] later on [activity]'s screen, after what its main thread has queued (false when it cannot be queued). */
fun ViewUtils.post(activity: Activity, action: Runnable): Boolean = activity.window.decorView.post(action)
