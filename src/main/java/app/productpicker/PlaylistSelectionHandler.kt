/*
 * Handles a selection result. Mode 0 casts it to a Playlist and asks the presenter to add tracks
 * to it, given its id and track count. Other modes store the value as the cover image URL.
 */
package app.productpicker

import com.galraro.data.playlist.model.Playlist

class PlaylistSelectionHandler constructor(
    private val owner: AddToPlaylistSheet,
    private val source: Int
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (source) {
            0 -> param.let { it as Playlist }.let { owner.presenter.addTracksToPlaylist(it.id, it.playlistTrackCount) }
            else -> owner.coverImageUrl = param as String
        }
    }
}
