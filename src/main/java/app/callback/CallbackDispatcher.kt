package app.callback

import app.login.presenters.CreateAccountPresenter
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.ConcatAdapter
import app.audiobook.AudiobookPresenter
import subscription.process.InAppBillingPresenter
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.galraro.R
import com.galraro.data.page.model.Content
import com.galraro.presentation.audiobook.view.AudiobookFooterAdapter
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.service.sync.model.ErrorStrategy
import common.BooksPresenter
import com.galraro.presentation.contents.presenter.ContentPresenter
import core.AddUserPresenter
import app.dispatch4.Logger
import app.ui.dialog.LoadingDialogHelper
import app.notification2.gone
import app.notification2.invisible
import app.notification2.visible
import app.feed.FollowUserPresenter
import app.feed.RecentFeedPresenter
import app.bottomsheet.presenter.AddProductSearchPresenter
import app.bottomsheet.presenter.PlaylistSettingsPresenter
import fenririx.landing.EditFenriRixPresenter
import retrofit2.HttpException
import search.SearchPresenter
import app.pool.MultiComparator as PackageComparator
import app.station.shelf.StationPresenter
import sync.download.SyncDownloadManager
import ui.AddUserView
import ui.PlaylistDialog
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

// One shared callback class; `kind` selects which behaviour a callback performs on `target`.
// The library kinds R8 merged in (ads, Crashlytics, Glide, libphonenumber, CleverTap) stand
// in the LibraryKinds file beside this one, left out of the build.
class CallbackDispatcher(
    val target: Any,
    val kind: Int
) : androidx.activity.result.ActivityResultCallback<Any>, io.reactivex.rxjava3.functions.Function<Any, Any>,
    io.reactivex.rxjava3.functions.Consumer<Any>, OnSuccessListener<Any?>, OnFailureListener,
    OnCanceledListener, ReceiveOfferingsCallback {

    /**
     * Kind 6 waits on a one-count latch released by onSuccess, onFailure or onCanceled.
     */
    constructor(kind: Int) : this(
        target = when (kind) {
            6 -> CountDownLatch(1)
            else -> ConcurrentHashMap<Any, Any>().also { AtomicInteger(0) }
        },
        kind = kind
    )

    // The billing response code goes to the receiver, if one is set, and a result other than OK is
    // logged before the activity closes: the billing activity's own alternative-billing handler.
    override fun onActivityResult(o: Any) {
        com.android.billingclient.api.ProxyBillingActivityAccess.onAlternativeBillingOnlyResult(
            target as ProxyBillingActivityV2, o as ActivityResult
        )
    }

    override fun accept(value: Any) {
        // kind selects the branch, and each branch casts target, so a kind paired with the wrong
        // target type throws ClassCastException.
        when (kind) {
            2 -> {
                val view = (target as AudiobookPresenter).view
                val adapter = view.binding.recyclerView.adapter as ConcatAdapter
                // The footer must stay the third adapter (index 2) in the ConcatAdapter;
                // reordering the adapters breaks this cast.
                val footerAdapter = adapter.adapters[2] as AudiobookFooterAdapter
                footerAdapter.isLoading = true
                footerAdapter.isError = false
                footerAdapter.notifyDataSetChanged()
            }
            7 -> {
                val presenter = target as SearchPresenter
                // No results yet shows the spinner; once results are set, empty or not, the
                // delayed empty-state check is rescheduled.
                if (presenter.results == null) {
                    (presenter.getView() as SearchActivity).showLoading()
                } else {
                    val handler = presenter.handler
                    // Clearing every pending message means only the latest empty-state runnable
                    // fires, 1500 ms after the last call.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed(presenter.emptyStateRunnable, 1500L)
                }
            }
            9 -> {
                val presenter = target as AddProductSearchPresenter
                val results = presenter.results
                if (results == null) {
                    presenter.view.showLoading()
                } else if (results.isEmpty()) {
                    val handler = presenter.handler
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed(presenter.emptyStateRunnable, 1500L)
                }
            }
            10 -> {
                val playlistSettingsPresenter = target as PlaylistSettingsPresenter
                val playlistDialog = playlistSettingsPresenter.view as PlaylistDialog
                playlistDialog.binding.inputField.setText("")
                playlistDialog.binding.progressBar.visible(null)
            }
            11 -> {
                val presenter = target as AddUserPresenter
                (presenter.view as AddUserView).showLoading()
            }
            12 -> {
                val presenter = target as StationPresenter
                LoadingDialogHelper.show(presenter.view, false)
            }
            13 -> {
                val throwable = value as Throwable
                Logger.error(throwable)
                val componentManager = target as SyncDownloadManager
                // A cancel request takes precedence over the error itself; the flag is cleared
                // first so the next product is not also treated as cancelled.
                if (componentManager.isCancelled) {
                    componentManager.isCancelled = false
                    val surface = componentManager.surface
                    val status = componentManager.syncStatus()
                    Logger.debug("><><><> onSyncProductCancelled $status")
                    surface.listeners
                        .forEach { listener -> listener.onSyncProductCancelled(status) }
                    // Skips the rest of the current product: with 10 track ids and trackIndex 3,
                    // size is 6, so trackIndex lands on 9 (the last index) and processedCount
                    // grows by 6 before syncNext moves on.
                    val size =
                        componentManager.products[componentManager.productIndex].trackProductIds.size - componentManager.trackIndex - 1
                    componentManager.trackIndex += size
                    componentManager.processedCount += size
                    componentManager.syncNext(true)
                } else {
                    if (throwable is HttpException) {
                        val code = throwable.code()
                        // HTTP 426 or 403 stops the whole sync whatever the product's
                        // errorStrategy; the early return keeps the generic error notification
                        // below from being sent twice.
                        if (code == 426 || code == 403) {
                            componentManager.surface.notifySyncError(componentManager.syncStatus())
                            componentManager.surface.notifySyncStopped(componentManager.syncStatus())
                            componentManager.finish()
                            return
                        }
                    }
                    componentManager.surface.notifySyncError(componentManager.syncStatus())

                    // The current product's errorStrategy decides what follows the error
                    // notification; any other value leaves the sync where it is.
                    when (componentManager.products[componentManager.productIndex].errorStrategy) {
                        ErrorStrategy.TERMINATE -> {
                            componentManager.surface.notifySyncStopped(componentManager.syncStatus())
                            componentManager.finish()
                        }
                        ErrorStrategy.RETRY -> {
                            componentManager.isRetry = true
                            componentManager.retryCount++
                            componentManager.syncNext(true)
                        }
                        ErrorStrategy.SKIP -> {
                            // Same skip arithmetic as the cancel path: trackIndex ends on the
                            // product's last index and processedCount counts the skipped tracks.
                            val size =
                                componentManager.products[componentManager.productIndex].trackProductIds.size - componentManager.trackIndex - 1
                            componentManager.trackIndex += size
                            componentManager.processedCount += size
                            componentManager.syncNext(true)
                        }
                        else -> {}
                    }
                }
            }
            17 -> {
                val presenter = target as BooksPresenter
                presenter.isLoading = false
            }
            20 -> {
                val presenter = target as ContentPresenter
                val content = presenter.view.binding
                content.dynamicContentContainer.gone(null)
                content.dynamicContentError.gone(null)
                content.dynamicContentProgressBar.visible(null)
                content.dynamicContentEmpty.gone(null)
            }
            26 -> {
                val presenter = target as FollowUserPresenter
                presenter.view.showLoading()
            }
            27 -> {
                val presenter = target as RecentFeedPresenter
                presenter.view.showLoading()
            }
            23 -> {
                val presenter = target as EditFenriRixPresenter
                val view = presenter.view
                view.binding.btnSave.invisible()
                view.binding.progressBarSave.visible(null)
            }
            else -> {
                val presenter = target as CreateAccountPresenter
                val view = presenter.view
                view.isCreating = true
                // Both buttons stay disabled while creating so the request cannot be repeated or
                // abandoned halfway.
                view.binding.btnCreate.isEnabled = false
                view.binding.btnBack.isEnabled = false
                view.binding.pbCreate.visible(null)
                view.binding.tvCreate.invisible()
            }
        }
    }

    /**
     * Failure and cancellation also release the latch, so a waiter is freed whatever the task
     * outcome.
     */
    override fun onFailure(exception: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            6 -> (target as CountDownLatch).countDown()
        }
    }

    override fun onReceived(offerings: Offerings) {
        val presenter = target as InAppBillingPresenter

        // An explicit offeringId wins over the current offering; if that id is missing or has no
        // packages, the empty state is shown with no fallback to current.
        val offeringId = presenter.offeringId
        if (offeringId != null) {
            val availablePackages = offerings.get(offeringId)?.availablePackages
            if (availablePackages != null && !availablePackages.isEmpty()) {
                val view = presenter.view
                val sortedPackages = availablePackages.sortedWith(PackageComparator(2))
                view.showPackages(sortedPackages.sortedWith(PackageComparator(4)))
                return
            }
            presenter.view.showPlansList()
            return
        }

        val availablePackages = offerings.current?.availablePackages
        if (availablePackages != null && !availablePackages.isEmpty()) {
            val view = presenter.view
            val sortedPackages = availablePackages.sortedWith(PackageComparator(3))
            view.showPackages(sortedPackages.sortedWith(PackageComparator(5)))
            return
        }
        presenter.view.showPlansList()
    }

    override fun onError(error: PurchasesError) {
        val presenter = target as InAppBillingPresenter
        // Loading is hidden first so the spinner goes away whichever message follows.
        presenter.view.hideLoading()
        val errorMsgId = when (error.code) {
            PurchasesErrorCode.PurchaseCancelledError -> R.string.drppu_errorPurchaseCancelled
            PurchasesErrorCode.NetworkError -> R.string.drppu_errorNetwork
            PurchasesErrorCode.PurchaseInvalidError -> R.string.drppu_errorPurchaseInvalid
            PurchasesErrorCode.ProductAlreadyPurchasedError -> R.string.drppu_errorProductAlreadyPurchased
            PurchasesErrorCode.PurchaseNotAllowedError -> R.string.drppu_errorPurchaseNotAllowed
            PurchasesErrorCode.StoreProblemError -> R.string.drppu_errorStoreProblem
            PurchasesErrorCode.UnknownError -> R.string.drppu_errorUnknown
            PurchasesErrorCode.ProductNotAvailableForPurchaseError -> R.string.drppu_errorProductNotAvailable
            else -> null
        }

        if (errorMsgId != null) {
            presenter.view.showMessageResource(errorMsgId)
        } else {
            // Error codes without a string resource fall back to the code's own description.
            presenter.view.showMessage(error.code.description)
        }
    }

    // Keeps the pairs whose item has a type whose group is not excluded by the target.
    override fun apply(list: Any): Any {
        // Pairs whose item has no type are dropped; a non-Pair element or a second value that is
        // not Content.Item throws on the cast.
        return (list as List<*>).filter {
            val item = (it as Pair<*, *>).second as Content.Item
            item.type != null && !(target as Set<*>).contains(item.type?.typeGroup)
        }
    }
}
