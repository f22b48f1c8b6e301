/*
 * Starts album playback once the album's track list arrives. It sets the album, and then each
 * track, to use the album as player source, and calls startPlaylist with autoplay on. The public
 * constructor's argument order sets the private kind: (controller, album) gives 1, and (album,
 * controller) gives 0.
 */
package app.lanranex

import app.collections.ListUtils
import com.galraro.data.album.model.Album
import com.galraro.data.track.model.Track

class AlbumTracksCallback
private constructor(
    private val controller: PlaybackController,
    private val album: Album,
    private val kind: Int
) : Function1<Any?, Unit> {

    constructor(
        controller: PlaybackController,
        album: Album
    ) : this(controller, album, 1) {
    }

    constructor(
        album: Album,
        controller: PlaybackController
    ) : this(controller, album, 0) {
    }

    override fun invoke(list: Any?) {
        when (kind) {
            0 -> {
                // A null or non-list argument makes this cast throw, and the element types are not
                // checked here.
                val tracks: List<Track> = list as List<Track>
                album.resetPlayerSource(controller.environment.isAdFree())
                tracks.map { track ->
                    track.resetPlayerSource(controller.environment.isAdFree())
                    // Each track is reset first and then given the album as its player source, so
                    // the album assignment is the last write.
                    track.playerSource = album
                }
                // Kind 0 starts from the first track, or from null when the list is empty.
                controller.startPlaylist(
                    album,
                    tracks,
                    ListUtils.firstOrNull(tracks),
                    false,
                    autoPlay = true,
                    false
                )
            }
            else -> {
                val tracks: List<Track> = list as List<Track>
                // Kind 1 reports the controller's source to analytics only when analytics is
                // enabled and a source is set.
                if (controller.config.analyticsEnabled && controller.source != null) {
                    controller.analytics.trackSource(controller.source!!)
                }
                album.resetPlayerSource(controller.environment.isAdFree())
                tracks.map { track ->
                    track.resetPlayerSource(controller.environment.isAdFree())
                    track.playerSource = album
                }
                // Kind 1 also moves the album index up by one before starting, and passes null as
                // the start track.
                controller.setAlbumIndex(controller.getAlbumIndex() + 1)
                controller.startPlaylist(
                    album,
                    tracks,
                    null,
                    false,
                    autoPlay = true,
                    false
                )
            }
        }
    }
}
