/*
 * Handles results for LandingPresenter's loads with one function class, where the integer code
 * given at construction picks the branch. Most branches first clear the owner's matching source
 * field (userSource, queueSource, rewardSource or termsSource) to mark that load as finished. Then
 * they update the view, start a follow-up step or call routeNextScreen. Codes 1 and 2 behave
 * alike, as do code 9's non-pending case and the fallback branch.
 */
package app.home

import android.app.Dialog
import app.auto.DeviceInfoProvider
import app.callbacks3.ActionDispatcher as ConsentCallback
import app.extensions.ViewExtensions
import app.home2.LandingCallbacks2
import app.mapping.CollectionLoader
import app.notification2.ViewUtils
import app.productpicker.DismissListener
import app.notification.NotificationDispatcher as CustomerInfoCallback
import app.player.callbacks.IntentConfigurator
import app.ui.dialog.ModalDialog
import com.revenuecat.purchases.Purchases
import com.galraro.data.user.model.User
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.music.model.SavedTrackQueue
import com.usercentrics.sdk.Usercentrics
import terms.TermsStatus
import terms.UserWithTermsStatus

/**
 * Each branch casts p0 to its own expected type, and a value of another type throws
 * ClassCastException.
 */
class LandingCallback(private val owner: LandingPresenter, private val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (type) {
            0 -> {
                val user = p0 as User
                // Optional RevenueCat check
                if (owner.config.revenueCatEnabled && !user.hasActiveSub) {
                    Purchases.sharedInstance.getCustomerInfo(CustomerInfoCallback(owner, 9))
                }
            }
            1 -> {
                // Clearing the source before routing keeps a later resume from subscribing the
                // finished load again.
                owner.userSource = null
                // The launch flow goes on to its next stage.
                owner.routeNextScreen()
            }
            2 -> {
                owner.userSource = null
                owner.routeNextScreen()
            }
            3 -> {
                // Codes 3 and 4 differ only in whether the result string is passed to the consent
                // step; code 4 passes null.
                val result = p0 as String
                owner.queueSource = null
                val act = owner.view

                // Dismiss the loading dialog; failures are ignored
                try {
                    ViewExtensions.dismissLoadingDialog(act)
                } catch (ignored: Exception) {
                }

                Usercentrics.isReady(ConsentCallback(5, result, act), LandingCallbacks2(act, 8))
            }
            4 -> {
                owner.queueSource = null
                val act = owner.view

                // Dismiss the loading dialog; failures are ignored
                try {
                    ViewExtensions.dismissLoadingDialog(act)
                } catch (ignored: Exception) {
                }

                Usercentrics.isReady(ConsentCallback(5, null, act), LandingCallbacks2(act, 8))
            }
            5 -> {
                val count = p0 as Int
                owner.rewardSource = null
                val act = owner.view
                // A positive count is shown as text, so 3 shows "3"; zero or less hides the badge,
                // as code 6 also does.
                if (count > 0) {
                    ViewUtils.show(act.tvMessageCount, null)
                    act.tvMessageCount.text = "$count"
                } else {
                    ViewUtils.hide(act.tvMessageCount, null)
                }
            }
            6 -> {
                owner.rewardSource = null
                val act = owner.view
                ViewUtils.hide(act.tvMessageCount, null)
            }
            7 -> {
                val lastQueue = p0 as SavedTrackQueue
                val act = owner.view
                // The queue is restored only if the service is bound; both fields are cleared so
                // the connection is never unbound twice.
                act.mMusicPlayerService?.restoreQueue(lastQueue)

                act.switchServiceConnection?.let { sc ->
                    act.unbindService(sc)
                }
                act.mMusicPlayerService = null
                act.switchServiceConnection = null
            }
            8 -> {
                // Both casts throw if the facade or its repository has another type; the service
                // starts only while a car is connected.
                val deviceInfo = (owner.landingFacade as CollectionLoader).deviceRepository as DeviceInfoProvider
                if (deviceInfo.carConnected) {
                    ViewUtils.startServiceWith(owner.view, MusicPlayerServiceImpl::class, IntentConfigurator(28))
                }
            }
            9 -> {
                val result = p0 as UserWithTermsStatus
                owner.termsSource = null
                // Pending terms open a modal for the URL, where data must be non-null or the `!!`
                // throws; any other status goes straight to the next screen.
                if (result.status == TermsStatus.PENDING) {
                    val act = owner.view
                    val url = result.data!!
                    val dialog: Dialog = ModalDialog(act, url)
                    dialog.setOnDismissListener(DismissListener(act, 8))
                    dialog.show()
                } else {
                    owner.routeNextScreen()
                }
            }
            else -> {
                // Any code not listed above ends up here, clears termsSource and routes on.
                owner.termsSource = null
                owner.routeNextScreen()
            }
        }
    }
}
