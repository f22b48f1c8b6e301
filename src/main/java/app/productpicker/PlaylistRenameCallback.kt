package app.productpicker

import com.galraro.data.playlist.model.Playlist
import com.galraro.data.util.LocalisedString

/**
 * Told by the playlist edit sheet that the playlist [id] was saved under [name]: the picker's
 * playlist takes the new name and the screen that opened the picker hears of the change.
 */
class PlaylistRenameCallback(private val picker: BottomSheetProductPicker) : (Int, String) -> Unit {
    override fun invoke(id: Int, name: String) {
        val playlist = picker.product as? Playlist
        if (playlist != null && playlist.id == id) {
            playlist.name = mutableListOf(LocalisedString(value = name))
        }
        picker.onStatusChanged?.invoke(picker.product)
    }
}
