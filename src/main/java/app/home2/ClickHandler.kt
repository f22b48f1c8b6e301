/*
 * Runs one home screen action, picked by the index fixed when the handler is built. Indices 0 to
 * 4, 13 and any other value ask the owner's presenter to reload a shelf. Index 5 opens downloads
 * or a premium dialog, depending on a right in the auth token. Indices 6 to 12 open a product list
 * or recent screen through the presenter's router. Those navigations happen only when ifClicked on
 * the matching binding view returns true. All state is reached through owner.
 */
package app.home2

import com.galraro.R
import android.view.View
import app.notification2.goTo
import app.notification2.ifClicked
import com.galraro.presentation.main.view.RecentActivity
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.galraro.presentation.productlist.view.ProductListActivity
import app.premium.PremiumDialog

// Click actions of the home screen shelves, chosen by index
class ClickHandler(val owner: HomeView2, val index: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> owner.presenter.loadMyAlbums()
            1 -> owner.presenter.loadMyPlaylists()
            2 -> owner.presenter.loadFavPlaylists()
            3 -> owner.presenter.loadFinishedAlbums()
            4 -> owner.presenter.loadFinished()
            5 -> {
                val presenter = owner.presenter
                // The check uses == true, so a null token and a missing right both lead to the
                // premium dialog.
                if (presenter.useCases.authentication.getToken()?.hasCatalogueSyncRight == true) {
                    presenter.router.context.goTo(
                        MyDownloadsActivity::class
                    )
                } else {
                    val callback = presenter.view
                    PremiumDialog(callback.context, false).show()
                }
            }
            // Opens RecentActivity with new_sections_key set to true. Index 12 opens it with no
            // extras.
            6 -> if (owner.binding.flSeeAllCurrentReading.ifClicked()) {
                owner.presenter.router.context.goTo(RecentActivity::class) {
                    putExtra(
                        "new_sections_key",
                        true
                    )
                }
            }
            7 -> if (owner.binding.flSeeAllMyArtists.ifClicked()) {
                val router = owner.presenter.router
                router.context.goTo(ProductListActivity::class) {
                    // Inside the goTo block, this is handed to router.config, which adds the
                    // anchor and the this-week extras. They sit beside the plain category and
                    // open_from extras.
                    router.config.putExtra(this, Anchor.ALBUMS)
                    router.config.putThisWeek(this)
                    putExtra("category", router.context.getString(R.string.albums_anchor_text))
                    putExtra("open_from", "new_releases")
                }
            }
            8 -> if (owner.binding.flSeeAllMyAlbums.ifClicked()) {
                val router = owner.presenter.router
                router.context.goTo(ProductListActivity::class) {
                    router.config.putExtra(this, Anchor.PLAYLISTS)
                    // Index 8 adds the this-week extra like index 7 but sets no open_from extra.
                    router.config.putThisWeek(this)
                    putExtra("category", router.context.getString(R.string.playlists_anchor_text))
                }
            }
            9 -> if (owner.binding.flSeeAllMyPlaylists.ifClicked()) {
                val router = owner.presenter.router
                router.context.goTo(ProductListActivity::class) {
                    // Unlike indices 7 and 8, index 9 does not call putThisWeek.
                    router.config.putExtra(this, Anchor.ARTISTS)
                    putExtra("category", router.context.getString(R.string.artists_anchor_text))
                }
            }
            10 -> if (owner.binding.flSeeAllFavPlaylists.ifClicked()) {
                val router = owner.presenter.router
                // The category text comes from a raw numeric resource id, read before navigating.
                // No anchor is set for this list, so category is its only extra.
                val bibleText = router.context.getString(2131953057)
                router.context.goTo(ProductListActivity::class) {
                    putExtra("category", bibleText)
                }
            }
            11 -> if (owner.binding.flSeeAllMySongs.ifClicked()) {
                val router = owner.presenter.router
                router.context.goTo(
                    ProductListActivity::class
                ) {
                    router.config.putExtra(this, Anchor.GENRES)
                    putExtra("category", router.context.getString(R.string.genres_anchor_text))
                }
            }
            12 -> if (owner.binding.flSeeAllFinished.ifClicked()) { owner.presenter.router.context.goTo(RecentActivity::class) }
            // Index 13 and every unmatched value, including negatives, reload a shelf instead of
            // navigating. The else branch loads artists.
            13 -> owner.presenter.loadCurrentReading()
            else -> owner.presenter.loadMyArtists()
        }
    }
}
