/*
 * Answers every browse request with the same three browsable entries whose media ids are deep
 * links. Each entry pairs a localized title with a drawable icon converted to a URI. The whole
 * list is built and sent in one synchronous step.
 */
package app.auto.browser

import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
import android.support.v4.media.MediaDescriptionCompat
import app.deeplink.DeepLinks
import app.deeplink.ProductScreen
import app.util.toDrawableUri
import app.media.BrowserResult
import com.galraro.R

/**
 * Builds the root menu shown in the car: home, library and history.
 */
class HomeMenuBrowser : BaseMediaBrowser() {

    companion object {
        @JvmStatic
        fun createMediaItem(context: Context, id: String, title: String, iconId: Int) =
                with(id.toString()) {
                    // The id becomes the item's media id, and FLAG_BROWSABLE is the only flag, so
                    // each entry opens as a folder rather than playing.
                    MediaBrowserCompat.MediaItem(
                            MediaDescriptionCompat.Builder()
                                    .setMediaId(this)
                                    .setTitle(title)
                                    .setIconUri(iconId.toDrawableUri(context))
                                    .build(),
                            FLAG_BROWSABLE
                    )
                }
    }

    override fun loadChildren(context: Context, requestUri: Uri, result: BrowserResult) {
        // The request URI is not read here, so the same three entries come back whatever was
        // requested.
        val mediaItems = buildList {
            // The home entry uses the content link string as it is, while the library and history
            // entries below build a screen URI and convert it to a string.
            add(createMediaItem(
                    context,
                    DeepLinks.contentLink(
                            context,
                            "home",
                            true
                    ),
                    context.getString(R.string.main_tab_back_home),
                    R.drawable.ic_home_new
            ))
            add(createMediaItem(
                    context,
                    DeepLinks.buildScreenUri(
                            context,
                            ProductScreen.LIBRARY,
                            true
                    ).toString(),
                    context.getString(R.string.main_tab_library),
                    R.drawable.ic_heart_filled
            ))
            add(createMediaItem(
                    context,
                    DeepLinks.buildScreenUri(
                            context,
                            ProductScreen.HISTORY,
                            true
                    ).toString(),
                    context.getString(R.string.txthistory),
                    R.drawable.ic_watchlater
            ))
        }

        // The list is complete before this call, so the result is answered on return and never
        // detached, unlike in ProductListBrowser.
        result.sendResult(mediaItems.toMutableList())
    }
}
