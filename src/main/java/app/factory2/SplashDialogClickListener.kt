package app.factory2

import android.content.DialogInterface
import app.notification2.openLink
import com.galraro.presentation.initialisation.view.SplashActivity

internal class SplashDialogClickListener(
    private val activity: SplashActivity,
    private val mode: Int,
) : DialogInterface.OnClickListener {

    /**
     * The pressed button (which) is ignored. Only mode decides the action.
     */
    override fun onClick(di: DialogInterface?, which: Int) {
        when (mode) {
            0 -> activity.finishAfterTransition()
            1 -> activity.presenter.clearAllAndRestartLogin()
            2 -> activity.finishAffinity()
            3 -> activity.finishAffinity()
            4 -> activity.presenter.clearAllAndRestartLogin()
            5 -> {
                val router = activity.presenter.router
                router.openLink(router.config.packagesLink)
            }
            else -> {
                val presenter = activity.presenter
                // The old login subscription is disposed before the flow is subscribed again, so a
                // retry does not leave the earlier one running.
                presenter.loginSubscription?.dispose()
                presenter.loginSubscription = presenter.subscribeLoginFlow()
            }
        }
    }
}
