/*
 * Drives the single-message screen: it loads a message, marks it read and redeems it, then reports
 * the final status back when it finishes. Each request is kept as a Single field plus a
 * Disposable. onResume subscribes every Single that is still non-null, onPause disposes the
 * subscriptions but keeps the Singles, and the callbacks null a Single once it completes. view and
 * router must be assigned before onCreate, onResume or finish run.
 */
package app.reward.message

import adex.config.AppConfig
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.base.Presenter
import app.notification2.ViewUtils
import app.reward.facade.MessageFacade
import app.ui.dialog.LoadingDialogHelper
import com.galraro.data.reward.model.RewardMessage
import com.galraro.presentation.reward.view.MessageActivity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

class MessagePresenter(val facade: MessageFacade, val config: AppConfig, val analytics: AnalyticsTracker): Presenter {
    /**
     * Set by a successful status change or redeem. Only then does finish return RESULT_OK with
     * data.
     */
    var resultOk = false
    lateinit var view: MessageActivity
    lateinit var router: MessageActivity
    var loadSingle: Single<RewardMessage>? = null
    var loadSubscription: Disposable? = null
    var statusSingle: Single<RewardMessage.Status>? = null
    var statusSubscription: Disposable? = null
    var redeemSingle: Single<RewardMessage.Status>? = null
    var redeemSubscription: Disposable? = null
    var message: RewardMessage? = null

    private val messageStatus: RewardMessage.Status?
        get() = message?.status

    fun finish() {
        with(router) {
            // Both the id and the status are null if no message has loaded.
            val messageId = message?.messageId
            val status = messageStatus
            if (resultOk) {
                val intent = Intent()
                ViewUtils.putExtras(intent, "message_id" to messageId, "message_status" to status)
                setResult(Activity.RESULT_OK, intent)
            }
            finishAfterTransition()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        if (bundle != null) {
            val messageId = bundle.getInt("message_id")
            // The Single is built here but only subscribed in onResume, and getInt yields 0 when
            // the message_id key is missing. The loading dialog appears on every subscription, so
            // it appears again after each resume while the load is pending.
            loadSingle = ViewUtils.applySchedulers(facade.getMessage(messageId)).doOnSubscribe { LoadingDialogHelper.show(view, false) }
        }
    }

    override fun onDestroy() {
    }

    override fun onPause() {
        // The Singles are kept, so requests still pending when the screen pauses are subscribed
        // again on resume.
        loadSubscription?.dispose()
        statusSubscription?.dispose()
        redeemSubscription?.dispose()
    }

    override fun onResume() {
        loadSubscription = loadSingle?.let { ViewUtils.subscribeBy(it, MessageCallback(this, 2), MessageCallback(this, 3)) }
        statusSubscription = statusSingle?.let { ViewUtils.subscribeBy(it, MessageCallback(this, 4), MessageCallback(this, 5)) }
        redeemSubscription = redeemSingle?.let { ViewUtils.subscribeBy(it, MessageCallback(this, 0), MessageCallback(this, 1)) }
    }

    /** Back from the message screen (MessageActivityActions 0) leaves as the up button does, handing back the message's status. */
    fun onBackPressed() = finish()

    /** The redeem button: the user confirms first (MessageActivityActions' alert), then the redeem request starts (DialogClickHandler 4). */
    fun redeem() {
        app.notification2.ViewUtils.alert(view, app.actions.MessageActivityActions(view, 1))
    }
}
