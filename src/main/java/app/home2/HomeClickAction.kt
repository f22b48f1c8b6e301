package app.home2

import android.view.View
import android.widget.TextView
import app.notification2.launchActivity
import app.notification2.putExtras
import app.premium.PremiumDialog
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.galraro.presentation.productlist.view.ProductListActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Click handlers of [HomeView2]; [kind] picks one. The retry buttons reload their shelf (0 albums,
 * 1 my playlists, 2 favourite playlists, 3 songs, 4 finished, 13 current reading, 14 artists),
 * 5 opens the downloads (with the catalogue-sync right), and 6 to 12 open a shelf's whole list from its title.
 */
class HomeClickAction(private val view: HomeView2, private val kind: Int) : suspend (CoroutineScope, View) -> Unit {

    /** HomeView2 passes a null continuation between the view and the kind. */
    constructor(view: HomeView2, continuation: Any?, kind: Int) : this(view, kind)

    override suspend fun invoke(scope: CoroutineScope, clicked: View) {
        val presenter = view.presenter
        val binding = view.binding
        when (kind) {
            0 -> presenter.loadMyAlbums()
            1 -> presenter.loadMyPlaylists()
            2 -> presenter.loadFavPlaylists()
            3 -> presenter.loadFinishedAlbums()
            4 -> presenter.loadFinished()
            // Downloads open only with the token's catalogue-sync right; otherwise the premium
            // dialog shows (as every download entry of the catalogue screens checks).
            5 -> if (presenter.facade.authenticationTokenRepository.getToken()?.hasCatalogueSyncRight == true) {
                view.context.launchActivity(MyDownloadsActivity::class)
            } else {
                PremiumDialog(view.context, false).show()
            }
            6 -> openList("AUDIOBOOK_READING_NOW", binding.currentReadingTitle)
            // The lists the shelves' own intents describe (ProductListClickHandler 19, 18, 10, 5).
            7 -> view.context.launchActivity(ProductListActivity::class, ProductListClickHandler(view, 19))
            8 -> view.context.launchActivity(ProductListActivity::class, ProductListClickHandler(view, 18))
            9 -> view.context.launchActivity(ProductListActivity::class, ProductListClickHandler(view, 10))
            10 -> openList("FAV_PLAYLISTS", binding.favPlaylistsTitle)
            11 -> view.context.launchActivity(ProductListActivity::class, ProductListClickHandler(view, 5))
            12 -> openList("AUDIOBOOK_BOOKS_FINISHED", binding.finishedTitle)
            13 -> presenter.loadCurrentReading()
            else -> presenter.loadMyArtists()
        }
    }

    /** The product list screen of [type], titled as the shelf is. */
    private fun openList(type: String, title: TextView) {
        view.context.launchActivity(ProductListActivity::class) { intent ->
            intent.putExtras("product_list_type" to type, "activity_name" to title.text.toString())
        }
    }
}
