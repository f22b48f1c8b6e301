/*
 * Handles a clicked item for a ContentView, with the action fixed by kind at construction. Kinds
 * 0–5 and 7 cast the argument to Product and open the view's product dialog with a matching picker
 * type. Kinds 6 and 8 pass the item straight to the presenter's openProduct. Kind 9 reloads the
 * presenter's shared content and stores the request and its subscription on the presenter. The
 * else branch chooses VIDEO or SONG from the track's isVideo flag. An argument that doesn't match
 * the type a kind casts to throws ClassCastException.
 */
package app.contents

import com.galraro.data.album.model.Album
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product
import com.galraro.data.track.model.Track
import com.galraro.presentation.contents.view.ContentView
import app.contents.PresenterAction
import app.contents.presenter.ContentLambda as ContentPresenterCallback
import io.reactivex.rxjava3.functions.Consumer
import bottomsheet.ProductPickerType as ProductType
import app.notification2.ViewUtils

class ContentClickHandler(
    val view: ContentView,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val product = o as Product
                // Kinds 0–5 and 7 differ only in the ProductType passed to the dialog.
                view.showProductDialog(product, ProductType.PODCAST)
                return Unit
            }
            1 -> {
                val product = o as Product
                view.showProductDialog(product, ProductType.AUDIOBOOK)
                return Unit
            }
            2 -> {
                val product = o as Product
                view.showProductDialog(product, ProductType.MIX)
                return Unit
            }
            3 -> {
                val product = o as Product
                view.showProductDialog(product, ProductType.PROFILE)
                return Unit
            }
            4 -> {
                val product = o as Product
                view.showProductDialog(product, ProductType.ARTIST)
                return Unit
            }
            5 -> {
                val product = o as Product
                view.showProductDialog(product, ProductType.ALBUM)
                return Unit
            }
            6 -> {
                val album = o as Album
                // An album is opened directly through the presenter, with no dialog.
                view.presenter.openProduct(album)
                return Unit
            }
            7 -> {
                val product = o as Product
                view.showProductDialog(product, ProductType.PLAYLIST)
                return Unit
            }
            8 -> {
                val product = o as Product
                view.presenter.openProduct(product)
                return Unit
            }
            9 -> {
                o as Playlist
                val presenter = view.presenter
                // Reloads the presenter's content for its current key; the clicked playlist itself is not used.
                val key = presenter.contentKey
                // Without a contentKey nothing is loaded, and the presenter's stored observable
                // and disposable stay as they were.
                if (key != null) {
                    val request = ViewUtils.applySchedulers(presenter.facade.loadSharedContent(key))
                    // The new request replaces the presenter's contentObservable, and the
                    // subscription below replaces its contentDisposable.
                    presenter.contentObservable = request
                    // The action ignores its argument and shows the dynamic content progress bar.
                    // The two presenter callbacks, built with kinds 2 and 3, are passed to
                    // subscribeWith as the subscriber's handlers.
                    val action = Consumer<Any> { ViewUtils.show(view.binding.dynamicContentProgressBar, null) }
                    presenter.contentDisposable = ViewUtils.subscribeWith(
                        app.single.zip.DoOnSubscribeObservable(request, action, 1),
                        ContentPresenterCallback(presenter, 2),
                        ContentPresenterCallback(presenter, 3)
                    )
                }
                return Unit
            }
            else -> {
                val product = o as Product
                // The cast to Track throws ClassCastException for any Product that isn't a Track.
                // isVideo true gives VIDEO and false gives SONG.
                if ((product as Track).isVideo) {
                    view.showProductDialog(product, ProductType.VIDEO)
                } else {
                    view.showProductDialog(product, ProductType.SONG)
                }
                return Unit
            }
        }
    }
}
