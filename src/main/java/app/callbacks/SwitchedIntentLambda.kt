/*
 * Holds many unrelated callbacks in one Function1 over three captured values, picking the branch
 * by kind on each call and casting the captured values and the argument p1 to whatever that branch
 * needs. Most branches fill an Intent with extras or set up a BottomSheetProductPicker. Others
 * deliver media browse results and cache them by Uri, end a radio or service session, delete
 * stored products, or start track playback. A kind paired with values of other types throws at the
 * cast. ContentClickAction is a no-argument callback that kind 16 gives the picker as its finish
 * action, and it also branches on kind.
 */
package app.callbacks

import app.presentation.actions.PlayerViewUpdater
import adex.config.AppConfig
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import app.auto.browser.ContentBrowseLoader
import app.auto.browser.ContentMediaBrowser
import app.auto.browser.ProductMediaBrowser
import app.dranera.DraneraServiceConnection
import app.dranera.ContextLambda
import app.collections.ViewBindingLambda
import app.contents.ContentClickHandler
import app.contents.CardPadding
import app.deeplink.UriResponseCache
import app.dispatch4.Logger
import app.presenter.AuthPresenter
import app.productpicker.BottomSheetProductPicker
import app.product.ProductRepository
import com.galraro.data.artist.model.Artist
import com.galraro.data.page.model.Content
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.PodcastHostInfo
import com.galraro.data.product.model.Product
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.realm.model.roProduct
import com.galraro.data.realm.model.roProductHistory
import com.galraro.data.track.model.Track
import com.galraro.presentation.contents.view.ContentView
import com.galraro.presentation.otp.view.MobileVerifyActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.tag.view.TagActivity
import com.galraro.radio.SocialRadio
import com.galraro.radio.model.SocialRadioError
import com.galraro.service.music.MusicPlayerServiceImpl
import app.notification2.putExtras as putExtraPairs
import io.realm.Realm
import androidx.media.MediaBrowserServiceCompat.Result
import bottomsheet.ProductPickerType as ProductType

/**
 * Function callbacks that fill intents, product pickers and content results, chosen by [kind].
 */

class SwitchedIntentLambda(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?) : Any
    {
        when(kind)
        {
            // Kind 0: p1 is an Intent, first the list type, second the artist screen and third the
            // artist. Any type outside the eight artist types throws IllegalArgumentException
            // while the arguments are built, before any extra is put. is_grid is false only for
            // ARTIST_TRACKS and ARTIST_LATEST, so ARTIST_ALBUMS, for example, gives a grid.
            0 -> (p1 as Intent).putExtraPairs(Pair("product_list_type", (first as ProductListType).name), Pair("activity_name", when(first as ProductListType){
                ProductListType.ARTIST_TRACKS -> (second as ArtistOverviewView).context.getString(2131953171)
                ProductListType.ARTIST_VIDEOS -> (second as ArtistOverviewView).context.getString(2131953256)
                // These two titles take the artist's display name as a format argument; the other
                // six are plain string resources.
                ProductListType.ARTIST_PLAYLISTS -> (second as ArtistOverviewView).context.getString(2131952818, (third as Artist).getDisplayName(second.context))
                ProductListType.ARTIST_SIMILAR -> (second as ArtistOverviewView).context.getString(2131952439, (third as Artist).getDisplayName(second.context))
                ProductListType.ARTIST_ALBUMS -> (second as ArtistOverviewView).context.getString(2131951710)
                ProductListType.ARTIST_APPEARS_ON -> (second as ArtistOverviewView).context.getString(2131951731)
                ProductListType.ARTIST_SINGLES -> (second as ArtistOverviewView).context.getString(2131953012)
                ProductListType.ARTIST_LATEST -> (second as ArtistOverviewView).context.getString(2131952298)
                else -> throw IllegalArgumentException("artist product type not supported")
            }), Pair("product_list_id", (third as Artist).id),
                Pair("product_list_tag", third.getDisplayName(second.context)),
                Pair("is_grid", (first as ProductListType) != ProductListType.ARTIST_TRACKS &&
                        (first as ProductListType) != ProductListType.ARTIST_LATEST))

            // Kind 1: runs the ContextLambda in first before unbinding the service connection in
            // third from the context in second.
            1 -> {
                (first as ContextLambda).invoke()
                (second as Context).unbindService(third as DraneraServiceConnection)
            }

            // Kind 2: on a radio session start error, logs the error, runs the ContextLambda in
            // first, then shuts the radio down with a new ContextLambda of kind 0 over the context
            // in third.
            2 -> {
                // p1 may be null, and the log then shows null in place of the error name.
                Logger.info("Dranera RadioSDK --> ERROR: start radio session error ${(p1 as SocialRadioError?)?.name}")
                (first as ContextLambda).invoke()
                (second as SocialRadio).shutdown(ContextLambda(third as Context, 0))
            }

            // Kinds 4, 5, 6, 9 and 10 take the same steps: clear the loader's subscription, store
            // the loaded media items in UriResponseCache under the Uri in second, then send the
            // same list to the browser Result in third.
            4 -> {
                (first as ContentBrowseLoader).subscription = null
                // A MediaBrowserServiceCompat Result accepts only one result, so each of these
                // callbacks may run at most once for its request.
                UriResponseCache.put(second as Uri, (p1 as List<MediaBrowserCompat.MediaItem>))
                (third as Result<List<MediaBrowserCompat.MediaItem>>).sendResult(p1)
            }

            5 -> {
                (first as ContentBrowseLoader).subscription = null
                UriResponseCache.put(second as Uri, (p1 as List<MediaBrowserCompat.MediaItem>))
                (third as Result<List<MediaBrowserCompat.MediaItem>>).sendResult(p1)
            }

            6 -> {
                (first as ContentBrowseLoader).subscription = null
                UriResponseCache.put(second as Uri, (p1 as List<MediaBrowserCompat.MediaItem>))
                (third as Result<List<MediaBrowserCompat.MediaItem>>).sendResult(p1)
            }

            // Kinds 7 and 8 repeat those steps for ContentMediaBrowser and ProductMediaBrowser,
            // whose field is named loadSubscription.
            7 -> {
                (first as ContentMediaBrowser).loadSubscription = null
                UriResponseCache.put(second as Uri, (p1 as List<MediaBrowserCompat.MediaItem>))
                (third as Result<List<MediaBrowserCompat.MediaItem>>).sendResult(p1)
            }

            8 -> {
                (first as ProductMediaBrowser).loadSubscription = null
                UriResponseCache.put(second as Uri, (p1 as List<MediaBrowserCompat.MediaItem>))
                (third as Result<List<MediaBrowserCompat.MediaItem>>).sendResult(p1)
            }

            9 -> {
                (first as ContentBrowseLoader).subscription = null
                UriResponseCache.put(second as Uri, (p1 as List<MediaBrowserCompat.MediaItem>))
                (third as Result<List<MediaBrowserCompat.MediaItem>>).sendResult(p1)
            }

            10 -> {
                (first as ContentBrowseLoader).subscription = null
                UriResponseCache.put(second as Uri, (p1 as List<MediaBrowserCompat.MediaItem>))
                (third as Result<List<MediaBrowserCompat.MediaItem>>).sendResult(p1)
            }

            // Kind 11: p1 is an Intent filled from the content item in first, the title in second
            // and an optional page id in third, which is put only when it is not null. Each option
            // becomes an extra only when the options map and that key exist. Boolean options go
            // through toBoolean, so only a case-insensitive "true" gives true; for example
            // Tag=rock and DisplayTitle=yes give product_list_tag rock and display_title false. A
            // null item type puts a null product_list_type.
            11 -> (p1 as Intent).also { intent -> intent.putExtraPairs(
                Pair("product_list_type", (first as Content.Item).type?.productType?.name),
                Pair("activity_name", second as String)) }.also { intent ->
                (third as Int?)?.let { pageId ->
                    intent.putExtraPairs(
                        Pair("product_list_id", pageId)) } }.also { intent -> (first as Content.Item).options?.let { it["Tag"] }?.let { intent.putExtraPairs(Pair("product_list_tag", it)) } }.also { intent -> (first as Content.Item).options?.let { it["RouteToContent"]?.toBoolean() }?.let { intent.putExtraPairs(Pair("route_to_content", it)) } }.also { intent -> (first as Content.Item).options?.let { it["IncludeAdditionalTagContent"]?.toBoolean() }?.let { intent.putExtraPairs(Pair("include_additional_tag_content", it)) } }.also { intent -> (first as Content.Item).options?.let { it["DisplayTitle"]?.toBoolean() }?.let { intent.putExtraPairs(Pair("display_title", it)) } }.also { intent -> (first as Content.Item).options?.let { it["Format"] }?.let { intent.putExtraPairs(Pair("item_display_type", it)) } }.also { intent -> (first as Content.Item).options?.let { it["TargetTime"]?.toBoolean() }?.let { intent.putExtraPairs(Pair("targetTime", it)) } }.also { intent -> (first as Content.Item).options?.let { it["SortBy"] }?.let { intent.putExtraPairs(Pair("sort_type", it)) } }.also { intent -> (first as Content.Item).options?.let { it["LiveChannelId"] }?.let { intent.putExtraPairs(Pair("product_list_string_id", it)) } }
                .also { intent -> if ((first as Content.Item).type == Content.Item.Type.LIVEBROADCAST_LIVE ||
                                     (first as Content.Item).type == Content.Item.Type.LIVEBROADCAST_UPCOMING)
                                        // Live and upcoming live broadcast items are shown in a
                                        // single column.
                                        intent.putExtra("num_columns", 1) }
                .also { intent -> if (CardPadding.Companion.fromValueOrStandard((first as Content.Item).options?.get("DisplaySubType")) == CardPadding.PADDED)
                                    // A DisplaySubType that maps to PADDED makes the list padded
                                    // and turns the grid off; any other sub type puts neither
                                    // extra.
                                    intent.putExtraPairs(Pair("is_padded_list", true), Pair("is_grid", false)) }

            // Kind 12: sets up the picker with the product type and product, and gives it
            // selection and retry callbacks built over the ContentView in third.
            12 -> {
                (p1 as BottomSheetProductPicker).itemType = (first as ProductType)
                (p1 as BottomSheetProductPicker).product = (second as Product)
                (p1 as BottomSheetProductPicker).onItemSelected = ContentClickHandler(third as ContentView, 9)
                (p1 as BottomSheetProductPicker).onRetry = ViewBindingLambda(third as ContentView, 25)
            }

            // Kind 13: titles a tag list by its type, with TAG_ALBUMS choosing between two labels
            // by the config flag isTagAltLabel. Any other type puts an empty activity_name instead
            // of failing.
            13 -> (p1 as Intent).putExtraPairs(
                                Pair("product_list_type", (first as ProductListType).name),
                                Pair("product_list_tag", third as String),
                                Pair("activity_name", when(first as ProductListType) {
                                    ProductListType.TAG_PLAYLISTS -> (second as TagActivity).getString(2131953138)
                                    ProductListType.TAG_ALBUMS -> (second as TagActivity).getString(
                                        if ((second as TagActivity).config.isTagAltLabel) 2131953136 else 2131953135)
                                    ProductListType.TAG_ARTISTS -> (second as TagActivity).getString(2131953137)
                                    ProductListType.TAG_TRACKS -> (second as TagActivity).getString(2131953139)
                                    else -> ""
                                }))

            // Kind 14: msisdn is always put, while the OTP provider, verification id and resend
            // token are each put only when not null. For example, with second null and no resend
            // token, the intent carries msisdn and verification_id only.
            14 -> (p1 as Intent).also { intent -> intent.putExtraPairs(Pair("msisdn", first as String)) }.also { intent -> (second as String?)?.let { intent.putExtraPairs(Pair("otp_provider",it)) }}
                                        .also { intent -> (third as MobileVerifyActivity).verificationId?.let { intent.putExtraPairs(Pair("verification_id",it)) }}
                                        .also { intent -> (third as MobileVerifyActivity).resendToken?.let { intent.putExtraPairs(Pair("resend_token", it)) }}

            // Kind 15: p1 is a Realm. The ids in first are turned into hashes with the string in
            // third, and the products and history entries with those hashes are deleted, products
            // first. Realm allows these deletions only inside a write transaction. This branch
            // returns the Boolean from the last deleteAllFromRealm instead of Unit.
            15 -> {
                val rainbows1 = (first as ArrayList<Int>).map {
                    (second as ProductRepository).productHash(it, third as String)}
                val tempProducts = (p1 as Realm).where(roProduct::class.java).`in`("hash", rainbows1.toTypedArray()).findAll()
                return (p1 as Realm).where(roProductHistory::class.java).`in`("hash", rainbows1.toTypedArray()).findAll().also {
                    tempProducts.deleteAllFromRealm() }.deleteAllFromRealm()
            }

            // Kind 16: sets the picker up for a playlist track. The type is song or video by
            // track.isVideo, removal follows the activity's hasChanges, and the cover image is set
            // unless the config hides it. Its finish callback is ContentClickAction kind 14, which
            // has no branch of its own there and so redraws the row at the position in third.
            16 -> {
                (p1 as BottomSheetProductPicker).itemType = if (!((first as Track).isVideo))ProductType.PLAYLIST_SONG else ProductType.PLAYLIST_VIDEO
                (p1 as BottomSheetProductPicker).product = (first as Product)
                (p1 as BottomSheetProductPicker).canRemoveFromPlaylist = (second as PlaylistActivity).hasChanges
                if (!(second as PlaylistActivity).config.isHideCoverImage)(p1 as BottomSheetProductPicker).coverImageUrl =
                    (second as PlaylistActivity).coverImageUrl
                (p1 as BottomSheetProductPicker).productListener = PlayerViewUpdater(9, third as Int?, second as PlaylistActivity)
                (p1 as BottomSheetProductPicker).onFinished = ContentClickAction(second as PlaylistActivity, third as Int?, first as Track, 14)
            }

            // Kind 17: opens a podcast host list titled by second and keyed by the host's id.
            17 -> (p1 as Intent).putExtraPairs(
                Pair("product_list_type", (first as ProductListType).name),
                Pair("activity_name", second as String),
                Pair("product_list_id", (third as PodcastHostInfo).id)
            )

            else -> {
                // Any other kind, 3 included, expects p1 to be a playlist paired with its tracks.
                // It calls playTracks when the app config enables radio and loadTracks otherwise.
                val (playlist, tracks) = p1 as Pair<Playlist, List<Track>>
                // Position of the requested track id, -1 when it is not in the list
                val index = (first as Int?)?.let { trackId -> tracks.indexOfFirst { it.id == trackId } }
                // index is null when first is null and -1 when the id is absent; either value is
                // passed on as it is.
                if (((second as AuthPresenter).code as AppConfig).isRadioEnabled) (third as MusicPlayerServiceImpl).playTracks(tracks, playlist, index)
                else (third as MusicPlayerServiceImpl).loadTracks(tracks, playlist, index)
            }
        }
        // Every branch except kind 15 ends here.
        return Unit
    }
}

/**
 * What the screen that opened a product picker does once the picker has finished, chosen by kind.
 * Kind 14: the playlist screen redraws the row at the track's position (its download was removed);
 * a null position redraws nothing.
 */
class ContentClickAction(val target: Any?, val first: Any?, val second: Any?, val kind: Int) : () -> Unit {
    /**
     * Casts target, first and second as each branch needs. Any kind without its own branch treats
     * first as a row position in the PlaylistActivity's trackRow.
     */
    override fun invoke() {
        when (kind) {
            // Kind 3: a video search row's artist line, once shown, names the video's artists.
            3 -> (target as app.binding.PlayCardHolder).artistName.let {
                // The artist string is built with the search adapter's config, passed in as
                // second.
                it.text = (first as com.galraro.data.search.model.VideoSearchResult)
                    .getArtistString(it.context, (second as app.search.results.SearchResultsAdapter2).config)
            }
            // Kind 4: a playlist search row's count line, once shown, counts its songs or videos.
            4 -> (target as app.binding.PlaylistItemBinding5).trackCount.let {
                val playlist = second as com.galraro.data.search.model.PlaylistSearchResult
                // trackCount serves as both the plural quantity and the format argument, so the
                // count picks the plural form and is also printed in it.
                it.text = it.resources.getQuantityString(
                    if (playlist.isVideo) com.galraro.R.plurals.my_playlists_videos else com.galraro.R.plurals.my_playlists_songs,
                    playlist.trackCount, playlist.trackCount)
            }
            // Kind 7: a suggested user's follower line, once shown, counts the user's followers.
            7 -> (target as app.feed.view.ProductItemViewHolder).binding.textViewFollowerCount.let {
                // The follower count is turned into a string before it fills the format.
                it.text = it.context.getString(com.galraro.R.string.profile_followers_count,
                    (second as com.galraro.data.profile.model.Profile).followerCount.toString())
            }
            else -> (first as Int?)?.let { (target as PlaylistActivity).trackRow?.notifyItemChanged(it) }
        }
    }
}
