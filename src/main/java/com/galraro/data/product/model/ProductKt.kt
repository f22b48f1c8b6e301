/*
 * Turns any Product into media-session objects: queue items and media browser items. Both builders
 * follow the same steps. They take the title and a description, which is skipped for stations and,
 * when browsing, for audiobook chapters. They flag explicit content in the extras and resolve an
 * icon through getThumbnail. Browse items also get a media id URI chosen by
 * isBrowsableOnAndroidAuto: a deep link for browsable products and a playable URI otherwise, with
 * matching flags.
 */
@file:JvmName("ProductKt")

package com.galraro.data.product.model

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import com.galraro.R
import com.galraro.data.album.model.Album
import com.galraro.data.album.model.Release
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.station.model.Station
import com.galraro.data.tag.model.Tag
import com.galraro.data.track.model.Track
import adex.config.AppConfig
import app.deeplink.DeepLinks
import app.deeplink.ProductScreen
import app.media.ResourceUtils
import app.notification2.ViewUtils

/**
 * A null or blank image gives the type's placeholder drawable, so an Album with a null image
 * returns the album placeholder. Products with an image, and types with no placeholder, go to
 * ViewUtils.imageUri, with the Artist check passed along.
 */
private fun Product.getThumbnail(context: Context): Uri {
    val productImageString = getProductImage(context)
    if (productImageString.isNullOrBlank()) {
        val defaultIconResId = when (this) {
            is Artist -> R.drawable.ic_artist_placeholder
            is Album -> R.drawable.ic_album_placeholder
            is Playlist -> R.drawable.ic_playlist_placeholder
            is Audiobook, is AudiobookChapter -> R.drawable.ic_audiobook_placeholder
            is Episode, is Podcast -> R.drawable.ic_podcast_episode_placeholder
            is Station -> R.drawable.ic_station_placeholder
            is Track -> R.drawable.ic_track_placeholder
            else -> null
        }
        if (defaultIconResId != null) {
            return ViewUtils.drawableUri(defaultIconResId, context)
        }
    }
    // A null image stays a null Uri here; this only happens for types without a placeholder.
    val uriImageString: Uri? = productImageString?.let { Uri.parse(it) }
    return ViewUtils.imageUri(uriImageString, context, this is Artist)

}

/**
 * The queue id is the product id widened to Long, and explicit products get IS_EXPLICIT set to 1
 * in the extras.
 */
fun Product.toQueueItem(context: Context, config: AppConfig): MediaSessionCompat.QueueItem {
    val title = getProductTitle(context)
    // Stations show no subtitle; other types use their description, which may itself be null.
    val subtitle = when (this) {
        is Station -> null
        else -> getProductDescription(context, config = config)
    }
    val extras = Bundle().apply {
        if (isProductExplicit) {
            putLong("android.media.IS_EXPLICIT", 1)
        }
    }
    val thumbnail = getThumbnail(context)
    return MediaSessionCompat.QueueItem(
            MediaDescriptionCompat.Builder()
                    .setTitle(title)
                    .setSubtitle(subtitle)
                    .setIconUri(thumbnail)
                    .setExtras(extras)
                    .build(),
            id.toLong()
    )
}

/**
 * Only albums return true, whatever their explicit flag; every other type returns false.
 */
fun Product.isVisibleAsExplicitOnAndroidAuto(): Boolean {
    return when (this) {
        is Album -> true
        else -> false
    }
}

/**
 * customTitleHint, when given, is stored as the group title hint. parentId and parentType only
 * shape the URI of non-browsable products, and type only matters for tracks.
 */
fun Product.toMediaBrowserCompat(
    context: Context,
    config: AppConfig,
    type: ProductListType?,
    parentId: Int?,
    parentType: String?,
    notPlayable: Boolean,
    customTitleHint: String? = null
): MediaBrowserCompat.MediaItem {
    val title = getProductTitle(context)
    val subtitle = when (this) {
        is Station, is AudiobookChapter -> null
        else -> getProductDescription(context, config = config)
    }
    val extras = Bundle().apply {
        if (customTitleHint != null) {
            putString("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT", customTitleHint)
        }
        if (isProductExplicit) {
            putLong("android.media.IS_EXPLICIT", 1)
        }
        // Playback status: 0 = not played, 1 = partially played, 2 = fully played
        when (this@toMediaBrowserCompat) {
            is AudiobookChapter -> {
                // Progress is a percentage: 0 maps to not played, 100 to fully played, and any
                // other value to partially played.
                val percentComplete = getNumericProgress()
                val playbackState =
                    when {
                        percentComplete == 0 -> 0
                        percentComplete == 100 -> 2
                        else -> 1
                    }
                putInt("android.media.extra.PLAYBACK_STATUS", playbackState)
                // The completion extra is a fraction, so a progress of 45 is stored as 0.45.
                putDouble("androidx.media.MediaItem.Extras.COMPLETION_PERCENTAGE", getNumericProgress() / 100.0)
            }
            is Episode -> {
                val playbackState =
                    when {
                        // isPlayed is checked first. Only a negative elapsedTime reads as not
                        // played, so an unplayed episode with elapsedTime 0 or more counts as
                        // partially played.
                        isPlayed -> 2
                        elapsedTime < 0L -> 0
                        else -> 1
                    }
                putInt("android.media.extra.PLAYBACK_STATUS", playbackState)
            }
        }
    }
    val thumbnail = getThumbnail(context)
    // Browsable products get a deep link to their screen. isBrowsableOnAndroidAuto must only be
    // true for the types listed below, since any other type throws UnsupportedOperationException.
    val uri = if (isBrowsableOnAndroidAuto) {
        when (this@toMediaBrowserCompat) {
            is Artist -> DeepLinks.screenUri(context, ProductScreen.ARTIST, false).buildUpon()
                    .appendQueryParameter("product_id", id.toString())
                    .build().toString()
            is Album -> DeepLinks.albumLink(id, context)
            is Release -> DeepLinks.albumLink(id, context)
            is Playlist -> DeepLinks.playlistLink(id, context)
            is Tag -> if (notPlayable) {
                // A not-playable tag links to its content by key; a playable one opens the tag
                // screen with its name as product_tag.
                DeepLinks.contentLink(context, key, false)
            } else {
                DeepLinks.screenUri(context, ProductScreen.TAG, false).buildUpon()
                        .appendQueryParameter("product_tag", name)
                        .build().toString()
            }
            is Podcast -> DeepLinks.screenUri(context, ProductScreen.PODCAST, false).buildUpon()
                    .appendQueryParameter("product_id", id.toString())
                    .build().toString()
            is Audiobook -> DeepLinks.screenUri(context, ProductScreen.AUDIOBOOK, false).buildUpon()
                    .appendQueryParameter("product_id", id.toString())
                    .build().toString()
            else -> throw UnsupportedOperationException("Product = ${this.javaClass.simpleName} is not browsable!")
        }
    } else {
        // Branch order matters: a station ignores any parent, and a track in a typed list is
        // caught before the generic parent case.
        when {
            this is Station ->
                ResourceUtils.buildPlayableUri(context, null, id, Station::class.java.simpleName)
            type != null && this is Track -> {
                // Playable link for a track selected inside a product list
                val scheme = context.getString(2131952932) + "autoplayable"
                val baseUri = Uri.Builder().scheme(scheme).authority("media.example").build().toString()
                Uri.parse(baseUri).buildUpon().appendPath("playable").build()
                        .buildUpon()
                        .appendQueryParameter("product_type", type.name)
                        .appendQueryParameter("parent_product_id", parentId.toString())
                        .appendQueryParameter("selected_track", id.toString())
                        .build().toString()
            }
            // parentType must be non-null whenever parentId is, or the !! throws
            // NullPointerException.
            parentId != null ->
                ResourceUtils.buildPlayableUri(context, id, parentId, parentType!!)
            else ->
                ResourceUtils.buildPlayableUri(
                        context,
                        null,
                        id,
                        javaClass.simpleName
                )
        }
    }
    // This uses the same test as the URI choice, so a deep-linked item is always browsable and a
    // playable URI is always playable.
    val flags =
        if (isBrowsableOnAndroidAuto) MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
        else MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
    return MediaBrowserCompat.MediaItem(
            MediaDescriptionCompat.Builder()
                    .setMediaId(uri)
                    .setTitle(title)
                    .setSubtitle(subtitle)
                    .setIconUri(thumbnail)
                    .setExtras(extras)
                    .build(),
            flags
    )
}
