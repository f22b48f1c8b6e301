/*
 * Ends a request from RichLoginSelectionPresenter.source: mode 0 opens the main screen, and every
 * other mode restores the Facebook and mobile buttons and shows an unknown-error toast. Both clear
 * source first, so onResume does not rebind a finished result.
 */
package app.login.presenters

import app.base.BaseActivity
import app.notification2.finishScreen
import app.notification2.longToast2
import com.galraro.R

class RichLoginResultHandler(
    private val presenter: RichLoginSelectionPresenter,
    private val mode: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                presenter.source = null
                with(presenter.router) {
                    openMainActivity()
                    // This screen is finished only when no landing activity is in the stack.
                    if (!BaseActivity.isLandingActivityInStack()) {
                        finishScreen()
                    }
                }
            }
            else -> {
                presenter.source = null
                with(presenter.view) {
                    showFacebookButton()
                    showMobileButton()

                    longToast2(R.string.error_unknown, this, 0)
                }
            }
        }
    }
}
