package app.lanranex

import adex.config.AppConfig
import extensions.playAsset
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import app.dispatch4.Logger
import app.notification2.openDefaultRealm
import app.notification2.realmTransaction
import app.notification2.subscribeBy
import app.notification2.subscribeSafely
import app.product.AudiobookReadHistoryUpdate
import app.product.EpisodePlayedWriter
import app.queue.PlayerSource
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.device.DeviceRepository
import com.galraro.data.podcast.model.Episode
import com.galraro.data.product.model.Product
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.realm.model.roAudiobookChapterReadHistory
import com.galraro.data.realm.model.roEpisodePlayedHistory
import com.galraro.data.station.model.Station
import com.galraro.data.stream.model.MediaAsset
import com.galraro.data.stream.model.StreamProvider
import com.galraro.data.stream.model.StreamType
import com.galraro.data.track.model.Track
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.music.model.TrackQueue
import content.ContentType
import extensions.ModelUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import playback.Controller

/**
 * The music service's play queue and what plays from it: resolves each queued track's stream
 * through the stream repository of [environment] and hands the asset to the service's player.
 */
class PlaybackController(
    val player: MusicPlayerServiceImpl,
    val environment: Controller,
    val appConfig: DeviceRepository,
    val config: AppConfig,
) {
    var queue: TrackQueue? = null
    var source: PlayerSource? = null
    var currentAsset2: MediaAsset? = null
    var stationActive = false
    var lastPosition = 0L
    var pendingAlbums: List<*>? = null
    var startAlbumIndex = 0
    var queueTitle: String? = null
    var playbackActions = TRACK_ACTIONS
    /** Whether the loaded asset starts playing once its stream is prepared. */
    var shouldPlay = false
    var isFirstLoad = true
    /** Last position read from the player, in ms. */
    var position = 0L
    /** Session id of the stream request in flight, null when none is. */
    var lastRequestedId: String? = null
    var buffering = false
    /** Recommended tracks that continuous play appends when the queue runs out. */
    val listeners = ArrayList<Track>()
    private var streamDisposable: Disposable? = null
    private var continuousDisposable: Disposable? = null
    private var pendingSeek: Long? = null
    /** The asset that played to its end (the service's player listener): until it plays again, its saves keep it finished. */
    var endedAsset: MediaAsset? = null
    var handler: Handler? = Handler(Looper.getMainLooper())
    private val sleepTimerTask = Runnable { onSleepTimerEnd() }

    /** End of the sleep timer (wall clock, ms); 0 when none is set. */
    var sleepTimerEndTimestamp = 0L

    /** A station queue left over from earlier playback is dropped before a new source starts. */
    fun loadStationQueue(queueState: Any?) {
        if ((queueState as? TrackQueue)?.queueType == TrackQueue.Companion.TrackQueueType.STATION) stationActive = false
    }

    fun startPlaylist(source: PlayerSource, tracks: List<Track>, index: Int?, isShuffle: Boolean, isRepeat: Boolean, autoPlay: Boolean) {
        saveProgress()
        restartPlayback(false)
        stationActive = false
        this.source = source
        // Recommendations follow the queue they were fetched for, not the one that starts now.
        continuousDisposable?.dispose()
        listeners.clear()
        queue = TrackQueue(tracks).apply {
            currentIndex = index ?: 0
            if (isShuffle) enableShuffle()
            repeatMode = if (isRepeat) 1 else 0
        }
        shouldPlay = autoPlay || isFirstLoad
        updateSourceTitle()
        setPlaybackActions(ContentType.TRACK)
        checkSleepTimer()
        player.updateQueue()
        loadCurrentTrack()
    }

    /** Asks the stream repository for the current track's stream and plays it. */
    fun loadCurrentTrack() {
        val track = queue?.current ?: return
        refreshFavouriteStatus()
        playProduct(track)
    }

    fun playProduct(product: TrackProduct) {
        val deviceId = environment.getUser()?.let { ModelUtils.deviceId(appConfig.uniqueId, it.devices) }
        val sessionId = UUID.randomUUID().toString()
        val streamType = when (product) {
            is Episode -> StreamType.Podcast
            is AudiobookChapter -> StreamType.Audiobook
            else -> StreamType.Music
        }
        currentAsset2 = TrackProductAsset(product)
        lastRequestedId = sessionId
        setBuffering2(true)
        player.updateMetadata()
        streamDisposable?.dispose()
        // The stream's fields go to the current asset (MediaAssetHandler 2), which plays only where
        // it may stream now (MediaAssetHandler 4); a failed request is TrackLoadCallback's.
        streamDisposable = requestStream(deviceId, product.id, sessionId, streamType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(MediaAssetHandler(this, 2))
            .flatMap(MediaAssetHandler(this, 4) as io.reactivex.rxjava3.functions.Function<Any, Single<Boolean>>)
            .subscribe({ mayStream -> onStreamResolved(product, mayStream) }, TrackLoadCallback(this, product, 1))
    }

    /**
     * The current asset's stream is known: it plays (from a saved position) and continuous play
     * looks ahead; where streaming is not allowed now (mobile data off, not on Wi-Fi) the
     * session shows the data alert instead.
     */
    private fun onStreamResolved(product: TrackProduct, mayStream: Boolean) {
        lastRequestedId = null
        setBuffering2(false)
        if (!mayStream) {
            player.showDataAlert()
            return
        }
        if (pendingSeek == null) pendingSeek = savedPosition(product)
        player.playAsset(currentAsset2!!, shouldPlay)
        applyPendingSeek()
        isFirstLoad = false
        loadContinuousPlay()
        saveSourceHistory(product)
    }

    /**
     * The source that [product] plays from (album, playlist, artist, station, ...) goes into the
     * play history with its stored copy (PlaybackUseCase.fetchProductDetails), as the video players
     * keep theirs, so that the recently played lists show it.
     */
    private fun saveSourceHistory(product: TrackProduct) {
        val playedFrom = product.playerSource ?: source ?: return
        playbackSettings.fetchProductDetails(playedFrom)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Logger.log("Play history not saved: $it") })
    }

    fun setBuffering2(buffering: Boolean) {
        this.buffering = buffering
        player.updatePlaybackState()
    }

    fun isAdAsset() = currentAsset2 is AdMediaAsset

    fun isCurrentSource(sourceId: Int) = source?.sourceId == sourceId

    fun playNext() {
        saveProgress()
        if (queue?.next() != null) {
            shouldPlay = true
            player.updateQueue()
            loadCurrentTrack()
        } else {
            player.pauseAndKeepForeground(false)
        }
    }

    fun playPrevious() {
        saveProgress()
        // Past the first seconds of a track, previous starts it again.
        if (player.exoPlayer.currentPosition > RESTART_THRESHOLD_MS || queue?.previous() == null) {
            seekTo2(0)
            return
        }
        shouldPlay = true
        player.updateQueue()
        loadCurrentTrack()
    }

    /** Moves to the item at [index] of the display order and plays it. */
    fun skipToIndex(index: Int) {
        val queue = queue ?: return
        saveProgress()
        if (queue.shuffleMode) queue.disableShuffle()
        queue.currentIndex = index
        shouldPlay = true
        player.updateQueue()
        loadCurrentTrack()
    }

    /**
     * The track ended: the next one plays; at the end of a station's queue its next batch is
     * fetched ([refillStation]), at the end of an album played from a page's albums the next one
     * plays ([playNextAlbum]), at the end of another queue continuous play appends its
     * recommended tracks, else playback stops at the end.
     */
    fun prepareNextTrack() {
        val queue = queue
        if (queue?.peekNext() == null && (refillStation() || playNextAlbum())) return
        if (queue != null && queue.peekNext() == null && listeners.isNotEmpty() && canStartRadio()) {
            Logger.debug("--------> Added ${listeners.size} continuous play tracks to Queue")
            queue.addToEnd(listeners)
            listeners.clear()
        }
        if (queue?.peekNext() != null) playNext() else {
            saveProgress(finished = true)
            player.pauseAndKeepForeground(false)
            player.exoPlayer.seekTo(0)
        }
    }

    fun seekTo2(position: Long) {
        this.position = position
        player.exoPlayer.seekTo(position)
        player.updatePlaybackState()
    }

    fun pause() {
        shouldPlay = false
        saveProgress()
        player.pauseAndKeepForeground(false)
    }

    fun resume() {
        shouldPlay = true
        endedAsset = null
        val asset = currentAsset2
        if (asset != null && player.exoPlayer.currentMediaItem != null) player.playOrResume(asset) else loadCurrentTrack()
    }

    fun setShuffle(enabled: Boolean) {
        val queue = queue ?: return
        if (enabled) queue.enableShuffle() else queue.disableShuffle()
        player.updateQueue()
        player.updatePlaybackState()
    }

    /** A controller's shuffle (a car's): shuffle play without the sequential-play right keeps shuffle on, as the player screens refuse it. */
    fun setShuffleFromController(enabled: Boolean) {
        if (!enabled && policy.settingRepository.isShufflePlay && policy.authenticationTokenRepository.getToken()?.hasSequentialPlaybackRight != true) player.updatePlaybackState()
        else setShuffle(enabled)
    }

    /** 0 no repeat, 1 repeat the queue, 2 repeat the track (see TrackQueue.repeatMode). */
    fun setRepeatMode(mode: Int) {
        queue?.repeatMode = mode
        player.updatePlaybackState()
    }

    fun expandPlayerView() = player.updatePlaybackState()

    fun restartPlayback(keepSession: Boolean) {
        streamDisposable?.dispose()
        lastRequestedId = null
        if (!keepSession) currentAsset2 = null
    }

    fun reset() {
        queue = null
        source = null
        lastPosition = 0L
    }

    /** Stops playback and empties the queue; [notify] tells the screens and the session. */
    fun clearQueue(notify: Boolean) {
        saveProgress()
        restartPlayback(false)
        reset()
        stationActive = false
        player.releaseTrackPlayers()
        if (notify) {
            player.updateQueue()
            player.updateMetadata()
            player.updatePlaybackState()
        }
    }

    /** The queue's title is the name of the product it plays from (an album's, a playlist's); empty where the tracks are their own source, as the player sheet shows a queue only with a title. */
    fun updateSourceTitle() {
        queueTitle = if (source is TrackProduct) "" else (source as? Product)?.getProductTitle(player)
    }

    fun setPlaybackActions(type: ContentType) {
        playbackActions = if (type == ContentType.EXTERNAL_RADIO) RADIO_ACTIONS else TRACK_ACTIONS
    }

    /** Schedules the end of playback at the sleep timer's end (as the player settings keep it), if one is set and still ahead. */
    fun checkSleepTimer() {
        handler?.removeCallbacks(sleepTimerTask)
        sleepTimerEndTimestamp = policy.settingRepository.sleepTimerEndTimestamp
        val remaining = sleepTimerEndTimestamp - System.currentTimeMillis()
        if (sleepTimerEndTimestamp > 0 && remaining > 0) handler?.postDelayed(sleepTimerTask, remaining)
    }

    private fun onSleepTimerEnd() {
        Logger.log("zzzzzz sleep timer ended")
        sleepTimerEndTimestamp = 0L
        pause()
    }

    fun subscribeSourceStation() {}

    fun requestAudioFocus2() = player.requestAudioFocus()

    fun playStation(station: Station, queue: List<Track>?, origin: String?) {
        queueTitle = station.name.firstOrNull { it.value != null }?.value
        this.queue = TrackQueue(queue ?: emptyList()).apply { queueType = TrackQueue.Companion.TrackQueueType.STATION }
        shouldPlay = true
        player.updateMetadata()
    }

    fun applyPendingSeek() {
        pendingSeek?.let { player.exoPlayer.seekTo(it) }
        pendingSeek = null
    }

    /** Plays [queue] from [source]; without tracks the source's own queue is kept. */
    fun playFromSource(source: PlayerSource, origin: String? = null, startPlayback: Boolean = true, queue: List<Track>? = null) {
        if (!queue.isNullOrEmpty()) {
            startPlaylist(source, queue, 0, false, false, startPlayback)
            return
        }
        this.source = source
        updateSourceTitle()
        if (source is Station) loadStationTracks(source)
    }

    /**
     * A station plays, from its first track, the batch of tracks the station repository serves for
     * it; StationQueueLoader builds its queue (kind 0) or handles the failure (kind 1).
     */
    private fun loadStationTracks(station: Station) {
        disposable?.dispose()
        disposable = policy.stationRepository.getTrackHistory(station.id, "")
            .map { stationTracks -> stationTracks.map { it.track } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StationQueueLoader(this, station, 0), StationQueueLoader(this, station, 1))
    }

    /** Continuous play follows the queue with recommended tracks when the player settings allow it. */
    fun canStartRadio(): Boolean =
        policy.config.continuousPlaybackEnabled && policy.settingRepository.continuousPlayEnabled

    /** On the last track of a queue that does not repeat, fetches the tracks continuous play adds. */
    private fun loadContinuousPlay() {
        val queue = queue ?: return
        if (queue.peekNext() != null || listeners.isNotEmpty() || !canStartRadio() || queue.tracks.none { it is Track }) return
        val ids = queue.tracks.filterIsInstance<Track>().map { it.id }
        continuousDisposable?.dispose()
        // Tracks queued from three before the current one are dropped (QueueFilterHandler 0), the
        // rest become the app's own [listeners] (StationQueueHandler 0) and continuous play is
        // logged (ContinuousPlayHandler 0); a failed fetch leaves none (MediaAssetHandler 0).
        continuousDisposable = policy.trackRepository.getRecommendedTracks(ids)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(QueueFilterHandler(this, 0))
            .map(StationQueueHandler(this, 0))
            .subscribe(ContinuousPlayHandler(this, 0), MediaAssetHandler(this, 0))
    }

    /**
     * The stream of a product for this play session: its kept or cached file where the media cache
     * holds one (played with the network off too), else the policy's stream repository's.
     */
    private fun requestStream(deviceId: Int?, productId: Int, sessionId: String, streamType: StreamType): Single<MediaAsset> =
        policy.cacheRepository.getFileUri(productId, streamType == StreamType.Podcast, streamType == StreamType.Audiobook)
            ?.let { Single.just(MediaAsset(productId, it, null, sessionId)) }
            ?: policy.streamRepository.getStream(deviceId, productId, sessionId, streamType, StreamProvider.TUNED)

    /**
     * Where a podcast episode or audiobook chapter was left (its played history keeps seconds), to
     * resume there; null for tracks and for what was played to the end.
     */
    private fun savedPosition(product: TrackProduct): Long? = openDefaultRealm().use { realm ->
        when (product) {
            is Episode -> realm.where(roEpisodePlayedHistory::class.java).equalTo("episodeId", product.id).findFirst()
                ?.takeUnless { it.isFinished }?.elapsedTime
            is AudiobookChapter -> realm.where(roAudiobookChapterReadHistory::class.java).equalTo("audiobookChapterId", product.id).findFirst()
                ?.takeUnless { it.isPlayed }?.elapsedTime
            else -> null
        }
    }?.takeIf { it > 0 }?.times(1000)

    /**
     * Keeps where playback was left: the source's track and position (NextProductResolver mode 0)
     * and the progress of the episode or chapter that plays now (mode 1), then tells whoever waits
     * (PlaybackSaveHandler); one played to the end ([finished], or [endedAsset]) is marked finished instead.
     */
    fun saveProgress(finished: Boolean = false) {
        position = player.exoPlayer.currentPosition
        val product = (currentAsset2 as? TrackProductAsset)?.trackProduct
        if ((finished || currentAsset2 === endedAsset) && (product is Episode || product is AudiobookChapter)) {
            val seconds = position / 1000
            realmTransaction { realm ->
                if (product is Episode) EpisodePlayedWriter(seconds, product.id, true).invoke(realm)
                else AudiobookReadHistoryUpdate(product as AudiobookChapter, seconds, true).invoke(realm)
            }.subscribe({}, { Logger.log("Playback progress not saved: $it") })
            return
        }
        Single.just<Any>(Unit)
            .flatMap(singleStep(NextProductResolver(!finished, this)))
            .flatMap(singleStep(NextProductResolver(this, !finished)))
            .subscribeBy(PlaybackSaveHandler(!finished, !finished, this, 0), PlaybackSaveHandler(!finished, !finished, this, 1))
    }

    companion object {
        const val RESTART_THRESHOLD_MS = 3000L
        /** The volume the player keeps while another app ducks it. */
        const val DUCK_VOLUME = 0.2f
        const val TRACK_ACTIONS = PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
            PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_SEEK_TO or
            PlaybackStateCompat.ACTION_SET_REPEAT_MODE or PlaybackStateCompat.ACTION_SET_SHUFFLE_MODE or
            PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM
        const val RADIO_ACTIONS = PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
            PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_STOP

        /**
         * The player's cover overlay case for each media type, by ordinal (ProductAdapter): 1-3 for
         * what the standard player shows (track, podcast, chapter), 4 and 5 for Dolby Atmos and
         * Dolby Vision, which no media type of this version is; 0 (no overlay) for the rest.
         */
        @JvmField
        val mediaTypeSwitchMap = IntArray(MediaType2.entries.size).also {
            it[MediaType2.Track.ordinal] = 1
            it[MediaType2.Podcast.ordinal] = 2
            it[MediaType2.AudiobookChapter.ordinal] = 3
        }
    }

    /** The asset in play ([currentAsset2]) under the name its readers use. */
    var currentAsset: MediaAsset?
        get() = currentAsset2
        set(value) { currentAsset2 = value }

    // What the session's callbacks (PlayerCallback and the engine's status callbacks)
    // keep on the controller between their calls.

    /** The play rules of [environment], which the callbacks consult as the gatekeeper. */
    val gatekeeper: Controller get() = environment

    /** [environment] as the app builds it (InAppProvider): the PlaybackPolicy with its repositories and settings. */
    private val policy: app.mapping.PlaybackPolicy get() = environment as app.mapping.PlaybackPolicy

    /** The play rules of [environment] under the name the focus and ad callbacks read. */
    val playbackPolicy: Controller get() = environment

    /** A play request is pending ([shouldPlay]) under the name the focus callback sets. */
    var playRequested: Boolean
        get() = shouldPlay
        set(value) { shouldPlay = value }

    /** Set when a focus loss paused playback, so that regaining focus resumes it. */
    var resumeOnFocusGain = false

    /** Set while another app's focus ducks the player's volume. */
    var volumeDucked = false

    /**
     * Another app took audio focus: with [duck] the player plays on at a lower volume, else it
     * pauses and resumes when focus comes back if it was playing.
     */
    fun onAudioFocusLost(duck: Boolean) {
        if (duck) {
            volumeDucked = true
            player.setVolume(DUCK_VOLUME)
        } else if (player.exoPlayer.isPlaying) {
            resumeOnFocusGain = true
            pause()
        }
    }
    /** A queue handed to the Dranera session and not yet playing. */
    var pendingQueue: TrackQueue? = null
    /** Set once the Dranera session joins a live show, whose broadcast fills [pendingQueue]. */
    var isLiveShow = false
    /** The queue refill in flight; null lets the next refill start. */
    var playbackState: Single<Any>? = null
    var refillDisposable: Disposable? = null
    var trackDisposable: Disposable? = null
    var albumDisposable: Disposable? = null
    var disposable: Disposable? = null
    /** Skips left under the skip limit, as the skip-count requests set it; a skip needs it positive when skips are limited. */
    var errorCount = 0
    var lastUpdateTime = 0L
    /** When the play queue was last saved (QueueSaver saves it at most every five seconds). */
    var lastUpdateTime2 = 0L
    var elapsedTime = 0L
    var pendingSessionId: String? = null
    var lastSessionId: String? = null
    var playing = false
    var wasPlaying = false
    var fadeEnabled = false
    var trackList: List<*>? = null
    /** Set when the API answers 426: this client has to be upgraded before it plays. */
    var upgradeRequired = false
    var playlistDisposable: Disposable? = null
    /** An asset the Dranera session has been handed and not yet reported playing. */
    var pendingAsset: MediaAsset? = null
    var adPlaying = false
    /** This device's index among the user's devices changed while a session ran. */
    var isDeviceIndexChanged = false
    /** The current track's rating as last set from the player's like actions. */
    var rating: com.galraro.data.station.model.Rating? = null
    /** Whether the track in play is one of the user's favourites, as the favourite actions (TrackActionHandler) last set it. */
    var fromSystem = false
    /** Whether the track loaded by the Dranera session starts playing at once (null: cleared by a reset). */
    var pendingAutoPlay: Boolean? = false
    /** Marks a player event as this controller's own; the engine callbacks clear it on a reset. */
    var ignoreNextEvent = false

    /** The queue's current track, if any. */
    fun currentTrack() = queue?.current
    /** The last known position of each track the Dranera session reports, by its identifier. */
    val cachedMediaAssetPositions = HashMap<String, Long>()

    /** The last status the Dranera engine reported while it was on. */
    var lastDraneraStatus: com.galraro.dranera.model.DraneraIQStatus? = null
    /** The queue's tracks handed to the engine, by the identifier the engine reports. */
    val draneraTracks = HashMap<String, TrackProduct>()
    /** The asset that the engine plays, and the next one it prebuffers. */
    var draneraAsset: MediaAsset? = null
    var currentAsset3: MediaAsset? = null
    /** The asset of the last stream request, and the one queued after the current one. */
    var streamAsset: MediaAsset? = null
    var queuedAsset: TrackProductAsset? = null
    /** Whether the engine finished initialising, so that it can be switched on. */
    var draneraReady = false
    val isBuffering get() = buffering
    /** The handler of the progress updates, which a switch to the engine stops. */
    val progressHandler get() = handler
    /** Product ids played in this session; a finished download of the queue starts it anew. */
    val history = ArrayList<Int>()

    fun setDraneraStatus(status: com.galraro.dranera.model.DraneraIQStatus) { lastDraneraStatus = status }
    fun getDraneraStatus() = lastDraneraStatus

    /** The engine's last status, as the session's track loading reads it. */
    @get:JvmName("currentDraneraStatus")
    val draneraStatus: com.galraro.dranera.model.DraneraIQStatus? get() = lastDraneraStatus

    /** The engine initialised: it can take the queue once a switch turns it on. */
    fun initDranera() { draneraReady = true }
    fun onDraneraInitialised() = initDranera()

    fun updateQueue() = player.updateQueue()

    /** Plays the item at [index] of the queue's tracks. */
    fun playFromIndex(index: Int) = skipToIndex(index)

    /**
     * Moves on to the next item. A skip by the user ([byUser]; not the end of a mix) first uses up
     * one of the skips left and logs it (ContinuousPlayHandler kind 1); the log is posted off the
     * main thread.
     */
    fun skipToNext(byUser: Boolean = true) {
        if (byUser) {
            position = player.exoPlayer.currentPosition
            @Suppress("UNCHECKED_CAST")
            skipDisposable = Single.just<Any>(Unit)
                .map(ContinuousPlayHandler(this, 1))
                .flatMap { (it as Single<Any>).subscribeOn(Schedulers.io()) }
                .subscribe({}, { Logger.log("Skip not logged: $it") })
        }
        playNext()
    }

    /**
     * The engine (or a failed stream request) moved to [product]: it becomes the current asset
     * and the session shows it; its stream is not requested here.
     */
    fun playProduct2(product: TrackProduct) {
        currentAsset2 = TrackProductAsset(product)
        player.updateMetadata()
    }

    /** Reloads the current track after the engine changed it. */
    fun refreshCurrentTrack() {
        player.updateMetadata()
        player.updateQueue()
    }

    /**
     * Publishes the session's state again, so its actions follow the current track's favourite and
     * vote; an error the session shows stays shown.
     */
    fun updatePlaybackActions() {
        val shown = player.mediaSession.controller.playbackState
        if (shown?.state == PlaybackStateCompat.STATE_ERROR) player.updatePlaybackState(shown.errorCode) else player.updatePlaybackState()
    }

    /** Puts [track]'s changed state (its vote) on the session: the current track's metadata and queue again. */
    fun playTrack(track: Track) = refreshCurrentTrack()

    /** Keeps the progress of the track the engine reports skipped (null: the current one). */
    fun saveProgressForAsset(identifier: String?) {
        val id = identifier ?: currentAsset2?.id?.toString() ?: return
        cachedMediaAssetPositions.remove(id)
        if (currentAsset2?.id?.toString() == id) saveProgress()
    }

    /**
     * The queue ran out: playback stops at the end of the last track; with [resetQueue] the queue
     * is emptied too, and the screens and the session are told.
     */
    fun finishQueue(resetQueue: Boolean) {
        saveProgress(finished = true)
        player.pauseAndKeepForeground(false)
        if (resetQueue) clearQueue(true)
    }

    /** Set when a station's queue starts with the track it advanced to, so that the tracks play on from there. */
    var autoAdvance = false

    /** Explicit tracks leave the queue while the explicit-content setting is off. */
    fun applyExplicitSetting() {
        val queue = queue ?: return
        if (policy.settingRepository.isExplicitContentEnabled) return
        queue.tracks.indices.reversed().filter { (queue.tracks[it] as? Track)?.isExplicit == true }.forEach { queue.remove(it) }
    }

    /** Tells the session (and through it the screens) that the queue changed; [refill] when tracks were added to the one in play. */
    fun broadcastQueueChange(refill: Boolean) {
        player.updateQueue()
        if (refill) player.mediaSession.sendSessionEvent("queue_refill", null)
    }

    /** Starts the countdown of the play time the policy has left anew (UiCountDownTimer kind 0 ends playback with it). */
    fun restartCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
        val remaining = policy.getPlayLimit()
        if (remaining > 0) countdownTimer = UiCountDownTimer(this, remaining, 0).start()
    }

    /** Whether the queue still has what the current source needs to play on: a next track or a refill. */
    fun hasPendingPlayback() = source != null && queue?.isFinished == false

    /** Appends [tracks] to the queue in play and tells the session. */
    fun addToCurrentQueue(tracks: List<TrackProduct>) {
        queue?.addToEnd(tracks) ?: return
        player.updateQueue()
    }

    /** A station's next batch of [tracks], appended to the queue in play (addToCurrentQueue). */
    fun addTracks(tracks: List<TrackProduct>) = addToCurrentQueue(tracks)

    /**
     * A Dranera session's loaded [tracks], appended to the queue in play; [onAdded] then moves the
     * session on. The last argument (2 in the session's calls) is not read.
     */
    fun addTracks(tracks: List<*>, onAdded: () -> Unit, @Suppress("UNUSED_PARAMETER") flags: Int) {
        addToCurrentQueue(tracks.filterIsInstance<TrackProduct>())
        onAdded()
    }

    /** Appends [tracks] to the radio queue the engine plays (the pending one, else the current one). */
    fun addTracksToRadioQueue(tracks: List<TrackProduct>) {
        (pendingQueue ?: queue)?.addToEnd(tracks)
        player.updateQueue()
    }

    /**
     * The radio session plays [product] of the pending queue: that queue becomes the one in play,
     * from that track.
     */
    fun startRadioSession(product: TrackProduct) {
        val radioQueue = pendingQueue ?: return
        radioQueue.currentIndex = radioQueue.tracks.indexOfFirst { it.id == product.id }.coerceAtLeast(0)
        queue = radioQueue
        pendingQueue = null
        lastSessionId = null
        playProduct2(product)
        player.updateQueue()
    }

    /** The ads, stakkars and station identifiers that a station's track extras put before a track. */
    var adQueue: com.galraro.service.music.model.AdQueue? = null
    var stakkarQueue: com.galraro.service.music.model.StakkarQueue? = null
    var identifierQueue: com.galraro.service.music.model.IdentifierQueue? = null

    /** Progress is saved at this factor of the position: 2 when the player runs at half speed. */
    val inverseSpeed: Float get() = environment.getPlaybackSpeed().takeIf { it > 0f }?.let { 1f / it } ?: 1f

    /** inverseSpeed under the getter name the skip handler calls. */
    @JvmName("inverseSpeedValue")
    fun getInverseSpeed(): Float = inverseSpeed

    /** Set when the play limit ended playback; the next play request starts from a new limit check. */
    var isAtEnd = false
        private set

    fun setAtEnd(atEnd: Boolean) { isAtEnd = atEnd }

    /** The play limit is used up: playback stops, and the session tells the player screens why. */
    fun handlePlayLimitReached() {
        shouldPlay = false
        saveProgress()
        player.pauseAndKeepForeground(false)
        player.updatePlaybackState(PlaybackStateCompat.ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED)
    }

    /** The engine paused at the end of its track, for what is queued before the next one. */
    fun onDraneraPause() {
        playing = false
        player.updatePlaybackState(false)
    }

    /**
     * Keeps where the player is (the position to go on from, or 0 with [resetPosition]) and
     * whether it was playing, then pauses it when [pause] is set.
     */
    fun savePlaybackInfo(isPlaying: Boolean, resetPosition: Boolean, pause: Boolean) {
        wasPlaying = isPlaying
        saveProgress()
        lastPosition = if (resetPosition) 0L else player.exoPlayer.currentPosition
        if (pause) {
            shouldPlay = false
            playing = false
            player.pauseAndKeepForeground(true)
        }
    }

    /**
     * Hands the queue to the Dranera engine: its tracks by the identifier the engine reports and
     * the asset in play; then runs [onLoaded].
     */
    fun loadTracks(onLoaded: (() -> Any)?) {
        val queue = queue ?: return
        draneraTracks.clear()
        queue.tracks.forEach { draneraTracks[it.id.toString()] = it }
        draneraAsset = currentAsset2
        onLoaded?.invoke()
    }

    /**
     * The queue was reordered (the queue sheet's drag) while the Dranera engine mixes it: the
     * engine is handed the queue again, in its new order.
     */
    fun reorderTracks() = loadTracks(null)

    /** The countdown of the play time that the policy has left; UiCountDownTimer ends playback with it. */
    var countdownTimer: android.os.CountDownTimer? = null

    /** A station's stakkar arrived with the track extras: the player shows it. */
    fun applyStakkar(stakkar: com.galraro.data.station.model.Stakkar) = player.showStakkar(stakkar)

    /** Skips left under the skip limit: the count that the skip-count callbacks keep in [errorCount]. */
    var remainingSkips: Int
        get() = errorCount
        set(value) { errorCount = value }

    /**
     * Continuous play took over from the looping playlist: the queue neither repeats nor shuffles
     * and starts over from its first item (callers keep the current index themselves), and the
     * session shows [state] until the next track is prepared.
     */
    fun resetPlayerState(state: Int) {
        queue?.apply {
            disableShuffle()
            repeatMode = 0
            currentIndex = 0
        }
        player.publishPlaybackState(
            PlaybackStateCompat.Builder().setActions(playbackActions).setState(state, 0L, 0f).build()
        )
    }

    /** The station API that track extras and station refills come from; the service's dependencies hand it in. */
    var stationApi: com.galraro.data.station.StationUserApi? = null

    /**
     * The extras (ads, stakkars, station identifiers) the station in play puts before the next
     * track, kept in [adQueue], [stakkarQueue] and [identifierQueue] for that track; null when no
     * station plays, nothing comes next or the device is not the user's.
     */
    fun getTrackExtrasSingle(): Single<com.galraro.data.station.model.TrackExtras>? {
        val api = stationApi ?: return null
        val stationId = source?.sourceStation?.id ?: return null
        val next = queue?.peekNext() ?: return null
        val deviceId = environment.getUser()?.let { ModelUtils.deviceId(appConfig.uniqueId, it.devices) } ?: return null
        val includeAds = !environment.isAdFree()
        val provider = if (includeAds) com.galraro.data.ad.model.AdProvider.TRITON else com.galraro.data.ad.model.AdProvider.NONE
        return api.getTrackExtras(stationId, deviceId, next.id, queue?.current?.id, includeAds, provider.name, appConfig.uniqueId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { extras ->
                adQueue = com.galraro.service.music.model.AdQueue(extras.ads, next.id)
                stakkarQueue = com.galraro.service.music.model.StakkarQueue(extras.stakkars, next.id)
                identifierQueue = com.galraro.service.music.model.IdentifierQueue(extras.identifiers, next.id)
            }
    }

    /**
     * The next tracks of the station in play (the refill that preloading, the engine and the end
     * of the station's queue ask for) as [playbackState], from the station repository as the
     * station's first batch; StationQueueHandler kind 1 appends them to the queue (unless the
     * Dranera engine takes it). It stays null when no station plays.
     */
    fun loadStationSource() {
        val source = source ?: return
        val stationId = source.sourceStation?.id ?: return
        playbackState = policy.stationRepository.getTrackHistory(stationId, "")
            .map<Any> { stationTracks -> stationTracks.map { it.track.apply { playerSource = source } } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(StationQueueHandler(this, 1))
    }

    /**
     * The station's queue ran out: its next batch is fetched ([loadStationSource]), after which
     * PlayerCallback kind 3 plays on (an empty batch ends the queue), or kind 4 ends the queue when
     * none comes; false when no station plays.
     */
    private fun refillStation(): Boolean {
        if (queue?.queueType != TrackQueue.Companion.TrackQueueType.STATION) return false
        refillDisposable?.dispose()
        playbackState = null
        loadStationSource()
        val refill = playbackState ?: return false
        refillDisposable = subscribeSafely(refill, PlayerCallback(this, 3), PlayerCallback(this, 4))
        return true
    }

    // Skips, saved progress and the track actions (favourite, like and dislike).

    /** The skip log in flight, and the favourite or vote request of the track in play. */
    var skipDisposable: Disposable? = null
    var trackActionDisposable: Disposable? = null
    /** The favourite status request of the track in play, which a favourite action of the user supersedes. */
    var favouriteStatusDisposable: Disposable? = null

    /** A first-commit handler's Function as a Single's flatMap step (its apply returns a Single). */
    @Suppress("UNCHECKED_CAST")
    private fun singleStep(step: io.reactivex.rxjava3.functions.Function<Any, Any>) =
        step as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.SingleSource<Any>>

    /** Asks whether the track in play is one of the user's favourites; TrackActionHandler kind 1 shows the answer. */
    fun refreshFavouriteStatus() {
        val track = currentTrack() as? Track ?: return
        fromSystem = false
        favouriteStatusDisposable = environment.fetchTrackInfo(track.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(TrackActionHandler(this, track, 1), { Logger.log("Favourite status not loaded: $it") })
    }

    /**
     * Adds the track in play to the user's favourites ([favourite]) or takes it out; the session
     * shows the change (TrackActionHandler kind 0, or its uncollect kind), a failure its message
     * (kind 2). A save by a logged-in user is reported (MediaAssetHandler kind 1).
     */
    fun setFavourite(favourite: Boolean) {
        val track = currentTrack() as? Track ?: return
        // A status asked before this change may answer after it, with the state before it.
        favouriteStatusDisposable?.dispose()
        val tracks = policy.trackRepository
        val request = if (favourite) tracks.addTrackToCollection(track.id, false, false).doOnSuccess(MediaAssetHandler(this, 1))
            else tracks.removeTrackFromCollection(track.id, false, false)
        trackActionDisposable = request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(TrackActionHandler(this, track, if (favourite) 0 else 6), TrackActionHandler(this, track, 2))
    }

    /**
     * The user's vote on the station track in play: [rating] LIKED or DISLIKED, null clears it.
     * Once the station has it, TrackActionHandler kinds 3, 5 and 4 put it on the session; a
     * dislike also skips the track when the skip limit allows.
     */
    fun rateTrack(rating: com.galraro.data.station.model.Rating?) {
        val track = currentTrack() as? Track ?: return
        val stationId = source?.sourceStation?.id ?: return
        val stations = policy.stationRepository
        val request = if (rating == null) stations.clearTrackVote(stationId, track.id) else stations.rateTrack(stationId, track.id, rating)
        val kind = when (rating) {
            com.galraro.data.station.model.Rating.LIKED -> 3
            com.galraro.data.station.model.Rating.DISLIKED -> 5
            null -> 4
        }
        trackActionDisposable = request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(TrackActionHandler(this, track, kind), { Logger.log("Vote not saved: $it") })
    }

    /** The index in [pendingAlbums] of the album in play ([startAlbumIndex]), as AlbumTracksCallback reads and moves it. */
    fun getAlbumIndex() = startAlbumIndex

    fun setAlbumIndex(index: Int) {
        startAlbumIndex = index
    }

    /** The request of the next album's tracks, in flight. */
    private var nextAlbumDisposable: Disposable? = null

    /**
     * The album in play ended and the page it was played from listed more albums ([pendingAlbums],
     * from [startAlbumIndex]): the next album's tracks load and play (AlbumTracksCallback kind 1).
     * False when no album follows the one in play.
     */
    private fun playNextAlbum(): Boolean {
        val albums = pendingAlbums ?: return false
        if ((albums.getOrNull(startAlbumIndex) as? com.galraro.data.album.model.Album)?.id != (source as? com.galraro.data.album.model.Album)?.id) return false
        val next = albums.getOrNull(startAlbumIndex + 1) as? com.galraro.data.album.model.Album ?: return false
        nextAlbumDisposable?.dispose()
        nextAlbumDisposable = subscribeSafely(
            policy.albumRepository.getReleaseTracks(next.primaryRelease.id, com.galraro.data.track.model.request.TrackRequestType.AUDIO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
            AlbumTracksCallback(this, next),
        ) {
            Logger.logError(it)
            player.pauseAndKeepForeground(false)
        }
        return true
    }
}

/**
 * startPlaylist as the album callbacks call it: from [startTrack] (the first track when null), with
 * [autoPlay] before [isRepeat]. An extension, so that a call with a null index keeps the member.
 */
fun PlaybackController.startPlaylist(source: PlayerSource, tracks: List<Track>, startTrack: Track?, isShuffle: Boolean, autoPlay: Boolean, isRepeat: Boolean) =
    startPlaylist(source, tracks, startTrack?.let { tracks.indexOf(it) }?.takeIf { it >= 0 }, isShuffle, isRepeat, autoPlay)
