// HPArtistCallback's branches 0, 4, 5 and the default, moved here verbatim: they were written
// against another version's artist screen and presenter (album option callback, content root
// insets, album selection reload), which this version lacks; branch 5 is the only one that builds
// branches 0 and 8, and no code here constructs branch 5.
package app.callbacks

import app.productlist.adapter.ProductListAdapter
import app.productpicker.BottomSheetProductPicker
import app.ui.dialog.LoadingDialogHelper
import com.galraro.data.album.model.Album
import com.galraro.data.product.model.Product
import com.galraro.data.user.UserRepository
import com.galraro.presentation.artist.view.HPArtistActivity

class HPArtistCallbackOtherVersionKinds(
    private val activity: HPArtistActivity,
    private val branchn: Int
): (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (branchn) {
            0 -> {
                // The Product must be an Album at runtime, or the cast throws.
                val album = (p1 as Product) as Album
                BottomSheetProductPicker(activity.presenter.view, AlbumOptionCallback(album, 1)).show()
            }
            4 -> with (activity) {
                p1 as androidx.core.view.WindowInsetsCompat
                androidx.core.view.ViewCompat.dispatchApplyWindowInsets(binding.contentRoot, p1)
            }

            5 -> with (activity) {
                p1 as ProductListAdapter
                // Sub-profiles never see reordering. With no signed-in user, currentUser is null
                // and reordering stays visible.
                p1.hideReorder =
                    (presenter.facade.userRepository as UserRepository).currentUser?.isSubProfile ?: false
                // The list is read-only whenever the adapter config disallows editing.
                p1.readOnly = !p1.config.isEditable
                // Branch 8 falls to the else branch, so this callback reloads the artist's
                // products for the album it receives.
                p1.labelFormatter = HPArtistCallback(activity, 8)
                p1.onSecondaryClick = HPArtistCallback(activity, 0)
                p1.onLoadMore = ArtistBindingFactory(activity, 1)
            }
            else -> {
                val album = (p1 as Product) as Album
                with (activity.presenter) {
                    LoadingDialogHelper.show(view, false)
                    albumSelected = true
                    selectedAlbum = album
                    // The old subscription is disposed before being replaced, so results for the
                    // previous album stop arriving.
                    disposable?.dispose()
                    // Reload the artist's products for the newly selected album
                    artist?.let {
                        source = createSource(it)
                        disposable = subscribeToSource()
                    }
                }
            }
        }
    }
}
