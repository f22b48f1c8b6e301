package albumlist

import bottomsheet.BottomSheetOption
import com.galraro.presentation.album.view.AlbumActivity

/**
 * The album screen's product picker: runs the option the user picked on the album through the
 * screen's presenter, and reports whether the option was handled. [kind] is the caller's number
 * for this listener (the album sheet passes 3).
 */
class AddListener(val activity: AlbumActivity, val kind: Int) : (BottomSheetOption) -> Any? {

    override fun invoke(option: BottomSheetOption): Any? = with(activity.presenter) {
        when (option) {
            // The collection toggle is the same request as the star in the header.
            BottomSheetOption.ADD_TO_COLLECTION, BottomSheetOption.REMOVE_FROM_COLLECTION -> {
                observeOfflineStatus()
                true
            }
            BottomSheetOption.DOWNLOAD, BottomSheetOption.RE_SYNC_DOWNLOAD -> {
                downloadTracks()
                true
            }
            BottomSheetOption.GO_TO_ARTIST -> {
                openArtist()
                true
            }
            BottomSheetOption.SHARE -> {
                showAlbumInfo()
                true
            }
            else -> false
        }
    }
}
