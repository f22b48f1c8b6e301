/*
 * Answers a browse request for a content screen by loading its shared content and turning headings
 * into titled shelves. It then drops excluded type groups and loads each shelf's media items. The
 * pipeline runs through ViewUtils schedulers, and the success and error callbacks deliver its
 * outcome to the detached result. buildMediaItem creates the browsable deep-link items that the
 * other mappers reuse.
 */
package app.auto.browser

import adex.config.AppConfig
import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import androidx.media.MediaBrowserServiceCompat
import app.callbacks.DispatchingLambda
import app.callbacks.SwitchedIntentLambda
import app.deeplink.DeepLinks
import app.filter.ExcludingFilter
import app.mapping.CatalogRepositoryHub
import app.mapping.ShareContentLoader
import app.mapping.TrackManager
import app.notification2.ViewUtils
import com.galraro.data.page.model.Content
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

class ContentMediaBrowser(
        val playlistFacade: TrackManager,
        val productListFacade: CatalogRepositoryHub,
        val contentFacade: ShareContentLoader,
        val config: AppConfig
) : BaseMediaBrowser() {
    /**
     * Both fields hold only the most recent request's pipeline and disposable, and each call to
     * loadChildren replaces them.
     */
    var subscription: Disposable? = null
    var loadSubscription: Single<List<MediaBrowserCompat.MediaItem>>? = null

    override fun loadChildren(context: Context, requestUri: Uri, result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        // The request URI must carry content_screen_key; without it the non-null assertion throws.
        val contentKey = requestUri.getQueryParameter("content_screen_key")!!

        // Every request starts its own load, so each detached result gets its own handler.
        run {
            // Type groups that we want to filter out
            val skipTypes = buildList {
                // Live items are always excluded, while podcasts and audiobooks are excluded only
                // when their config switch is off.
                add(Content.Item.Type.TypeGroup.LIVE)
                if (!config.podcastsEnabled) add(Content.Item.Type.TypeGroup.PODCAST)
                if (!config.audiobooksEnabled) add(Content.Item.Type.TypeGroup.AUDIOBOOK)
            }

            // Build load request
            val swipItems: Single<List<Pair<String, Content.Item>>> = contentFacade.loadSharedContent(contentKey)
                    .map(ImageManagerItemsExtractor) // Map to list of items
                    .map(ContentHeadingMapper(this, context))

            // Load media items from swipe items
            loadSubscription = ViewUtils.applySchedulers(
                    swipItems.map(ExcludingFilter(skipTypes, 5))
                            .flatMap(ContentItemLoader(this, context)))

            subscription = ViewUtils.subscribeBy(
                    loadSubscription!!,
                    SwitchedIntentLambda(this, requestUri, result, 7),
                    DispatchingLambda(10, this, result))
        }

        // Detaching lets the callbacks send the result later; the media framework expects either
        // detach or sendResult before the load call returns.
        result.detach()
    }

    companion object {
        @JvmStatic
        fun buildMediaItem(item: Content.Item, context: Context, title: String): MediaBrowserCompat.MediaItem {
            val type = item.type?.productType

            val tag = item.options?.get("Tag")
            // TargetTime and RouteToContent are true only for the text "true" in any letter case,
            // and anything else or a missing option gives false.
            val targetTime = item.options?.get("TargetTime")?.toBoolean() ?: false
            val sortBy = item.options?.get("SortBy")
            val contentScreenKey = item.options?.get("RouteToContent")?.toBoolean() ?: false

            val paLink = DeepLinks.productLink(context, 0, type, tag, targetTime, contentScreenKey, sortBy)
            // The deep link doubles as the media id and the item is flagged browsable, so
            // selecting it opens another browse level instead of playing.
            return MediaBrowserCompat.MediaItem(MediaDescriptionCompat.Builder()
                    .setMediaId(paLink)
                    .setTitle(title)
                    .build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
        }
    }
}
