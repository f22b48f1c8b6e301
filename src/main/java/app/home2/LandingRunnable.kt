/*
 * Runnable variants for LandingActivity, chosen by kind: 0 swaps the toolbar between logo and
 * background, 1 routes to the next screen, and the default applies consents and then routes.
 */
package app.home2

import app.notification2.fadeIn
import app.notification2.fadeOut
import com.galraro.presentation.main.view.LandingActivity

/** Runnables used by [LandingActivity]; [kind] picks which one runs. */
class LandingRunnable(private val activity: LandingActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> run void@{
                activity.apply {
                    // Swap the toolbar logo and its background
                    if (isShowing) {
                        toolbarLogo?.fadeOut(300)
                        toolbarBg.fadeIn(300)
                    } else {
                        toolbarLogo?.fadeIn(300)
                        toolbarBg.fadeOut(300)
                    }
                    // isShowing flips so the next run does the opposite swap, and
                    // isToolbarToggling is cleared only after both fades have started.
                    isShowing = !isShowing
                    isToolbarToggling = false
                }
            }
            1 -> run {
                activity.presenter.routeNextScreen()
            }
            else -> run {
                activity.apply {
                    analytics.applyUsercentricsConsents()
                    // onConsentGiven runs only when the config asks for it; routeNextScreen runs
                    // in either case.
                    if (config.notifyConsentGiven) {
                        presenter.onConsentGiven()
                    }
                    presenter.routeNextScreen()
                }
            }
        }
    }
}
