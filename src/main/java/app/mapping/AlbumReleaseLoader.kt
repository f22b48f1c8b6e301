package app.mapping

import com.galraro.data.album.model.Album
import com.galraro.data.track.model.request.TrackRequestType

/**
 * Release loads of the home screen. Kind 0 takes an album and gives the (album, audio tracks)
 * pair of its primary release, which the album deep link plays. Kind 1 takes the carousel's
 * stations and gives the (stations, new releases) pair the carousel's pages are made from.
 */
class AlbumReleaseLoader(val owner: RepositoryHub, val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        0 -> {
            val album = value as Album
            owner.albumRepository.getReleaseTracks(album.primaryRelease.id, TrackRequestType.AUDIO)
                .map(AlbumPairer(album, 0))
        }
        else -> {
            val stations = value as List<*>
            owner.albumRepository.getNewReleases(0, NEW_RELEASES_COUNT)
                .map { releases -> Pair(stations, releases as List<*>) }
        }
    }

    companion object {
        /** How many new releases the dynamic carousel shows after its stations. */
        private const val NEW_RELEASES_COUNT = 10
    }
}
