/*
 * Handles one-argument callbacks for the library screen, picked by caseIndex, with the argument
 * cast to whatever that case expects. Some cases configure a ProductListAdapter: they set its
 * flags and fill its handlers with further ProductListCallback, ProductListAction or
 * ProductClickHandler instances, which the adapter later calls with an item. Other cases put a
 * product_list_type and an activity title into an Intent for a "see all" screen. The rest react to
 * a product by opening it, showing the product dialog, inserting a new playlist, or starting a
 * library lookup whose request and disposable are kept on the presenter.
 */
package app.home2

import android.content.Intent
import lookup.RealmIdQuery as IdCallable
import app.consumers.PresenterConsumer
import app.home.ShelfResultHandler
import app.mapping.ProductIdMapper
import app.notification2.ViewUtils
import io.reactivex.rxjava3.core.Single
import app.single.zip.DoOnSubscribeObservable
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.ProductType
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import app.productlist.adapter.ProductListAdapter
import app.productlist.adapter.ShelfAdapter as ProductListShelfAdapter

/**
 * A wrong runtime type for obj throws ClassCastException in its case. Indices of 29 and above fall
 * to the else branch.
 */
class ProductListCallback(val owner: LibraryView, val caseIndex: Int) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (caseIndex) {
            0 -> {
                val adapter = obj as ProductListAdapter
                // The playlists adapter: a labelFormatter click opens a playlist (case 7),
                // load-more fetches a playlist page and a header click tries to create a playlist.
                adapter.loading = true
                val libraryView = this.owner
                val myMusicFacade = libraryView.presenter.myMusicFacade
                val isSubProfile = myMusicFacade.userRepository.currentUser?.isSubProfile
                // Reordering is hidden only for a sub-profile; a missing user or flag gives false,
                // so reordering stays shown.
                adapter.hideReorder = isSubProfile ?: false
                val libraryView2 = this.owner
                // selectedIndex takes the raw content tier value from the facade.
                adapter.selectedIndex = libraryView2.presenter.myMusicFacade.contentTier()
                adapter.labelFormatter = ProductListCallback(this.owner, 7)
                adapter.onSecondaryClick = ProductListCallback(this.owner, 8)
                adapter.onLoadMore = ProductListAction(this.owner, 2)
                adapter.onHeaderClick = ProductListAction(this.owner, 4)
            }
            1 -> {
                val sequenceId = obj as Intent
                // The title resource checks altArtistsTitle before secondaryArtistsTitle, so with
                // both flags set the first one wins; with neither set a third resource is used.
                ViewUtils.putExtras(sequenceId, Pair("product_list_type", "FOLLOWED_ARTISTS"), Pair("activity_name", this.owner.getContext().getString(if (this.owner.config.altArtistsTitle) 2131952543 else if (this.owner.config.secondaryArtistsTitle) 2131952545 else 2131952525)))
            }
            2 -> {
                val adapter2 = obj as ProductListAdapter
                adapter2.swipeable = true
                val libraryView3 = this.owner
                val myMusicFacade2 = libraryView3.presenter.myMusicFacade
                val isSubProfile2 = myMusicFacade2.userRepository.currentUser?.isSubProfile
                adapter2.hideReorder = isSubProfile2 ?: false
                // ProductClickHandler also gets this adapter, unlike the plain callbacks. Case 2
                // is the only one that wires a long-click handler (case 22).
                adapter2.labelFormatter = ProductClickHandler(adapter2, this.owner, 0)
                adapter2.onSecondaryClick = ProductListCallback(this.owner, 20)
                adapter2.onActionClick = ProductListCallback(this.owner, 21)
                adapter2.onItemLongClick = ProductListCallback(this.owner, 22)
            }
            3 -> {
                val adapter3 = obj as ProductListAdapter
                adapter3.swipeable = true
                val libraryView4 = this.owner
                val myMusicFacade3 = libraryView4.presenter.myMusicFacade
                val isSubProfile3 = myMusicFacade3.userRepository.currentUser?.isSubProfile
                adapter3.hideReorder = isSubProfile3 ?: false
                adapter3.labelFormatter = ProductClickHandler(adapter3, this.owner, 1)
                adapter3.onSecondaryClick = ProductListCallback(this.owner, 26)
                adapter3.onActionClick = ProductListCallback(this.owner, 27)
            }
            4 -> {
                val adapter4 = obj as ProductListAdapter
                // A compact adapter whose item clicks open an audiobook (case 28) and whose
                // secondary clicks show the dialog (else branch).
                adapter4.labelFormatter = ProductListCallback(this.owner, 28)
                adapter4.onSecondaryClick = ProductListCallback(this.owner, 29)
                adapter4.isCompact = true
            }
            5 -> {
                ViewUtils.putExtras(obj as Intent, Pair("product_list_type", "FAV_AUDIOBOOKS"), Pair("activity_name", this.owner.getContext().getString(if (this.owner.config.altAudiobookTitles) 2131952526 else 2131952527)))
            }
            6 -> {
                ViewUtils.putExtras(obj as Intent, Pair("product_list_type", "MY_PLAYLISTS"), Pair("activity_name", this.owner.getContext().getString(2131952541)))
            }
            7 -> {
                val libraryView5 = this.owner
                val playlist = obj as Playlist
                val homePresenter4 = libraryView5.presenter
                // starredLoaded is set before the router opens the playlist.
                homePresenter4.starredLoaded = true
                homePresenter4.router.openPlaylist(playlist)
            }
            8 -> {
                // Only this case lets the dialog offer adding to a playlist; every other dialog
                // case offers removal from the library instead.
                this.owner.showProductDialog(obj as Product, allowAddToPlaylist = true)
            }
            9 -> {
                val adapter5 = obj as ProductListAdapter
                adapter5.labelFormatter = ProductListCallback(this.owner, 18)
                adapter5.onSecondaryClick = ProductListCallback(this.owner, 19)
                adapter5.onLoadMore = ProductListAction(this.owner, 6)
            }
            10 -> {
                ViewUtils.putExtras(obj as Intent, Pair("product_list_type", "AUDIOBOOK_BOOKS_FINISHED"), Pair("activity_name", this.owner.getContext().getString(2131951790)))
            }
            11 -> {
                ViewUtils.putExtras(obj as Intent, Pair("product_list_type", "FAV_ALBUMS"), Pair("activity_name", this.owner.getContext().getString(if (this.owner.config.altAlbumsTitle) 2131952548 else 2131952524)))
            }
            12 -> {
                ViewUtils.putExtras(obj as Intent, Pair("product_list_type", "FAV_PODCAST"), Pair("activity_name", this.owner.getContext().getString(2131952542)))
            }
            13 -> {
                ViewUtils.putExtras(obj as Intent, Pair("product_list_type", "FAV_STATIONS"), Pair("activity_name", this.owner.getContext().getString(if (this.owner.config.altStationsTitle) 2131952312 else 2131952536)))
            }
            14 -> {
                ViewUtils.putExtras(obj as Intent, Pair("product_list_type", "FAV_VIDEOS"), Pair("activity_name", this.owner.getContext().getString(2131952550)))
            }
            15 -> {
                ViewUtils.putExtras(obj as Intent, Pair("product_list_type", "AUDIOBOOK_READING_NOW"), Pair("activity_name", this.owner.getContext().getString(2131952879)))
            }
            16 -> {
                val adapter6 = obj as ProductListAdapter
                adapter6.labelFormatter = ProductListCallback(this.owner, 24)
                adapter6.onSecondaryClick = ProductListCallback(this.owner, 25)
            }
            17 -> {
                // FAV_SONGS is the only list type that also sets is_grid, here to false.
                ViewUtils.putExtras(obj as Intent, Pair("product_list_type", "FAV_SONGS"), Pair("activity_name", this.owner.getContext().getString(2131952547)), Pair("is_grid", false))
            }
            18 -> {
                val audiobook = obj as Product
                // The Product is cast again to Audiobook, so a non-audiobook item throws here even
                // though the first cast succeeds.
                this.owner.presenter.onAudiobookClicked(audiobook as Audiobook)
            }
            19 -> {
                val audiobook2 = obj as Product
                this.owner.showProductDialog(audiobook2, allowRemoveFromLibrary = true)
            }
            20 -> {
                val product = obj as Product
                this.owner.showProductDialog(product, allowRemoveFromLibrary = true)
            }
            21 -> {
                val product2 = obj as Product
                this.owner.showProductDialog(product2, allowRemoveFromLibrary = true)
            }
            22 -> onProductLongClick(obj as Product)
            23 -> {
                val playlist2 = obj as Playlist
                val libraryView6 = this.owner
                val homePresenter8 = libraryView6.presenter
                // A newly created playlist is put first in the presenter's list, and
                // playlistsOffset grows by one to count the inserted item.
                homePresenter8.starredPlaylists.add(0, playlist2)
                homePresenter8.playlistsOffset++
                homePresenter8.starredLoaded = true
                val binding = libraryView6.binding
                val adapter8 = binding.rvMyPlaylists.adapter as ProductListShelfAdapter
                @Suppress("UNCHECKED_CAST")
                (adapter8.products as MutableList<Product>).add(0, playlist2)
                adapter8.notifyDataSetChanged()
                // With at least one playlist now present, the see-all view is shown and the header
                // made clickable before the new playlist is opened.
                ViewUtils.showView(binding.flSeeAll, null)
                binding.myPlaylistsHeader.isClickable = true
                libraryView6.openPlaylist(playlist2)
            }
            24 -> {
                val audiobook3 = obj as Product
                this.owner.presenter.onAudiobookClicked(audiobook3 as Audiobook)
            }
            25 -> {
                val audiobook4 = obj as Product
                this.owner.showProductDialog(audiobook4, allowRemoveFromLibrary = true)
            }
            26 -> {
                val product3 = obj as Product
                this.owner.showProductDialog(product3, allowRemoveFromLibrary = true)
            }
            27 -> {
                val product4 = obj as Product
                this.owner.showProductDialog(product4, allowRemoveFromLibrary = true)
            }
            28 -> {
                val audiobook5 = obj as Product
                this.owner.presenter.onAudiobookClicked(audiobook5 as Audiobook)
            }
            else -> {
                val audiobook6 = obj as Product
                // Covers case 29 and any higher index.
                this.owner.showProductDialog(audiobook6, allowRemoveFromLibrary = true)
            }
        }
    }

    /**
     * Picks a lookup Single by the product's runtime type. Stations, artists, albums, playlists
     * and podcasts are queried in the stored library by id and type value. Tracks use IdCallable,
     * and any other type gets a Single that fails with "invalid type". The result is mapped with
     * ProductIdMapper for this product, PresenterConsumer runs on subscription, and schedulers are
     * applied. ShelfResultHandler cases 26 and 27 receive the outcome.
     */
    private fun onProductLongClick(product: Product) {
        val homePresenter = this.owner.presenter
        val libraryRepository = homePresenter.myMusicFacade.libraryRepository
        val single = if (product is Station) {
            libraryRepository.checkInLibrary(product.id, ProductType.STATION.value)
        } else if (product is Artist) {
            libraryRepository.checkInLibrary(product.id, ProductType.ARTIST.value)
        } else if (product is Album) {
            libraryRepository.checkInLibrary(product.id, ProductType.ALBUM.value)
        } else if (product is Playlist) {
            libraryRepository.checkInLibrary(product.id, ProductType.PLAYLIST.value)
        } else if (product is Podcast) {
            libraryRepository.checkInLibrary(product.id, ProductType.PODCAST.value)
        } else if (product is Track) {
            // Tracks skip the library repository and go through IdCallable with the product id.
            ViewUtils.singleOf(IdCallable(product.id, 16))
        } else {
            Single.error(IllegalArgumentException("invalid type"))
        }
        val mapped = single.map(ProductIdMapper(product, 0))
        val withSubscribe = DoOnSubscribeObservable(mapped, PresenterConsumer(21, homePresenter, product), 1)
        val request = ViewUtils.applySchedulers(withSubscribe)
        // The request is stored on the presenter before subscribing, and the returned disposable
        // is kept so the presenter can dispose of the lookup later.
        homePresenter.longClickRequest = request
        homePresenter.longClickDisposable = ViewUtils.subscribeBy(request, ShelfResultHandler(homePresenter, 26), ShelfResultHandler(homePresenter, 27))
    }
}

/** The library a long-clicked product is looked up in: the stored products. */
private val app.mapping.ProductPairer.libraryRepository get() = realmRepository

/** The stored product of that id and type; a product not in the library fails the lookup. */
private fun repository.RealmRepository.checkInLibrary(productId: Int, productType: String) = queryProduct(productId, productType)
