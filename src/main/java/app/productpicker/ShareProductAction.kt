/*
 * A suspend click action whose kind, fixed at construction, picks one of three share flows for the
 * product held by a StoryShareDialog. Kind 0 builds a web link for the product's type and wraps it
 * in an RxJava Single. That Single is subscribed with presenter callbacks, and it errors for
 * unsupported types. The other kinds switch the dialog view to fullscreen and check that the
 * target app is installed and that its story intent resolves. Then they either load the product
 * cover as a bitmap or share a sticker made from the product icon; if the app is missing, any open
 * loading dialog is dismissed and a toast is shown.
 */
package app.productpicker

import android.content.pm.PackageManager
import android.view.View
import app.callback.CallbackDispatcher
import app.callbacks.DispatchingLambda
import app.mapping.ShareTracker
import app.notification2.ViewUtils
import share.ShareRepository
import app.single.zip.FlatMapObservable
import app.ui.dialog.LoadingDialogHelper
import app.resources.ResourceUtils
import com.appsflyer.internal.h_2
import com.galraro.data.album.model.Album
import com.galraro.data.album.model.Release
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.profile.model.Profile
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope

class ShareProductAction(private val dialog: StoryShareDialog, private val kind: Int) :
    suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, clickedView: View) {
        // Kind 1 runs shareInstagram, and 2 or any other value falls through to shareFacebook.
        when (this.kind) {
            0 -> this.shareProduct()
            1 -> this.shareInstagram()
            else -> this.shareFacebook()
        }
    }

    private suspend fun shareProduct() {
        var productUrl: String?
        val presenter = dialog.presenter
        val product = dialog.product
        // presenter.assetRepository must be a ShareTracker or this cast throws; its
        // shareRepository builds the links and its playlistRepository makes private playlists
        // public.
        val shareTracker = presenter.assetRepository as ShareTracker
        val shareRepository = shareTracker.shareRepository
        // The type checks run in order, and Album and Release share the albums path; for example,
        // a Track with isVideo true and id 10 yields a link ending in /videos/10 plus the suffix.
        if (product is Artist) {
            productUrl = productUrl(shareRepository = shareRepository, path = "artists", id = product.id)
        } else if (product is Album || product is Release) {
            productUrl = productUrl(shareRepository = shareRepository, path = "albums", id = product.id)
        } else if (product is Station) {
            productUrl = productUrl(shareRepository = shareRepository, path = "stations", id = product.id)
        } else if (product is Playlist) {
            productUrl =
                productUrl(shareRepository = shareRepository, path = "playlists", id = product.id)
        } else if (product is Track) {
            productUrl = if (product.isVideo) productUrl(
                shareRepository = shareRepository,
                path = "videos",
                id = product.id
            ) else productUrl(shareRepository = shareRepository, path = "songs", id = product.id)
        } else if (product is Profile) {
            // A profile link uses the username when it is non-null, otherwise the id.
            productUrl =
                productUrl(shareRepository = shareRepository, path = "profiles", id = product.username ?: product.id)
        } else if (product is Podcast) {
            productUrl = productUrl(shareRepository = shareRepository, path = "podcasts", id = product.id)
        } else if (product is Audiobook) {
            productUrl = productUrl(shareRepository = shareRepository, path = "audiobooks", id = product.id)
        } else {
            // Any other product type leaves the URL null, which selects the error branch below.
            productUrl = null
        }
        val shareSingle: Single<String> = if (productUrl == null) {
            // Unsupported types go this way, carrying the message "Cannot share this product".
            h_2.g("Cannot share this product", "error(...)")
        } else {
            if (product is Playlist) {
                if (!product.isPublic) {
                    // A private playlist is made public first; the link is shared even if that fails
                    shareTracker.playlistRepository.setPlaylistPublic(product.id, true)
                        .map { productUrl }
                        .onErrorReturnItem(productUrl)
                } else {
                    Single.just(productUrl)
                }
            } else {
                Single.just(productUrl)
            }
        }
        // The doOnSubscribe callback runs when the subscription starts, before the link or an
        // error reaches DispatchingLambda.
        ViewUtils.subscribeBy(
            ViewUtils.applySchedulers(shareSingle).doOnSubscribe(CallbackDispatcher(presenter, 11)),
            DispatchingLambda(20, presenter, product)
        )
    }

    private suspend fun shareInstagram() {
        val presenter = dialog.presenter
        // Fullscreen is applied before the install check, so it happens even when the app turns
        // out to be missing.
        presenter.view.setFullscreen()
        val view = presenter.view
        var installed = false
        // getPackageInfo throws NameNotFoundException for an absent package, which leaves
        // installed false.
        try {
            ViewUtils.getPackageInfo(view.context, "com.instagram.android")
            installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            // app is not installed
        }
        // Sharing needs both conditions, because an installed app may still have no activity that
        // resolves the story intent.
        val canShare = ViewUtils.resolveActivity(view.context, view.buildInstagramStoryIntent(null)) != null
        if (installed && canShare) {
            val product = view.product
            val imageUrl = view.getProductImageUrl(product)
            val iconRes = StoryShareDialog.getProductIconRes(product)
            if (imageUrl != null) {
                // cover size minus the grid margin on both sides
                val size = ResourceUtils.getDimensionPixelSize(2131165435, view.context) -
                    ResourceUtils.getDimensionPixelSize(2131165429, view.context) * 2
                val imageManager = view.imageManager
                imageManager.with(view.context)
                imageManager.load(imageUrl)
                // For example, a 200 px cover dimension and a 16 px margin give 200 - 16 * 2 = 168
                // px.
                imageManager.resize(size)
                // The builder calls run in order: with, load, resize, then loadBitmap; the last
                // argument here is 0, while shareFacebook passes 1.
                imageManager.loadBitmap(CoverBitmapCallback(view, iconRes, 0))
            } else {
                // With no image URL, the sticker is built from the icon alone and shared with the
                // flag true; shareFacebook passes false.
                view.presenter.shareSticker(view.createStickerFile(null, iconRes), true)
            }
        } else {
            // The dismiss is wrapped so that any exception is swallowed, and the static reference
            // is cleared either way.
            val loadingDialog = LoadingDialogHelper.dialog
            if (loadingDialog != null) {
                try {
                    loadingDialog.dismiss()
                } catch (e: Exception) {
                }
            }
            LoadingDialogHelper.dialog = null
            // "not installed" message
            ViewUtils.showToast(2131952267, view.context, 0)
        }
    }

    /**
     * This mirrors shareInstagram step by step, differing only in the package checked, the intent
     * builder, callback index 1, sticker flag false and the toast string.
     */
    private suspend fun shareFacebook() {
        val presenter = dialog.presenter
        presenter.view.setFullscreen()
        val view = presenter.view
        var installed = false
        try {
            ViewUtils.getPackageInfo(view.context, "com.facebook.katana")
            installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            // app is not installed
        }
        val canShare = ViewUtils.resolveActivity(view.context, view.buildFacebookStoryIntent(null)) != null
        if (installed && canShare) {
            val product = view.product
            val imageUrl = view.getProductImageUrl(product)
            val iconRes = StoryShareDialog.getProductIconRes(product)
            if (imageUrl != null) {
                // cover size minus the grid margin on both sides
                val size = ResourceUtils.getDimensionPixelSize(2131165435, view.context) -
                    ResourceUtils.getDimensionPixelSize(2131165429, view.context) * 2
                val imageManager = view.imageManager
                imageManager.with(view.context)
                imageManager.load(imageUrl)
                imageManager.resize(size)
                imageManager.loadBitmap(CoverBitmapCallback(view, iconRes, 1))
            } else {
                view.presenter.shareSticker(view.createStickerFile(null, iconRes), false)
            }
        } else {
            val loadingDialog = LoadingDialogHelper.dialog
            if (loadingDialog != null) {
                try {
                    loadingDialog.dismiss()
                } catch (e: Exception) {
                }
            }
            LoadingDialogHelper.dialog = null
            // "not installed" message
            ViewUtils.showToast(2131952160, view.context, 0)
        }
    }

    // https://<share host>/<path>/<id><suffix>, the host coming from a string resource
    private fun productUrl(shareRepository: ShareRepository, path: String, id: Any): String {
        return "https" + "://" + shareRepository.context.getString(2131952931) + "/" + path + "/" + id + shareRepository.urlSuffix()
    }
}
