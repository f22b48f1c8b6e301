package recycler

import androidx.recyclerview.widget.RecyclerView
import com.galraro.presentation.main.view.HomeView

/**
 * Scroll listener of the home screen's lists; kind picks the branch. Kind 1 is the carousel
 * (HomeView's pages): dragging it holds the automatic advance, and it starts again once the pages
 * settle.
 */
class RecyclerScrollListener(val owner: Any, val kind: Int) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> (owner as HomeView).restartCarouselTimer(true)
            RecyclerView.SCROLL_STATE_IDLE -> (owner as HomeView).restartCarouselTimer(false)
        }
    }
}
