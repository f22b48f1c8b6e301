/*
 * Reacts to ViewPager2 page changes. Its constructor sets mode 0, in which a page selection
 * toggles the tour buttons on the host TourActivity. The scroll callbacks do nothing.
 */
package app.tour.pager

import app.notification2.setVisibleOrGone
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback as PageChangeCallback
import com.galraro.presentation.tour.view.TourActivity

// Mode 0 updates the tour buttons, mode 1 applies the page transformer to the layout manager's children
class TourPagerListener : PageChangeCallback {

    /**
     * In mode 0 this holds the page list, which is used only for its last index.
     */
    var lastItem: Any? = null

    val mode: Int
    val host: Any

    constructor(activity: TourActivity, pages: ArrayList<*>) {
        mode = 0
        host = activity
        lastItem = pages
    }

    private fun onDragged(position: Int) {
    }

    private fun onSettled(position: Int) {
    }

    override fun onPageScrollStateChanged(position: Int): Unit {
        when (mode) {
            0 -> {
                //Do nothing
            }
        }
    }

    override fun onPageScrolled(position: Int, offset: Float, offsetPx: Int) {
        when (mode) {
            0 -> {
                //Do nothing
            }
        }
    }

    /**
     * With 4 pages, lastIndex is 3. In ad-reward mode, page 0 hides back and shows next, while
     * page 3 shows back and hides next. Otherwise skip shows on every page except page 3.
     */
    override fun onPageSelected(position: Int) {
        when (mode) {
            0 -> {
                val activity = host as TourActivity

                val list = lastItem as ArrayList<*>
                // An empty list gives -1, which no position matches, so next and skip stay
                // visible.
                val lastIndex = list.lastIndex
                if (activity.isAdReward) {
                    activity.binding.btnBack.setVisibleOrGone(position != 0)
                    activity.binding.btnNext.setVisibleOrGone(position != lastIndex)
                } else {
                    activity.binding.btnSkip.setVisibleOrGone(position != lastIndex)
                }
            }
            1 -> {
                //Do nothing
            }
        }
    }
}
