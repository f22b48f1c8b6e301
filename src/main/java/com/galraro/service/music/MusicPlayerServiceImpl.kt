@file:Suppress("DEPRECATION") // ExoPlayer 2.19.x marks every class @Deprecated

package com.galraro.service.music

import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.lanranex.PlaybackController
import app.player4.MusicPlayerBinder
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.stream.model.MediaAsset
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import media.BaseMediaService

/**
 * The music player service: owns the ExoPlayer and the media session, plays the media assets that
 * its [PlaybackController] resolves, and mirrors the player into the session.
 */
class MusicPlayerServiceImpl : BaseMediaService() {
    lateinit var controller: PlaybackController
    lateinit var exoPlayer: ExoPlayer
    private val binder = MusicPlayerBinder(this)

    /** The playback settings the controller reads; see PlaybackController.config. */
    val config get() = controller.config

    val playbackController get() = controller

    @JvmName("controller")
    fun getController() = controller

    override fun onCreate() {
        super.onCreate()
        exoPlayer = ExoPlayer.Builder(this).build()
        exoPlayer.addListener(object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) = updatePlaybackState()
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) controller.playNext()
            }
        })
    }

    override fun onBind(intent: Intent): IBinder? =
        if (SERVICE_INTERFACE == intent.action) super.onBind(intent) else binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "action_play" -> exoPlayer.play()
            "action_pause" -> exoPlayer.pause()
            "action_next" -> controller.playNext()
            "action_previous" -> controller.playPrevious()
        }
        return START_NOT_STICKY
    }

    /** Stops what plays now and runs [callback] once the service is ready for new playback. */
    fun quitPlayback(quitApp: Boolean, release: Boolean, callback: () -> Any?) {
        if (quitApp) exoPlayer.stop()
        if (release) releaseTrackPlayers()
        callback()
    }

    /** Prepares [asset]'s stream through the app's data sources and plays it. */
    fun playAsset(asset: MediaAsset) {
        exoPlayer.setMediaItem(MediaItem.fromUri(asset.location!!))
        exoPlayer.prepare()
        exoPlayer.play()
        updateMetadata()
    }

    fun prepareForPlayback(autoConnected: Boolean) {
        mediaSession.isActive = true
    }

    fun releaseTrackPlayers() = exoPlayer.stop()

    fun showNoPlayRight() = updatePlaybackState(PlaybackStateCompat.ERROR_CODE_NOT_SUPPORTED)

    fun showGenericError() = updatePlaybackState(PlaybackStateCompat.ERROR_CODE_APP_ERROR)

    fun showDataAlert() = updatePlaybackState(PlaybackStateCompat.ERROR_CODE_NOT_AVAILABLE_IN_REGION)

    /** Publishes the player's state (or [errorCode]) to the media session. */
    fun updatePlaybackState(errorCode: Int? = null) {
        val state = when {
            errorCode != null -> PlaybackStateCompat.STATE_ERROR
            exoPlayer.isPlaying -> PlaybackStateCompat.STATE_PLAYING
            exoPlayer.playbackState == Player.STATE_BUFFERING -> PlaybackStateCompat.STATE_BUFFERING
            exoPlayer.playbackState == Player.STATE_READY -> PlaybackStateCompat.STATE_PAUSED
            exoPlayer.playbackState == Player.STATE_ENDED -> PlaybackStateCompat.STATE_STOPPED
            else -> PlaybackStateCompat.STATE_NONE
        }
        val builder = PlaybackStateCompat.Builder()
            .setActions(controller.playbackActions)
            .setState(state, exoPlayer.currentPosition, if (exoPlayer.isPlaying) 1f else 0f)
            .setActiveQueueItemId((controller.queue?.indexInDisplayOrder ?: -1).toLong())
        if (errorCode != null) builder.setErrorMessage(errorCode, null)
        mediaSession.setPlaybackState(builder.build())
    }

    /** Puts the current track's metadata on the media session. */
    fun updateMetadata() {
        val track: TrackProduct = controller.queue?.current ?: return
        mediaSession.setMetadata(
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, track.id.toString())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, track.name)
                .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, track.image)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                    if (exoPlayer.duration == C.TIME_UNSET) track.duration * 1000 else exoPlayer.duration)
                .build()
        )
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?) =
        BrowserRoot("root", null)

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) =
        result.sendResult(mutableListOf())

    override fun onDestroy() {
        exoPlayer.release()
        super.onDestroy()
    }
}
