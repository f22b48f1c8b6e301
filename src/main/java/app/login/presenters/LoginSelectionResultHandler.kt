/*
 * Turns the results of LoginSelectionPresenter's two Singles into screen actions, with each
 * instance acting as one callback picked by mode. Modes 0 and 2 take a Boolean outcome of
 * tokenSource and loginSource: true opens the main screen, and false returns to the upgrade dialog
 * or closes the screen. Mode 1 and every other mode hide both spinners and show an unknown-error
 * toast. Every mode first clears its own source, so a later onResume binds nothing to a finished
 * request.
 */
package app.login.presenters

import app.auto.DeviceInfoProvider
import app.notification2.longToast2
import com.galraro.R

class LoginSelectionResultHandler(
    private val presenter: LoginSelectionPresenter,
    private val mode: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Any mode other than 0, 1 or 2 takes the else branch, so mode 3 and any unexpected value
        // both act on loginSource.
        when (mode) {
            0 -> {
                // The emitted value must be a Boolean, or this cast throws.
                val success = value as Boolean

                // Clear token source
                presenter.tokenSource = null

                if (success) {
                    with(presenter) {
                        // haveDeeplink is true only when the device repository holds a delayed
                        // deeplink; fromUpgradeDialog was read from the launch arguments in
                        // onCreate.
                        router.openMainActivity(fromUpgradeDialog, haveDeeplink = (facade.deviceRepository as DeviceInfoProvider).getDelayedDeeplink() != null)
                    }
                } else {
                    with(presenter) {
                        // A screen opened from the upgrade dialog goes back to it on a false
                        // result instead of closing.
                        if (fromUpgradeDialog) {
                            router.showUpgradeDialog()
                        } else {
                            router.finishAfterTransition()
                        }
                    }
                }
            }
            1 -> {
                presenter.tokenSource = null
                with(presenter.view) {
                    hideMobileLoading()
                    hideFacebookLoading()
                    longToast2(R.string.error_unknown, this, 0)
                }
            }
            2 -> {
                val success = value as Boolean

                // Clear login source
                presenter.loginSource = null

                if (success) {
                    with(presenter) {
                        router.openMainActivity(fromUpgradeDialog, haveDeeplink = (facade.deviceRepository as DeviceInfoProvider).getDelayedDeeplink() != null)
                    }
                } else {
                    with(presenter) {
                        if (fromUpgradeDialog) {
                            router.showUpgradeDialog()
                        } else {
                            router.finishAfterTransition()
                        }
                    }
                }
            }
            else -> {
                // Clearing loginSource also lets authenticate, which returns early while it is
                // set, start a new request.
                presenter.loginSource = null
                with(presenter.view) {
                    hideMobileLoading()
                    hideFacebookLoading()
                    longToast2(R.string.error_unknown, this, 0)
                }
            }
        }
    }
}
