/*
 * Provides two dialog click listeners for the video player screen. One passes the click on to the
 * activity. The other starts the player service and then the splash activity.
 */
package app.presentation.actions

import android.content.DialogInterface
import app.notification2.ViewUtils
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.galraro.service.video.PremiumVideoPlayerServiceImpl

class `VideoPlayerDialogClickListener`(
    val activity: PremiumVideoPlayerActivity
) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface, p1: Int) {
        activity.a().c()
    }
}

class `RestartAppClickListener`(
    val activity: PremiumVideoPlayerActivity
) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface, p1: Int) {
        // The service is requested before the splash activity is launched. Each call gets its own
        // intent setup through IntentSetupLambda, with a different number.
        ViewUtils.startService(activity, PremiumVideoPlayerServiceImpl::class, IntentSetupLambda(10))
        ViewUtils.startActivity(activity, SplashActivity::class, false, IntentSetupLambda(11))
    }
}
