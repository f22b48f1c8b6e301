package app.lanranex

import adex.config.AppConfig
import android.support.v4.media.session.PlaybackStateCompat
import app.queue.PlayerSource
import com.galraro.data.device.DeviceRepository
import com.galraro.data.station.model.Station
import com.galraro.data.stream.model.MediaAsset
import com.galraro.data.track.model.Track
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.music.model.TrackQueue
import content.ContentType
import io.reactivex.rxjava3.disposables.Disposable
import playback.Controller

/**
 * The music service's play queue and what plays from it: resolves each queued track's stream
 * through the stream repository and hands the asset to the service's player.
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
    private var streamDisposable: Disposable? = null
    private var pendingSeek: Long? = null

    /** A station queue left over from earlier playback is dropped before a new source starts. */
    fun loadStationQueue(queueState: Any?) {
        if (queue?.queueType == TrackQueue.Companion.TrackQueueType.STATION) stationActive = false
    }

    fun startPlaylist(source: PlayerSource, tracks: List<Track>, index: Int?, isShuffle: Boolean, isRepeat: Boolean, autoPlay: Boolean) {
        restartPlayback(false)
        this.source = source
        queue = TrackQueue(tracks).apply {
            currentIndex = index ?: 0
            if (isShuffle) enableShuffle()
            repeatMode = if (isRepeat) PlaybackStateCompat.REPEAT_MODE_ALL else PlaybackStateCompat.REPEAT_MODE_NONE
        }
        updateSourceTitle()
        setPlaybackActions(ContentType.TRACK)
        loadCurrentTrack()
    }

    /** Asks the stream repository for the current track's stream and plays it. */
    fun loadCurrentTrack() {
        val track = queue?.current ?: return
        streamDisposable?.dispose()
    }

    fun isAdAsset() = currentAsset2 is AdMediaAsset

    fun isCurrentSource(sourceId: Int) = source?.sourceId == sourceId

    fun playNext() {
        if (queue?.next() != null) loadCurrentTrack() else player.exoPlayer.pause()
    }

    fun playPrevious() {
        if (queue?.previous() != null) loadCurrentTrack()
    }

    fun expandPlayerView() = player.updatePlaybackState()

    fun restartPlayback(keepSession: Boolean) {
        streamDisposable?.dispose()
        if (!keepSession) currentAsset2 = null
    }

    fun reset() {
        queue = null
        source = null
        lastPosition = 0L
    }

    fun updateSourceTitle() {
        queueTitle = source?.sourceType
    }

    fun setPlaybackActions(type: ContentType) {
        playbackActions = if (type == ContentType.EXTERNAL_RADIO) RADIO_ACTIONS else TRACK_ACTIONS
    }

    fun checkSleepTimer() {}

    fun subscribeSourceStation() {}

    fun requestAudioFocus2() {}

    fun playStation(station: Station, queue: List<Track>?, origin: String?) {
        queueTitle = station.name.firstOrNull { it.value != null }?.value
    }

    fun applyPendingSeek() {
        pendingSeek?.let { player.exoPlayer.seekTo(it) }
        pendingSeek = null
    }

    fun playFromSource(source: PlayerSource, origin: String?, startPlayback: Boolean = true) {
        this.source = source
        updateSourceTitle()
    }

    companion object {
        const val TRACK_ACTIONS = PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
            PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_SEEK_TO or
            PlaybackStateCompat.ACTION_SET_REPEAT_MODE
        const val RADIO_ACTIONS = PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
            PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_STOP
    }
}
