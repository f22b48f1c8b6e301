package app.tour.pager

import app.notification2.setVisibleOrGone
import app.pager.PageChangeCallback
import app.pager.PageTransformer
import app.player.callbacks.PlayerLayoutManager
import app.recycler.RecyclerLayoutManager
import com.galraro.presentation.tour.view.TourActivity

// Mode 0 updates the tour buttons, mode 1 applies the page transformer to the layout manager's children
class TourPagerListener : PageChangeCallback {

    /**
     * In mode 0 this holds the page list. In mode 1 it must hold a PageTransformer, assigned from
     * outside, because the constructor leaves it null.
     */
    var lastItem: Any? = null

    val mode: Int
    val host: Any

    constructor(activity: TourActivity, pages: ArrayList<*>) {
        mode = 0
        host = activity
        lastItem = pages
    }

    constructor(layoutManager: PlayerLayoutManager) {
        mode = 1
        host = layoutManager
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
            1 -> {
                // While lastItem is null, scrolling transforms nothing.
                lastItem?.let {
                    val transformer = it as PageTransformer
                    val minimumRight = -offset
                    val layoutManager = host as PlayerLayoutManager
                    var index = 0
                    while (index < layoutManager.childCount()) {
                        val childAt = layoutManager.childAt(index)
                                ?: throw IllegalStateException("LayoutManager returned a null child at pos ${index}/${layoutManager.childCount()} while transforming pages")
                        // For example, position 2, offset 0.25 and leftOf 3 give -0.25 + 3 - 2 =
                        // 0.75.
                        val left = minimumRight + RecyclerLayoutManager.leftOf(childAt) - position
                        transformer.transformPage(childAt, left)
                        index++
                    }
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (mode) {
            0 -> {
                val activity = host as TourActivity

                val list = lastItem as ArrayList<*>
                // An empty list gives -1, which no position equals, so the next and skip buttons
                // stay visible.
                val lastIndex = list.lastIndex
                // An ad-reward tour shows back and next buttons; otherwise only skip is shown, and
                // it is hidden on the last page.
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
