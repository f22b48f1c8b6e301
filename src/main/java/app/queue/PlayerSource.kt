package app.queue

import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.data.util.LocalisedString

/**
 * Where a queued item was played from: the product that started playback, as the queue, the
 * analytics and the offline history store it.
 */
interface PlayerSource {
    var sourceId: Int
    var sourceImage: List<LocalisedString>
    var sourceType: String
    var sourceTrack: Track?
    var sourceAlbum: Album?
    var sourceArtist: Artist?
    var sourceStation: Station?
    var sourcePlaylist: Playlist?
    var sourceEpisode: Episode?
    var sourcePodcast: Podcast?
    var sourceAudiobook: Audiobook?
    var sourceAudiobookChapter: AudiobookChapter?
    var isOffline: Boolean
    var fromSystem: Boolean

    fun resetPlayerSource(offline: Boolean = false, fromSystem: Boolean = false)
}

/**
 * A source that names no product, for a queued item stored without one (the queue's save gives
 * each such item this before it saves the sources): [fromSystem] marks an item the app queued.
 */
fun PlayerSource(offline: Boolean = false, fromSystem: Boolean = false): PlayerSource =
    UnnamedPlayerSource().apply { resetPlayerSource(offline, fromSystem) }

private class UnnamedPlayerSource : PlayerSource {
    override var sourceId = 0
    override var sourceImage: List<LocalisedString> = emptyList()
    override var sourceType = ""
    override var sourceTrack: Track? = null
    override var sourceAlbum: Album? = null
    override var sourceArtist: Artist? = null
    override var sourceStation: Station? = null
    override var sourcePlaylist: Playlist? = null
    override var sourceEpisode: Episode? = null
    override var sourcePodcast: Podcast? = null
    override var sourceAudiobook: Audiobook? = null
    override var sourceAudiobookChapter: AudiobookChapter? = null
    override var isOffline = false
    override var fromSystem = false

    override fun resetPlayerSource(offline: Boolean, fromSystem: Boolean) {
        sourceId = 0
        sourceImage = emptyList()
        sourceType = ""
        sourceTrack = null
        sourceAlbum = null
        sourceArtist = null
        sourceStation = null
        sourcePlaylist = null
        sourceEpisode = null
        sourcePodcast = null
        sourceAudiobook = null
        sourceAudiobookChapter = null
        isOffline = offline
        this.fromSystem = fromSystem
    }
}
