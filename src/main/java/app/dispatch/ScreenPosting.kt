package app.dispatch

import android.app.Activity
import app.notification2.ViewUtils

/** Runs [action] later on [activity]'s screen, after what its main thread has queued (false when it cannot be queued). */
fun ViewUtils.post(activity: Activity, action: Runnable): Boolean = activity.window.decorView.post(action)

/** Gives the native ad view the view that shows its AdChoices icon; null lets the ad SDK place its own. */
fun ViewUtils.applyAdChoices(adView: com.google.android.gms.ads.nativead.NativeAdView, adChoices: android.view.View?) =
    adView.setAdChoicesView(adChoices)
