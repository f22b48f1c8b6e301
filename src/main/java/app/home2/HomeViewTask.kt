/*
 * A no-argument function object that runs one of four steps against a HomeView, chosen by the size
 * given at construction, and always returns Unit. Size 0 pages the presenter's live shows, 1 fades
 * in the radio title and fits the radio list to its header, 2 places the swipe-refresh spinner
 * below the bars, and any other value sets the upgrade fine print.
 */
package app.home2

import app.dimens.getDimensionPx
import app.home.HomePresenter
import app.notification2.ViewUtils.dpToPx
import app.notification2.fadeIn
import app.notification2.getNavigationBarHeight
import extensions.getStatusBarHeight
import app.views.setWidth
import com.galraro.R
import com.galraro.presentation.main.view.HomeView

class HomeViewTask(
    private val view: HomeView,
    private val size: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when(size) {
            0 -> {
                val presenter = view.presenter
                // A fetch starts only when no liveShowSingle is held, and offset grows by count
                // first, so the fetch gets the advanced value: offset 20 and count 10 pass 30.
                if (presenter.liveShowSingle == null) {
                    val count = presenter.count
                    with(presenter) {
                        offset = offset + count
                    }
                    with(presenter) {
                        liveShowSingle = HomePresenter.fetchLiveShows(this, presenter.offset)
                        liveShowSubscription = presenter.albumSubscription()
                    }
                }
            }
            1 -> {
                with(view.binding) {
                    verticalDraneraRadioTitle.fadeIn()
                    // measure(0, 0) passes UNSPECIFIED specs, so the header reports its natural
                    // width even before layout; the list is that width minus one slingshot
                    // dimension, which is also the left fade length.
                    draneraRadioHeader.measure(0, 0)
                    draneraRadioList.run {
                        setWidth(
                            draneraRadioHeader.measuredWidth - getDimensionPx(
                                R.dimen.swipe_refresh_slingshot_distance,
                                this@HomeViewTask.view.context
                            )
                        )
                        isLeftFadingEdgeEnabled = true
                        setFadingEdgeLength(
                            getDimensionPx(
                                R.dimen.swipe_refresh_slingshot_distance,
                                this@HomeViewTask.view.context
                            )
                        )
                    }
                }
            }
            2 -> {
                val startOffset =
                    getStatusBarHeight(view.context) + dpToPx(view.resources, 32)
                // For example, a 63 px status bar, 32 dp as 84 px, a 126 px navigation bar and a
                // 147 px top bar end the spinner at 420 px, starting from 0 with no scaling.
                val offset = getNavigationBarHeight(view.context) + startOffset
                val offsetEnd = offset + view.binding.topBar.root.height
                view.binding.swipeRefresh.setProgressViewOffset(false, 0, offsetEnd)
            }
            else -> {
                view.binding.upgradeFinePrint.text =
                    view.translations.translate(view.context, "home_upgrade_callout_fineprint")
            }
        }
        return Unit
    }
}
