/*
 * Starts playback of a list whose shape depends on kind: 0 plain tracks, 1 an artist with tracks,
 * 2 an album with tracks, 3 podcast episodes, any other value an audiobook with chapters. Each
 * branch casts p1 to that shape, turns trackId into a start index and passes both to the player
 * service, or to PlaybackControls for episodes. p1 must match kind or the cast throws.
 */
package app.player3

import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.podcast.model.Episode
import com.galraro.data.track.model.Track
import com.galraro.service.music.MusicPlayerServiceImpl
import app.player4.PlaybackControls

/**
 * Generic element types are not checked at runtime, so wrong element types fail only when elements
 * are read.
 */
@Suppress("UNCHECKED_CAST")
class PlayTracksAction(
    val trackId: Int?,
    val playerService: MusicPlayerServiceImpl,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) = when (kind) {
        0 -> {
            val tracks = p1 as List<Track>
            // A null trackId gives a null start, and an id not in the list gives -1; for example,
            // ids [7, 9, 12] with trackId 9 give 1.
            val startAt = trackId?.let { id -> tracks.indexOfFirst { it.id == id } }
            playerService.loadTracks(tracks, index = startAt)
        }
        1 -> {
            val (artist, tracks) = p1 as Pair<Artist, List<Track>>
            val startAt = trackId?.let { id -> tracks.indexOfFirst { it.id == id } }
            playerService.loadTracks(tracks, index = startAt, source = artist)
        }
        2 -> {
            val (album, tracks) = p1 as Pair<Album, List<Track>>
            val startAt = trackId?.let { id -> tracks.indexOfFirst { it.id == id } }
            playerService.loadTracks(tracks, index = startAt, source = album)
        }
        3 -> {
            val episodes = p1 as List<Episode>
            val startAt = trackId?.let { id -> episodes.indexOfFirst { it.id == id } }
            PlaybackControls.queueTracks(playerService, episodes, startPosition = startAt)
        }
        else -> {
            val (audiobook, chapters) = p1 as Pair<Audiobook, List<AudiobookChapter>>
            val startAt = trackId?.let { id -> chapters.indexOfFirst { it.id == id } }
            playerService.playAudiobook(audiobook = audiobook, chapters = chapters, startPosition = startAt)
        }
    }
}
