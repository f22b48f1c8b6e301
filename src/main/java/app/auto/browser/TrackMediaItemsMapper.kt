/*
 * Builds the car's browse rows for a playlist's tracks, one playable item per track, in list
 * order; an empty list gives no rows. Each item's media id comes from
 * ResourceUtils.buildPlayableUri with the track id, playlistId and the Playlist class's simple
 * name, so playing the row starts that track within that playlist.
 */
package app.auto.browser

import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import app.media.ResourceUtils
import app.notification2.ViewUtils
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a playlist's tracks to playable browse items whose ids play the track within the playlist,
 * as [AlbumMediaItemMapper] does for an album's tracks. [kind] names the screen that lists them.
 */
class TrackMediaItemsMapper(
    private val browser: ProductMediaBrowser,
    private val context: Context,
    private val playlistId: Int,
    val kind: Int
) : Function<List<Track>, List<MediaBrowserCompat.MediaItem>> {
    override fun apply(tracks: List<Track>): List<MediaBrowserCompat.MediaItem> = tracks.map { track ->
        val extras = if (track.isProductExplicit) ResourceUtils.toBundle("android.media.IS_EXPLICIT" to 1L) else null
        // Null when the track has no image; otherwise the image string is parsed to a Uri and
        // passed through ViewUtils.resolveArtUri.
        val artUri = track.getProductImage(context)?.let { Uri.parse(it) }?.let { ViewUtils.resolveArtUri(it, context, false) }
        // The subtitle joins the artists' display names with joinToString's default separator, so
        // two artists read "A, B"; a track with no artists gets an empty subtitle.
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(ResourceUtils.buildPlayableUri(context, track.id, playlistId, Playlist::class.java.simpleName))
            .setTitle(track.getProductTitle(context))
            .setSubtitle(track.artistInfoList.joinToString { it.getDisplayName(context) })
            .setIconUri(artUri)
            .setExtras(extras)
            .build()
        MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
    }
}
