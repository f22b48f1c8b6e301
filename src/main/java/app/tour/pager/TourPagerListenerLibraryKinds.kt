// ViewPager2's page transformer adapter, which R8 merged into TourPagerListener (the tour's page buttons):
// mode 1 hands each laid-out page to the pager's transformer as it scrolls. No project code constructs
// mode 1 (the pager runs its own adapter). Left out of the build.
package app.tour.pager

import app.pager.PageTransformer
import app.player.callbacks.PlayerLayoutManager
import app.recycler.RecyclerLayoutManager

class TourPagerListenerLibraryKinds {

    var lastItem: Any? = null

    val mode: Int
    val host: Any

    constructor(layoutManager: PlayerLayoutManager) {
        mode = 1
        host = layoutManager
    }

    fun onPageScrolled(position: Int, offset: Float, offsetPx: Int) {
        when (mode) {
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
}
