/*
 * Puts the playlist into an Intent under the "playlist" key, or hands it to a
 * BottomSheetProductPicker, depending on kind. Kinds 10 and 11 expect a picker host, and every
 * other kind expects an Intent host.
 */
package app.callbacks

import bottomsheet.ProductPickerType as ProductType
import app.productpicker.BottomSheetProductPicker
import android.content.Intent
import com.galraro.data.playlist.model.Playlist
import app.notification2.putExtras as putOpt

// Depending on kind, either puts the playlist into an Intent or fills a product picker.
class PlaylistIntentAction(val playlist: Playlist, val kind: Int): (Any) -> Unit {
    override fun invoke(host: Any) {
        val playlx = playlist
        // The cast happens inside each branch, so the required host type follows kind: kind 10
        // with an Intent host, or kind 3 with a picker host, throws ClassCastException.
        when(kind) {
            0 -> (host as Intent).putOpt("playlist" to playlx)
            1 -> (host as Intent).putOpt("playlist" to playlx)
            2 -> (host as Intent).putOpt("playlist" to playlx)
            3 -> (host as Intent).putOpt("playlist" to playlx)
            4 -> (host as Intent).putOpt("playlist" to playlx)
            5 -> (host as Intent).putOpt("playlist" to playlx)
            6 -> (host as Intent).putOpt("playlist" to playlx)
            7 -> (host as Intent).putOpt("playlist" to playlx)
            8 -> (host as Intent).putOpt("playlist" to playlx)
            9 -> (host as Intent).putOpt("playlist" to playlx)
            // Kinds 10 and 11 differ only in the picker type: PLAYLIST_PUBLIC for 10 and PLAYLIST
            // for 11. Both set the playlist as the picker's product.
            10 -> (host as BottomSheetProductPicker).apply {
                itemType = ProductType.PLAYLIST_PUBLIC
                product = playlx
            }
            11 -> (host as BottomSheetProductPicker).apply {
                itemType = ProductType.PLAYLIST
                product = playlx
            }
            else -> (host as Intent).putOpt("playlist" to playlx)
        }
    }
}
