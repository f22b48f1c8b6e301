package recycler

import androidx.recyclerview.widget.RecyclerView
import com.galraro.presentation.main.view.HomeView

/**
 * Scroll listener of the home screen's lists; kind picks the branch. Kind 1 is the carousel
 * (HomeView's pages): dragging it holds the automatic advance, and it starts again once the pages
 * settle. Kind 3 does the same for a content page's carousel (CarouselView).
 */
class RecyclerScrollListener(val owner: Any, val kind: Int) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> restart(true)
            RecyclerView.SCROLL_STATE_IDLE -> restart(false)
        }
    }

    private fun restart(dragging: Boolean) = when (kind) {
        3 -> (owner as carousel.CarouselView).restartCarouselTimer(dragging)
        else -> (owner as HomeView).restartCarouselTimer(dragging)
    }
}
