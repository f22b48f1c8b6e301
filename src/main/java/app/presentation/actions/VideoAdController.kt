package app.presentation.actions

import android.content.ContextWrapper
import android.media.AudioManager
import android.net.Uri
import android.util.Log
import app.buffer.TimedRingBuffer
import app.bootstrap.DispatchAdapter
import com.google.android.exoplayer2.upstream.DefaultDataSource.Factory as MultiTaskHelper
import com.google.android.exoplayer2.Player
import app.player2.VideoPlayer
import com.google.android.exoplayer2.util.Util as PlayerUtils
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.galraro.R
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import java.util.ArrayList
import java.util.Collections
import java.util.Timer

/**
 * Ads and content share one player. adPlaying tells which one is loaded, and ad callbacks fire
 * only while it is true.
 */
class VideoAdController(
    val context: ContextWrapper,
    val exoPlayer: VideoPlayer,
    val audioManager: AudioManager?,
    val onPlayChanged: ((shouldPlay: Boolean) -> Unit)?,
    val onPauseChanged: ((shouldPause: Boolean) -> Unit)?,
    val onStartContent: ((startContent: Boolean) -> Unit)?,
    val onPlayerStateChanged: (
        playWhenReady: Boolean,
        playbackState: Int,
        adPlaying: Boolean
    ) -> Any?,
    val onPrepared: (() -> Any?)?
) {

    // Adtimer to measure ad progress
    var adTimer: Timer? = null
    /**
     * Set by loadAd. Every ad callback asserts it is non-null, so it must be set whenever
     * adPlaying is true.
     */
    var currentAdMediaInfo: AdMediaInfo? = null

    // Content URL and audio track subtitles
    var contentUrl: String? = null
    var sessionId: String? = null
    var subtitles: List<Pair<String, Uri>> = emptyList()

    // Track auto play to save playWhenReady state when loading content
    var autoPlay: Boolean = true
    // Whether an ad is currently playing
    var adPlaying = false
    // Saved start and content positions
    var startPosition = 0L
    /**
     * Recorded by seekTo and restored by resumeContent when content reloads after an ad.
     */
    var contentPosition = 0L
    // Whether the content has completed
    var contentCompleted = false

    // Callback information
    val callbacks = ArrayList<VideoAdPlayer.VideoAdPlayerCallback>(1)

    /**
     * Both objects keep a reference to this controller and are built before init runs.
     */
    val adPlayerAdapter = AdPlayerAdapter(this)
    // pause player or ad
    val audioFocusListener = AudioFocusListener(this, 0)
    val progressUpdater = DispatchAdapter(this, 1)


    /**
     * Runs after the property initializers, so the listener sees callbacks and adPlayerAdapter
     * already created.
     */
    init {
        // Used to listen to video player events
        exoPlayer.addListener(PlayerEventListener(this@VideoAdController))
    }

    /**
     * Pause playback and send callback to publisher
     */
    fun pausePlayback() {
        // playWhenReady is written only when it actually changes.
        if (exoPlayer.getPlayWhenReady()) {
            exoPlayer.setPlayWhenReady(false)
        }
        if (adPlaying) {
            callbacks.forEach { it.onPause(currentAdMediaInfo!!) }
        }
        // Fires for ads and content alike, with adPlaying telling which one paused.
        onPauseChanged?.invoke(adPlaying)
    }

    /**
     * Resume playback and send callback to publisher
     */
    fun playPlayback() {
        if (exoPlayer.getPlayWhenReady().not()) {
            exoPlayer.setPlayWhenReady(true)
        }

        if (adPlaying) {
            callbacks.forEach { it.onPlay(currentAdMediaInfo!!) }
        }
    }

    fun loadSource(url: String, sessionId: String?, subtitle: List<Pair<String, Uri>>, pause: Boolean) {
        // A new data source factory is built on every load. A given session id is stored under
        // "session_id" while holding the lock on the shared properties object.
        val ring = TimedRingBuffer(PlayerUtils.getUserAgent(context, context.getString(R.string.user_agent)))
        sessionId?.let {
            val properties = ring.requestProperties
            synchronized(properties) {
                // set() also drops the headers' cached snapshot, so the next data source sends it.
                properties.set("session_id", sessionId)
            }
        }

        // Set uri source
        val mediaSource = if (url.endsWith(".m3u8", ignoreCase = true)) {
            // URLs ending in .m3u8, in any case, are loaded as HLS, and all other URLs take the
            // other source.
            HlsMediaSource.Factory(ring).createMediaSource(MediaItem.fromUri(Uri.parse(url)))
        } else {
            ProgressiveMediaSource.Factory(
                    ring,
                    DefaultExtractorsFactory()
            ).setLoadErrorHandlingPolicy(
                    DefaultLoadErrorHandlingPolicy(2)
            ).createMediaSource(MediaItem.fromUri(Uri.parse(url)))
        }

        // Subtitles are merged with the video into one combined source. Each subtitle is SubRip,
        // tagged with its language.
        if (subtitle.isNotEmpty()) {
            val userAgent = PlayerUtils.getUserAgent(context, context.getString(R.string.user_agent))
            val httpDataSourceFactory = TimedRingBuffer(userAgent)
            val textDataSourceFactory = MultiTaskHelper(context, httpDataSourceFactory)

            // Video source
            val sources = arrayListOf<com.google.android.exoplayer2.source.MediaSource>(mediaSource)

            // add each subtitle to video source
            for ((language, uri) in subtitle) {
                val captionSource = MediaItem.SubtitleConfiguration.Builder(uri).setMimeType("application/x-subrip")
                        .setLanguage(language).build()
                sources.add(SingleSampleMediaSource.Factory(textDataSourceFactory).setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(2)).createMediaSource(captionSource, C.TIME_UNSET))
            }

            exoPlayer.prepare(com.google.android.exoplayer2.source.MergingMediaSource(*sources.toTypedArray()))
        } else {
            exoPlayer.prepare(mediaSource)
        }

        // The repeat mode is reset on every load, so neither an ad nor content inherits the
        // other's setting.
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF)
        // The flag goes straight to setPlayWhenReady, so true starts playback once the player is
        // ready.
        exoPlayer.setPlayWhenReady(pause)

        // Request audio focus for playback
        audioManager?.requestAudioFocus(
                audioFocusListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN
        )
    }

    fun resumeContent() {
        onStartContent?.invoke(false)

        // A null or empty content URL only logs a warning and leaves the player as it was.
        if (contentUrl != null && contentUrl!!.isNotEmpty()) {
            // Reset ad playback flag
            adPlaying = false

            // adPlaying is already false here, so the seek below applies and no ad callbacks are
            // sent for content.
            loadSource(contentUrl ?: "", sessionId, subtitles, autoPlay)

            seekTo(contentPosition)
            playPlayback()

            // Completed content is reloaded at its saved position and then paused, so it does not
            // replay.
            if (contentCompleted) {
                pausePlayback()
            }
        } else {
            Log.w("ImaExample", "No content URL specified.")
        }

    }

    /** Holds the content to play once the ads (if any) are done: resumeContent loads it. */
    fun queueContent(url: String, sessionId: String?, closedCaptions: List<*>) {
        contentUrl = url
        this.sessionId = sessionId
        subtitles = closedCaptions.filterIsInstance<Pair<String, Uri>>()
        contentPosition = 0L
        contentCompleted = false
    }

    /** Keeps the content's position before an ad takes the player, so resumeContent returns to it. */
    fun savePosition() {
        if (!adPlaying) contentPosition = exoPlayer.currentPosition
    }

    /** On resume, content that was reloaded behind its kept position goes back to it; an ad is left where it is. */
    fun seekToAppropriatePosition() {
        if (!adPlaying && exoPlayer.currentPosition < contentPosition) exoPlayer.seekTo(contentPosition)
    }

    /** The video service ends: the ad timer stops and audio focus is given back. */
    fun release() {
        adTimer?.cancel()
        adTimer = null
        audioManager?.abandonAudioFocus(audioFocusListener)
    }

    fun seekTo(position: Long) {
        // During an ad only the position is saved, and resumeContent applies it later.
        if (!adPlaying) {
            exoPlayer.seekTo(position)
        }
        contentPosition = position
    }
}
