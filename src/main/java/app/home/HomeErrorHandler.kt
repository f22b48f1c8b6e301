/*
 * On failure for page index, clears its carousel entry, records streamFlag in stationMap, passes
 * that same value to the view's page callback, and shows a toast.
 */
package app.home

import app.notification2.ViewUtils.showToast as showToastRes

class HomeErrorHandler(val presenter: HomePresenter, val index: Int, val streamFlag: Boolean) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        presenter.carouselMap[index] = null
        presenter.stationMap[index] = streamFlag
        val stationMap = presenter.stationMap
        presenter.view.notifyPageCallback(index, stationMap[index] ?: false)
        showToastRes(2131951889, presenter.view.context, 0)
    }


}
