/*
 * Decides whether a catalogue shelf is shown. The response is treated as a list of playlists and
 * video ones are ignored. If any remain, one browsable item titled with mediaId is returned, so
 * three video playlists give nothing and one audio playlist gives one item.
 */
package app.auto.browser

import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import com.galraro.data.page.model.Content
import com.galraro.data.playlist.model.Playlist
import io.reactivex.rxjava3.functions.Function

class NonVideoPlaylistMapper(
    private val browser: ContentMediaBrowser,
    private val context: Context,
    private val item: Content.Item,
    private val mediaId: String
) : Function<Any, List<MediaBrowserCompat.MediaItem>> {
    override fun apply(response: Any): List<MediaBrowserCompat.MediaItem> {
        val playlists = (response as List<Playlist>).filter { !it.isVideo }
        return if (playlists.isEmpty()) {
            emptyList()
        } else {
            listOf(ContentMediaBrowser.buildMediaItem(item, context, mediaId))
        }
    }
}
