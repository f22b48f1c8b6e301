/*
 * Packages one deferred UI action as a no-argument function that a caller can pass on and run
 * later. StationServiceConnection builds one with kind 0 and hands it to quitPlayback. When
 * invoked, kind picks the receiver type that target is cast to and the model type expected of
 * argument, then calls one method on that receiver.
 */
package app.callbacks

import app.home2.LibraryView
import app.home2.RecentProductView
import com.galraro.data.live.model.LiveShow
import com.galraro.data.podcast.model.Episode
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.presentation.contents.view.ContentView
import com.galraro.presentation.main.view.HomeView
import com.galraro.presentation.productlist.view.ProductListActivity
import com.galraro.presentation.search.view.AdvancedSearchResultsActivity
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.presentation.search.view.SearchCategoryActivity

/**
 * Deferred action on [target] with [argument]; [kind] selects the action.
 */
class ActionInvoker(
    private val kind: Int,
    private val target: Any,
    private val argument: Any
) : () -> Unit {

    // region : () -> Unit implementation

    override fun invoke() {
        // Both values are cast inside each branch. A kind paired with the wrong receiver or
        // argument type therefore throws ClassCastException when invoked, not when constructed.
        val arg = argument
        val act = target
        // Kinds 0 and 1 both target ArtistOverviewView: 0 starts a station and 1 plays a track as
        // video.
        when (kind) {
            0 -> {
                arg as Station
                (act as ArtistOverviewView).startStationPlayback(arg)
            }
            1 -> {
                arg as Track
                act as ArtistOverviewView
                act.playVideo(arg)
            }
            2 -> {
                arg as Track
                act as AdvancedSearchResultsActivity
                act.startPlayback(arg)
            }
            3 -> {
                arg as Episode
                act as SearchActivity
                act.playEpisode(arg)
            }
            4 -> {
                arg as Episode
                act as SearchCategoryActivity
                act.playEpisode(arg)
            }
            5 -> {
                arg as LiveShow
                act as ContentView
                act.playLiveShow(arg)
            }
            6 -> {
                arg as Station
                act as HomeView
                act.startStationPlayback(arg)
            }
            7 -> {
                arg as Track
                act as LibraryView
                act.openVideoPlayer(arg)
            }
            8 -> {
                arg as Track
                act as RecentProductView
                act.playVideo(arg)
            }
            // Kind 10 and the fallback branch both cast target to ProductListActivity. They differ
            // only in argument type: LiveShow here, Track below.
            10 -> {
                arg as LiveShow
                act as ProductListActivity
                act.openLiveShow(arg)
            }
            else -> {
                // Reached for every kind not listed above, including 9 and any negative value.
                // Those kinds must pair a ProductListActivity with a Track.
                arg as Track
                act as ProductListActivity
                act.playVideoTrack(arg)
            }
        }
    }

    // endregion

}
