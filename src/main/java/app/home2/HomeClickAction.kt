package app.home2

import android.view.View
import android.widget.TextView
import app.notification2.launchActivity
import app.notification2.putExtras
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.galraro.presentation.productlist.view.ProductListActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Click handlers of [HomeView2]; [kind] picks one. The retry buttons reload their shelf (0 albums,
 * 1 my playlists, 2 favourite playlists, 3 songs, 4 finished, 13 current reading, 14 artists),
 * 5 opens the downloads, and 6 to 12 open a shelf's whole list from its title.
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
            5 -> view.context.launchActivity(MyDownloadsActivity::class)
            6 -> openList("AUDIOBOOK_READING_NOW", binding.currentReadingTitle)
            7 -> openList("FOLLOWED_ARTISTS", binding.myArtistsTitle)
            8 -> openList("FAV_ALBUMS", binding.myAlbumsTitle)
            9 -> openList("MY_PLAYLISTS", binding.myPlaylistsTitle)
            10 -> openList("FAV_PLAYLISTS", binding.favPlaylistsTitle)
            11 -> openList("FAV_SONGS", binding.mySongsTitle)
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
