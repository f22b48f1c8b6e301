/*
 * Fans one install referrer broadcast out to the other receivers in this app that answer the same
 * action. Each match is created by reflection and given the original context and intent.
 */
package com.galraro.service.install

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import app.dispatch4.Logger

class MultipleInstallReferrerBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // From API 33 the flags are passed as ResolveInfoFlags; older versions use the int
        // overload.
        val queryReceiver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            context.packageManager.queryBroadcastReceivers(Intent("com.android.vending.INSTALL_REFERRER"), PackageManager.ResolveInfoFlags.of(0))
        else {
            @Suppress("DEPRECATION")
            context.packageManager.queryBroadcastReceivers(Intent("com.android.vending.INSTALL_REFERRER"), 0)
        }

        // Forward the broadcast to every other referrer receiver declared in this app
        queryReceiver
                .filter {
                    // Excluding this class stops the receiver from creating and calling itself
                    // again without end.
                    it.activityInfo.packageName == context.packageName &&
                            it.activityInfo.name != javaClass.name
                }
                .forEach {
                    Logger.info(it.activityInfo.name)
                    // Each receiver is built through its no-argument constructor; if one fails,
                    // the error is logged and the others still run.
                    runCatching {
                        ((Class.forName(it.activityInfo.name)).newInstance() as BroadcastReceiver).onReceive(context, intent)
                    }.onFailure {
                        Logger.error(it)
                    }
                }
    }
}
