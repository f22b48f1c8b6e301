package app.auto.browser

import android.content.Context
import com.galraro.data.album.model.Album
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.functions.Function

/**
 * Kind 0 maps tracks as latest songs, and any other kind maps albums as appears-on. A mismatched
 * list fails when its elements are read.
 */
class TrackAlbumSectionMapper(private val presenter: ContentBrowseLoader, private val context: Context, private val kind: Int) : Function<Any, Any> {

	@Throws(Exception::class)
	override fun apply(o: Any): Any {
		return when (kind) {
			0 -> (o as List<Track>).map { track -> ContentBrowseLoader.toProductItem(presenter, context, presenter.config, track, ArtistSection.LATEST_SONGS) }
			else -> (o as List<Album>).map { item -> ContentBrowseLoader.toProductItem(presenter, context, presenter.config, item, ArtistSection.APPEAR_ON) }
		}
	}
}
