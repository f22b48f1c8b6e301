/*
 * Applies a per-page state result for index, with kind choosing the branch. Kind 0 clears the
 * carousel entry and shows one of two messages, chosen by the stored station flag, with the
 * library name inserted. Kind 1 stores the Boolean result in stationMap and notifies the view. Any
 * other kind clears the live-show entry and notifies the view with false.
 */
package app.home

import android.content.Context
import app.notification2.ViewUtils
import app.notification2.showToast

class HomeStateHandler(val presenter: HomePresenter, val index: Int, val kind: Int) : Function1<Any, Unit> {
    override fun invoke(result: Any) {
        when (kind) {
            0 -> {
                presenter.carouselMap[index] = null
                // A missing or null entry counts as not true, so the second message is shown.
                if (presenter.stationMap[index] == true) {
                    val context = presenter.view.context
                    context.showToast(context.getString(2131953059, context.getLocalizedLabel(false)))
                } else {
                    val context = presenter.view.context
                    context.showToast(context.getString(2131953060, context.getLocalizedLabel(false)))
                }
            }
            1 -> {
                val isStation = result as Boolean
                presenter.liveShowsMap[index] = null
                presenter.stationMap[index] = isStation
                presenter.view.notifyPageCallback(index, isStation)
            }
            else -> {
                presenter.liveShowsMap[index] = null
                presenter.view.notifyPageCallback(index, false)
            }
        }
    }


}

/** The library's name as the toasts give it: the library tab's title. */
private fun Context.getLocalizedLabel(short: Boolean) = ViewUtils.libraryTabTitle(this, short)
