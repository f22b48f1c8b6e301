/*
 * Runs one splash step on whichever thread it is posted to: mode 0 routes after login, mode 1
 * opens MyDownloadsActivity, and any other mode handles the deep link.
 */
package app.factory2

import app.notification2.startActivity
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity

class SplashRunnable(private val activity: SplashActivity, private val mode: Int) : Runnable
{

	override fun run()
	{
		when (mode) {
			0 -> {
				activity.presenter.routeAfterLogin()
				return
			}
			1 -> {
				activity.startActivity(MyDownloadsActivity::class, false, IntentSetupFunction(0))
				return
			}
			else -> {
				activity.handleDeepLink()
				return
			}
		}
	}
}
