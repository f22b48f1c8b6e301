/*
 * Runs one deferred action chosen by case id, most often binding the music player service with a
 * connection object that acts once the service is up. Construction only captures the target, owner
 * and item. Nothing happens until invoke, and each invocation repeats the action, so invoking
 * twice binds twice. A few ids instead update a FeedScreen, open a live channel's player, or start
 * the secondary waveform animation with a fixed colour.
 */
package app.callbacks

import android.content.Context
import app.home2.LibraryView
import app.home2.RecentProductView
import app.notification2.ViewUtils
import app.search.results.EpisodePlaybackConnection
import app.search.results.PlaybackServiceConnection
import app.search.results.SearchEpisodeConnection
import app.station.FeedScreen
import com.galraro.data.live.model.LiveChannel
import com.galraro.data.live.model.LiveShow
import com.galraro.data.podcast.model.Episode
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.presentation.contents.view.ContentView
import com.galraro.presentation.live.view.LiveChannelActivity
import com.galraro.presentation.main.view.HomeView
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.productlist.view.ProductListActivity
import com.galraro.presentation.search.view.AdvancedSearchResultsActivity
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.presentation.search.view.SearchCategoryActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.music.dranera.model.DraneraWaveformDataAndTransition
import kotlin.jvm.internal.Ref

class DeferredActionTask(
    private val target: Any?,
    private val owner: Any?,
    private val item: Any?,
    private val caseId: Int
) : () -> Any? {

    /**
     * Lets FeedScreen callers pass the station before the extra value. It swaps them so the
     * station lands in item and the extra in owner, which is what cases 5 and 6 read.
     */
    constructor(
        feedScreen: FeedScreen,
        station: Station,
        other: Any?,
        caseId: Int
    ) : this(feedScreen, other, station, caseId)

    override fun invoke(): Any? {
        val item = this.item
        val owner = this.owner
        val target = this.target
        // There is no branch for 13 or 14, so those ids, like any other unlisted value, reach the
        // final ProductListActivity Track binding.
        when (caseId) {
            0 -> {
                // The unqualified StationServiceConnection resolves to the class in this package.
                // Case 9 names app.home2's class of the same name in full.
                ViewUtils.bindService(
                    target as Context,
                    MusicPlayerServiceImpl::class,
                    StationServiceConnection(owner as ArtistOverviewView, item as Station, 0)
                )
            }

            1 -> {
                // ServiceConnectionHandler takes its own case number first. Across this file it
                // receives 0, 1, 6, 7, 10 and 11, one for each owner and item pairing.
                ViewUtils.bindService(
                    target as Context,
                    MusicPlayerServiceImpl::class,
                    ServiceConnectionHandler(0, owner as ArtistOverviewView, item as Track)
                )
            }

            2 -> {
                ViewUtils.bindService(
                    target as AdvancedSearchResultsActivity,
                    MusicPlayerServiceImpl::class,
                    PlaybackServiceConnection(owner as AdvancedSearchResultsActivity, item as Track)
                )
            }

            3 -> {
                ViewUtils.bindService(
                    target as SearchActivity,
                    MusicPlayerServiceImpl::class,
                    SearchEpisodeConnection(owner as SearchActivity, item as Episode, 0)
                )
            }

            4 -> {
                ViewUtils.bindService(
                    target as SearchCategoryActivity,
                    MusicPlayerServiceImpl::class,
                    EpisodePlaybackConnection(owner as SearchCategoryActivity, item as Episode, 0)
                )
            }

            5 -> {
                (target as FeedScreen).updateStationItems(
                    item as Station,
                    owner as List<Episode>
                )
            }

            6 -> {
                (target as FeedScreen).updateStationText(
                    item as Station,
                    owner as String
                )
            }

            7 -> {
                ViewUtils.bindService(
                    target as Context,
                    MusicPlayerServiceImpl::class,
                    ServiceConnectionHandler(1, owner as ContentView, item as LiveShow)
                )
            }

            // Opens the player directly without binding the service, with the channel taken from
            // item and the show from owner.
            8 -> {
                (target as LiveChannelActivity).openPlayer(item as LiveChannel, owner as LiveShow)
            }

            9 -> {
                ViewUtils.bindService(
                    target as Context,
                    MusicPlayerServiceImpl::class,
                    app.home2.StationServiceConnection(owner as HomeView, item as Station)
                )
            }

            10 -> {
                ViewUtils.bindService(
                    target as Context,
                    MusicPlayerServiceImpl::class,
                    ServiceConnectionHandler(
                        6,
                        owner as LibraryView,
                        item as Track
                    )
                )
            }

            11 -> {
                ViewUtils.bindService(
                    target as Context,
                    MusicPlayerServiceImpl::class,
                    ServiceConnectionHandler(
                        7,
                        owner as RecentProductView,
                        item as Track
                    )
                )
            }

            12 -> {
                // The IntRef element is read when the task runs, so a change to the shared
                // reference made before invocation is picked up.
                val d2 = (item as Ref.IntRef).element
                val expandedPlayerContentView = target as ExpandedPlayerContentView
                // Unlike the palette path in AlertAction, the colour here is a fixed resource
                // looked up through the view's own context.
                ExpandedPlayerContentView.doSecondaryWaveAnimation(
                    expandedPlayerContentView,
                    owner as DraneraWaveformDataAndTransition,
                    d2,
                    androidx.core.content.ContextCompat.getColor(expandedPlayerContentView.context, 2131100699)
                )
            }

            15 -> {
                ViewUtils.bindService(
                    target as ProductListActivity,
                    MusicPlayerServiceImpl::class,
                    ServiceConnectionHandler(10, owner as ProductListActivity, item as LiveShow)
                )
            }

            else -> {
                // Mirrors case 15, but with a Track instead of a LiveShow and handler case 11.
                ViewUtils.bindService(
                    target as ProductListActivity,
                    MusicPlayerServiceImpl::class,
                    ServiceConnectionHandler(11, owner as ProductListActivity, item as Track)
                )
            }
        }
        return Unit
    }
}
