/*
 * A function object that sets a playlist-type icon when it is invoked. The mode picks which
 * binding class the ViewBinding is cast to and which view gets the image; the playlist's isVideo
 * flag picks between two image resource ids. Modes 1, 2 and any higher value all cast to
 * PlaylistItemBinding, and only the last branch targets playlistTypeIndicator.
 */
package app.productlist.adapter

import androidx.viewbinding.ViewBinding
import com.galraro.data.playlist.model.Playlist
import app.binding.PlaylistItemBinding
import app.binding.PlaylistItemBinding as PlaylistItemBinding2
import app.binding.PlaylistItemBinding as PlaylistItemBinding3
import app.binding.StatsCardBinding
import images.centerVideoImg

class PlaylistTypeIconUpdater(val binding: ViewBinding, val playlist: Playlist, val mode:Int) :()->Unit{
    override fun invoke() {
        when(mode) {
            // A mode that does not match the binding's real class fails with a ClassCastException
            // when invoked.
            0 -> (binding as StatsCardBinding).ivPlaylistType.run {centerVideoImg(if (playlist.isVideo) 2131231269 else 2131231220)}
            1 -> (binding as PlaylistItemBinding).ivPlaylistType.run {centerVideoImg(if (playlist.isVideo) 2131231269 else 2131231220)}
            2 -> (binding as PlaylistItemBinding2).ivPlaylistType.run {centerVideoImg(if (playlist.isVideo) 2131231269 else 2131231220)}
            else -> (binding as PlaylistItemBinding3).playlistTypeIndicator.run {centerVideoImg(if (playlist.isVideo) 2131231269 else 2131231220)}
        }
    }
}
