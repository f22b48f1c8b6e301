@file:Suppress("DEPRECATION") // ExoPlayer 2.19.x marks every class @Deprecated

package com.galraro.service.music

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.lanranex.MediaType2
import app.lanranex.PlaybackController
import app.lanranex.PlaybackControllerFactory
import app.audiobook.ui.SessionCallbackDispatcher
import com.galraro.application.TunedApplication
import app.lanranex.StationMediaAsset
import app.lanranex.TrackProductAsset
import app.notification2.METADATA_KEY_IS_STATION
import app.notification2.METADATA_KEY_MEDIA_TYPE
import app.notification2.NotificationFactory
import app.player4.MediaNotificationManager
import app.player4.MusicPlayerBinder
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.podcast.model.Episode
import com.galraro.data.product.model.toQueueItem
import com.galraro.data.stream.model.MediaAsset
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import extensions.METADATA_KEY_MEDIA_SOURCE
import extensions.METADATA_KEY_SOURCE_TYPE
import extensions.playAsset
import extensions.prepareForPlayback
import app.auto.DeviceInfoProvider
import app.auto2.AndroidAutoManager
import app.deeplink.DeepLinks
import app.deeplink.ProductScreen
import com.galraro.data.station.model.Rating
import com.galraro.data.station.model.Station
import java.util.UUID
import model.MediaType
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import media.BaseMediaService
import app.queue.PlayerSource
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.track.model.Track
import com.galraro.service.music.model.QueueInfo
import com.galraro.service.music.model.TrackQueue
import content.ContentType
import security.prefs.EncryptedPrefs
import support.MiscHelpers

/**
 * The music player service: owns the ExoPlayer and the media session, plays the media assets that
 * its [PlaybackController] resolves, mirrors the player into the session and keeps the playback
 * notification. Screens bind it (MusicPlayerBinder); the notification, media buttons and the
 * session's transport controls start it with an action (onStartCommand).
 */
class MusicPlayerServiceImpl : BaseMediaService() {
    lateinit var controller: PlaybackController
    lateinit var exoPlayer: ExoPlayer
    lateinit var notificationManager: MediaNotificationManager
    private val binder = MusicPlayerBinder(this)

    /** What the queue-loading entry points read: its queueState is the queue in play. */
    inner class PlayerState {
        val queueState get() = controller.queue
    }

    val config get() = PlayerState()

    fun getPlayerState() = PlayerState()

    val playbackController get() = controller

    @JvmName("controller")
    fun getController() = controller

    /** The session's current playback state, or null before the first one. */
    val playbackState: PlaybackStateCompat? get() = mediaSession.controller.playbackState

    /** The widget and alarm hooks on the session's state (SessionCallbackDispatcher's service kind). */
    private val sessionCallback = SessionCallbackDispatcher(this, 11)

    /** The app's own session (its media-button receiver and callback), which outlives this service. */
    override fun createMediaSession(): MediaSessionCompat = (applicationContext as TunedApplication).appComponent.getMediaSession()

    override fun onCreate() {
        super.onCreate()
        val component = (applicationContext as TunedApplication).appComponent
        controller = (component.switchTaskProvider1.get() as PlaybackControllerFactory).create(this)
        exoPlayer = ExoPlayer.Builder(this).build()
        notificationManager = MediaNotificationManager(this, mediaSession, component.imageManager(), component.config())
        mediaSession.controller.registerCallback(sessionCallback)
        exoPlayer.addListener(object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) = updatePlaybackState()
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState != Player.STATE_ENDED) return
                // An episode or chapter heard to its end stays finished, and the open screens mark it played (SessionCallbackDispatcher).
                controller.endedAsset = controller.currentAsset2
                val ended = (controller.endedAsset as? TrackProductAsset)?.trackProduct
                if (ended is Episode || ended is AudiobookChapter) getEventNotifier().sendEvent(androidx.core.os.bundleOf("extra_track_product_id" to ended.id,
                    "extra_is_episode" to (ended is Episode), "extra_is_audiobook_chapter" to (ended is AudiobookChapter)), "track_product_ended")
                controller.prepareNextTrack()
            }
            override fun onPlayerError(error: PlaybackException) = showGenericError()
        })
    }

    override fun onBind(intent: Intent): IBinder? =
        if (SERVICE_INTERFACE == intent.action) super.onBind(intent) else binder

    /**
     * The actions of the notification, the session's transport controls (MediaSessionCallback
     * sends them here) and the screens; a media button goes to the session.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "action_play" -> if (intent.hasExtra("action_extra_play_id")) {
                controller.queue?.tracks?.indexOfFirst { it.id == intent.getIntExtra("action_extra_play_id", -1) }
                    ?.takeIf { it >= 0 }?.let { controller.skipToIndex(it) }
            } else controller.resume()
            "action_pause" -> controller.pause()
            "action_next", "action_skip_next" -> controller.skipToNext()
            "action_fast_forward" -> controller.playNext()
            "action_previous", "action_skip_prev", "action_rewind" -> controller.playPrevious()
            "action_seek" -> controller.seekTo2(intent.getLongExtra("action_seek", 0L))
            // Plays the track again from its start, also after a failed stream (the mini player's play button in the error state).
            "action_replay" -> { controller.seekTo2(0); controller.resume() }
            "action_toggle_shuffle" -> if (intent.hasExtra("action_toggle_shuffle")) controller.setShuffleFromController(intent.getBooleanExtra("action_toggle_shuffle", false))
                else controller.setShuffle(controller.queue?.shuffleMode != true)
            "action_toggle_repeat" -> controller.setRepeatMode(((controller.queue?.repeatMode ?: 0) + 1) % 3)
            "action_adjust_sleep_timer" -> controller.checkSleepTimer()
            "action_adjust_speed_and_pitch" -> exoPlayer.setPlaybackSpeed(intent.getFloatExtra("action_adjust_speed", 1f))
            ACTION_SKIP_TO_QUEUE_ITEM -> controller.skipToIndex(intent.getIntExtra(EXTRA_QUEUE_ITEM_INDEX, 0))
            ACTION_STOP, "action_clear_queue" -> controller.clearQueue(true)
            "action_track_favourite" -> controller.setFavourite(true)
            "action_track_unfavourite" -> controller.setFavourite(false)
            "action_like" -> controller.rateTrack(Rating.LIKED)
            "action_dislike" -> controller.rateTrack(Rating.DISLIKED)
            "action_remove_rating" -> controller.rateTrack(null)
            // A car's custom action (MediaSessionCallback) names one of these actions.
            "action_android_auto_on_custom_action" -> intent.getStringExtra("action_android_auto_on_custom_action")
                ?.let { onStartCommand(Intent(it), flags, startId) }
            // A car plays one of the browser's playable media ids (MediaSessionCallback).
            "action_android_auto_play_from_media" -> intent.getStringExtra("action_android_auto_play_from_media")
                ?.let { androidAutoManager.playFromMediaId(it, this) }
            // A track's favourite changed on another screen (the track repository's count update).
            else -> if (intent?.hasExtra("is_add_count") == true) controller.refreshFavouriteStatus()
                else intent?.let { MusicPlayerMediaButtonReceiver.handleIntent(mediaSession, it) }
        }
        return START_NOT_STICKY
    }

    /** Stops what plays now and runs [callback] once the service is ready for new playback. */
    fun quitPlayback(quitApp: Boolean, release: Boolean, callback: () -> Any?) {
        controller.saveProgress()
        if (quitApp) exoPlayer.stop()
        if (release) releaseTrackPlayers()
        callback()
    }

    /** Resumes [asset] if it is the prepared one, else prepares and plays it. */
    fun playOrResume(asset: MediaAsset) {
        if (exoPlayer.currentMediaItem?.mediaId == asset.id.toString() && exoPlayer.playbackState != Player.STATE_IDLE) {
            requestAudioFocus()
            exoPlayer.play()
        } else playAsset(asset, true)
    }

    /**
     * Pauses; with [keepForeground] the notification keeps the service in the foreground, as the
     * "keep_foreground" state extra tells MediaNotificationManager.
     */
    fun pauseAndKeepForeground(keepForeground: Boolean) {
        exoPlayer.pause()
        updatePlaybackState(extras = Bundle().apply { putBoolean("keep_foreground", keepForeground) })
    }

    fun requestAudioFocus() {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.requestAudioFocus(NotificationFactory.newAudioFocusRequestBuilder().build())
    }

    fun releaseTrackPlayers() = exoPlayer.stop()

    /** Plays [asset] (resuming it when it is the prepared one), as the focus callback asks. */
    fun play(asset: MediaAsset) = playOrResume(asset)

    /** Sets the track player's volume, from 0 to 1 (lowered while ducked, faded by the fade animators). */
    fun setVolume(volume: Float) {
        exoPlayer.volume = volume
    }

    /** Hands [state] to the media session as it is. */
    fun publishPlaybackState(state: PlaybackStateCompat) = mediaSession.setPlaybackState(state)

    fun showNoPlayRight() = updatePlaybackState(PlaybackStateCompat.ERROR_CODE_NOT_SUPPORTED)

    fun showGenericError() = updatePlaybackState(PlaybackStateCompat.ERROR_CODE_APP_ERROR)

    fun showDataAlert() = updatePlaybackState(PlaybackStateCompat.ERROR_CODE_NOT_AVAILABLE_IN_REGION)

    fun showLoginSessionExpired() = updatePlaybackState(PlaybackStateCompat.ERROR_CODE_AUTHENTICATION_EXPIRED)

    /** Publishes the player's state (or [errorCode]) to the media session. */
    fun updatePlaybackState(errorCode: Int? = null, extras: Bundle? = null) {
        val state = when {
            errorCode != null || exoPlayer.playerError != null -> PlaybackStateCompat.STATE_ERROR
            controller.buffering -> PlaybackStateCompat.STATE_BUFFERING
            exoPlayer.isPlaying -> PlaybackStateCompat.STATE_PLAYING
            exoPlayer.playbackState == Player.STATE_BUFFERING && exoPlayer.playWhenReady -> PlaybackStateCompat.STATE_BUFFERING
            exoPlayer.playbackState == Player.STATE_READY -> PlaybackStateCompat.STATE_PAUSED
            exoPlayer.playbackState == Player.STATE_ENDED -> PlaybackStateCompat.STATE_STOPPED
            else -> PlaybackStateCompat.STATE_NONE
        }
        val queue = controller.queue
        val builder = PlaybackStateCompat.Builder()
            .setActions(controller.playbackActions)
            .setState(state, exoPlayer.currentPosition, if (exoPlayer.isPlaying) exoPlayer.playbackParameters.speed else 0f)
            .setActiveQueueItemId((queue?.current?.id ?: -1).toLong())
        extras?.let { builder.setExtras(it) }
        if (errorCode != null) builder.setErrorMessage(errorCode, null)
        mediaSession.setPlaybackState(builder.build())
        mediaSession.setShuffleMode(if (queue?.shuffleMode == true) PlaybackStateCompat.SHUFFLE_MODE_ALL else PlaybackStateCompat.SHUFFLE_MODE_NONE)
        mediaSession.setRepeatMode(
            when (queue?.repeatMode) {
                1 -> PlaybackStateCompat.REPEAT_MODE_ALL
                2 -> PlaybackStateCompat.REPEAT_MODE_ONE
                else -> PlaybackStateCompat.REPEAT_MODE_NONE
            }
        )
    }

    /** Puts the current track's (or station's) metadata on the media session. */
    fun updateMetadata() {
        val asset = controller.currentAsset2
        val builder = MediaMetadataCompat.Builder()
        when (asset) {
            is TrackProductAsset -> {
                val product = asset.trackProduct
                builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, product.id.toString())
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, product.name)
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, product.getCreatorString(this, controller.config))
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, product.getCreatorString(this, controller.config))
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, (product as? Track)?.releaseName ?: controller.queueTitle)
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, product.image)
                    .putString(app.notification2.METADATA_KEY_PLAY_SESSION_ID, asset.sessionId)
                    .putString(METADATA_KEY_SOURCE_TYPE, controller.source?.sourceType)
                    .putString(METADATA_KEY_MEDIA_SOURCE, (if (controller.source?.isOffline == true) MediaType.OFFLINE else MediaType.STREAM).name)
                    .putString(METADATA_KEY_MEDIA_TYPE, when (product) {
                        is Episode -> MediaType2.Podcast
                        is AudiobookChapter -> MediaType2.AudiobookChapter
                        else -> MediaType2.Track
                    }.name)
                    // The player's length is this track's only once the player holds this track's item.
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                        if (exoPlayer.duration == C.TIME_UNSET || exoPlayer.currentMediaItem?.mediaId != asset.id.toString()) product.duration * 1000 else exoPlayer.duration)
                    .putLong("is_track_favourited", if (controller.fromSystem) 1L else 0L)
                // A station's track carries the user's vote: the notification's and widget's heart.
                if (controller.source?.sourceStation != null && product is Track) builder.putRating(
                    MediaMetadataCompat.METADATA_KEY_USER_RATING, RatingCompat.newHeartRating(product.vote == Rating.LIKED))
            }
            is StationMediaAsset -> builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, asset.station.id.toString())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, controller.queueTitle)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, "")
                .putString(METADATA_KEY_MEDIA_TYPE, MediaType2.Radio.name)
                .putString(METADATA_KEY_MEDIA_SOURCE, MediaType.EXTERNAL.name)
                .putLong(METADATA_KEY_IS_STATION, 1L)
            else -> {
                mediaSession.setMetadata(null)
                return
            }
        }
        mediaSession.setMetadata(builder.build())
    }

    /**
     * Hands the queue to the session, so that controllers can show it and skip within it: each
     * item's id is its product's (toQueueItem), which skipping to it sends back (action_play's play id).
     */
    fun updateQueue() {
        val tracks = controller.queue?.tracks ?: emptyList()
        mediaSession.setQueue(tracks.map { it.toQueueItem(this, controller.config) })
        mediaSession.setQueueTitle(controller.queueTitle)
    }

    /** The car's media browser (Android Auto): its screens, and the media ids that it plays. */
    private val autoManager = lazy { AndroidAutoManager(this) }
    val androidAutoManager by autoManager

    /** The car browses from the root screen's link (the home, library and history menu). */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?) =
        BrowserRoot(DeepLinks.buildScreenUri(this, ProductScreen.ROOT, false).toString(), null)

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) =
        androidAutoManager.loadChildren(parentId, result)

    override fun onDestroy() {
        mediaSession.controller.unregisterCallback(sessionCallback)
        controller.saveProgress()
        controller.clearQueue(false)
        exoPlayer.release()
        if (autoManager.isInitialized()) androidAutoManager.release()
        super.onDestroy()
    }

    companion object {
        const val ACTION_SKIP_TO_QUEUE_ITEM = "action_skip_to_queue_item"
        const val EXTRA_QUEUE_ITEM_INDEX = "extra_queue_item_index"
        const val ACTION_STOP = "action_stop"
    }
    /** The queue in play as the player screens read it, or null when nothing is queued. */
    fun buildQueueInfo(): QueueInfo? {
        val queue = controller.queue ?: return null
        val playOrder = if (queue.shuffleMode) queue.shuffleIndexes.map { queue.tracks[it] } else queue.tracks.toList()
        return QueueInfo(
            queue.tracks.toList(),
            queue.indexInDisplayOrder,
            playOrder,
            if (queue.currentIndex in playOrder.indices) queue.currentIndex else -1,
            EncryptedPrefs(this, MiscHelpers.concatStrings(packageName, "_settings_preferences"))
                .getDecrypted("explicit_content_enabled")?.toBoolean() ?: true,
            queue.repeatMode == 1
        )
    }

    /**
     * Loads [tracks] from [source] as the queue, from [index]; each track is its own source when
     * [source] is null. The first track plays at once only with [autoPlay] (or on the first load).
     */
    fun loadTracks(
        tracks: List<Track>, source: PlayerSource? = null, index: Int? = null,
        isShuffle: Boolean = false, isRepeat: Boolean = false, lazyLoad: Boolean = false,
        autoPlay: Boolean = !lazyLoad
    ) {
        if (tracks.isEmpty()) return
        source?.resetPlayerSource(lazyLoad)
        tracks.forEach {
            it.resetPlayerSource(lazyLoad)
            it.playerSource = source ?: it
        }
        controller.loadStationQueue(config.queueState)
        controller.startPlaylist(source ?: tracks.first(), tracks, index?.takeIf { it >= 0 }, isShuffle, isRepeat, autoPlay)
    }

    /**
     * Plays [tracks] from [source] (each track is its own source when null) from [index], as
     * PlaybackControls does: repeating, not shuffled; [albums] from [startAlbumIndex] follow them.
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
        if (tracks.isEmpty()) return
        source?.resetPlayerSource(lazyLoad)
        tracks.forEach { track ->
            track.resetPlayerSource(lazyLoad)
            track.playerSource = source ?: track
        }
        controller.loadStationQueue(config.queueState)
        // PlaybackControls also hands [playNow] to the mini player (HPPlayerContentView.isPlaying),
        // which joins the build with the rest of the player views.
        controller.pendingAlbums = albums
        controller.startAlbumIndex = startAlbumIndex
        controller.startPlaylist(tracks.first().playerSource!!, tracks, index, false, true, playNow)
    }

    /** Queues [tracks] with no source: each track is its own source. */
    fun queueTracks(tracks: List<Track>, index: Int? = null) = playTrackList(tracks, null, index, false)

    fun playTrackList(tracks: List<Track>, source: PlayerSource?, index: Int?, lazyLoad: Boolean) =
        playTracks(tracks, source, index, lazyLoad)

    /**
     * Starts [station]: an external station streams at once, when the user may play and is online;
     * any other station is loaded from its source without playing.
     */
    fun playStation(station: Station, origin: String? = null) {
        station.resetPlayerSource()
        controller.loadStationQueue(config.queueState)
        if (station.type != Station.StationType.EXTERNAL) {
            controller.playFromSource(station, origin, startPlayback = false)
            return
        }
        if (controller.isAdAsset()) controller.environment.decrementAdCounter()
        if (!controller.environment.hasTrackPlayRight()) {
            showNoPlayRight()
            return
        }
        if (controller.isCurrentSource(station.sourceId)) {
            controller.playNext()
            controller.expandPlayerView()
            return
        }
        controller.restartPlayback(true)
        controller.reset()
        prepareForPlayback((controller.appConfig as DeviceInfoProvider).autoConnected)
        releaseTrackPlayers()
        controller.source = station
        val sourceStation = station.sourceStation!!
        controller.updateSourceTitle()
        controller.setPlaybackActions(ContentType.EXTERNAL_RADIO)
        controller.checkSleepTimer()
        controller.subscribeSourceStation()
        controller.lastPosition = 0L
        val asset = StationMediaAsset(sourceStation).apply { sessionId = UUID.randomUUID().toString() }
        controller.currentAsset2 = asset
        when {
            asset.location.isNullOrBlank() -> {
                controller.stationActive = false
                showGenericError()
            }
            !controller.appConfig.isOnline() -> {
                controller.stationActive = false
                showDataAlert()
            }
            else -> {
                controller.requestAudioFocus2()
                controller.playStation(sourceStation, null, null)
                controller.stationActive = true
                playAsset(asset)
                controller.applyPendingSeek()
                controller.expandPlayerView()
            }
        }
    }

    /** The product picker's form: loads [tracks] from [source], shuffled or not. */
    fun loadTracks(tracks: List<Track>, source: PlayerSource?, shuffle: Boolean) =
        loadTracks(tracks, source, null, isShuffle = shuffle)

    /** Plays the [chapters] of [audiobook] from [startPosition] (the first chapter when null or not found). */
    fun playAudiobook(chapters: List<*>, audiobook: Audiobook, startPosition: Int? = null) {
        val items = chapters.filterIsInstance<AudiobookChapter>()
        if (items.isEmpty()) return
        controller.saveProgress()
        controller.restartPlayback(false)
        controller.stationActive = false
        controller.source = audiobook
        controller.queue = TrackQueue(items).apply {
            currentIndex = startPosition?.takeIf { it in items.indices } ?: 0
            queueType = TrackQueue.Companion.TrackQueueType.AUDIOBOOK
        }
        controller.shouldPlay = true
        controller.updateSourceTitle()
        controller.setPlaybackActions(ContentType.AUDIOBOOK)
        updateQueue()
        controller.loadCurrentTrack()
    }

    /** Plays one podcast [episode] on its own, as the search screens start it: it is its own source and the whole queue. */
    fun playEpisode(episode: Episode) = queueEpisodes(listOf(episode))

    /**
     * Queues a podcast's [episodes] and plays from [startPosition] (the first episode when null or
     * not found), [shuffle]d or in order. The episodes come from [container] (the podcast) when it
     * is given; otherwise each episode is its own source.
     */
    fun queueEpisodes(episodes: List<Episode>, startPosition: Int? = null, container: PlayerSource? = null, shuffle: Boolean = false) {
        if (episodes.isEmpty()) return
        controller.saveProgress()
        controller.restartPlayback(false)
        controller.stationActive = false
        container?.resetPlayerSource(false, false)
        episodes.forEach {
            it.resetPlayerSource(false, false)
            it.playerSource = container ?: it
        }
        val start = startPosition?.takeIf { it in episodes.indices } ?: 0
        controller.source = container ?: episodes[start]
        controller.queue = TrackQueue(episodes).apply {
            currentIndex = start
            queueType = TrackQueue.Companion.TrackQueueType.PODCAST
        }
        if (shuffle) controller.queue?.enableShuffle()
        controller.shouldPlay = true
        controller.updateSourceTitle()
        controller.setPlaybackActions(ContentType.PODCAST)
        updateQueue()
        controller.loadCurrentTrack()
    }

    /** Plays the queue item at [index] of the display order, as the session's queue shows it. */
    fun skipToQueueItem(index: Int) {
        val size = controller.queue?.size ?: return
        if (index in 0 until size) controller.skipToIndex(index)
    }

    /**
     * Puts back a stored queue (a family profile's, when switching to it): its items and type, at
     * the item where playback stopped; nothing plays until the user resumes.
     */
    fun restoreQueue(saved: com.galraro.service.music.model.SavedTrackQueue) {
        controller.clearQueue(false)
        controller.queue = TrackQueue(saved.queue).apply {
            queueType = saved.queueType
            currentIndex = saved.lastPlayedTrackProductIndex.coerceIn(0, (tracks.size - 1).coerceAtLeast(0))
        }
        updateQueue()
        updatePlaybackState()
    }

    /** Takes the queue's item at [index] off (the queue sheet's remove) and shows the session what is left. */
    fun removeTrackAt(index: Int) {
        val queue = controller.queue ?: return
        queue.remove(index)
        updateQueue()
    }

    /** The player's current playback speed (1 = normal). */
    val playbackSpeed: Float get() = exoPlayer.playbackParameters.speed

    /** The controller's save of the playback info has ended (PlaybackSaveHandler): whoever waits for it is told. */
    fun broadcastPlaybackInfoSaved() =
        app.notification2.ViewUtils.sendBroadcastIntent(this, Intent("com.galraro.android.PLAYBACK_INFO_SAVE_COMPLETE"))

    /** A Dranera (automix) call failed: the session shows the player's error state. */
    fun onDraneraError(error: com.galraro.automixcommon.model.DraneraIQError) = showGenericError()

    /**
     * Switching Dranera on or off has finished; after a failed switch [stateAfterError] is the
     * state that stays in force, which the player settings screen shows.
     */
    fun onDraneraToggleCompleted(stateAfterError: Boolean?) {
        val extras = Bundle()
        stateAfterError?.let { extras.putBoolean("extra_dranera_on_off_state_after_error", it) }
        mediaSession.sendSessionEvent("dranera_on_off_completed", extras)
    }

    /**
     * The product picker's "play next": [tracks] from [source] (each its own source when null) go
     * right after the playing item, [shuffle]d among themselves; with no queue they load as one.
     */
    fun addTracksToNext(tracks: List<Track>, source: PlayerSource?, shuffle: Boolean) {
        val queue = controller.queue ?: return loadTracks(tracks, source, shuffle)
        if (tracks.isEmpty()) return
        tracks.forEach {
            it.resetPlayerSource(false)
            it.playerSource = source ?: it
        }
        queue.addNext(if (shuffle) tracks.shuffled() else tracks)
        updateQueue()
    }

    /** The product picker's "play": [tracks] from [source] replace the queue and play at once. */
    fun playTracks(tracks: List<Track>, source: PlayerSource?, shuffle: Boolean) =
        loadTracks(tracks, source, null, isShuffle = shuffle, autoPlay = true)

    /** Position the Dranera engine has buffered, in ms, which the session shows while it plays. */
    private var bufferedPosition = 0L

    /** The Dranera engine plays (or paused) in place of the player: the session shows it at its position. */
    fun updatePlaybackState(playing: Boolean) {
        val builder = PlaybackStateCompat.Builder()
            .setActions(controller.playbackActions)
            .setState(if (playing) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED, controller.position, if (playing) 1f else 0f)
            .setBufferedPosition(bufferedPosition)
            .setActiveQueueItemId((controller.queue?.current?.id ?: -1).toLong())
        mediaSession.setPlaybackState(builder.build())
    }

    fun setPlayingState() = updatePlaybackState(true)

    fun updatePosition(position: Long) {
        controller.position = position
        updatePlaybackState(controller.playing)
    }

    fun setBufferedPosition(position: Long) {
        bufferedPosition = position
        updatePlaybackState(controller.playing)
    }

    /** Stops the player; the queue stays, so that play can start it again. */
    fun stopPlayback() {
        exoPlayer.stop()
        updatePlaybackState()
    }

    /** The skips left changed: the session's state carries the actions the skip limit allows. */
    fun updateSkipLimit() = updatePlaybackState()

    /** Moves the player to [position] ms of the item in play (a station's queue starts at 0). */
    fun seekTo(position: Long) {
        exoPlayer.seekTo(position)
        updatePlaybackState()
    }

    /** Sends the player's one-off events (a skip used up, ...) to the session's controllers. */
    inner class EventNotifier {
        fun sendEvent(extras: Bundle?, event: String) = mediaSession.sendSessionEvent(event, extras)
    }

    fun getEventNotifier() = EventNotifier()

    /**
     * The current track's favourite state on the session's metadata ("is_track_favourited", which
     * the player's heart shows); the session carries the state only, [shouldAnimate] has no reader.
     */
    fun updateFavouriteStatus(isFavourite: Boolean, shouldAnimate: Boolean) {
        val metadata = mediaSession.controller.metadata ?: return
        mediaSession.setMetadata(MediaMetadataCompat.Builder(metadata)
            .putLong("is_track_favourited", if (isFavourite) 1L else 0L).build())
    }

    /** A download of the queued product [id] finished: the screens showing it refresh its state. */
    fun notifyTrackLoaded(id: Int, isEpisode: Boolean, isChapter: Boolean) {
        val extras = Bundle().apply {
            putInt("extra_product_id", id)
            putBoolean("extra_is_episode", isEpisode)
            putBoolean("extra_is_chapter", isChapter)
        }
        mediaSession.sendSessionEvent("track_downloaded", extras)
    }

    /**
     * Readies the player for a Dranera radio session, which plays on its own: what plays is
     * paused and kept, and the controller is handed on.
     */
    fun prepareDraneraRadio(): io.reactivex.rxjava3.core.Single<PlaybackController> =
        io.reactivex.rxjava3.core.Single.fromCallable {
            controller.pause()
            controller
        }

    /**
     * A station's stakkar (a sponsor's clip) plays: the session's metadata carries it, as
     * Stakkar.fromMediaMetadata reads it back in the player.
     */
    fun showStakkar(stakkar: com.galraro.data.station.model.Stakkar) {
        val type = if (stakkar.type == com.galraro.data.station.model.Stakkar.MediaType.VIDEO) MediaType2.VIDEO_STAKKAR else MediaType2.Track
        mediaSession.setMetadata(MediaMetadataCompat.Builder()
            .putLong("stakkar_id", stakkar.id.toLong())
            .putString("publisher_image", stakkar.publisherImage)
            .putString("publisher_name", stakkar.publisherName)
            .putString(METADATA_KEY_MEDIA_TYPE, type.name)
            .putString("click_uri", stakkar.bannerUrl)
            .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, stakkar.bannerImage?.firstOrNull()?.value)
            .putLong("hide_dialog", if (stakkar.hideDialog) 1L else 0L)
            .build())
    }
}
