/*
 * Handles the results of the message screen's three requests (load, status change and redeem),
 * with caseIndex choosing which result and outcome an instance reacts to. Every branch first nulls
 * the presenter's matching Single field, which tells onResume there is nothing left to
 * resubscribe. A successful load of an unread message starts the status change and subscribes it
 * with cases 4 and 5.
 */
package app.reward.message

import app.notification2.ViewUtils
import app.ui.dialog.LoadingDialogHelper
import com.galraro.data.reward.model.RewardMessage

class MessageCallback(@JvmField val presenter: MessagePresenter, @JvmField val caseIndex: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when(caseIndex)  {
            0 -> {
                val status = p1 as RewardMessage.Status
                with(presenter) {
                    redeemSingle = null
                    // Assumes a message has been loaded. If message is still null, this line
                    // throws before the toast or analytics run.
                    message!!.status = status
                    // Marks the result so that the presenter's finish hands the new status back to
                    // the caller.
                    resultOk = true
                    if (config.showMessageAfterRedeem) {
                        view.showMessage(message!!)
                    }
                    ViewUtils.showToast(2131952900, view, 0)
                    analytics.logEvent(analytics.client, "reward_redeem", emptyMap())
                }
            }
            1 -> {
                with(presenter) {
                    redeemSingle = null
                    ViewUtils.showToast(2131952271, view, 0)
                }
            }
            2 -> {
                val message = p1 as RewardMessage
                with(presenter) {
                    loadSingle = null
                    this.message = message
                    view.showMessage(message)
                    // Only an UNREAD message is changed, to READ. Any other status leaves
                    // statusSingle null.
                    if (this.message!!.status == RewardMessage.Status.UNREAD) {
                        val newStatus = RewardMessage.Status.READ
                        val single = ViewUtils.applySchedulers(facade.changeMessageStatus(this.message!!, newStatus))
                        // The Single is stored as well as subscribed so that, after a pause
                        // disposes statusSubscription, onResume subscribes it again.
                        statusSingle = single
                        statusSubscription = ViewUtils.subscribeBy(single, MessageCallback(this, 4), MessageCallback(this, 5))
                    }
                }
            }
            3 -> {
                presenter.loadSingle = null
                val view = presenter.view
                val dialog = LoadingDialogHelper.dialog
                if (dialog != null) {
                    // Dismiss errors are swallowed so that the dialog reference is still cleared
                    // and the screen still closes.
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                        // dismiss failures are ignored
                    }
                }
                LoadingDialogHelper.dialog = null
                ViewUtils.showToast(2131952205, view, 0)
                with(view.binding) {
                    ViewUtils.hide(btnRedeem, null)
                    ViewUtils.hide(flVoucher, null)
                }
                view.presenter.finish()
            }
            4 -> {
                val status = p1 as RewardMessage.Status
                with(presenter) {
                    statusSingle = null
                    message!!.status = status
                    resultOk = true
                    analytics.logEvent(analytics.client, "inbox_message_read", emptyMap())
                }
            }
            else -> {
                // Covers index 5 and any other unlisted index. A failed status change is dropped
                // without informing the user, and resultOk keeps its value.
                with(presenter) { statusSingle = null }
            }
        }
    }
}
