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
