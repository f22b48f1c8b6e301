// MultiTaskHandler's kind 10 (its (Boolean, Boolean) constructor) and its media-load listener role
// (onLoadStarted/onLoadCompleted/onLoadCanceled/onLoadError and the empty source callbacks), moved here
// verbatim: the listener is LoadingAssetPlayer's mediaSourceEventListener, part of the old crossfade engine
// that is left out for good, and no project code constructs kind 10 or the listener.
// Also its consumer role (a home event opening a station page's secondary action) and apply's kinds
// 8, 14, 15, 17 and 21 to 24, moved verbatim: they were written against other versions' home
// presenter, rights resolver, data mappers and use cases (usecases.*), and no code here constructs
// these kinds or uses the handler as a consumer.
// Kind 25, moved verbatim: a station's tracks from TrackRepository.getStationTracks mapped by a
// (kind, list) TrackListMapper, neither of which exists here; its only builder is a station screen
// coroutine of another version that nothing builds.
package app.dispatch5

import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.podcast.model.Episode
import com.google.android.exoplayer2.source.LoadEventInfo
import com.galraro.service.music.MusicPlayerServiceImpl
import app.dispatch4.Logger
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId as MediaLoadSource
import app.lanranex.TrackProductMediaAsset
import servicetasks.ServiceRunnable
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import com.google.android.exoplayer2.source.MediaSourceEventListener as MediaLoadListener
import com.galraro.data.album.AlbumDataMapper
import modules.RightsResolver
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.response.ElasticSongSearchResult
import com.galraro.data.util.PagedResults
import com.galraro.presentation.main.view.HomeView
import app.home.HomePresenter
import homeevents.HomeEvent
import app.home2.PageAdapter
import io.reactivex.rxjava3.functions.Consumer
import recursion.invoke
import usecases.AlbumPlayUseCase
import usecases.AlbumTracksMapper
import usecases.AlbumTracksUseCase
import usecases.FollowUseCase
import usecases.ResourceUseCase
import usecases.StationUpdateConsumer
import usecases.StationUseCase
import com.galraro.data.track.TrackRepository as TrackDataRepository
import app.mapping.TrackRepoHolder as RadioTracksUseCase
import app.mapping.TrackListMapper

/**
 * Each instance plays one role, picked by which member is called: media-load listener, home-event
 * consumer or mapper via apply, where kind chooses the branch and value and target feed it.
 */
class MultiTaskHandlerOtherVersionKinds : Consumer<Any>, MediaLoadListener {
    val kind: Int
    /**
     * For kind 10 this is the player slot, 0 or 1, that every load callback compares with the
     * service's currentPlayerIndex; in apply and accept it is the id or number handed to
     * repositories, HomeView.indexOfStation or the count check.
     */
    var value: Int = 0
    /**
     * Cast to a different type in each role: MusicPlayerServiceImpl for the load callbacks,
     * HomePresenter for accept and a use case or repository holder in apply; while it is null,
     * every one of those casts throws.
     */
    var target: Any? = null

    constructor(first: Boolean, second: Boolean) {
        this.kind = 10
        // Slot 0 only when both flags are false: (false, false) gives 0, while (true, false),
        // (false, true) and (true, true) give 1.
        this.value = if (!first && !second) 0 else 1
    }

    /**
     * Starts a fresh progress ticker for the current slot and resets that slot's lastPlayedIds
     * entry to 0.
     */
    override fun onLoadStarted(windowIndex: Int, source: MediaLoadSource?, info: LoadEventInfo, data: MediaLoadData) {
        val service = target as MusicPlayerServiceImpl
        val currentIndex = service.currentPlayerIndex
        val player = value
        // Events from the other slot are ignored, so loads on the player that is not current leave
        // the service's shared executor and ids alone.
        if (player == currentIndex) {
            Logger.log("--------> Source Load Started Player $player")
            // Runs before progressExecutor and progressTask are overwritten below, while they
            // still hold the previous executor and task.
            service.cancelPendingLoad()
            val executor = Executors.newScheduledThreadPool(1)
            service.progressExecutor = executor
            // ServiceRunnable(service, 0) runs at once and then 83 ms after each run ends, on the
            // executor's single thread.
            service.progressTask = executor.scheduleWithFixedDelay(ServiceRunnable(service, 0), 0L, 83L, TimeUnit.MILLISECONDS)
            service.lastPlayedIds.set(player, 0L)
        }
    }

    /**
     * Format changes, detach, source end and source release need no handling here.
     */
    override fun onDownstreamFormatChanged(windowIndex: Int, source: MediaLoadSource?, data: MediaLoadData) {
    }

    fun onDetach(source: MediaLoadSource) {
    }

    /**
     * For the current slot, restores any saved resume position, announces whichever asset is next,
     * then records the player's position, in that order.
     */
    override fun onLoadCompleted(windowIndex: Int, source: MediaLoadSource?, info: LoadEventInfo, data: MediaLoadData) {
        val service = target as MusicPlayerServiceImpl
        val currentIndex = service.currentPlayerIndex
        val player = value
        if (player == currentIndex) {
            Logger.log("--------> Source Load Completed Player $player")
            val controller = service.getController()
            val resumePosition = controller.resumePosition
            // Zero or negative resume positions are skipped; a positive one is passed to
            // restorePosition with 1000L.
            if (resumePosition > 0L) {
                controller.restorePosition(resumePosition, 1000L)
            }
            val preBuffered = controller.preBufferedAsset
            // With no pre-buffered asset, the upcoming asset may be prefetched and announced;
            // otherwise the pre-buffered one is announced.
            if (preBuffered == null) {
                // Needs a source and an upcoming TrackProductMediaAsset; in any other case nothing
                // is prefetched or announced.
                if (controller.source != null && controller.upcomingAsset is TrackProductMediaAsset) {
                    // While the controller is busy, prefetching waits: only preBufferPending is
                    // set, yet the upcoming track is still announced below.
                    if (controller.isBusy) {
                        Logger.log("--------> Pre buffer delayed due to cross fade")
                        controller.preBufferPending = true
                    } else {
                        Logger.log("--------> Start pre buffer after track loaded")
                        controller.prefetchNextTrack()
                    }
                    val playerService = controller.player
                    val id = controller.upcomingAsset!!.id
                    val isEpisode = (controller.upcomingAsset as TrackProductMediaAsset).product is Episode
                    val isChapter = (controller.upcomingAsset as TrackProductMediaAsset).product is AudiobookChapter
                    // The two flags tell the player whether the product is an Episode or an
                    // AudiobookChapter; a product of any other type passes false, false.
                    playerService.notifyTrackReady(id, isEpisode, isChapter)
                }
            } else {
                Logger.log("--------> Pre-buffered track ready " + preBuffered.id)
                // Same preBufferPending flag the busy branch sets, together with lastPosition set
                // to -1L.
                controller.lastPosition = -1L
                controller.preBufferPending = true
                val playerService = controller.player
                val id = controller.preBufferedAsset!!.id
                val isEpisode = (controller.preBufferedAsset as TrackProductMediaAsset).product is Episode
                val isChapter = (controller.preBufferedAsset as TrackProductMediaAsset).product is AudiobookChapter
                playerService.notifyTrackReady(id, isEpisode, isChapter)
            }
            // Same tail as onLoadCanceled and onLoadError: cancel the pending load, then store
            // trackPlayers[player]'s current position under this slot.
            service.cancelPendingLoad()
            service.lastPlayedIds.set(player, service.trackPlayers[player].currentPosition())
        }
    }

    /**
     * Only bookkeeping for the current slot; there is no logging and no announcement.
     */
    override fun onLoadCanceled(windowIndex: Int, source: MediaLoadSource?, info: LoadEventInfo, data: MediaLoadData) {
        val service = target as MusicPlayerServiceImpl
        val currentIndex = service.currentPlayerIndex
        val player = value
        if (player == currentIndex) {
            service.cancelPendingLoad()
            service.lastPlayedIds.set(player, service.trackPlayers[player].currentPosition())
        }
    }

    fun onSourceEnd(source: MediaLoadSource) {
    }

    fun onSourceRelease(source: MediaLoadSource) {
    }

    /**
     * The error and wasCanceled are not read and nothing is rethrown; only the current slot's
     * position is recorded.
     */
    override fun onLoadError(windowIndex: Int, source: MediaLoadSource?, info: LoadEventInfo, data: MediaLoadData, error: IOException, wasCanceled: Boolean) {
        val service = target as MusicPlayerServiceImpl
        val currentIndex = service.currentPlayerIndex
        val player = value
        if (player == currentIndex) {
            service.cancelPendingLoad()
            service.lastPlayedIds.set(player, service.trackPlayers[player].currentPosition())
        }
    }

    /**
     * The event's contents are never read; the cast only requires a HomeEvent, and the page is
     * found by value alone.
     */
    override fun accept(o: Any) {
        o as HomeEvent
        val view = (target as HomePresenter).view
        val adapter = view.binding.pages.getAdapter()
        val pageAdapter = adapter as PageAdapter
        val stationIndex = HomeView.indexOfStation(pageAdapter.pages, value)
        // A negative index means no page holds that station, and then nothing runs; a page with no
        // secondary action is skipped as well.
        if (stationIndex >= 0) {
            val function1 = pageAdapter.secondaryActions.get(stationIndex)
            if (function1 != null) {
                function1.invoke(6)
            }
        }
    }

    fun apply(o: Any): Any {
        return when (kind) {
            // Builds one AlbumSearchResult per distinct album id, in first-seen order, with the
            // artists of every song on that album deduplicated by artist id. For example, songs
            // (album A, artist X), (B, Y) and (A, X and Z) give A with [X, Z] and B with [Y].
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val pagedResults = o as PagedResults<ElasticSongSearchResult>
                val albums = pagedResults.results.distinctBy { it.albumInfo.id }.map { result ->
                    val artists = pagedResults.results
                        .filter { it.albumInfo.id == result.albumInfo.id }
                        .map { it.artists }
                        .flatten()
                        .distinctBy { it.id }
                    AlbumSearchResult(
                        result.albumInfo.id,
                        result.albumInfo.title ?: "",
                        null,
                        result.albumInfo.image ?: "",
                        artists.map { Artist(it.id, it.name ?: "", "", null, null) },
                        0.0f,
                        RightsResolver.resolveRights(target as RightsResolver, result.rights),
                        result.isExplicit,
                        result.isBlockchain
                    )
                }
                // Pairs the albums with count >= value; for example, count 40 and value 20 gives
                // true.
                Pair(albums, pagedResults.count >= value)
            }
            // Kind 14 loads the tracks for value and maps them with the incoming list; kind 21
            // does the same through ArtistDataMapper(20, ...).
            14 -> {
                val tracks = o as List<*>
                val repository = (target as TrackListUseCase).trackRepository
                (repository as TrackDataRepository).getTracks(value).map(AlbumDataMapper(14, tracks))
            }
            15 -> {
                ResourceUtils.load((target as ResourceUseCase).provider, value, true, 4)
            }
            17 -> {
                val enabled = o as Boolean
                val useCase = target as StationUseCase
                // True enables the station; false disables it and merges the result with a
                // StationUpdateConsumer for the same use case.
                if (enabled) {
                    useCase.stationRepository.enable(value)
                } else {
                    MergedOperator(useCase.stationRepository.disable(value), StationUpdateConsumer(useCase), 2)
                }
            }
            21 -> {
                val tracks = o as List<*>
                val repository = (target as ArtistTopTracksUseCase).trackRepository
                (repository as TrackDataRepository).getTracks(value).map(ArtistDataMapper(20, tracks))
            }
            // Like 17, but disabling has no consumer attached.
            22 -> {
                val enabled = o as Boolean
                val useCase = target as FollowUseCase
                if (enabled) useCase.repository.enable(value) else useCase.repository.disable(value)
            }
            // Kinds 23 and 24 both load the primary release's AUDIO tracks and differ only in the
            // use case and in AlbumTracksMapper's last argument, 0 or 1.
            23 -> {
                val album = o as Album
                (target as AlbumTracksUseCase).releaseRepository
                    .getReleaseTracks(album.primaryRelease.id, TrackRequestType.AUDIO)
                    .map(AlbumTracksMapper(album, value, 0))
            }
            24 -> {
                val album = o as Album
                (target as AlbumPlayUseCase).releaseRepository
                    .getReleaseTracks(album.primaryRelease.id, TrackRequestType.AUDIO)
                    .map(AlbumTracksMapper(album, value, 1))
            }
            // Loads the station's tracks for value and maps them with the incoming list.
            25 -> {
                val tracks = o as List<*>
                val repository = (target as RadioTracksUseCase).trackRepository
                (repository as TrackDataRepository).getStationTracks(value).map(TrackListMapper(2, tracks))
            }
            else -> o
        }
    }
}
