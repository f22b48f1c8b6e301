// Kinds 1 and 2 of ResultDispatcher, from another version of the product picker and the content
// screen: the picked playlist's track check after adding to it, and the product list adapter's
// setup. No constructor call in this version builds them (the car's product list builds 0, the
// shelf 3 and the playlist screen 4).
package app.auto.browser

import android.net.Uri
import com.galraro.data.playlist.model.AddProductType
import com.galraro.data.playlist.model.Playlist
import app.bottomsheet.presenter.PresenterCallback
import app.contents.ContentClickHandler
import app.notification2.observeOnMain as observeToMain
import app.extensions.subscribeWithHandler
import app.mapping.ProductTracksRepository
import app.productlist.adapter.ProductListAdapter
import app.productpicker.BottomSheetProductPicker
import app.resources.ResourceUtils
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.presentation.contents.view.ContentView

class ResultDispatcherOtherVersionKinds(val owner: Any?, val extra: Any?, val extraB: Any?, val extraC: Any?, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            1 -> {
                p1 as List<Int>
                val controller = (owner as BottomSheetProductPicker)
                (controller.product as Playlist).playlistTrackCount = p1.size

                controller.presenter.run {
                    val type = extra as AddProductType?
                    val addedTracks: List<Int> = if (type == AddProductType.ALBUM) extraB as List<Int> else extraC as List<Int>
                    // Compares the first four product ids before and after the change
                    when (addedTracks.take(4)) {
                        p1.take(4) -> {
                            // If the first four ids match, the selected playlist is reported
                            // without reloading.
                            controller.onItemSelected?.invoke(controller.product as Playlist)
                        }

                        else -> {
                            // An empty playlist loads the full track map (callback 8). A non-empty
                            // one makes the paged request (callback 9).
                            when (p1.isEmpty()) {
                                true -> {
                                    ResourceUtils.getPlaylistTrackMap((productFacade as ProductTracksRepository).playlistRepository, product!!.id).observeToMain().subscribeWithHandler(
                                            PresenterCallback(this, 8)
                                    )

                                }

                                else -> {
                                    ((productFacade as ProductTracksRepository).playlistRepository as PlaylistRepositoryImpl).getTracksPage(product!!.id, 1, 4).observeToMain().subscribeWithHandler(
                                            PresenterCallback(this, 9)
                                    )
                                }
                            }
                        }
                    }
                }

            }

            2 -> {
                p1 as ProductListAdapter
                val view = owner as ContentView
                p1.hideReorder = view.presenter.shouldHideReorder()

                // A null extra passes through as a null maxCount.
                p1.maxCount = extra as Int?
                p1.labelFormatter = ContentClickHandler(view, 8)
                p1.onSecondaryClick = extraB as (Any?) -> Unit
                p1.onLoadMore = extraC as () -> Unit
            }
        }
        return Unit
    }
}
