package app.player4

import content.ContentType
import app.lanranex.StationMediaAsset
import app.auto.DeviceInfoProvider
import app.mapping.PlaybackPolicy
import app.queue.PlayerSource
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.presentation.player.view.HPPlayerContentView
import com.galraro.service.music.MusicPlayerServiceImpl
import extensions.playAsset
import extensions.prepareForPlayback
import java.util.UUID
import media.BaseMediaService

/**
 * Base of the music player service with the playback entry points for tracks and stations.
 */
abstract class PlaybackControls : BaseMediaService() {
    /**
     * Plays the specified list of tracks from a given [PlayerSource].
     *
     * @param tracks The list of [Track] objects to play
     * @param source The [PlayerSource] indicating the origin of the tracks; each track is its own source when null
     * @param index The starting index in the track list
     */
    fun playTracks(
        tracks: List<Track>,
        source: PlayerSource?,
        index: Int? = null,
        lazyLoad: Boolean = false,
        albums: List<*>? = null,
        startAlbumIndex: Int = 0,
        playNow: Boolean = true
    ) {
        // This cast throws ClassCastException unless the runtime instance is a
        // MusicPlayerServiceImpl.
        val svc = this as MusicPlayerServiceImpl
        source?.resetPlayerSource(lazyLoad)
        tracks.forEach { track ->
            track.resetPlayerSource(lazyLoad)
            // With a null source, each track becomes its own source, so playerSource is never null
            // when line 50 reads it.
            track.playerSource = source ?: track
        }
        svc.controller.loadStationQueue(svc.config.queueState)

        // This is set before startPlaylist so it is already in place when the playlist starts; it
        // holds the inverse of playNow.
        HPPlayerContentView.isPlaying = !playNow
        svc.controller.pendingAlbums = albums
        svc.controller.startAlbumIndex = startAlbumIndex
        // tracks.first() throws NoSuchElementException on an empty list.
        svc.controller.startPlaylist(tracks.first().playerSource!!, tracks, index, false, true, false)
    }

    /**
     * Passes the tracks to [playTrackList] without a source.
     */
    fun queueTracks(tracks: List<Track>, index: Int? = null) {
        // Tracks queued here always have a null source, so each one becomes its own source if the
        // implementation follows playTracks.
        playTrackList(tracks, null, index, false)
    }

    abstract fun playTrackList(tracks: List<Track>, source: PlayerSource?, index: Int?, lazyLoad: Boolean)

    /**
     * Starts playback of a radio station.
     */
    fun playStation(station: Station, origin: String? = null) {
        val svc = this as MusicPlayerServiceImpl
        station.resetPlayerSource()
        svc.controller.loadStationQueue(svc.config.queueState)

        // Only EXTERNAL stations are handled here; other types go to playFromSource without
        // starting playback.
        if (station.type == Station.StationType.EXTERNAL) {
            val controller = svc.controller
            if (controller.isAdAsset()) {
                (controller.environment as PlaybackPolicy).decrementAdCounter()
            }

            // The ad counter is decremented first, so it drops even when playback is then refused.
            if (!(controller.environment as PlaybackPolicy).hasTrackPlayRight()) {
                controller.player.showNoPlayRight()
                return
            }

            // If the station is already the current source, it skips to the next item and keeps
            // the session instead of restarting.
            if (controller.isCurrentSource(station.sourceId)) {
                controller.playNext()
                controller.expandPlayerView()
                return
            }

            // The old session is torn down before the new source is set.
            controller.restartPlayback(true)
            controller.reset()
            controller.player.prepareForPlayback(
                (controller.appConfig as DeviceInfoProvider).autoConnected
            )
            controller.player.releaseTrackPlayers()
            controller.source = station
            // This shadows the parameter, so later uses of station mean sourceStation; it throws
            // if sourceStation is null. controller.source still holds the outer Station.
            val station = station.sourceStation!!
            controller.updateSourceTitle()
            controller.setPlaybackActions(ContentType.EXTERNAL_RADIO)
            controller.checkSleepTimer()
            controller.subscribeSourceStation()
            controller.lastPosition = 0L
            controller.currentAsset2 = StationMediaAsset(station).apply {
                // Every start gets a fresh session id, even for the same station.
                sessionId = UUID.randomUUID().toString()
            }
            val stationMediaAssetUrl = controller.currentAsset2?.location
            val stationMediaAssetNullOrBlank = stationMediaAssetUrl == null || stationMediaAssetUrl.isBlank()
            // A null or blank URL is checked before connectivity, so it shows the generic error
            // even when offline.
            if (stationMediaAssetNullOrBlank) {
                controller.stationActive = false
                controller.player.showGenericError()
                return
            } else if (!(controller.environment as PlaybackPolicy).isOnline()) {
                controller.stationActive = false
                controller.player.showDataAlert()
                return
            } else {
                if (controller.currentAsset2 != null) {
                    controller.requestAudioFocus2()
                    controller.playStation(station, null, null)
                    controller.stationActive = true
                    controller.player.playAsset(controller.currentAsset2!!)
                    controller.applyPendingSeek()
                }
                controller.expandPlayerView()
            }
        } else {
            // startPlayback is false, so these stations load without playing.
            svc.controller.playFromSource(station, origin, startPlayback = false)
        }
    }

    /**
     * Loads a list of tracks into the player.
     */
    fun loadTracks(
        tracks: List<Track>, source: PlayerSource? = null, index: Int? = null,
        isShuffle: Boolean = false, isRepeat: Boolean = false, lazyLoad: Boolean = false,
        autoPlay: Boolean = false
    ) {
        val svc = this as MusicPlayerServiceImpl
        source?.resetPlayerSource(lazyLoad)
        tracks.forEach { track ->
            track.resetPlayerSource(lazyLoad)
            track.playerSource = source ?: track
        }
        svc.controller.loadStationQueue(svc.config.queueState)
        // Follows the same rules as playTracks: a null source makes each track its own source, and
        // an empty list throws.
        svc.controller.startPlaylist(tracks.first().playerSource!!, tracks, index, isShuffle, isRepeat, autoPlay)
    }

    companion object {
        const val NO_FLAGS = 0

        /** A browsed list's products as the tracks the player queues; other products are left out. */
        @JvmField
        val mapper = io.reactivex.rxjava3.functions.Function<List<*>, List<Track>> { it.filterIsInstance<Track>() }

        /**
         * Plays [album] from its [tracks] (shuffled with [shuffle]); the other albums of the page
         * ([source]) follow from [sourcePosition]. With [startPaused] the player opens without
         * playing.
         */
        @JvmStatic
        fun playTracks(
            service: MusicPlayerServiceImpl,
            tracks: List<*>,
            album: PlayerSource?,
            shuffle: Boolean = false,
            source: List<*>? = null,
            sourcePosition: Int = 0,
            startPaused: Boolean = false
        ) {
            HPPlayerContentView.isPlaying = startPaused
            service.controller.pendingAlbums = source
            service.controller.startAlbumIndex = sourcePosition
            service.loadTracks(tracks.filterIsInstance<Track>(), album, null, isShuffle = shuffle, autoPlay = !startPaused)
        }

        /**
         * A list screen's [products] (their tracks, or [tracks] when given) replace the queue and
         * play from the product at [startPosition], at once with [autoPlay]: the call hands them to
         * the service's [loadTracks] with no source, so each track is its own source. [checkStartUrl]
         * and [makeAsQueue] are the list screen's flags.
         */
        @JvmStatic
        fun loadTracks(
            service: MusicPlayerServiceImpl,
            products: List<*>,
            tracks: List<Track>? = null,
            startPosition: Int? = null,
            autoPlay: Boolean = false,
            checkStartUrl: Boolean = false,
            makeAsQueue: Boolean = false
        ) {
            val playable = tracks ?: products.filterIsInstance<Track>()
            val start = startPosition?.let { products.getOrNull(it) }?.let { product -> playable.indexOfFirst { it === product } }?.takeIf { it >= 0 }
            service.loadTracks(playable, null, start, autoPlay = autoPlay)
        }

        /**
         * Queues a podcast's [episodes] on [service] and plays from [startPosition] (the first
         * episode when null or not found), [shuffle]d or in order. The episodes come from
         * [container] (the podcast) when it is given; otherwise each episode is its own source.
         */
        @JvmStatic
        fun queueTracks(
            service: MusicPlayerServiceImpl,
            episodes: List<com.galraro.data.podcast.model.Episode>,
            startPosition: Int? = null,
            container: PlayerSource? = null,
            shuffle: Boolean = false
        ) = service.queueEpisodes(episodes, startPosition, container, shuffle)
    }
}
