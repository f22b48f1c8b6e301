// Stand-in for the Kochava SDK's install-referrer receiver (Kochava is not served): the referrer goes to no server.
package com.kochava.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ReferralReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = Unit
}
