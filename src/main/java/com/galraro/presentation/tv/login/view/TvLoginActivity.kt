package com.galraro.presentation.tv.login.view

import com.galraro.presentation.tplogin.view.PlernLoginSelectionActivity
import com.galraro.presentation.tv.initialisation.view.LandingRoute
import com.galraro.presentation.tv.main.view.TvLandingActivity
import navigation.openActivityClearTask

/**
 * The TV welcome screen's sign-in: the app's login selection, whose signed-in user goes on to the
 * TV landing (as the TV start routes a signed-in user) in place of the welcome screen.
 */
class TvLoginActivity : PlernLoginSelectionActivity() {

    override fun openMainActivity(fromUpgradeDialog: Boolean, haveDeeplink: Boolean) =
        openActivityClearTask(TvLandingActivity::class) { LandingRoute(haveDeeplink, null) }
}
