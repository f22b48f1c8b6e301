/*
 * Handles home screen broadcasts, with the index fixed at construction deciding how an Intent
 * changes owner. Index 0 hands a parceled Playlist to updatePlaylist. Index 1 zeroes the
 * presenter's next refresh time. Index 2 reloads one shelf named by a MediaKind extra. Any other
 * index copies playlist update extras into owner's fields. A null intent does nothing in every
 * branch except 1.
 */
package app.home2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.callbacks.IntentExtras
import com.galraro.data.playlist.model.Playlist

class PlaylistUpdateReceiver(val owner: HomeView2, val index: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when(index) {
            0 -> {
                this.also {
                    // From Android 13 (TIRAMISU) the read goes through IntentExtras. Older
                    // versions use the deprecated untyped getParcelableExtra with the key
                    // updated_playlist.
                    val updatedPlaylist = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent?.let { IntentExtras.getUpdatedPlaylist(it) as Playlist? }
                    } else { // Backwards compatibility
                        @Suppress("DEPRECATION")
                        intent?.getParcelableExtra<Playlist>("updated_playlist")
                    }
                    updatedPlaylist?.let {
                        owner.updatePlaylist(it)
                    }
                }
            }
            1 -> {
                // Runs whatever the intent holds, even when it is null.
                owner.presenter.mNextRefreshTime = 0L
            }
            2 -> {
                this.also {
                    // valueOf needs the exact constant name, so a value such as "album" throws
                    // IllegalArgumentException, which is not caught here. A missing extra gives
                    // null and lands in the empty else.
                    when (intent?.getStringExtra("update_shelf_type")?.let { MediaKind.valueOf(it) }) {
                        MediaKind.ALBUM -> owner.presenter.loadMyAlbums()
                        MediaKind.ARTIST -> owner.presenter.loadMyArtists()
                        MediaKind.PLAYLIST -> owner.presenter.loadFavPlaylists()
                        MediaKind.TRACK -> owner.presenter.loadFinishedAlbums()
                        else -> {}
                    }
                }
            }
            else ->
                //inject the playlist from the broadcaster
                intent?.let {
                    // Each field keeps its current value when its extra is missing: ints through
                    // the getIntExtra default and strings through the ?: fallback. The deletion
                    // flag is stored in dirty.
                    owner.productId = it.getIntExtra("playlist_update_id", owner.productId)
                    owner.dirty = it.getBooleanExtra("playlist_update_is_deletion", owner.dirty)
                    owner.coverImage =
                        it.getStringExtra("playlist_update_updated_cover") ?: owner.coverImage
                    owner.playlistName =
                        it.getStringExtra("playlist_update_updated_name") ?: owner.playlistName
                    owner.trackCount =
                        it.getIntExtra("playlist_update_updated_count", owner.trackCount)
                    owner.duration =
                        it.getIntExtra("playlist_update_updated_duration", owner.duration)
                }
        }
    }
}
