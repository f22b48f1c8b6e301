/*
 * Runs the subscribe screen's step: it restores the step and its inputs from a Bundle, shows the
 * matching status dialog, and keeps up to three pending RxJava Singles with their subscriptions.
 * onCreate restores state and, for a handed-in transaction, starts the view's poll timer, whose
 * ticks run checkSubscription. onResume subscribes every stored Single to a
 * SubscribeProcessHandler of the right kind, and onPause disposes those subscriptions but keeps
 * the Singles. The handlers null each field when its answer arrives. view and router must be
 * assigned before onCreate, since restoreState uses view at once.
 */
package subscription.process

import analytics.AnalyticsTracker
import android.os.Bundle
import app.mapping.SessionDependencies
import app.status.showStatusDialog
import app.notification2.applySchedulers
import app.util.observer
import com.galraro.presentation.subscription.view.SubscribeProcessActivity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import app.base.Presenter
import subscription.state.SubscriptionState

class SubscribeProcessPresenter @Inject constructor(val subProcessFacade: SessionDependencies, val analytics: AnalyticsTracker) :
    Presenter {

    /**
     * Stays ERROR when the Bundle holds no saved step, so restoreState then shows the error
     * dialog.
     */
    var state: BaseRealm = BaseRealm.ERROR

    /**
     * view and router are both the same activity type, and both are lateinit: reading one before
     * it is assigned throws.
     */
    lateinit var  view: SubscribeProcessActivity

    lateinit var  router: SubscribeProcessActivity

    var msisdn: String? = null

    var description: String? = null

    var creationCode: String? = null

    var transactionId: String? = null

    var otpProvider: String? = null

    var costId: Int? = null

    /**
     * Each request is kept as a Single with its current Disposable, so a pause can drop the
     * subscription while the request stays known.
     */
    var routeRequest: Single<SubscriptionState>? = null

    var routeRequestDisposable: Disposable? = null

    var subscribeRequest: Single<*>? = null

    var subscribeRequestDisposable: Disposable? = null

    var statusRequest: Single<*>? = null

    var statusRequestDisposable: Disposable? = null

    override fun onAttach() {

    }

    override fun restoreState(state: Bundle?) {
        state?.let {
            // The saved string must name a BaseRealm constant; valueOf fails on any other name.
            if (it.containsKey("sub_process_state")) this.state = BaseRealm.valueOf(it.getString("sub_process_state")!!)
            if (it.containsKey("sub_process_msisdn")) this.msisdn = it.getString("sub_process_msisdn")
            if (it.containsKey("sub_process_country_code")) it.getInt("sub_process_country_code")
            if (it.containsKey("sub_process_creation_code")) this.creationCode = it.getString("sub_process_creation_code")
            if (it.containsKey("sub_process_otp_provider")) this.otpProvider = it.getString("sub_process_otp_provider")
            if (it.containsKey("sub_process_description")) this.description = it.getString("sub_process_description")
            if (it.containsKey("sub_process_transaction_id")) this.transactionId = it.getString("sub_process_transaction_id")
            if (it.containsKey("sub_process_cost_id")) this.costId = it.getInt("sub_process_cost_id")
        }
        // For ACCOUNT_CREATION the createAccount request is only built here. onResume subscribes
        // to it, with its answer going to handler kinds 4 and 5.
        if (this.state == BaseRealm.ACCOUNT_CREATION) {
            val msisdn = this.msisdn
            this.routeRequest = this.subProcessFacade.createAccount(msisdn, this.creationCode, this.otpProvider).applySchedulers()
        }
        // The dialog always appears for the restored step, carrying the saved description when
        // there is one.
        view.showStatusDialog(this.state, description = this.description)
    }

    override fun onPause() {
        // Only the subscriptions are disposed. The Single fields stay set, so onResume subscribes
        // to them again.
        routeRequestDisposable?.dispose()
        subscribeRequestDisposable?.dispose()
        statusRequestDisposable?.dispose()
    }

    override fun onResume() {
        // A null field means no request is pending, so nothing is subscribed for it.
        this.routeRequestDisposable = this.routeRequest?.observer(SubscribeProcessHandler(this, 4), SubscribeProcessHandler(this, 5))
        this.subscribeRequestDisposable = this.subscribeRequest?.observer(SubscribeProcessHandler(this, 0), SubscribeProcessHandler(this, 1))
        this.statusRequestDisposable = this.statusRequest?.observer(SubscribeProcessHandler(this, 2), SubscribeProcessHandler(this, 3))
    }

    /**
     * The screen's arguments (intent extras, then saved state) restore its step. A purchase handed
     * in by its transaction is then checked at each tick of the view's poll timer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        restoreState(savedInstanceState)
        if (transactionId != null) view.startPollTimer()
    }

    /** The poll timer's tick: the check runs on the main thread, where its answers arrive. */
    fun startSubscribeCheckRequest() = view.runOnUiThread { checkSubscription() }

    /**
     * Asks the server whether the purchase's transaction has settled: kind 0 reports the purchase,
     * kind 1 waits on a 404 until the last retry. A check still running starts none, and once the
     * purchase has succeeded the poll stops.
     */
    private fun checkSubscription() {
        val transaction = transactionId ?: return
        if (subscribeRequest != null || statusRequest != null) return
        if (state == BaseRealm.SUCCESS) {
            view.pollTimer?.cancel()
            return
        }
        // Storing the request in subscribeRequest blocks further ticks until handler kind 0 or 1
        // nulls it.
        val request = subProcessFacade.packageRepository.checkSubscriptionStatus(transaction).applySchedulers()
        subscribeRequest = request
        subscribeRequestDisposable = request.observer(SubscribeProcessHandler(this, 0), SubscribeProcessHandler(this, 1))
    }
}
