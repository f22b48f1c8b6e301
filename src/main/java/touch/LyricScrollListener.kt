package touch

import androidx.recyclerview.widget.RecyclerView
import com.galraro.presentation.player.view.ExpandedPlayerContentView

/** Keeps the lyric list's last scroll state (idle, dragging or settling) on the expanded player. */
class LyricScrollListener(private val playerView: ExpandedPlayerContentView) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        playerView.lastScrollState = newState
    }
}
