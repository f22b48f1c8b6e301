package app.home2

import app.productpicker.BottomSheetProductPicker
import bottomsheet.ProductPickerType
import com.galraro.data.playlist.model.Playlist

/**
 * Fills the playlist menu opened from a shelf of [HomeView2] or [LibraryView]. A change to the
 * playlist's library status reloads the home shelves, or updates the playlist in the library's
 * lists (HomeProductCallback section 0).
 */
class MultiActionFunction private constructor(
    private val playlist: Playlist,
    private val inHistory: Boolean,
    private val removable: Boolean,
    private val canAddToPlaylist: Boolean,
    private val homeView: HomeView2?,
    private val libraryView: LibraryView?
) : (BottomSheetProductPicker) -> Unit {

    /** From the home shelves: [removable] lets the sheet remove the playlist from its list. */
    constructor(playlist: Playlist, singleItem: Boolean, removable: Boolean, view: HomeView2) :
            this(playlist, singleItem, removable, false, view, null)

    /** From the library: [allowAddToPlaylist] offers adding the playlist's tracks to another. */
    constructor(view: LibraryView, playlist: Playlist, allowRemoveFromLibrary: Boolean, allowAddToPlaylist: Boolean) :
            this(playlist, allowRemoveFromLibrary, true, allowAddToPlaylist, null, view)

    override fun invoke(picker: BottomSheetProductPicker) {
        picker.itemType = ProductPickerType.PLAYLIST
        picker.product = playlist
        picker.inHistory = inHistory
        picker.canRemoveFromPlaylist = removable
        picker.canAddToPlaylist = canAddToPlaylist
        // A playlist changed on the sheet (its name, cover or visibility) replaces the library's copy, which the sheet reopens on.
        libraryView?.let { picker.onItemSelected = HomeProductCallback(it, 0) }
        picker.onStatusChanged = { product ->
            homeView?.presenter?.refresh()
            if (product != null) libraryView?.let { HomeProductCallback(it, 0).invoke(product) }
        }
    }
}
