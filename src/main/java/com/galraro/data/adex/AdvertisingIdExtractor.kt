/*
 * Reduces advertising id info to the id string or an error.
 */
package com.galraro.data.adex

import io.reactivex.rxjava3.functions.Function
import com.google.android.gms.ads.identifier.AdvertisingIdClient

object AdvertisingIdExtractor : Function<AdvertisingIdClient.Info, String> {

    override fun apply(it: AdvertisingIdClient.Info): String {
        // An empty id and a limit-ad-tracking setting are both treated as unavailable.
        if (it.id.isNullOrEmpty() || it.isLimitAdTrackingEnabled) throw IllegalStateException("AAID not available")
        return it.id!!
    }

}
