/*
 * onCreate starts the subscriptions request and the packages request together. Every request goes
 * into one CompositeDisposable, which onDestroy clears. The offer filter reads subscriptionsList
 * as it stands when the packages arrive. Unsubscribing sends one request for each held
 * subscription and reloads the offers only after the last one succeeds.
 */
package presenters

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.Presenter
import app.mapping.SessionDependencies
import app.notification2.ViewUtils
import app.notification2.applySchedulers
import app.util.observer
import com.galraro.R
import com.galraro.data.packages.model.response.PackageCost
import com.galraro.presentation.subscription.view.SubscribeActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import otp.PackageAdapter

/**
 * The carrier packages screen's presenter: the packages on offer (less those the user holds), the
 * user's carrier subscriptions, and unsubscribing from them.
 */
class SubscribePresenter(val session: SessionDependencies, val analytics: AnalyticsTracker) : Presenter {

    lateinit var view: SubscribeActivity

    lateinit var router: SubscribeActivity

    /** The token the last subscription handed back. */
    var accessToken: String = ""

    /**
     * getUserSubscriptions fills this list, and each successful unsubscribe shrinks it.
     * getPackages hides any offer whose costId appears here.
     */
    val subscriptionsList = ArrayList<PackageCost>()

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        getUserSubscriptions()
        getPackages()
    }

    fun getPackages() {
        disposables.add(session.packageRepository.getPackages().applySchedulers().observer({ packages ->
            ViewUtils.hide(view.findViewById(R.id.progress_bar_packages))
            ViewUtils.hide(view.findViewById(R.id.layout_package_error))
            (view.findViewById<RecyclerView>(R.id.rv_packages).adapter as PackageAdapter)
                .setItems(packages.filter { offer -> subscriptionsList.none { it.costId == offer.costId } })
            view.showDescription(null)
        }, { view.showPackageError() }))
    }

    /** The user's carrier subscriptions; Unsubscribe shows while there is one. */
    fun getUserSubscriptions() {
        disposables.add(session.packageRepository.getSubscriptions().applySchedulers().observer({ subscriptions ->
            subscriptionsList.clear()
            subscriptionsList.addAll(subscriptions)
            // GONE rather than INVISIBLE, so a hidden Unsubscribe button takes no layout space.
            view.findViewById<View>(R.id.button_unsubscribe).visibility = if (subscriptions.isEmpty()) View.GONE else View.VISIBLE
        }, { view.showPackageError() }))
    }

    /** Ends each of the user's carrier subscriptions, then shows the packages on offer again. */
    fun unsubscribeOnClick() {
        // Iterates over a copy, because each success removes its own entry from subscriptionsList.
        subscriptionsList.toList().forEach { subscription ->
            disposables.add(session.packageRepository.unsubscribe(subscription.costId).applySchedulers().observer({
                subscriptionsList.remove(subscription)
                // Only the success that empties the list hides the button and reloads the offers.
                // A failed request keeps its entry, so the button stays.
                if (subscriptionsList.isEmpty()) {
                    ViewUtils.hide(view.findViewById(R.id.button_unsubscribe))
                    view.refreshPackages()
                }
            }, { view.showPackageError() }))
        }
    }

    /**
     * clear disposes every pending request but leaves the container usable.
     */
    override fun onDestroy() = disposables.clear()
}
