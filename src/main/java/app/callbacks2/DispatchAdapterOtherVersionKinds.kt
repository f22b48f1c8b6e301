// DispatchAdapter's roles that nothing here constructs, moved here verbatim: the loader-registry
// target (kind 26), the station overview's similar-section loading look (kind 13), the
// seek-time completable (apply), the settings store
// provider (get), the media-browser loader factory (createLoader) and the billing presenter's
// customer-info callback (onReceived and onError). They were written against other versions'
// loader registry, data store, browser loader, bindings and billing repository.
package app.callbacks2

import android.content.Context
import app.mapping.ArtistShuffleMapper
import app.mapping.SwitchedTask
import app.product.RealmSeekAction
import app.callback.CallbackDispatcher
import app.callbacks.TextHelpers
import app.actions.ProductCodeAction
import app.notification2.applySchedulers
import app.notification2.hide
import app.notification2.show
import app.notification2.subscribeBy
import app.single.zip.DoOnSubscribeObservable
import app.station.shelf.StationOverviewPresenter
import dagger.internal.InstanceFactory
import app.di.ScopedProvider
import app.reactive.functions.ValueFunction
import sheetgesture.SheetSwipeHelper
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import subscription.process.BillingCallback
import subscription.process.InAppBillingPresenter
import app.auto.browser.LoaderArgs
import app.auto.loading.BrowserLoader
import app.credential.loader.LoaderRegistry
import app.datastore.StoreFactory
import app.extensions.toCompletable
import app.loading.ShowEmptyStateRunnable
import app.preferences.SettingsDefaults
import app.preferences.StoreFileProducer

/**
 * Each method casts target to the one type its role needs. Only accept looks at kind, and it acts
 * only for kind 13; every other method does its work whatever the kind.
 */
class DispatchAdapterOtherVersionKinds :
    ShowEmptyStateRunnable, ScopedProvider<Any>, ValueFunction,
    ReceiveCustomerInfoCallback {
    /**
     * Set once in the constructor and never replaced. Every method reads it, so an instance serves
     * only the role whose type its target has.
     */
    @JvmField
    val target: Any
    /**
     * Decides which branch the constructor and accept take; apply, get, createLoader, onError and
     * onReceived ignore it.
     */
    @JvmField
    val kind: Int

    constructor(kind: Int, marker: Byte) {
        // Kind 26 builds LoaderRegistry(7); any other kind, 13 included, gets an empty HashSet as
        // its target.
        val s2 : Any = when (kind) {
            26 -> LoaderRegistry(7)
            else -> HashSet<Any>()
        }
        this.target = s2
        this.kind = kind
    }

    /**
     * For kind 13 this switches the station overview's similar section into its loading look: the
     * progress bar shows, and the arrow, see-all label, error and list are hidden. Any other kind
     * does nothing.
     */
    fun accept(disposable: Any) {
        val o : Any = this.target
        when(this.kind) {
            13 -> {
                (o as StationOverviewPresenter).view.let {
                    it.binding.ivSimilarNavigationArrow.hide(null)
                    it.binding.tvSeeAllSimilar.hide(null)
                    // While the progress bar shows, the section takes no taps.
                    it.binding.similarSection.isClickable = false
                    it.binding.similarError.hide(null)
                    it.binding.similarProgressBar.show(null)
                    it.binding.similarList.hide(null)
                }
                return
            }
        }
    }

    /**
     * The event is not read. The wall-clock time is taken when apply runs, not when the
     * completable is subscribed, so a late subscription still carries the earlier time.
     */
    override fun apply(event: Any): Any {
        val currentTimeMillis : Long = System.currentTimeMillis()
        return RealmSeekAction(currentTimeMillis, 5).toCompletable()
    }

    /**
     * The target is expected to be a Dagger InstanceFactory holding a Context. Each call passes a
     * new mapper over the default settings and a new file producer for that context to
     * StoreFactory.create.
     */
    override fun get(): Any {
        val context = (this.target as InstanceFactory<*>).get() as Context
        return StoreFactory.create(ArtistShuffleMapper(SettingsDefaults.defaultInstance),
            StoreFileProducer(context, 1))
    }

    /**
     * Unpacks the component and swipe helper that LoaderArgs carries. Each call builds a new
     * BrowserLoader from them.
     */
    override fun createLoader(): Any {
        val args = this.target as LoaderArgs
        val component = (args.component as com.google.android.gms.common.f_2)
        val swipeHelper = args.swipeHelper as SheetSwipeHelper
        return BrowserLoader(component, swipeHelper)
    }

    /**
     * The loading indicator is hidden before the error shows. The PurchasesError's own content is
     * not passed to the view.
     */
    override fun onError(error: PurchasesError) {
        (this.target as InAppBillingPresenter).view.hideLoading()
        (this.target as InAppBillingPresenter).view.showError(null)
    }

    /**
     * The entitlements are filtered to Play Store ones; for example, one App Store and one Play
     * Store entitlement leave only the latter. If nothing is active, or nothing active came from
     * the Play Store, the offerings are fetched instead, and both fallbacks make the same call.
     */
    override fun onReceived(customerInfo: CustomerInfo) {
        val entitlements = customerInfo.entitlements.active
        val presenter = this.target as InAppBillingPresenter
        if (entitlements.isNotEmpty()) {
            entitlements.values.filterTo(
                ArrayList(),
                { entitlement -> entitlement.store == Store.PLAY_STORE }
            ).let { entitlements ->
                if (entitlements.isNotEmpty()) {
                    entitlements.onEach { entitlement ->
                        val productPlanIdentifier = entitlement.productPlanIdentifier
                        // With a plan id the product code is the product id, a colon and the plan
                        // id, so "monthly" with plan "p1" gives "monthly:p1". Without a plan id it
                        // is the product id alone.
                        val productCode = productPlanIdentifier?.let {
                            TextHelpers.concatThree(entitlement.productIdentifier, ":", it)
                        } ?: entitlement.productIdentifier

                        val repository = presenter.repository
                        // The plan request for this code is wrapped twice: the inner layer takes a
                        // SwitchedTask over the repository, and the outer layer takes a
                        // ProductCodeAction carrying the same code.
                        val doOnSuccess = DoOnSubscribeObservable(
                            repository.api.getPlan(productCode), SwitchedTask(repository, 2), 2)
                        val doOnSubscribe = DoOnSubscribeObservable(
                            doOnSuccess, ProductCodeAction(productCode, 2, false), 1)
                        // Each Play Store entitlement starts its own plan request. BillingCallback
                        // kinds 5 and 6 on the presenter receive the two outcomes.
                        doOnSubscribe.applySchedulers()
                            .subscribeBy(BillingCallback(presenter, 5), BillingCallback(presenter, 6))
                    }
                }
                else {
                    Purchases.sharedInstance.getOfferings(CallbackDispatcher(presenter, 18))
                }
            }
        }
        else {
            Purchases.sharedInstance.getOfferings(CallbackDispatcher(presenter, 18))
        }
    }
}
