package app.search.results

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import com.galraro.data.podcast.model.Episode
import com.galraro.data.track.model.Track
import com.galraro.presentation.search.view.AdvancedSearchResultsActivity
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.presentation.search.view.SearchCategoryActivity

// The "play from here?" alert's confirmations of the search screens: each starts what the screen
// would have started had nothing been playing.

/** The search screen's track: variant 0 plays it, 1 opens it in the video player. */
class SearchTrackClickListener(
    val context: SearchActivity,
    val screen: SearchActivity,
    val track: Track,
    val variant: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (variant == 0) screen.playTrack(track) else screen.openVideoPlayer(track)
    }
}

/** The search category screen's track: variant 0 plays it, 1 opens it in the video player. */
class CategoryTrackClickListener(
    val context: SearchCategoryActivity,
    val screen: SearchCategoryActivity,
    val track: Track,
    val variant: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (variant == 0) screen.playTrack(track) else screen.openVideoPlayer(track)
    }
}

/**
 * The advanced results' track (variant 2) or an episode of the search (3) or search category (4)
 * screen, started on that screen.
 */
class PlayFromAlertListener(
    val context: Context,
    val screen: Activity,
    val item: Any,
    val variant: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (variant) {
            2 -> (screen as AdvancedSearchResultsActivity).startPlayback(item as Track)
            3 -> (screen as SearchActivity).playEpisode(item as Episode)
            else -> (screen as SearchCategoryActivity).playEpisode(item as Episode)
        }
    }
}
