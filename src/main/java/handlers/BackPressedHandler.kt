package handlers

import androidx.activity.OnBackPressedCallback
import com.galraro.presentation.subscription.view.SubscribeProcessActivity
import subscription.process.BaseRealm

/**
 * Back presses of the subscription process screen ([kind] 10): the screen closes, except while
 * the account is being created, which back must not cut short.
 */
class BackPressedHandler(private val activity: SubscribeProcessActivity, private val kind: Int) : (OnBackPressedCallback) -> Any? {
    override fun invoke(callback: OnBackPressedCallback): Any? {
        if (activity.presenter.state != BaseRealm.ACCOUNT_CREATION) activity.finish()
        return Unit
    }
}
