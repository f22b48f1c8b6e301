package app.tour.pager

import android.app.Activity
import app.auto.DeviceInfoProvider

class TourCompletionCoroutine(val mode: Int, val view: TourNavigationView) : suspend (kotlinx.coroutines.CoroutineScope, android.view.View) -> Unit {
    /** The form the tour builds it in, with the coroutine's completion, which a click's run does not use. */
    constructor(view: TourNavigationView, completion: kotlin.coroutines.Continuation<*>?, mode: Int) : this(mode, view)

    /** A click on the "got it" button completes the tour. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope, clicked: android.view.View) = complete()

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
