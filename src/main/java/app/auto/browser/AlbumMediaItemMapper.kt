/*
 * Turns an album's tracks into playable browse items and merges them with a second list of album
 * items for that album's browse page. The one-argument apply maps each Track to a MediaItem whose
 * media id ties the track to this album. The two-argument apply joins two ZipStatus lists, tracks
 * first, and appends one browsable more-from item when the loader judges the second list large
 * enough. Both methods read the shared presenter for config and the size check.
 */
package app.auto.browser

import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import com.galraro.R
import app.deeplink.DeepLinks
import app.media.ResourceUtils as MediaIds
import app.media.ResourceUtils
import app.notification2.ViewUtils
import com.galraro.data.album.model.Album
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.track.model.Track
import com.galraro.data.util.ZipStatus
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

class AlbumMediaItemMapper(private val presenter: ContentBrowseLoader, private val album: Album, private val context: Context) : Function<List<Track>, List<MediaBrowserCompat.MediaItem>>, BiFunction<ZipStatus<List<MediaBrowserCompat.MediaItem>>, ZipStatus<List<MediaBrowserCompat.MediaItem>>, List<MediaBrowserCompat.MediaItem>> {

    /**
     * Builds the same object as the primary constructor with context and album swapped, so callers
     * may pass either order.
     */
    constructor(presenter: ContentBrowseLoader, context: Context, album: Album) : this(presenter, album, context)

    @Throws(Exception::class)
    override fun apply(list: List<Track>): List<MediaBrowserCompat.MediaItem> {
        return list.map { track ->
            val title = track.getProductTitle(context)
            val subtitle = track.getProductDescription(context, presenter.config)
            // Only explicit tracks get an extras bundle, carrying the explicit flag as 1L; all
            // others pass null to setExtras.
            val extras = if (track.isProductExplicit) ResourceUtils.toBundle("android.media.IS_EXPLICIT" to 1L) else null
            // Null when the track has no image; the artwork resolver runs only on a parsed Uri.
            val artUri = track.getProductImage(context)?.let { Uri.parse(it) }?.let { ViewUtils.resolveArtUri(it, context, false) }
            // The playable id combines the track id, this album's id and the simple class name
            // "Album".
            val mediaId = MediaIds.buildPlayableUri(context, track.id, album.id, Album::class.java.simpleName)
            val description = MediaDescriptionCompat.Builder()
                .setMediaId(mediaId)
                .setTitle(title)
                .setSubtitle(subtitle)
                .setIconUri(artUri)
                .setExtras(extras)
                .build()
            MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
        }
    }

    @Throws(Exception::class)
    override fun apply(tracks: ZipStatus<List<MediaBrowserCompat.MediaItem>>, albums: ZipStatus<List<MediaBrowserCompat.MediaItem>>): List<MediaBrowserCompat.MediaItem> {
        val all = ArrayList<MediaBrowserCompat.MediaItem>()
        // A status whose data is null adds nothing, so a failed tracks load still lets the album
        // list through, and the reverse.
        tracks.data?.let { all.addAll(it) }
        albums.data?.let { other ->
            all.addAll(other)
            // The size test sees the whole album list, and the more-from item is added only after
            // all of those albums.
            if (presenter.hasMinimumItems(other)) {
                // Requires at least one artist on the primary release; first() throws on an empty
                // list.
                val artist = album.primaryRelease.artists.first()
                val artistId = artist.id
                // A missing artist name becomes an empty string inside the subtitle text.
                val artistName = artist.name ?: ""

                val showAllMediaId = DeepLinks.productLink(context, artistId, ProductListType.ALBUM_MORE_FROM_ARTIST, null, false, false, null)
                val showAllTitle = context.getString(R.string.auto_browse_more_from)
                val showAllSubtitle = context.getString(R.string.auto_browse_artist_more_from, artistName)
                // The artist-specific text is never set as the subtitle; it goes only into the
                // group title hint extra.
                val showAllExtras = ResourceUtils.toBundle("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT" to showAllSubtitle)
                val showAllDescription = MediaDescriptionCompat.Builder()
                    .setMediaId(showAllMediaId)
                    .setTitle(showAllTitle)
                    .setExtras(showAllExtras)
                    .build()
                // Browsable rather than playable: selecting it opens whatever the product deep
                // link for the artist's album list points to.
                all.add(MediaBrowserCompat.MediaItem(showAllDescription, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE))
            }
        }
        return all
    }
}
