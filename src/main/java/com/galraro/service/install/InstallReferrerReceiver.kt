/*
 * Handles the install referrer broadcast by saving its referrer extra in the app's device info
 * provider, then passing the same intent to the Kochava referral receiver.
 */
package com.galraro.service.install

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.kochava.base.ReferralReceiver
import com.galraro.application.TunedApplication
import app.auto.DeviceInfoProvider
import app.dispatch4.Logger

class InstallReferrerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val referrer = intent.getStringExtra("referrer")
        Logger.debug("Received referrer: $referrer")

        val app = context.applicationContext as TunedApplication
        val configProvider: DeviceInfoProvider = app.component.deviceInfoProvider

        // A broadcast without the extra leaves any stored referrer unchanged.
        referrer?.let {
            configProvider.referrer = it
        }

        // This call runs whether or not a referrer was present.
        ReferralReceiver().onReceive(context, intent)
    }
}
