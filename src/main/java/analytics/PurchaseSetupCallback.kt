/*
 * Links the purchase SDK to the attribution tools. It has the RevenueCat shared instance collect
 * device identifiers, sets the configured group_id attribute, requests the Adjust ad id when
 * Adjust is enabled and passes the AppsFlyer UID when AppsFlyer is enabled. Both branches do the
 * same work and differ only in the selector given to AdidCallback. Neither the customer info nor
 * the boolean argument is read.
 */
package analytics

import com.adjust.sdk.Adjust
import com.appsflyer.AppsFlyerLib
import com.revenuecat.purchases.CustomerInfo

import kotlin.Pair
import kotlin.Unit

class PurchaseSetupCallback(
    @JvmField val host: AnalyticsTracker,
    @JvmField val selector: Int
) : (CustomerInfo, Boolean) -> Unit {
    override fun invoke(p1: CustomerInfo, p2: Boolean) {
        when (selector) {
            0 -> {
                val companion = com.revenuecat.purchases.Purchases.Companion
                companion.sharedInstance.collectDeviceIdentifiers()
                // Adjust delivers the ad id asynchronously to AdidCallback, so it may arrive after
                // the attributes below are set.
                if (host.config.isAdjustEnabled) Adjust.getAdid(AdidCallback(0))
                companion.sharedInstance.setAttributes(
                    mapOf(
                        Pair("group_id", host.config.groupId)
                    )
                )

                if (host.config.isAppsFlyerEnabled) {
                    // The AppsFlyer UID is read using the tracker's context.
                    companion.sharedInstance.setAppsflyerID(
                        AppsFlyerLib.getInstance().getAppsFlyerUID(host.context)
                    )
                }
                return Unit
            }
            else -> {
                val companion = com.revenuecat.purchases.Purchases.Companion
                companion.sharedInstance.collectDeviceIdentifiers()
                // Any selector other than 0 lands here and passes 1 to AdidCallback.
                if (host.config.isAdjustEnabled) Adjust.getAdid(AdidCallback(1))
                companion.sharedInstance.setAttributes(
                    mapOf(
                        Pair("group_id", host.config.groupId)
                    )
                )

                if (host.config.isAppsFlyerEnabled) {
                    companion.sharedInstance.setAppsflyerID(
                        AppsFlyerLib.getInstance().getAppsFlyerUID(host.context)
                    )
                }
            }
        }
    }
}
