package app.tour.pager

import android.app.Activity
import app.auto.DeviceInfoProvider

class TourCompletionCoroutine(val mode: Int, val view: TourNavigationView) {

    suspend fun complete() {
        when (mode) {
            0 -> {
                val presenter = view.presenter
                // Without an adReward, mode 0 does nothing: no result is set and the activity
                // stays open.
                presenter.adReward?.let {
                    val facade = presenter.facade
                    val duration = it.duration
                    facade.settingRepository.startEvriNo(duration)
                    (facade.deviceRepository as DeviceInfoProvider).setFirstLaunchDone()
                    presenter.analytics.logAdReward(it)

                    val router = presenter.router
                    (router.context as Activity).setResult(-1)
                    (router.context as Activity).finishAfterTransition()
                }
            }
            else -> {
                (view.context as Activity).finishAfterTransition()
            }
        }
    }
}
