// ActionDispatcher's kinds 6, 13, 14 and 15, moved here verbatim: they were written against
// other versions' product picker (download flag), player presenter sync connection and player content
// views' artwork members, which this version lacks,
// and no code here constructs these kinds.
package app.callbacks3

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import com.galraro.data.album.model.Album
import com.galraro.data.album.model.Release
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.profile.model.Profile
import com.galraro.data.realm.model.ProductType
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.galraro.presentation.player.view.CollapsedPlayerContentView
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.profile.view.ProfileActivity
import com.galraro.service.sync.SyncServiceImpl
import app.contents.AlbumPlayAction
import app.ops.ClickAction
import app.player.presenter2.HPPresenter
import app.productpicker.BottomSheetProductPicker
import app.profile.ProfileActionHandler
import bottomsheet.CollectionStatus
import bottomsheet.ProductPickerType as ProductType2
import app.notification2.ViewUtils
import support.MiscHelpers

/**
 * A Function1 whose kind picks the branch; firstArg and secondArg mean something different in each
 * kind. An unknown kind returns Unit without touching its arguments.
 */
class ActionDispatcherOtherVersionKinds(val kind: Int, val firstArg: Any?, val secondArg: Any?) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kind 6 fills the product picker for a product opened from downloads. The first `is`
            // check that matches picks the type: Release and Album both map to ALBUM and Station
            // maps to MIX. Any other product throws IllegalArgumentException naming its class.
            6 -> {
                val picker = p1 as BottomSheetProductPicker
                val product = firstArg as Product
                val itemType = when (product) {
                    is Track -> ProductType2.SONG
                    is Release -> ProductType2.ALBUM
                    is Album -> ProductType2.ALBUM
                    is Station -> ProductType2.MIX
                    is Playlist -> ProductType2.PLAYLIST
                    is Podcast -> ProductType2.PODCAST
                    is Audiobook -> ProductType2.AUDIOBOOK
                    else -> throw IllegalArgumentException(MiscHelpers.concatThree("This product: ", product.javaClass.name, " type is not supported"))
                }
                picker.itemType = itemType
                picker.product = product
                picker.fromDownloads = true
                // Kind 26 of ClickAction is given the product and the downloads activity, which
                // arrives as secondArg.
                picker.onFinished = ClickAction(26, product, secondArg as MyDownloadsActivity)
                Unit
            }
            // Kind 13 shows a toast, then starts syncing the product. A Playlist syncs as
            // PLAYLIST; every other product, tracks included, syncs as ALBUM.
            13 -> {
                val view = (firstArg as HPPresenter).view
                val product = secondArg as Product
                val syncType = if (product is Playlist) ProductType.PLAYLIST else ProductType.ALBUM
                ViewUtils.showToast(2131951810, view.context, 0)
                val syncService = view.syncService
                if (syncService == null) {
                    // The connection is stored on the view before binding, so the `!!` on the next
                    // line reads the value just set. The sync starts from that connection once the
                    // service binds, not here.
                    view.serviceConnection = AlbumPlayAction(view, product, syncType, 8)
                    ViewUtils.bindService(view.context, SyncServiceImpl::class, view.serviceConnection!!)
                } else {
                    syncService.startProductSync(product.id, syncType)
                }
                Unit
            }
            14 -> {
                // Returns whatever applyLoadedCoverArt returns. This is the only kind whose result
                // is not Unit.
                val bitmap = p1 as Bitmap
                CollapsedPlayerContentView.applyLoadedCoverArt(firstArg as String, secondArg as CollapsedPlayerContentView, bitmap)
            }
            15 -> {
                val bitmap = p1 as Bitmap
                val view = secondArg as ExpandedPlayerContentView
                val url = firstArg as String
                // A bitmap whose url no longer matches the view's secondaryTrackId is dropped. A
                // slow load for an earlier track therefore never replaces newer artwork.
                if (url == view.secondaryTrackId) {
                    val current = view.binding.artworkImage.drawable
                    // When the image view has no drawable yet, a transparent ColorDrawable (colour
                    // 0) becomes the first layer, so the fade still has a starting layer.
                    val start = current ?: ColorDrawable(0)
                    val resources = view.resources
                    val transitionDrawable = TransitionDrawable(arrayOf(start, BitmapDrawable(resources, bitmap)))
                    // With cross-fade enabled, the old image fades out while the new one fades in
                    // over 500 ms; without it, the first layer would stay drawn underneath.
                    transitionDrawable.setCrossFadeEnabled(true)
                    view.binding.artworkImage.setImageDrawable(transitionDrawable)
                    transitionDrawable.startTransition(500)
                    view.lastDisplayText = url
                }
                Unit
            }
            else -> Unit
        }
    }
}
