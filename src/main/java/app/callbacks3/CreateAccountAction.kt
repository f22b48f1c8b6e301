package app.callbacks3

import com.galraro.presentation.tplogin.view.CreateAccountActivity

/**
 * The confirmation dialog's close after an account was made (kind 2, the one this screen builds):
 * the sign-up screen moves on as the request's result says.
 */
class CreateAccountAction(private val activity: CreateAccountActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.presenter.navigateByResult()
    }
}
