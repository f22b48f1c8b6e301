/*
 * When scrolling stops, maps the first visible row of a looping track list back to a product. It
 * then schedules a delayed action for that product and jumps to the product's looped position. Any
 * new drag cancels the pending action.
 */
package app.player.callbacks

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.service.RunnableAction
import com.galraro.presentation.player.view.CollapsedPlayerContentView

internal class TrackInfoScrollListener(
    private val recyclerView: RecyclerView, private val contentView: CollapsedPlayerContentView
) : RecyclerView.OnScrollListener() {

    private val handler = Handler(Looper.getMainLooper())

    override fun onScrollStateChanged(recycler: RecyclerView, newState: Int) {
        handler.run {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val adapter = recyclerView.adapter as LoopingTrackProductAdapter
                    val product =
                        (recycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() %
                            adapter.products.size
                    if (product != RecyclerView.NO_POSITION) {
                        postDelayed(RunnableAction(adapter, product, contentView, 2), 500L)
                    }
                    recyclerView.layoutManager?.scrollToPosition(adapter.getLoopedPosition(product))
                }
                // Passing null clears everything pending on this handler, so a drag within 500 ms
                // of settling drops the scheduled action.
                RecyclerView.SCROLL_STATE_DRAGGING -> removeCallbacksAndMessages(null)
            }
        }
    }

}
