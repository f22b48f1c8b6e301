/*
 * Acts on the results of StartupSelectionPresenter's two Singles: modes 0 and 1 belong to
 * tokenSource, the guest registration, and mode 2 and every other mode belong to loginSource. In
 * modes 0 and 2 a true value opens genre onboarding and finishes this screen, while false opens
 * the landing screen. The error modes show the guest login error and leave the screen open. Every
 * mode clears its own source, so onResume stops rebinding it.
 */
package app.login.presenters

import app.base.BaseActivity
import app.notification2.finishScreen

class StartupSelectionResultHandler(
    private val presenter: StartupSelectionPresenter,
    private val mode: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                // showProductList maps its result to false, so the guest flow always reaches the
                // landing branch.
                val success = value as Boolean

                // Clear token source
                presenter.tokenSource = null

                if (success) {
                    // Start genre onboarding
                    with(presenter) {
                        router.openGenreOnboarding()
                        router.finishScreen()
                    }
                } else {
                    // Open landing activity
                    with(presenter) {
                        router.openMainActivity()

                        // Finish
                        if (!BaseActivity.isLandingActivityInStack()) {
                            router.finishScreen()
                        }
                    }
                }
            }
            1 -> {
                presenter.tokenSource = null
                with(presenter.view) {
                    showGuestLoginError()
                }
            }
            2 -> {
                val success = value as Boolean

                // Clear login source
                presenter.loginSource = null

                if (success) {
                    // Start genre onboarding
                    with(presenter) {
                        router.openGenreOnboarding()
                        router.finishScreen()
                    }
                } else {
                    // Open landing activity
                    with(presenter) {
                        router.openMainActivity()

                        // Finish
                        if (!BaseActivity.isLandingActivityInStack()) {
                            router.finishScreen()
                        }
                    }
                }
            }
            else -> {
                // Clearing loginSource here means the next onResume binds nothing for login.
                presenter.loginSource = null
                with(presenter.view) {
                    showGuestLoginError()
                }
            }
        }
    }
}
