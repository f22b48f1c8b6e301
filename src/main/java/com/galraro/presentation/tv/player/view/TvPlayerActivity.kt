/*
 * Runs TV playback: onCreate builds a video player and an audio stream player, ties them to a
 * shared PlayerController and presenter, and remote keys, seeks and track choices then drive them.
 * When a next track loads, the presenter's stream repository supplies a stream. Plain audio with a
 * cached local path uses that path; any other track goes to a remote source. The request is kept
 * on the presenter, so a new one starts only while none is stored. Work for the controls fragment
 * passes through runWhenFragmentReady. Pause, stop and resume keep the play state in flags, and
 * the players are released only when the activity is finishing.
 */
package com.galraro.presentation.tv.player.view

import adaptive.SelectionFactory
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import audio.AudioStreamPlayer
import app.ads.LifecycleActivity
import base.PresenterDelegate
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.stream.model.StreamProvider
import com.galraro.data.track.model.Track
import com.galraro.data.user.UserRepository
import configuration.RemoteConfiguration
import controller.PlayerController
import controller.PlayerEventListener
import databinding.ActivityTvPlayerBinding
import devices.DeviceStore
import events.PlayerStateListener
import app.notification2.applySchedulers
import extensions.showPlaybackEndedDialog
import app.notification2.showToast
import app.notification2.subscribeWith
import factory.TranslationProvider
import inject.ProvisionChecks
import labels.TrackNameBuilder
import listeners.DialogDismissAction
import listeners.TrackInfoAction
import mappers.StreamResultMapper
import mapping.TrackEntities
import media.EqualityUtil
import media.MimeTypeUtil
import metering.TransferMeter
import navigation.Navigator
import network.HttpClientBuilder
import output.AudioOutput
import playback.BufferSettings
import playback.MediaPlayback
import playback.PlayerFactory
import playback.VideoPlayer
import presenters.AppConfig
import presenters.StreamResultConsumer
import repository.LocalStreamMapper
import repository.MeterBuilder
import security.Crypto
import selection.StreamTrackSelector
import singles.MappedSingle
import storage.findLocalPath
import transactions.ScreenTransaction
import tvplayer.FragmentLifecycleWatcher
import tvplayer.NavigationAction
import tvplayer.PlayerUiAction
import tvplayer.SeekAction
import tvplayer.TrackSelectionDialog
import tvplayer.TvPlaybackListener
import tvplayer.TvPlayerFragment
import app.extensions.setImage
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * Serves as a PlayerEventListener for the controller, registered in onResume and removed in
 * onPause, and as a TvPlaybackListener.
 */
class TvPlayerActivity : LifecycleActivity(), PlayerEventListener, TvPlaybackListener {

    /**
     * Set in onCreate from the application component before any other member uses it.
     */
    lateinit var presenter: AppConfig
    lateinit var config: RemoteConfiguration
    lateinit var playerController: PlayerController
    lateinit var httpClientBuilder: HttpClientBuilder
    lateinit var crypto: Crypto

    var playerFragment: TvPlayerFragment? = null

    /**
     * The playback that seek, toggle and pause act on; while it is null those calls do nothing.
     */
    var player: MediaPlayback? = null
    lateinit var videoPlayer: VideoPlayer
    lateinit var audioPlayer: AudioStreamPlayer

    lateinit var trackSelector: StreamTrackSelector

    /**
     * Paired with scheduledTask; cancelScheduledTasks clears both together.
     */
    var executor: ScheduledExecutorService? = null
    var scheduledTask: ScheduledFuture<*>? = null

    /**
     * When set, onResume calls playerController.resume() and clears it; it takes precedence over
     * wasPlayingOnPause.
     */
    var pendingPlay = false
    /**
     * Captured in onPause so onResume restarts playback only if it was playing.
     */
    var wasPlayingOnPause = false
    /**
     * Set in every onStop; it makes onResume nudge the position before it plays again.
     */
    var wasStopped = false
    var isSeeking = false
    var isTrackUpdating = false
    var isBound = false

    var trackDialog: TrackSelectionDialog? = null

    val binding by lazy { ActivityTvPlayerBinding.inflate(layoutInflater) }
    /**
     * Fragment work that could not run yet, kept in the order it was requested.
     */
    val pendingActions = ArrayList<() -> Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Each dependency from core is passed to ProvisionChecks.checkProvided before it is kept
        // in its lateinit field.
        val component = (applicationContext as TunedApplication).getApplicationComponent()
        presenter = component.presenterProvider.get() as AppConfig
        val core = component.core
        val configuration = core.configuration()
        ProvisionChecks.checkProvided(configuration)
        config = configuration
        val controller = core.playerControllerProvider.get() as PlayerController
        ProvisionChecks.checkProvided(controller)
        playerController = controller
        httpClientBuilder = component.httpClientBuilder
        val cryptoInstance = core.cryptoProvider.get() as Crypto
        ProvisionChecks.checkProvided(cryptoInstance)
        crypto = cryptoInstance

        // Attaches this activity as the presenter's view before the players are built.
        presenter.view = this

        // The same selector is handed to the video player, so parameter changes in
        // selectTrackByName apply to it.
        val selector = StreamTrackSelector(SelectionFactory(null))
        trackSelector = selector

        val video = PlayerFactory.create(this, TranslationProvider(this, 21), selector, BufferSettings(),
                MeterBuilder(this).build())
        videoPlayer = video
        video.addListener(PlayerStateListener(this))
        // Both players start with playWhenReady set, so each begins as soon as it has media.
        video.setPlayWhenReady(true)

        val audio = AudioStreamPlayer(this, httpClientBuilder, crypto, TransferMeter())
        audioPlayer = audio
        audio.addListener(PlayerStateListener(this))
        audio.setPlayWhenReady(true)

        E().n.add(FragmentLifecycleWatcher(this))
        // The controls over the player; a screen made again gets its own back from the fragment manager.
        if (savedInstanceState == null) {
            playerFragment = TvPlayerFragment()
            showPlayerFragment()
        }

        app.utils.AppHelpers.a(onBackPressedDispatcher, NavigationAction(this, 2))

        presenterDelegates.add(PresenterDelegate(presenter))
    }

    /**
     * Adds the fragment into the controls container with fade animations for enter, exit and
     * back-stack pops; does nothing while playerFragment is null.
     */
    fun showPlayerFragment() {
        playerFragment?.let {
            val transaction = ScreenTransaction(E())
            transaction.add(R.id.fl_tv_player_controls, it, null, 2)
            transaction.enterAnim = android.R.anim.fade_in
            transaction.exitAnim = android.R.anim.fade_out
            transaction.popEnterAnim = android.R.anim.fade_in
            transaction.popExitAnim = android.R.anim.fade_out
            transaction.commit(false)
        }
    }

    // Runs the action now if the fragment has a view, otherwise queues it
    fun runWhenFragmentReady(f: () -> Unit) {
        val fragment = playerFragment
        if (fragment != null && fragment.y()) {
            if (playerFragment?.o() != null) {
                f.invoke()
                return
            }
        }
        // Queued actions keep their insertion order.
        pendingActions.add(f)
    }

    /**
     * The dialog is kept in trackDialog so that onEvent state 4 can dismiss it before restarting.
     */
    fun showTrackSelectionDialog() {
        val dialog = TrackSelectionDialog(this)
        trackDialog = dialog
        dialog.setOnDismissListener(DialogDismissAction(this, 10))
        trackDialog!!.show()
    }

    override fun loadNextTrack(track: Track) {
        // Tells the presenter the track type before any stream is requested.
        presenter.updateTrackType(track.isKaraoke, track.isVideo)

        runWhenFragmentReady(TrackInfoAction(22, this, track))

        // Skips the stream request while the presenter still holds one; the preview UI below is
        // updated either way.
        if (presenter.streamRequest == null) {
            val repository = presenter.streamRepository
            val id = track.id
            val trackCache = repository.trackCache
            val localPath = trackCache.findLocalPath(id)
            val requestId = UUID.randomUUID().toString()
            // Only plain audio tracks are cacheable; video and karaoke never read or fill the
            // track cache.
            var cacheable = true
            if (track.isVideo || track.isKaraoke) {
                cacheable = false
            }
            val video = track.isVideo
            val userRepository = repository.userRepository
            // Video and karaoke always use TUNED; audio uses the user's cached provider, falling
            // back to TUNED when settings or the provider are null.
            val streamProvider = if (video || track.isKaraoke) {
                StreamProvider.TUNED
            } else {
                (userRepository as UserRepository).cachedSettings()?.streamProvider ?: StreamProvider.TUNED
            }
            // Example: audio with a local path gets a session for the current device, then
            // LocalStreamMapper; audio without one writes a cache entry and then goes remote;
            // video goes remote even when a local path exists.
            val request = if (cacheable && localPath != null) {
                val device = (repository.deviceStore as DeviceStore).currentDevice()
                (userRepository as UserRepository).sessionFor(device)
                        .flatMap(LocalStreamMapper(track, localPath, requestId, 12))
            } else {
                if (cacheable) {
                    // The cache entry is written before the remote stream is fetched.
                    trackCache.put(TrackEntities.toCacheEntry(track))
                }
                val source = app.utils.AppHelpers.p(userRepository, false, 3)
                val mapper = RemoteStreamMapper(13, requestId, repository, track, streamProvider)
                // StreamResultMapper receives the cacheable flag, so its handling can differ by
                // track type.
                MappedSingle(source, mapper, 0).flatMap(StreamResultMapper(repository, cacheable, 15))
            }
            val scheduled = applySchedulers(request)
            // Stored before subscribing, so a loadNextTrack call during the request will not start
            // a second one.
            presenter.streamRequest = scheduled
            subscribeWith(scheduled, StreamResultConsumer(presenter, 2), StreamResultConsumer(presenter, 3))
        }

        // Hides the next-track preview once the next track is being loaded.
        binding.rlNextTrackPreview.visibility = View.GONE

        updateNowPlayingUi()
    }

    /**
     * Fills the preview from playerController.nextTrack() and leaves the views unchanged when it
     * is null. Karaoke is tested before video, so a track with both flags gets the karaoke badge.
     */
    fun updateNowPlayingUi() {
        playerController.nextTrack()?.let {
            binding.ivNextTrackTypeBadge.setImage(
                    when {
                        it.isKaraoke -> R.drawable.ic_badge_karaoke
                        it.isVideo   -> R.drawable.ic_video_image
                        else         -> R.drawable.ic_music_note_24px_padded
                    }
            )
            binding.tvNextTrackTitle.text = it.getDisplayName(this)
            binding.tvNextTrackArtist.text = it.getArtistString(this, config)
        }
    }

    /**
     * The listener is added again here because onPause removes it.
     */
    override fun onResume() {
        super.onResume()

        playerController.addListener(this)

        when {
            pendingPlay       -> {
                playerController.resume()
                pendingPlay = false
            }
            wasPlayingOnPause -> {
                player?.let {
                    if (wasStopped) {
                        // After onStop, seeks 1 ms back from the current position, e.g. 60000 to
                        // 59999. seekTo pauses, so playback is re-enabled just below.
                        seekTo(it.getCurrentPosition() - 1L)
                    }

                    it.setPlayWhenReady(true)
                }

                wasPlayingOnPause = false
                wasStopped = false
            }
        }
    }

    override fun onPause() {
        // Records the play state before pausing; a null player counts as not playing.
        wasPlayingOnPause = player?.getPlayWhenReady() ?: false
        player?.setPlayWhenReady(false)

        // Removed while paused, so controller events do not reach this screen.
        playerController.removeListener(this)

        super.onPause()
    }

    override fun onStop() {
        wasStopped = true
        // Releases only when the activity is finishing: video stops and is released, then the
        // audio output and player, then the controller shuts down.
        if (isFinishing) {
            videoPlayer.stop(false)
            videoPlayer.release()
            (audioPlayer.getOutput() as AudioOutput).stop(false)
            audioPlayer.release()

            playerController.shutdown(true)
        }

        super.onStop()
    }

    /**
     * Keys go to the controls fragment first; if it is null or does not handle the key, normal
     * dispatch runs.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean = when {
        playerFragment?.handleKeyEvent(event) == true -> true
        else                                          -> super.dispatchKeyEvent(event)
    }

    fun togglePlayPause() {
        player?.let {
            it.setPlayWhenReady(!it.getPlayWhenReady())
        }
    }

    fun seekForward() {
        player?.let {
            // Uses the queue's current track length, converted from seconds to ms, and the
            // player's own duration when there is no current track.
            val track = playerController.queue?.current() as Track?
            val duration = when (track) {
                null -> it.getDuration()
                else -> TimeUnit.SECONDS.toMillis(track.duration.toLong())
            }
            // Clamped to the end, e.g. a 200 s track at 190000 ms seeks to min(205000, 200000) =
            // 200000.
            it.seekTo(min(it.getCurrentPosition() + 15000, duration))
            runWhenFragmentReady(SeekAction(this, it, 2))
        }
    }

    fun seekBackward() {
        player?.let {
            // Clamped at the start, e.g. 10000 ms seeks to max(-5000, 0) = 0.
            it.seekTo(max(it.getCurrentPosition() - 15000, 0L))
            runWhenFragmentReady(SeekAction(this, it, 1))
        }
    }

    /**
     * Pauses before seeking, so callers that want playback must set playWhenReady again, as
     * onResume does.
     */
    fun seekTo(position: Long) {
        player?.let {
            it.setPlayWhenReady(false)
            it.seekTo(position)
            runWhenFragmentReady(SeekAction(this, it, 0))
        }
    }

    fun skipToPrevious() {
        val controller = playerController
        val queue = controller.queue
        // With repeat mode 1 and a previous entry, the mode is switched to 2 before moving back.
        if (queue != null && queue.getRepeatMode() == 1) {
            if (controller.queue!!.hasPrevious()) {
                controller.setRepeatMode(2)
            }
        }

        val current = controller.queue
        val listeners = controller.listeners as ArrayList<PlayerEventListener>
        // With no queue, every controller listener gets event 0, which in this class shows the
        // playback-ended dialog.
        if (current == null) {
            for (listener in listeners) {
                listener.onEvent(0, null)
            }
        } else {
            if (current.hasPrevious()) {
                // If a previous entry exists but previous() returns null, listeners get event 0
                // and nothing plays. With no previous entry the current track is played again.
                if ((controller.queue!!.previous() as Track?) == null) {
                    for (listener in listeners) {
                        listener.onEvent(0, null)
                    }
                    return
                }
            }
            controller.playCurrent()
        }
    }

    /**
     * Both playback callbacks refresh the preview and then queue a fragment UI action, each with
     * its own code.
     */
    override fun onPlaybackChanged(state: Int) {
        updateNowPlayingUi()

        runWhenFragmentReady(PlayerUiAction(this, 1))
    }

    override fun onPlaybackUpdated(state: Int) {
        updateNowPlayingUi()

        runWhenFragmentReady(PlayerUiAction(this, 2))
    }

    /**
     * Other state values are ignored.
     */
    override fun onEvent(state: Int, bundle: Bundle?) {
        when (state) {
            0 -> showPlaybackEndedDialog(this, NavigationAction(this, 3))
            1 -> showToast(R.string.generic_error, this, 0)
            4 -> {
                trackDialog?.dismiss()
                Navigator.restart(this)
            }
        }
    }

    fun selectTrackByName(name: String) {
        // Returns early when the selector has no mapped tracks yet.
        val mappedTracks = trackSelector.mappedTracks ?: return

        val rendererGroups = mappedTracks.rendererTrackGroups as Array<TrackGroupArray?>
        // Renderer index 1 is the one searched, re-enabled and given the override below.
        val groups = rendererGroups[1]
        // Falls back to the first track when no label contains the name
        val indices = if (groups != null) {
            var groupIndex = 0
            var trackIndex = 0
            search@ for (i in 0 until groups.a) {
                val group = groups.b[i]
                for (j in 0 until group.a) {
                    val format = group.b[j]
                    val res = resources
                    val nameBuilder = TrackNameBuilder(res, 1)
                    var type = MimeTypeUtil.trackTypeOf(format.i)
                    val channelCount = format.D
                    val height = format.w
                    val width = format.v
                    // Infers the type from codecs or dimensions when the MIME type gives none
                    if (type == -1) {
                        val codecs = format.f
                        // A video codec is checked before an audio codec, so codecs naming both
                        // count as type 2.
                        type = when {
                            MimeTypeUtil.videoTypeOf(codecs) != null     -> 2
                            MimeTypeUtil.audioTypeOf(codecs) != null     -> 1
                            width != -1 || height != -1                  -> 2
                            channelCount == -1 && format.E == -1         -> -1
                            else                                         -> 1
                        }
                    }
                    var bitrateLabel = ""
                    val bitrate = format.e
                    var label = when (type) {
                        2    -> {
                            val roleLabel = nameBuilder.roleLabel(format)
                            // The resolution appears only when both width and height are known.
                            val resolutionLabel = if (width != -1 && height != -1) {
                                res.getString(com.google.android.exoplayer2.ui.R.string.exo_track_resolution, width, height)
                            } else {
                                ""
                            }
                            if (bitrate != -1) {
                                // Divided by 1E6, so 2500000 becomes 2.5 in the label.
                                bitrateLabel = res.getString(com.google.android.exoplayer2.ui.R.string.exo_track_bitrate, bitrate / 1E6f)
                            }
                            nameBuilder.join(roleLabel, resolutionLabel, bitrateLabel)
                        }
                        1    -> {
                            val languageLabel = nameBuilder.languageLabel(format)
                            // 1 channel gives mono, 2 stereo, 6 or 7 give 5.1, 8 gives 7.1, other
                            // counts give surround; an unknown count adds nothing.
                            val channelLabel = if (channelCount != -1 && channelCount >= 1) {
                                when (channelCount) {
                                    1    -> res.getString(com.google.android.exoplayer2.ui.R.string.exo_track_mono)
                                    2    -> res.getString(com.google.android.exoplayer2.ui.R.string.exo_track_stereo)
                                    6, 7 -> res.getString(com.google.android.exoplayer2.ui.R.string.exo_track_surround_5_point_1)
                                    8    -> res.getString(com.google.android.exoplayer2.ui.R.string.exo_track_surround_7_point_1)
                                    else -> res.getString(com.google.android.exoplayer2.ui.R.string.exo_track_surround)
                                }
                            } else {
                                ""
                            }
                            if (bitrate != -1) {
                                bitrateLabel = res.getString(com.google.android.exoplayer2.ui.R.string.exo_track_bitrate, bitrate / 1E6f)
                            }
                            nameBuilder.join(languageLabel, channelLabel, bitrateLabel)
                        }
                        else -> nameBuilder.languageLabel(format)
                    }
                    // An empty label becomes the unknown-track string, which can still match name.
                    if (label.length == 0) {
                        label = res.getString(com.google.android.exoplayer2.ui.R.string.exo_track_unknown)
                    }
                    // A case-sensitive substring test; the first match in group-then-track order
                    // wins.
                    if (label.contains(name, false)) {
                        groupIndex = i
                        trackIndex = j
                        break@search
                    }
                }
            }
            Pair(groupIndex, trackIndex)
        } else {
            // With no groups for renderer 1, the override is built from (-1, -1).
            Pair(-1, -1)
        }

        val parametersBuilder = trackSelector.newParametersBuilder()
        // Re-enables renderer 1 so the override can take effect.
        parametersBuilder.setRendererDisabled(1, false)

        val groupsForRenderer = rendererGroups[1]
        val override = SelectionOverride(indices.first, indices.second)
        val overrides = parametersBuilder.selectionOverrides
        // The override map for renderer 1 is created and stored when absent; the entry is replaced
        // only if it is missing or differs.
        var rendererOverrides = overrides.get(1) as MutableMap<TrackGroupArray?, SelectionOverride>?
        if (rendererOverrides == null) {
            rendererOverrides = HashMap()
            overrides.put(1, rendererOverrides)
        }
        if (!rendererOverrides.containsKey(groupsForRenderer) ||
                !EqualityUtil.areEqual(rendererOverrides[groupsForRenderer], override)) {
            rendererOverrides[groupsForRenderer] = override
        }
        // The new parameters take effect only here, after the override is in place.
        trackSelector.applyParameters(parametersBuilder.build())

        // Queues a fragment refresh with UI code 4 after the selection changes.
        runWhenFragmentReady(PlayerUiAction(this, 4))
    }

    fun cancelScheduledTasks() {
        scheduledTask?.apply {
            // The task is cancelled and the executor is shut down.
            cancel(true)
            executor?.shutdown()
        }.let {
            scheduledTask = null
            executor = null
        }
    }
}
