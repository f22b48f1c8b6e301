/*
 * Maps a loaded list to product items for an artist section chosen by kind: 0 treats the list as
 * playlists filed under playlists with the artist, and any other kind treats it as artists filed
 * under similar artists.
 */
package app.auto.browser

import android.content.Context
import com.galraro.data.artist.model.Artist
import com.galraro.data.playlist.model.Playlist
import io.reactivex.rxjava3.functions.Function

class PlaylistArtistSectionMapper(private val presenter: ContentBrowseLoader, private val context: Context, private val kind: Int) : Function<Any, Any> {

	@Throws(Exception::class)
	override fun apply(o: Any): Any {
		return when (kind) {
			0 -> (o as List<Playlist>).map { item -> ContentBrowseLoader.toProductItem(presenter, context, presenter.config, item, ArtistSection.PLAYLISTS_WITH_ARTIST) }
			else -> (o as List<Artist>).map { item -> ContentBrowseLoader.toProductItem(presenter, context, presenter.config, item, ArtistSection.SIMILAR) }
		}
	}
}
