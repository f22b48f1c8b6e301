/*
 * Starts and controls video playback for the player screen. onCreate reads the launch bundle and
 * either starts the playback service at once or stores a pending request. The request is a live
 * channel lookup or a video-by-id lookup. onResume subscribes every stored source with
 * PlayerResultHandler instances, and onPause disposes those subscriptions. The handlers null each
 * source once it completes, so only unfinished requests are resubscribed. The click methods send
 * transport commands to the bound service or open option sheets on the view.
 */
package app.player.presenter

import adex.config.AppConfig
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import app.base.Presenter
import app.callbacks.ResultCallback
import app.callbacks.ServiceConnectionHandler
import app.dispatch5.MultiTaskHandler
import com.galraro.data.terms.CallbackDispatcher as SubscribeHandler
import app.mapping.RepositoryHolder
import app.notification2.applySchedulers
import app.extensions.withService as serviceConnection
import app.notification2.subscribeBy
import app.presentation.actions.ActionCallback
import app.tuned.handlers.MultiTypeHandler
import app.notification2.hide
import app.presentation.actions.ProductPickerLambda
import app.productpicker.BottomSheetProductPicker
import app.productpicker.VideoOptionsSheet
import com.google.android.exoplayer2.Player
import com.google.gson.Gson
import com.galraro.data.live.model.LiveChannel
import com.galraro.data.live.model.LiveShow
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.terms.CallbackDispatcher
import com.galraro.data.track.model.Track
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.galraro.service.video.PremiumVideoPlayerServiceImpl
import util.isPortrait
import util.withService

class PremiumVideoPlayerPresenter(
    private val facade: RepositoryHolder,
    private val config: AppConfig,
    private val gson: Gson,
) : Presenter {
    /**
     * Must be set, normally through attach, before onCreate or any click method runs.
     */
    lateinit var view: PremiumVideoPlayerActivity
    var fallbackView: PremiumVideoPlayerActivity? = null
    var liveChannel: LiveChannel? = null
    var liveShow: LiveShow? = null
    /**
     * Also serves as the favourite state: toggleFavorite flips it and the handlers read it when
     * picking icons and toasts.
     */
    var playing: Boolean = false
    var autoPlay: Boolean = false
    /**
     * Read by onCaptionsClicked as language-to-name pairs; keys and values are turned into
     * strings.
     */
    val pendingRequests = mutableMapOf<Any, Any>()
    var videoSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    var liveChannelSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    var videoByIdSource: io.reactivex.rxjava3.core.Single<*>? = null
    var liveChannelSource: io.reactivex.rxjava3.core.Single<*>? = null

    var trackSource: io.reactivex.rxjava3.core.Single<*>? = null
    var flagDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    var flagSource: io.reactivex.rxjava3.core.Single<*>? = null
    var trackSubscription: io.reactivex.rxjava3.disposables.Disposable? = null

    var trackListSubscription: io.reactivex.rxjava3.disposables.Disposable? = null
    var playlistSource: app.single.zip.DoOnSubscribeObservable? = null
    var currentTrack: Track? = null
    var pendingChannelId: String = ""

    /**
     * A null bundle does nothing. Otherwise the bundle chooses between the live and on-demand
     * paths below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // When the bundle is flagged as coming from an orientation change, nothing is started
            // again.
            if (!it.getBoolean("from_orientation_change", false)) {
                if (it.getBoolean("is_live_video", false)) { // live
                    liveChannel =
                        if (Build.VERSION.SDK_INT >= 34) {
                            it.getParcelable("live_channel", LiveChannel::class.java)
                        } else {
                            it.getParcelable("live_channel")
                        }
                    liveShow =
                        if (Build.VERSION.SDK_INT >= 34) {
                            it.getParcelable("live_show", LiveShow::class.java)
                        } else {
                            it.getParcelable("live_show")
                        }
                    val channelId = it.getString("live_channel_id")
                    // There are three cases. A channel with a non-blank mediaUrl plus a show plays
                    // now. No channel but an id and a show fetches the channel first. Anything
                    // else only gets the fullscreen listener. A null channel makes the first test
                    // false.
                    if (!liveChannel?.mediaUrl.isNullOrBlank() && liveShow != null) {
                        view.showLiveStream(liveChannel!!, liveShow!!)
                        view.serviceConnection(
                            PremiumVideoPlayerServiceImpl::class,
                            ServiceConnectionHandler(9, liveChannel!!, liveShow!!),
                        )
                        view.hideBottomLayers()
                    } else if (liveChannel == null && channelId != null && liveShow != null) {
                        view.hideBottomLayers()
                        // The request is only stored here; onResume subscribes it with handlers 2
                        // and 3.
                        liveChannelSource =
                            app.single.zip.DoOnSubscribeObservable(
                                facade.liveRepository.getChannel(channelId),
                                CallbackDispatcher(this, 12),
                                1,
                            ).applySchedulers()
                    } else {
                        view.setupFullscreenListener()
                    }
                } else { // vod
                    val tracksJson = it.getString("tracks_string", "")!!
                    val videoId = it.getInt("video_id_key", -1)
                    autoPlay = it.getBoolean("auto_play", config.autoPlayVideos)
                    if (tracksJson.isNotEmpty()) {
                        val startIndex =
                            if (it.getInt("start_index") != -1) {
                                it.getInt("start_index")
                            } else {
                                null
                            }
                        val shuffle = it.getBoolean("force_shuffle", false)
                        val forceSequential = it.getBoolean("force_sequential", false)
                        val playlist: Playlist? =
                            if (Build.VERSION.SDK_INT >= 34) {
                                it.getParcelable("playlist_source", Playlist::class.java)
                            } else {
                                it.getParcelable("playlist_source")
                            }
                        // The TypeToken subclass carries the List<Track> element type, which Gson
                        // cannot get from the class alone.
                        val tracks: List<Track> = gson.fromJson<List<Track>>(tracksJson, TrackListTypeToken().type)!!

                        // Tracks that do not allow streaming are dropped. If none remain, only the
                        // fullscreen listener is set up.
                        val allowedTracks = tracks.filter { track -> track.allowStream }
                        if (allowedTracks.isNotEmpty()) {
                            view.serviceConnection(
                                PremiumVideoPlayerServiceImpl::class,
                                ActionCallback(
                                    tracks = allowedTracks,
                                    index = startIndex,
                                    playlistSource = playlist,
                                    forceShuffle = shuffle,
                                    forceSequential = forceSequential,
                                    autoPlay = autoPlay,
                                ),
                            )
                        } else {
                            view.setupFullscreenListener()
                        }
                    } else if (videoId > -1) {
                        // Used only when no track JSON came and the id is 0 or more; onResume
                        // subscribes it with handlers 6 and 7.
                        videoByIdSource =
                            app.single.zip.DoOnSubscribeObservable(
                                facade.trackRepository.getTrack(videoId),
                                MultiTypeHandler(this, 6),
                                1,
                            ).applySchedulers()
                    } else {
                        view.setupFullscreenListener()
                    }
                }
            }
        }
    }

    /**
     * Subscribes each source that is still set. Sources are kept across pause, so a request
     * interrupted by onPause is started again here.
     */
    override fun onResume() {
        videoSubscription =
            videoByIdSource?.subscribeBy(
                PlayerResultHandler(this, 6),
                PlayerResultHandler(this, 7),
            )
        liveChannelSubscription =
            liveChannelSource?.subscribeBy(
                PlayerResultHandler(this, 2),
                PlayerResultHandler(this, 3),
            )
        trackListSubscription = subscribeToPlaylist()
        flagDisposable =
            flagSource?.subscribeBy(
                PlayerResultHandler(this, 4),
                PlayerResultHandler(this, 5),
            )
        // The flag is taken before subscribing, so the error callback sees the state from before
        // any result arrives.
        val flag = !playing
        trackSubscription =
            trackSource?.subscribeBy(
                PlayerResultHandler(this, 8),
                ResultCallback(this, flag, 4),
            )
    }

    /**
     * Only the subscriptions are disposed; the sources stay set so that onResume can pick them up
     * again.
     */
    override fun onPause() {
        videoSubscription?.dispose()
        liveChannelSubscription?.dispose()
        trackListSubscription?.dispose()
        flagDisposable?.dispose()
        trackSubscription?.dispose()
    }

    override fun onDestroy() { // explicit no op
    }

    /**
     * Returns null when no playlist request is pending.
     */
    fun subscribeToPlaylist(): io.reactivex.rxjava3.disposables.Disposable? {
        return playlistSource?.subscribeBy(
            PlayerResultHandler(this, 0),
            PlayerResultHandler(this, 1),
        )
    }

    /**
     * Built with dispatcher code 12 and returned without being stored; the caller decides what to
     * do with it.
     */
    fun videoRequest(id: Int): app.single.zip.DoOnSubscribeObservable {
        return app.single.zip.DoOnSubscribeObservable(
            facade.trackRepository.getSimilarTracks(id, TrackRequestType.VIDEO).applySchedulers(),
            SubscribeHandler(this, 12),
            1,
        )
    }

    /**
     * Works only when no toggle is in flight and a track is shown. The icon flips at once, before
     * the repository answers.
     */
    fun toggleFavorite() {
        if (trackSource == null) {
            currentTrack?.let { track ->
                val source =
                    app.single.zip.FlatMapObservable(
                        facade.trackRepository.isFavorite(track.id),
                        MultiTaskHandler(facade, track.id, 20),
                        0,
                    ).applySchedulers()
                // Stored so that onResume can resubscribe the request if the screen pauses before
                // it completes.
                trackSource = source
                trackSubscription =
                    source.subscribeBy(
                        PlayerResultHandler(this, 8),
                        ResultCallback(this, playing, 4),
                    )
                // The flip comes after the subscription, so the error callback got the old value.
                playing = !playing
                view.setFullscreenIcon(playing)
            }
        }
    }

    // The player screen's calls, under the names it makes them.
    lateinit var router: PremiumVideoPlayerActivity

    /**
     * The same activity usually fills both roles.
     */
    fun attach(view: PremiumVideoPlayerActivity, router: PremiumVideoPlayerActivity) {
        this.view = view
        this.router = router
    }

    /** A new intent for the open screen: its extras start playback as the first ones did. */
    fun handleExtras(extras: Bundle?) = onCreate(extras)

    /** Whether the shown video is in the collection: PlayerResultHandler 4 and 5 take the answer. */
    fun createTrackObservable(id: Int) = facade.trackRepository.isFavorite(id).applySchedulers()

    /**
     * Returns null when no favourite-flag request is pending.
     */
    fun subscribeToTrack(): io.reactivex.rxjava3.disposables.Disposable? =
        flagSource?.subscribeBy(PlayerResultHandler(this, 4), PlayerResultHandler(this, 5))

    // The related videos' request as the screen subscribes it: PlayerResultHandler 0 and 1.
    fun onRelatedVideosLoaded(videos: Any) = PlayerResultHandler(this, 0)(videos)

    /**
     * Sends the error through handler 1, so a 404 hides the bottom layers and other errors show
     * the playlist error.
     */
    fun onRelatedVideosError(error: Throwable) = PlayerResultHandler(this, 1)(error)

    /** A related video (or a listed one) plays in place of the current one. */
    fun onRelatedVideoClicked(track: Track) {
        // A track that cannot stream is ignored silently.
        if (track.allowStream) {
            view.serviceConnection(
                PremiumVideoPlayerServiceImpl::class,
                ActionCallback(listOf(track), 0, null, false, false, autoPlay),
            )
        }
    }

    /**
     * A session change replays the given track through the same streamability check.
     */
    fun sessionChange(track: Track) = onRelatedVideoClicked(track)

    /** The button under the video adds it to the collection, or takes it out. */
    fun onActionClicked() = toggleFavorite()

    /** The title block opens the whole description. */
    fun onInfoClicked() {
        // The description view is optional in the layout, so nothing happens when it is absent.
        view.playerBinding.tvDescription?.setExpanded(true)
    }

    /**
     * Goes through the dispatcher, so any registered back callbacks run first.
     */
    fun onBackClicked() = view.onBackPressedDispatcher.onBackPressed()

    /** Portrait turns to landscape; landscape goes back to portrait until the device is turned. */
    fun onFullscreenClicked() {
        // In portrait the screen is set to sensor landscape; otherwise the view's lockLandscape
        // decides.
        if (view.isPortrait()) {
            view.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            view.lockLandscape()
        }
    }

    /** The current video's options sheet (collection, playlists, share, playback speed). */
    fun onMoreClicked() {
        // Without a current track there is nothing to act on, so the sheet does not open.
        val track = currentTrack ?: return
        view.hideControls()
        BottomSheetProductPicker(view, ProductPickerLambda(view, track)).show()
    }

    /** The player's settings (its playback speed) are in the same sheet. */
    fun onSettingsClicked() = onMoreClicked()

    /** The caption languages, "Off" first; the one picked goes to the screen, which tells the service. */
    fun onCaptionsClicked() {
        // Insertion order is kept, so "Off" stays at index 0 and each sheet index matches the key
        // at the same position.
        val captions = LinkedHashMap<String, String>()
        captions["Off"] = "Off"
        // A language keyed "Off" replaces that entry's name but keeps it at index 0.
        pendingRequests.forEach { (language, name) -> captions[language.toString()] = name.toString() }
        // If pendingChannelId is not a listed language, indexOf gives -1, which is raised to 0 so
        // that "Off" is preselected.
        val selected = captions.keys.indexOf(pendingChannelId).coerceAtLeast(0)
        view.layoutBinding.controlOverlay.hide(null)
        // The picked index and the whole map go to the screen, and dismissing the sheet brings the
        // controls back.
        VideoOptionsSheet(view, selected, captions.values.toList(), { index -> view.setPlayerState(index, captions) }, { view.showControls(true) }).show()
    }

    fun onCloseClicked() = view.finish()

    fun onPlayClicked() = view.withService(PremiumVideoPlayerServiceImpl::class) { it.resume() }

    fun onPauseClicked() = view.withService(PremiumVideoPlayerServiceImpl::class) { it.pause() }

    fun onSkipNextClicked() = view.withService(PremiumVideoPlayerServiceImpl::class) { it.skipNext() }

    fun onSkipPreviousClicked() = view.withService(PremiumVideoPlayerServiceImpl::class) { it.skipPrevious() }

    /** 15 seconds back, not before the start. */
    fun onRewindClicked() = view.withService(PremiumVideoPlayerServiceImpl::class) {
        // For example, at 9000 ms, 9000 − 15000 = −6000 is raised to 0, so the seek goes to the
        // start.
        it.playerController.seekTo(maxOf(it.player.currentPosition - 15000L, 0L))
    }

    /** 15 seconds on, not past the end. */
    fun onFastForwardClicked() = view.withService(PremiumVideoPlayerServiceImpl::class) {
        // For example, at 100000 ms with a duration of 110000, 115000 is lowered to 110000.
        it.playerController.seekTo(minOf(it.player.currentPosition + 15000L, it.player.duration))
    }

    /** The seek bar was let go at [position] ms. */
    fun onSeek(player: Player?, position: Int?) {
        // With a null player or position nothing happens; the Int position is widened to Long
        // milliseconds.
        if (position != null) player?.seekTo(position.toLong())
    }
}
