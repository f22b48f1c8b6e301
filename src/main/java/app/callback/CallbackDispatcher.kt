/*
 * One object serves as an activity-result callback, an Rx function and consumer, a Play Services
 * task listener and a RevenueCat offerings callback. The `kind` fixed at construction picks the
 * branch that runs, and `target` is cast to whatever that branch expects. The branches drive
 * loading states on several screens, sort and show purchase packages, map purchase errors to
 * messages, filter content pairs and release a latch. Neither field changes after construction. A
 * `target` that does not match its `kind` fails with a ClassCastException when the callback fires.
 */
package app.callback

import app.login.presenters.CreateAccountPresenter
import androidx.activity.result.ActivityResult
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
import com.galraro.presentation.search.view.SearchActivity
import app.contents.presenter.ShelfPresenter as ContentPresenter
import app.dispatch4.TaggedHolder as AddUserPresenter
import app.ui.dialog.LoadingDialogHelper
import app.notification2.gone
import app.notification2.invisible
import app.notification2.visible
import app.feed.FollowUserPresenter
import app.feed.RecentFeedPresenter
import fenririx.landing.EditFenriRixPresenter
import app.search.actions.SearchLoader as SearchPresenter
import app.pool.MultiComparator as PackageComparator
import app.station.shelf.StationPresenter
import app.productpicker.StoryShareDialog as AddUserView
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
            // A count of one means the first of success, failure or cancel releases any waiter.
            // Later calls leave the count at zero. Every other kind gets a ConcurrentHashMap as
            // its target.
            6 -> CountDownLatch(1)
            else -> ConcurrentHashMap<Any, Any>().also { AtomicInteger(0) }
        },
        kind = kind
    )

    // The billing response code goes to the receiver, if one is set, and a result other than OK is
    // logged before the activity closes: the billing activity's own alternative-billing handler.
    override fun onActivityResult(o: Any) {
        // This ignores `kind`, so any instance used as an activity-result callback must hold a
        // ProxyBillingActivityV2 as its target and receive an ActivityResult.
        com.android.billingclient.api.ProxyBillingActivityAccess.onAlternativeBillingOnlyResult(
            target as ProxyBillingActivityV2, o as ActivityResult
        )
    }

    override fun accept(value: Any) {
        // Kinds not listed fall to the else branch, so those instances must hold a
        // CreateAccountPresenter.
        when (kind) {
            7 -> {
                val presenter = target as SearchPresenter
                // With no results yet the screen shows progress. Otherwise a delayed retry is
                // rescheduled instead.
                if (presenter.results == null) {
                    (presenter.view as SearchActivity).showProgress()
                } else {
                    val handler = presenter.mainHandler
                    // A null token clears every pending callback and message on this handler, so
                    // only one retry waits. Two calls 1000 ms apart give a single run 1500 ms
                    // after the second call.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed(presenter.retryRunnable, 1500L)
                }
            }
            11 -> {
                val presenter = target as AddUserPresenter
                LoadingDialogHelper.show(presenter.view.context, false)
            }
            12 -> {
                val presenter = target as StationPresenter
                LoadingDialogHelper.show(presenter.view, false)
            }
            20 -> {
                val presenter = target as ContentPresenter
                val content = presenter.view.binding
                // Of the four content states, only the progress bar is left visible.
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
                view.binding.secondLoading.visible(null)
            }
            else -> {
                val presenter = target as CreateAccountPresenter
                val view = presenter.view
                // The flag is set and both buttons are disabled while the progress indicator
                // replaces the create label.
                view.isCreating = true
                view.binding.btnCreate.isEnabled = false
                view.binding.btnBack.isEnabled = false
                view.binding.pbCreate.visible(null)
                view.binding.tvCreate.invisible()
            }
        }
    }

    /**
     * Failure releases the latch just as success does, so a waiter is not left blocked when the
     * task fails.
     */
    override fun onFailure(exception: Exception) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Cancellation also counts down, which covers the third way a task can finish.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        // Success only acts for kind 6. Other kinds ignore it.
        when (kind) {
            6 -> (target as CountDownLatch).countDown()
        }
    }

    override fun onReceived(offerings: Offerings) {
        val presenter = target as InAppBillingPresenter

        val offeringId = presenter.offeringId
        // A chosen offering id is looked up by name. Without one, the current offering is used.
        if (offeringId != null) {
            val availablePackages = offerings.get(offeringId)?.availablePackages
            if (availablePackages != null && !availablePackages.isEmpty()) {
                val view = presenter.view
                // Kotlin's sortedWith is stable, so the second sort sets the main order. Packages
                // that tie under comparator 4 keep the order comparator 2 gave them.
                val sortedPackages = availablePackages.sortedWith(PackageComparator(2))
                view.showPackages(sortedPackages.sortedWith(PackageComparator(4)))
                return
            }
            // A missing or empty named offering shows the plans list and does not fall back to the
            // current offering.
            presenter.view.showPlansList()
            return
        }

        val availablePackages = offerings.current?.availablePackages
        if (availablePackages != null && !availablePackages.isEmpty()) {
            val view = presenter.view
            // The same two-pass stable sort applies here: comparator 5 sets the order and
            // comparator 3 breaks its ties.
            val sortedPackages = availablePackages.sortedWith(PackageComparator(3))
            view.showPackages(sortedPackages.sortedWith(PackageComparator(5)))
            return
        }
        presenter.view.showPlansList()
    }

    override fun onError(error: PurchasesError) {
        val presenter = target as InAppBillingPresenter
        // Loading is hidden before any message, whichever error arrives.
        presenter.view.hideLoading()
        // Known error codes map to string resources. Any other code yields null and falls through
        // to its description text.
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
            presenter.view.showMessage(error.code.description)
        }
    }

    // Keeps the pairs whose item has a type whose group is not excluded by the target.
    override fun apply(list: Any): Any {
        // The target must be a Set of excluded groups. An item with a null type is dropped. So is
        // an item whose type's group is in the set, while an item whose group is absent is kept.
        return (list as List<*>).filter {
            val item = (it as Pair<*, *>).second as Content.Item
            item.type != null && !(target as Set<*>).contains(item.type?.typeGroup)
        }
    }
}
