/*
 * Implements the IMA VideoAdPlayer on top of a VideoAdController, which holds all of its state.
 * loadAd records the ad and starts loading it with adPlaying off. The first playAd then turns
 * adPlaying on and starts playback, while later playAd calls resume and report onResume. A 250 ms
 * timer started in playAd drives AdProgressTask, and pauseAd and stopAd cancel it.
 */
package app.presentation.actions

import android.content.Context
import android.media.AudioManager
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.util.Timer

/**
 * Adapter that exposes [VideoAdController] as a [VideoAdPlayer] to play ads
 */
class AdPlayerAdapter(val videoAdController: VideoAdController) : VideoAdPlayer {
    override fun loadAd(info: AdMediaInfo, api: AdPodInfo) {
        videoAdController.currentAdMediaInfo = info
        videoAdController.adPlaying = false
        // The last argument is passed to setPlayWhenReady, so the ad starts as soon as it is
        // ready; ads use no session id and no subtitles.
        videoAdController.loadSource(info.url, null, emptyList(), true)
    }

    override fun pauseAd(info: AdMediaInfo) {
        videoAdController.adTimer?.cancel()
        // Set to null after cancel because a cancelled Timer cannot schedule again; playAd builds
        // a fresh one when it finds null.
        videoAdController.adTimer = null
        videoAdController.pausePlayback()
    }

    override fun playAd(info: AdMediaInfo) {
        // Create timer to listen to ad progress
        if (videoAdController.adTimer == null) {
            videoAdController.adTimer = Timer()
            val task = AdProgressTask(videoAdController)
            videoAdController.adTimer?.schedule(task, 250, 250)
        }

        // After loadAd, adPlaying is false, so the first playAd takes the else branch, sets the
        // flag and fires onPlay. A playAd while the flag is true, as after pauseAd, resumes and
        // fires onResume instead.
        if (videoAdController.adPlaying) {
            videoAdController.exoPlayer.run {
                if (getPlayWhenReady().not()) {
                    setPlayWhenReady(true)
                }
            }
            videoAdController.audioManager?.requestAudioFocus(videoAdController.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            if (videoAdController.adPlaying) {
                videoAdController.callbacks.forEach { it.onResume(videoAdController.currentAdMediaInfo!!) }
            }
            videoAdController.onPlayChanged?.invoke(videoAdController.adPlaying)
        } else {
            videoAdController.adPlaying = true
            videoAdController.playPlayback()
        }
    }

    override fun addCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback) {
        videoAdController.callbacks.add(videoAdPlayerCallback)
    }

    override fun getAdProgress(): VideoProgressUpdate {
        // Progress is reported only while an ad plays and its duration is known and positive;
        // otherwise the result is VIDEO_TIME_NOT_READY.
        if (videoAdController.adPlaying && videoAdController.exoPlayer.duration > 0) {
            return VideoProgressUpdate(videoAdController.exoPlayer.currentPosition, videoAdController.exoPlayer.duration)
        }

        return VideoProgressUpdate.VIDEO_TIME_NOT_READY
    }

    override fun stopAd(info: AdMediaInfo) {
        videoAdController.adTimer?.cancel()
        videoAdController.adTimer = null
        videoAdController.exoPlayer.stop()
    }

    override fun release() {
        // no op
    }

    override fun removeCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback) {
        videoAdController.callbacks.remove(videoAdPlayerCallback)
    }

    override fun getVolume(): Int {
        val audioManager = videoAdController.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val audioCurrentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toDouble()
        val audioMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toDouble()

        if (audioMaxVolume <= 0) {
            return 0
        }

        // Gives the percentage of the music stream's maximum, truncated: 7 of 15 gives 46.67,
        // returned as 46.
        return (audioCurrentVolume / audioMaxVolume * 100f).toInt()
    }
}
