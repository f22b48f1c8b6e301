package app.status

import android.content.Intent
import app.base.BaseActivity
import app.notification2.ViewUtils
import app.premium.SubscribeActionCallback
import com.galraro.R
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.subscription.view.SubscribeProcessActivity
import subscription.process.BaseRealm

/**
 * Shows [state] on the subscription process screen and remembers it in the presenter: account
 * creation shows its progress; success tells so and continues to the landing screen; the SMS step
 * offers to send the carrier's SMS; an error or
 * an unavailable service shows [description] (else a generic text, with the service's [error] code
 * when there is one) and closes the screen.
 */
fun SubscribeProcessActivity.showStatusDialog(state: BaseRealm, description: String? = null, error: Int? = null) {
    presenter.state = state
    presenter.description = description
    val showsProgress = state == BaseRealm.ACCOUNT_CREATION
    ViewUtils.showIf(binding.pbStatus, showsProgress)
    ViewUtils.showIf(binding.ivStatus, !showsProgress)
    when (state) {
        BaseRealm.ACCOUNT_CREATION -> {
            binding.tvTitle.setText(R.string.sub_process_account_creation)
            binding.tvMessage.text = description
            ViewUtils.gone(binding.flAction)
        }
        BaseRealm.SUCCESS -> {
            binding.tvTitle.setText(R.string.sub_process_success)
            binding.tvMessage.text = description ?: getString(R.string.sub_process_success_message)
            showAction(R.string.continue_) {
                ViewUtils.launchActivity(this, LandingActivity::class, false, { intent: Intent ->
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                })
                if (!BaseActivity.isLandingActivityInStack()) finish()
            }
        }
        BaseRealm.SMS -> {
            binding.tvTitle.setText(R.string.sub_process_sms)
            binding.tvMessage.text = description ?: getString(R.string.sub_process_sms_message)
            // Sends the SMS, asking for the permission first; the sent report ends the step (MultiBroadcastReceiver 8).
            showAction(R.string.sub_process_sms_send) { SubscribeActionCallback(this, 3).invoke() }
        }
        BaseRealm.ERROR, BaseRealm.SERVICE_NOT_AVAILABLE -> {
            binding.tvTitle.setText(
                if (state == BaseRealm.ERROR) R.string.sub_process_error else R.string.sub_process_service_not_available
            )
            binding.tvMessage.text = description
                ?: error?.let { getString(R.string.sub_process_error_code, it) }
                ?: getString(R.string.error_unknown)
            showAction(R.string.dialog_ok) { finish() }
        }
    }
}
