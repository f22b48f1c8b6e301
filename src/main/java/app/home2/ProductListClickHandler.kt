/*
 * Turns one callback slot into behaviour chosen by the kind number given at construction, and
 * casts the incoming value to the type that kind expects. Adapter-setup kinds wire an adapter's
 * item, more and load-more callbacks to new handlers of other kinds and to ProductListLoadAction,
 * so one handler builds the rest of the chain. Intent kinds fill extras for a product list screen.
 * The remaining kinds forward a clicked Product, Playlist, Release, Artist or Track to the
 * fragment or its presenter.
 */
package app.home2

import android.content.Intent
import app.callbacks.PlaylistIntentAction
import app.extensions.ViewExtensions
import app.library.LibraryFacadeAction
import app.library.loadRelease
import app.intents.IdIntentExtras
import app.mapping.AlbumMapper
import app.notification2.applySchedulers
import app.notification2.putExtras as putExtraPairs
import app.notification2.startActivity
import app.productlist.adapter.ProductListAdapter
import app.single.zip.FlatMapObservable
import com.galraro.data.album.model.Release
import com.galraro.data.artist.model.Artist
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product
import com.galraro.data.track.model.Track
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.playlist.view.PlaylistActivity

/**
 * One instance exists per callback, holding the fragment it acts on and the kind that picks its
 * branch; the same class serves every click role.
 */
class ProductListClickHandler(val fragment: ProductListFragment, val kind: Int) :
    (Any?) -> Unit {

    /**
     * Every branch hard-casts value, so a null or wrongly typed value for the kind throws at the
     * cast; unlisted kinds reach the else branch, which expects a Product.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Swipeable list whose item clicks go to ProductItemClickHandler with kind 1 and
                // whose more clicks open the item menu through kind 13; no load-more callback is
                // set, so this list never asks for further pages.
                val adapter = (value as ProductListAdapter)
                val presenter = fragment.presenter
                adapter.swipeable = true
                // Reorder controls are hidden for sub-profile users; every adapter-setup kind
                // repeats this.
                adapter.hideReorder = presenter.isSubProfileUser
                adapter.onItemClick = ProductItemClickHandler(adapter, fragment, 1)
                adapter.onMoreClick = ProductListClickHandler(fragment, 13)
            }
            1 -> {
                val adapter = (value as ProductListAdapter)
                // This list is capped at 20 items; item clicks open an artist through kind 21 and
                // paging goes to load action 10.
                adapter.maxCount = 20
                adapter.hideReorder = fragment.presenter.isSubProfileUser
                adapter.onItemClick = ProductListClickHandler(fragment, 21)
                adapter.onMoreClick = ProductListClickHandler(fragment, 22)
                adapter.onLoadMore = ProductListLoadAction(fragment, 10)
            }
            2 -> {
                val adapter = (value as ProductListAdapter)
                adapter.hideReorder = fragment.presenter.isSubProfileUser
                adapter.onItemClick = ProductListClickHandler(fragment, 23)
                adapter.onMoreClick = ProductListClickHandler(fragment, 24)
                adapter.onLoadMore = ProductListLoadAction(fragment, 11)
            }
            3 -> {
                val adapter = (value as ProductListAdapter)
                adapter.hideReorder = fragment.presenter.isSubProfileUser
                adapter.onItemClick = ProductListClickHandler(fragment, 11)
                adapter.onMoreClick = ProductListClickHandler(fragment, 12)
                adapter.onLoadMore = ProductListLoadAction(fragment, 7)
            }
            4 -> {
                val adapter = (value as ProductListAdapter)
                // Starts in the loading state; this is the only setup kind that also wires a
                // header click, which goes to load action 6 (the playlist sheet or premium
                // dialog).
                adapter.loading = true
                adapter.hideReorder = fragment.presenter.isSubProfileUser
                adapter.onItemClick = ProductListClickHandler(fragment, 7)
                adapter.onMoreClick = ProductListClickHandler(fragment, 9)
                adapter.onLoadMore = ProductListLoadAction(fragment, 5)
                adapter.onHeaderClick = ProductListLoadAction(fragment, 6)
            }
            5 -> {
                val intent = value as Intent
                // A config flag picks one of two title strings; is_grid is put only for this list
                // type.
                val title = fragment.context.getString(if (fragment.config.useAlternateFavSongsTitle) 2131952532 else 2131952547)
                intent.putExtraPairs(
                    "product_list_type" to "FAV_SONGS",
                    "activity_name" to title,
                    "is_grid" to false)
            }
            6 -> {
                val product = value as Product
                fragment.showItemMenu(product, 4)
            }
            7 -> {
                val playlist = value as Playlist
                val presenter = fragment.presenter
                presenter.playlistOpened = true
                // The context comes from the presenter's navigation view cast to
                // ProductListFragment, which throws if that view is any other type.
                val context = (presenter.navigationView as ProductListFragment).context
                context.startActivity(PlaylistActivity::class, PlaylistIntentAction(playlist, 5))
            }
            8 -> {
                val adapter = (value as ProductListAdapter)
                adapter.hideReorder = fragment.presenter.isSubProfileUser
                adapter.onItemClick = ProductListClickHandler(fragment, 14)
                adapter.onMoreClick = ProductListClickHandler(fragment, 15)
                adapter.onLoadMore = ProductListLoadAction(fragment, 8)
            }
            9 -> {
                val product = value as Product
                fragment.showItemMenu(product, 2)
            }
            10 -> {
                val intent = value as Intent
                val title = fragment.context.getString(2131952541)
                intent.putExtraPairs(
                    "product_list_type" to "MY_PLAYLISTS",
                    "activity_name" to title)
            }
            11 -> {
                val release = value as Release
                val presenter = fragment.presenter
                // Either loads the release in place or opens the album screen.
                if (presenter.config.playReleaseDirectly) {
                    // A non-null releaseSource means a release load is already running, so further
                    // taps are ignored while it stays set.
                    if (presenter.releaseSource == null) {
                        val facade = presenter.facade
                        val source = ViewExtensions.loadRelease(facade.albumRepository, release.albumId)
                        // The album lookup is chained into a LibraryFacadeAction of kind 1 and
                        // given schedulers; the source is stored first and the subscription made
                        // after, and both are kept on the presenter.
                        presenter.releaseSource = FlatMapObservable(source, LibraryFacadeAction(facade, 1), 0).applySchedulers()
                        presenter.releaseSubscription = presenter.subscribeRelease()
                    }
                } else {
                    val context = (presenter.navigationView as ProductListFragment).context
                    // The album screen is opened by albumId, the same album the other branch
                    // loads and plays in place.
                    context.startActivity(AlbumActivity::class, IdIntentExtras(release.albumId, 6))
                }
            }
            // Kinds 12, 15, 17, 22 and 24 open the item menu with 6; kinds 6 and 13 pass 4 and
            // kind 9 passes 2.
            12 -> fragment.showItemMenu(value as Product, 6)
            13 -> fragment.showItemMenu(value as Product, 4)
            14 -> {
                val playlist = value as Playlist
                (fragment.presenter.navigationView as ProductListFragment).showPlaylist(playlist)
            }
            15 -> fragment.showItemMenu(value as Product, 6)
            16 -> {
                val track = value as Track
                val presenter = fragment.presenter
                presenter.trackSelected = true
                // Makes the same presenter call as load action 9, after marking that a track was
                // selected.
                presenter.loadMoreFinishedAlbums()
            }
            17 -> fragment.showItemMenu(value as Product, 6)
            18 -> {
                val intent = value as Intent
                val title = fragment.context.getString(if (fragment.config.useAlternateFavAlbumsTitle) 2131952548 else 2131952524)
                intent.putExtraPairs(
                    "product_list_type" to "FAV_ALBUMS",
                    "activity_name" to title)
            }
            19 -> {
                val intent = value as Intent
                // Two flags pick among three titles; when both are set, useAlternateArtistsTitle
                // wins.
                val title = if (fragment.config.useAlternateArtistsTitle) {
                    fragment.context.getString(2131952543)
                } else if (fragment.config.useSecondaryArtistsTitle) {
                    fragment.context.getString(2131952545)
                } else {
                    fragment.context.getString(2131952525)
                }
                intent.putExtraPairs(
                    "product_list_type" to "FOLLOWED_ARTISTS",
                    "activity_name" to title)
            }
            20 -> {
                val adapter = (value as ProductListAdapter)
                adapter.hideReorder = fragment.presenter.isSubProfileUser
                adapter.onItemClick = ProductListClickHandler(fragment, 16)
                adapter.onMoreClick = ProductListClickHandler(fragment, 17)
                adapter.onLoadMore = ProductListLoadAction(fragment, 9)
            }
            21 -> fragment.presenter.openArtist(value as Artist)
            22 -> fragment.showItemMenu(value as Product, 6)
            23 -> fragment.presenter.openArtist(value as Artist)
            24 -> fragment.showItemMenu(value as Product, 6)
            25 -> {
                val playlist = value as Playlist
                fragment.updatePlaylist(playlist)
            }
            // Removes the product by id from both the current-reading and finished lists; the else
            // branch does the same for every unlisted kind.
            26, 27 -> {
                val product = value as Product
                with(fragment) { removeFromCurrentReading(product.id); removeFromFinished(product.id) }
            }
            // Same as kind 0, except ProductItemClickHandler gets kind 0 and more clicks use kind
            // 6.
            28 -> {
                val adapter = (value as ProductListAdapter)
                adapter.swipeable = true
                adapter.hideReorder = fragment.presenter.isSubProfileUser
                adapter.onItemClick = ProductItemClickHandler(adapter, fragment, 0)
                adapter.onMoreClick = ProductListClickHandler(fragment, 6)
            }
            else -> {
                val product = value as Product
                with(fragment) { removeFromCurrentReading(product.id); removeFromFinished(product.id) }
            }
        }
    }

}
