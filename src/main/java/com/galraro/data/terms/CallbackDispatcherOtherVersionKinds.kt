// CallbackDispatcher's roles that only other versions of the app built: no constructor call in this
// version passes kinds 1 to 3 or another kind that reached accept's PlaylistPresenter branch, or
// hands the class on as a page listener, a Dagger provider, a RevenueCat customer-info callback or a
// Play services success listener (it is built with kinds 0, 6, 7, 9, 12, 13, 17, 27 and 29), and
// these branches reach classes that exist nowhere here (family profiles and download settings
// presenters, PurchaseManager, InstanceHolder, ResultHolder).
// The lines stand as they were in CallbackDispatcher.
package com.galraro.data.terms

import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import javax.inject.Provider

import android.content.Context
import billing.PurchaseManager
import callbacks.StringArgConsumer
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.Store
import controllers.PurchaseRepository
import di.InstanceHolder
import com.google.android.gms.tasks.OnSuccessListener as SuccessListener
import logging.ResultLogger
import app.single.zip.DoOnSubscribeObservable
import pager.PageChangeListener
import account.DeleteAccountPresenter
import presenter.DownloadPresenter
import presenter.FamilyProfilesPresenter
import state.ResultHolder
import views.DownloadSettingsView

/**
 * Each interface method casts args to its own collaborator, so an instance serves only the role
 * its args fits; accept alone reads kind.
 */
open class CallbackDispatcherOtherVersionKinds(@JvmField var args: Any?, @JvmField val kind: Int) : Consumer<Any>, Provider<Any>,
    ReceiveCustomerInfoCallback,
    PageChangeListener, SuccessListener<Any?> {


    /**
     * The page callbacks do nothing, so page changes have no effect here.
     */
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun get(): Any {
        val packageName = ((args as InstanceHolder).instance as Context).packageName
        if (packageName != null)
            return packageName
        else {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    override fun onPageSelected(position: Int) {

    }


    override fun onPageScrolled(position: Int, offset: Float) {

    }

    /**
     * A failed customer-info fetch is ignored, so nothing is synced.
     */
    override fun onError(error: PurchasesError) {
    }

    /**
     * Only active entitlements bought through the Play Store are synced, with one syncPurchase per
     * product identifier. Worked: active entitlements A from PLAY_STORE and B from another store
     * sync only A's product; no active entitlements, or none from PLAY_STORE, sync nothing.
     */
    override fun onReceived(customerInfo: CustomerInfo) {
        if (!customerInfo.entitlements.active.isEmpty()) {
            val successfulEntitlements = ArrayList<EntitlementInfo>()
            // Each entry maps an entitlement key to its EntitlementInfo; despite its name,
            // productId is the whole entry.
            for (productId in customerInfo.entitlements.active) {
                if (productId.value.store == Store.PLAY_STORE) {
                    successfulEntitlements.add(productId.value)
                }
            }
            if (successfulEntitlements.isNotEmpty()) {
                successfulEntitlements.forEach { entitlement ->
                    val productIdentifier = entitlement.productIdentifier
                    val purchaseRequest =
                        ((args as PurchaseManager).repository as PurchaseRepository).syncPurchase(productIdentifier)
                    // Each request is wrapped so that a StringArgConsumer for the identifier runs
                    // on subscribe, then subscribed with schedulers applied and two ResultLoggers.
                    val onSubscribe = StringArgConsumer(productIdentifier, 6, false)
                    val singleLocalProductPrice = DoOnSubscribeObservable(purchaseRequest, onSubscribe, 1)
                    ViewUtils.subscribe(
                        ViewUtils.applySchedulers(singleLocalProductPrice),
                        ResultLogger(20),
                        ResultLogger(21)
                    )
                }
            }
        }
    }

    /**
     * A non-null result that is not a Boolean fails the cast.
     */
    override fun onSuccess(result: Any?) {
        (args as ResultHolder).value = result as Boolean?
    }

    /**
     * The value is ignored: kinds 1 to 3 show a progress view and hide or clear what it replaces,
     * and every other kind shows the playlist view's loading state.
     */
    override fun accept(value: Any) {
        when (kind) {
            1 -> {
                val playerView = (args as FamilyProfilesPresenter).view
                val binding = playerView.binding
                ViewUtils.show(binding.familyProfilesLoader, null)
                ViewUtils.hide(binding.rvFamilyProfiles, null)
                ViewUtils.hide(binding.familyProfilesError, null)
            }
            2 -> {
                val deleteAccountActivity = (args as DeleteAccountPresenter).view
                deleteAccountActivity.requireBinding().messageText.setText("")
                ViewUtils.show(deleteAccountActivity.requireBinding().pbDelete, null)
            }
            3 -> {
                val binding = ((args as DownloadPresenter).requireView() as DownloadSettingsView).binding
                ViewUtils.show(binding.pbDownload, null)
                ViewUtils.hide(binding.tvDownloadSize, null)
            }
            else -> {
                val playlistActivity = (args as PlaylistPresenter).view
                playlistActivity.showLoading()
            }
        }
    }
}
