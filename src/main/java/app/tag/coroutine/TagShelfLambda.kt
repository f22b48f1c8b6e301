/*
 * Each instance is one callback of the tag screen, and the `kind` chosen at construction picks
 * which branch of `invoke` runs. Kinds 0–5 each set up one product shelf adapter. They install new
 * instances of kinds 6–18 on it as item-click and more-click handlers, so every product type gets
 * one kind that opens its screen and one that shows its options sheet. The remaining kinds handle
 * window insets, header artwork, an alert dialog builder and a presenter refresh. All of them act
 * on the same `TagActivity` and reach navigation through its presenter's router.
 */
package app.tag.coroutine

import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.audiobook.ui.AudiobookIntentExtra as AudiobookExtras
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.station.model.Station
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.presentation.station.view.StationActivity
import com.galraro.presentation.tag.view.TagActivity
import app.callbacks.DialogClickHandler
import app.callbacks.AlbumIntentLambda as AlbumExtras
import app.callbacks.ArtistIntentAction as ArtistExtras
import app.callbacks.PlaylistIntentAction as PlaylistExtras
import app.callbacks.ProductPickerAction as ProductMenuBuilder
import app.callbacks.DispatchingLambda
import app.callbacks.StationIntentAction as StationExtras
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.productpicker.BottomSheetProductPicker as ProductOptionsSheet
import app.contents.PodcastIntentConfigurer as PodcastExtras
import shelf.ProductShelfAdapter
import app.notification2.ViewUtils.launchActivity

/**
 * Callbacks of the tag screen, chosen by [kind]: shelf setup, opening products,
 * product option sheets, insets, header artwork and the alert dialog.
 */
class TagShelfLambda(@JvmField val activity: TagActivity, @JvmField val kind: Int) : (Any?) -> Unit {

    /**
     * The argument is cast to the type the current kind expects, so an instance must only be
     * handed values of that type; any other value throws `ClassCastException` at the cast before
     * anything changes.
     */
    override fun invoke(o: Any?) {
        val activity = this.activity
        when (kind) {
            // Shelf setup pairs each type's config flag with its handlers: `showMenu` is the
            // inverse of the flag, so `artistMenuDisabled` = true hides the menu. Item clicks go
            // to kind 13 and more clicks to kind 14.
            0 -> {
                val adapter = o as ProductShelfAdapter
                adapter.showMenu = !adapter.config.artistMenuDisabled
                adapter.onItemClick = TagShelfLambda(activity, 13)
                adapter.onMoreClick = TagShelfLambda(activity, 14)
                adapter.onViewAll = TagShelfAction(activity, 5)
            }
            // Album shelf: item clicks reach kind 17, more clicks kind 18.
            1 -> {
                val adapter = o as ProductShelfAdapter
                adapter.showMenu = !adapter.config.albumMenuDisabled
                adapter.onItemClick = TagShelfLambda(activity, 17)
                adapter.onMoreClick = TagShelfLambda(activity, 18)
                adapter.onViewAll = TagShelfAction(activity, 8)
            }
            // Playlist shelf: item clicks reach kind 6, more clicks kind 7.
            2 -> {
                val adapter = o as ProductShelfAdapter
                adapter.showMenu = !adapter.config.playlistMenuDisabled
                adapter.onItemClick = TagShelfLambda(activity, 6)
                adapter.onMoreClick = TagShelfLambda(activity, 7)
                adapter.onViewAll = TagShelfAction(activity, 2)
            }
            // Station shelf: item clicks reach kind 9, more clicks kind 10.
            3 -> {
                val adapter = o as ProductShelfAdapter
                adapter.showMenu = !adapter.config.stationMenuDisabled
                adapter.onItemClick = TagShelfLambda(activity, 9)
                adapter.onMoreClick = TagShelfLambda(activity, 10)
                adapter.onViewAll = TagShelfAction(activity, 3)
            }
            // Podcast shelf: item clicks reach kind 11, more clicks kind 12.
            4 -> {
                val adapter = o as ProductShelfAdapter
                adapter.showMenu = !adapter.config.podcastMenuDisabled
                adapter.onItemClick = TagShelfLambda(activity, 11)
                adapter.onMoreClick = TagShelfLambda(activity, 12)
                adapter.onViewAll = TagShelfAction(activity, 4)
            }
            // Audiobook shelf: item clicks reach kind 15, more clicks kind 16.
            5 -> {
                val adapter = o as ProductShelfAdapter
                adapter.showMenu = !adapter.config.audiobookMenuDisabled
                adapter.onItemClick = TagShelfLambda(activity, 15)
                adapter.onMoreClick = TagShelfLambda(activity, 16)
                adapter.onViewAll = TagShelfAction(activity, 7)
            }
            // The opening kinds (6, 9, 11, 13, 15, 17) cast to `Product` and then to the concrete
            // subtype. A kind installed on a shelf of another subtype fails at the second cast
            // instead of opening the wrong screen.
            6 -> {
                val product = o as Product
                val presenter = activity.presenter
                val playlist = product as Playlist
                val router = presenter.router
                launchActivity(router, PlaylistActivity::class, PlaylistExtras(playlist, 2), 2)
            }
            7 -> {
                val product = o as Product
                // Playlist options use DispatchingLambda's tag case, which also receives the
                // activity; the other types use ProductMenuBuilder.
                ProductOptionsSheet(activity, DispatchingLambda(28, product, activity)).show()
            }
            // `invoke` returns `Unit`, so the insets are not consumed here; they are only
            // forwarded so the app bar applies them itself.
            8 -> {
                val insets = o as WindowInsetsCompat
                ViewCompat.dispatchApplyWindowInsets(activity.binding.appBar, insets)
            }
            9 -> {
                val product = o as Product
                val presenter = activity.presenter
                val station = product as Station
                val router = presenter.router
                launchActivity(router, StationActivity::class, StationExtras(station, 3), 2)
            }
            // Each options kind passes a different code to `ProductMenuBuilder`: 10 for stations,
            // 9 for podcasts, 13 for artists, 11 for audiobooks and 12 for albums.
            10 -> {
                val product = o as Product
                ProductOptionsSheet(activity, ProductMenuBuilder(product, 10)).show()
            }
            11 -> {
                val product = o as Product
                val presenter = activity.presenter
                val podcast = product as Podcast
                val router = presenter.router
                launchActivity(router, PodcastActivity::class, PodcastExtras(podcast, 1), 2)
            }
            12 -> {
                val product = o as Product
                ProductOptionsSheet(activity, ProductMenuBuilder(product, 9)).show()
            }
            13 -> {
                val product = o as Product
                val presenter = activity.presenter
                val artist = product as Artist
                val router = presenter.router
                // The artist screen class depends on the router's `hpVariant` flag, while the
                // extras stay the same for both screens.
                val artistScreen = if (router.config.hpVariant) HPArtistActivity::class else ArtistActivity::class
                launchActivity(router, artistScreen, ArtistExtras(artist, 3), 2)
            }
            14 -> {
                val product = o as Product
                ProductOptionsSheet(activity, ProductMenuBuilder(product, 13)).show()
            }
            15 -> {
                val product = o as Product
                val presenter = activity.presenter
                val audiobook = product as Audiobook
                val router = presenter.router
                launchActivity(router, AudiobookActivity::class, AudiobookExtras(audiobook, 3), 2)
            }
            16 -> {
                val product = o as Product
                ProductOptionsSheet(activity, ProductMenuBuilder(product, 11)).show()
            }
            17 -> {
                val product = o as Product
                val presenter = activity.presenter
                val album = product as Album
                val router = presenter.router
                launchActivity(router, AlbumActivity::class, AlbumExtras(album, 3), 2)
            }
            18 -> {
                val product = o as Product
                ProductOptionsSheet(activity, ProductMenuBuilder(product, 12)).show()
            }
            // `generate()` computes the palette synchronously on the calling thread.
            // `getColorForTarget` returns its default when the bitmap has no dark-muted swatch, so
            // in that case `dominantColor` keeps its previous value. The bitmap itself then
            // becomes the header background.
            19 -> {
                val bitmap = o as Bitmap
                val palette: Palette = androidx.palette.graphics.Palette.Builder(bitmap).generate()
                val currentColor = activity.dominantColor
                activity.dominantColor = palette.getColorForTarget(Target.DARK_MUTED, currentColor)
                activity.binding.headerBackground.background = BitmapDrawable(activity.resources, bitmap)
            }
            // The dialog cannot be cancelled by back or an outside tap, so it closes only through
            // its positive button, whose handler is `DialogClickHandler` kind 11. The title and
            // the button label are resource ids.
            20 -> {
                val builder = o as androidx.appcompat.app.AlertDialog.Builder
                builder.setTitle(2131952083)
                builder.setPositiveButton(2131951980, DialogClickHandler(activity, 11))
                builder.setCancelable(false)
            }
            else -> {
                o as Playlist
                activity.presenter.refresh(true)
            }
        }
    }
}
