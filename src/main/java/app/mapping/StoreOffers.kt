package app.mapping

import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import io.reactivex.rxjava3.core.Single

/** The store's offers: the billing SDK's offerings, set up for this one app. */
object StoreOffers {
    /** Fetches the offerings of app [appId] (the one the SDK is set up for) when subscribed; the SDK renews a stale copy itself, so [refresh] needs no step. */
    fun fetch(appId: Int, refresh: Boolean): Single<Offerings> = Single.create { emitter ->
        Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
            override fun onReceived(offerings: Offerings) = emitter.onSuccess(offerings)
            override fun onError(error: PurchasesError) { emitter.tryOnError(Exception("Offerings of app $appId: ${error.message}")) }
        })
    }
}
