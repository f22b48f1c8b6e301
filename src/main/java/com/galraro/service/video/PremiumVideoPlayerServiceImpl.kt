/*
 * Runs video playback as an Android service that owns the player, its track selector and a media
 * session, and hands commands to a shared playback controller. onCreate builds them in a fixed
 * order: the controller is pointed back at this service, then the track selector, the player that
 * uses it, the ad controller that wraps the player, and finally the media session. Commands come
 * in as start intents (action strings), through the binder, or as direct calls from the screen.
 * Most of them go to playerController, while caption choices change the trackSelector parameters.
 * The scheduled task and its executor are shared state that is cancelled before every skip, new
 * queue, stop and destroy.
 */
package com.galraro.service.video

import app.callbacks.DispatchingLambda
import app.callbacks.ViewCallbackHandler
import app.collections.ViewBindingLambda
import app.constraints.MultiBroadcastReceiver
import app.notification2.ViewUtils
import com.google.android.exoplayer2.PlaybackParameters
import app.player2.VideoPlayer
import player.VideoPlayerFactory
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import app.dispatch4.Logger
import connectivity.runOnUiThread
import app.tag.paging.TagPageLoader
import com.google.android.exoplayer2.Player.Listener as PlaybackEventListener
import app.videoplayer.VideoPlaybackController
import videoservice.PlayerServiceCallback
import videoservice.PremiumVideoBinder
import videoservice.PremiumVideoSessionCallback
import videoservice.VideoPlayerListener
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.galraro.application.TunedApplication
import com.galraro.data.live.model.LiveChannel
import com.galraro.data.live.model.LiveShow
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track
import com.galraro.service.music.MusicPlayerMediaButtonReceiver
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector as TrackSelector
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory
import app.presentation.actions.VideoAdController as PlayerServiceCommand
import app.presentation.actions.ActivityServiceConnection
import captions.CaptionTrack
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import java.util.ArrayList
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

class PremiumVideoPlayerServiceImpl : Service(), PlaybackEventListener {

    /**
     * One binder instance wraps this service and is returned to every client in onBind.
     */
    val binder = PremiumVideoBinder(this)
    lateinit var playerController: VideoPlaybackController
    lateinit var videoMediaSession: MediaSessionCompat
    var repeatMode: Int = 1
    lateinit var player: VideoPlayer
    var playerSessionController: PlayerServiceCommand? = null
    /**
     * Registered in onCreate for the audio-becoming-noisy broadcast and unregistered in onDestroy.
     */
    val noisyReceiver = MultiBroadcastReceiver(this, 7)
    var liveChannel: LiveChannel? = null
    var liveShow: LiveShow? = null
    var position: Long = 0
    var autoPlay: Boolean = true
    /**
     * Cleared by playVideos and read and written through isLive.
     */
    var queueLoaded: Boolean = false
    lateinit var trackSelector: TrackSelector
    val listeners: ArrayList<VideoPlayerListener> = ArrayList()
    /**
     * This field and scheduledTask are only cleared in the shown code, always together in
     * cancelScheduledTask.
     */
    var executor: ScheduledExecutorService? = null
    var scheduledTask: ScheduledFuture<*>? = null
    var currentVideoId: String? = null
    /**
     * Walks every format of every current track group and keeps the non-null languages in order,
     * duplicates included. For example, two groups that each carry "en" give ["en", "en"].
     */
    val trackLanguages: ArrayList<String> get() {
        val trackGroups = player.getCurrentTrackGroups()
        val mValidTracks = ArrayList<String>()
        // With no track groups the result is an empty list.
        if (trackGroups != null) {
            for (i in 0 until trackGroups.length) {
                val trackGroup = trackGroups.get(i)
                for (j in 0 until trackGroup.length) {
                    trackGroup.getFormat(j).language?.let {
                        mValidTracks.add(it)

                    }

                }
            }
        }
        return mValidTracks
    }
    val captionLanguage: String
        get() {
            val trackSelections = player.getCurrentTrackSelections()
            // Returns "" until the selector has mapped track info, for example before any media is
            // prepared.
            val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return ""
            var mLanguage = ""
            // If several text renderers have a selection, the last one in renderer order decides
            // the result.
            for (i in 0 until mappedTrackInfo.rendererCount) {
                // 3 is the text renderer type
                if (mappedTrackInfo.getRendererType(i) == 3) {
                    // Track selections are indexed by renderer, so the same i addresses both this
                    // array and mappedTrackInfo.
                    val rendererTracks = trackSelections.get(i) as com.google.android.exoplayer2.trackselection.ExoTrackSelection?
                    if (rendererTracks != null) {
                        mLanguage = rendererTracks.selectedFormat.language ?: ""
                    }
                }
            }
            return mLanguage
        }
    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // The controller is fetched from the application component and must exist before any
        // command arrives, since every action below goes through it.
        playerController = (applicationContext as TunedApplication).appComponent
                .videoPlaybackControllerProvider.get() as VideoPlaybackController
        // Gives the controller a way to call back into this service.
        playerController.player = this
        val constraintListener = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        ViewUtils.registerReceiverCompat(this, noisyReceiver, constraintListener)
        // Built before the player because the player is constructed with it, and the caption
        // methods later change this same instance.
        trackSelector = TrackSelector(this, Factory())
        player = VideoPlayerFactory.create(
                this,
                DefaultRenderersFactory(this),
                trackSelector,
                DefaultLoadControl(),
                TagPageLoader(this).build()
            )

        // Needs the player, so it must follow the player's creation; onDestroy releases it before
        // the controller is destroyed.
        playerSessionController = PlayerServiceCommand(this, player, Logger.getAudioManager(this), PlayerServiceCallback(this, 0), PlayerServiceCallback(this, 1), PlayerServiceCallback(this, 2), ViewCallbackHandler(this, 4), ViewBindingLambda(this, 22))

        // Any media handed to the player starts as soon as it is ready, without a separate play
        // call.
        player.setPlayWhenReady(true)

        // Created last, and its callback routes media session commands back to this service.
        videoMediaSession = MediaSessionCompat(this, PremiumVideoPlayerServiceImpl::class.java.simpleName, null, null)
        videoMediaSession.setCallback(PremiumVideoSessionCallback(this), null)
        videoMediaSession.isActive = true
    }

    /**
     * Each handled action returns straight away. An unknown action falls through to media-button
     * handling, and a null intent or missing action goes only to super.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null && intent!!.getAction() != null) {
            when (intent!!.getAction()) {

                "action_play" -> {
                    playerController.play()
                    return super.onStartCommand(intent, flags, startId)
                }
                "action_pause" -> {
                    playerController.pause()
                    return super.onStartCommand(intent, flags, startId)
                }
                "action_seek" -> {
                    // A missing extra gives 0, so the video seeks to its start.
                    val position = intent!!.getLongExtra("action_seek", 0)
                    playerController.seekTo(position)
                    return super.onStartCommand(intent, flags, startId)

                }
                "action_clear_queue" -> {
                    playerController.clearQueue()
                    return super.onStartCommand(intent, flags, startId)
                }
                "action_skip_prev" -> {
                    skipPrevious()
                    return super.onStartCommand(intent, flags, startId)
                }
                "action_skip_next" -> {
                    skipNext()
                    return super.onStartCommand(intent, flags, startId)
                }
                "action_change_closed_caption_lang" -> {
                    // A null extra turns text tracks off. A language such as "fr" becomes the
                    // preferred text language and re-enables text tracks.
                    val languages = intent!!.getStringExtra("action_change_closed_caption_lang")
                    val parameters = trackSelector.buildUponParameters()
                    if (languages != null) {
                        parameters.setPreferredTextLanguage(languages)
                        parameters.setTrackTypeDisabled(com.google.android.exoplayer2.C.TRACK_TYPE_TEXT, false)
                        trackSelector.setParameters(parameters.build())
                    } else {
                        parameters.setTrackTypeDisabled(com.google.android.exoplayer2.C.TRACK_TYPE_TEXT, true)
                        trackSelector.setParameters(parameters.build())
                    }
                    return super.onStartCommand(intent, flags, startId)
                }
                "action_adjust_speed" -> {
                    // A missing extra gives 1.0f, which is normal speed; 1.5f would play half
                    // again as fast.
                    val speed = intent!!.getFloatExtra("action_adjust_speed", 1.0f)
                    playerController.setPlaybackParameter(PlaybackParameters(speed))
                    return super.onStartCommand(intent, flags, startId)
                }
                "action_update_explicit" -> {
                    playerController.updateExplicitTracks()
                    return super.onStartCommand(intent, flags, startId)
                }
            }

            // actions not handled above are passed on as media button events
            MusicPlayerMediaButtonReceiver.handleIntent(videoMediaSession, intent!!)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        // The order matters: the pending task stops first, the ad controller is released before
        // the controller it drives is destroyed, then the session is deactivated and released.
        cancelScheduledTask()
        playerSessionController?.release()
        playerController.destroy()
        videoMediaSession.isActive = false
        videoMediaSession.release()
        try {
            unregisterReceiver(noisyReceiver)
        } catch (e: Exception) {
            // the receiver may not be registered
        }
        super.onDestroy()
    }

    override fun onUnbind(intent: Intent): Boolean {
        // The service ends once a client unbinds, so it does not outlive its screen.
        stopSelf()
        return super.onUnbind(intent)
    }

    fun playVideos(videos: List<Track>, startIndex: Int?, playlist: Playlist?, shuffleOn: Boolean, noShuffle: Boolean) {
        // Each track records where it came from, which is the playlist when one is given or else
        // the track itself.
        videos.forEach { video ->
            video.resetPlayerSource()
            video.playerSource = playlist ?: video
        }
        // A new queue leaves live mode, so isLive reads false and the live channel, show and
        // current video id are cleared.
        queueLoaded = false
        liveChannel = null
        liveShow = null
        currentVideoId = null
        cancelScheduledTask()
        // The controller starts the queue only after the old scheduled task has been cancelled.
        playerController.playVideos(videos, startIndex, shuffleOn, noShuffle)
    }

    fun updatePlaybackState(state: PlaybackStateCompat) {
        // The state is handed to the UI thread together with this service.
        runOnUiThread(this, DispatchingLambda(27, this, state))
    }

    fun cancelScheduledTask() {
        // The executor is shut down with its task, so its thread ends.
        scheduledTask?.cancel(true)
        // shutdown lets the executor's thread end. A second call finds both fields null and does
        // nothing.
        executor?.shutdown()
        scheduledTask = null
        executor = null
    }

    fun skipNext() {
        // The scheduled task is cancelled before moving so it cannot act on the track being left.
        cancelScheduledTask()
        playerController.next()
    }

    fun skipPrevious() {
        cancelScheduledTask()
        playerController.prev()
    }

    // The screens' and connections' calls, under the names they make them.

    /** A live channel plays (no queue): the same flag as [queueLoaded]. */
    var isLive: Boolean
        get() = queueLoaded
        set(value) {
            queueLoaded = value
        }

    /** The stream session of a live channel, made on each connect. */
    var sessionId: String? = null

    /** Set when captions were turned off for a video: the next live stream turns text tracks back on. */
    var pendingTrackReset = false

    /** The player's last state (Player.STATE_*), kept by the state listener after the screens heard of it. */
    var playbackState: Int = com.google.android.exoplayer2.Player.STATE_IDLE

    /** The ad controller that drives [player]; the controller's ads go through it. */
    val videoAdController: PlayerServiceCommand? get() = playerSessionController

    /**
     * The screen shows this service's player, its ads play in the screen's ad overlay, and it
     * hears of the videos until it detaches (ActivityServiceConnection 0): it is told at once what
     * plays now.
     */
    fun attachView(view: PremiumVideoPlayerActivity) =
        ActivityServiceConnection(view, 0).onServiceConnected(ComponentName(this, javaClass), binder)

    /** The screen goes: its ads are released and it hears no more (ActivityServiceConnection 1). */
    fun detachView(view: PremiumVideoPlayerActivity) {
        ActivityServiceConnection(view, 1).onServiceConnected(ComponentName(this, javaClass), binder)
        // The view's player is cleared only if it still shows this service's player, so a view
        // showing some other player keeps it.
        if (view.playerBinding.playerView.player === player) view.playerBinding.playerView.player = null
    }

    /** The languages of the current video's tracks, as the screen's caption choice lists them. */
    fun availableTracks(): ArrayList<String> = trackLanguages

    /** The language of the captions shown now ("" for none). */
    fun selectedCaption(): String = captionLanguage

    /**
     * Goes through the controller rather than the player, just as the start-intent actions do.
     */
    fun pause() = playerController.pause()

    fun resume() = playerController.play()

    /** The screen closes: playback stops and the queue goes; the service ends once unbound. */
    fun stop() {
        // The queue is cleared but the service keeps running; onUnbind is what stops it.
        cancelScheduledTask()
        playerController.clearQueue()
    }

    /** The screen is in front again: this session takes the media buttons back. */
    fun onActivityResumed() {
        // Only reactivates the session; nothing else is rebuilt here.
        videoMediaSession.isActive = true
    }

    /** Shows the captions of the language at [index] of [captions] ("Off" is index 0). */
    fun selectClosedCaptions(captions: CaptionTrack, index: Int) {
        // An index with no key, for example 5 when there are only two languages, turns captions
        // off. With keys ["en", "fr"], index 1 selects "fr".
        val language = captions.keys.elementAtOrNull(index) ?: return disableClosedCaptions()
        // Applying the parameters sets "language" as the preferred text language and turns text
        // tracks back on, in case they were off.
        trackSelector.setParameters(
            trackSelector.buildUponParameters()
                .setPreferredTextLanguage(language)
                .setTrackTypeDisabled(com.google.android.exoplayer2.C.TRACK_TYPE_TEXT, false)
        )
    }

    fun disableClosedCaptions() {
        trackSelector.setParameters(
            trackSelector.buildUponParameters().setTrackTypeDisabled(com.google.android.exoplayer2.C.TRACK_TYPE_TEXT, true)
        )
        // In the shown code this flag is set only here, each time captions are switched off.
        pendingTrackReset = true
    }

    companion object {
        const val FLAGS_NONE = 0
        const val START_ID_DEFAULT = 0
    }
}
