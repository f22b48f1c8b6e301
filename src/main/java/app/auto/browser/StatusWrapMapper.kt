/*
 * Gives one Function<Any, Any> class many roles in reactive chains, picked by an integer kind.
 * These roles are wrapping a result in a ZipStatus, flattening combined results, trimming or
 * copying lists, and dropping video playlists. The companion creates one shared instance for each
 * kind from 0 to 23. It then republishes them under section names, cast to the exact Function
 * types the chains expect. The casts are unchecked, so the input must match the role of the chosen
 * kind.
 */
package app.auto.browser

import android.support.v4.media.MediaBrowserCompat
import com.galraro.data.page.model.Content
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.util.ZipStatus
import io.reactivex.rxjava3.functions.Function

class StatusWrapMapper(private val kind: Int) : Function<Any, Any> {

	override fun apply(o: Any): Any {
		// Branches compare against the companion instances' kinds, so a new kind needs both an
		// instance and a branch here; kinds outside 0 to 23 fall to the last branch.
		return when (kind) {
			// Only the page content is wrapped as Content; every other wrapping kind wraps a list
			// of any element type.
			WRAP_CONTENT.kind -> ZipStatus(o as Content)
			WRAP_ARTIST_SONGS.kind,
			WRAP_PLAYLISTS.kind,
			WRAP_ALBUMS.kind,
			WRAP_APPEARS.kind,
			WRAP_ALBUM_LIST.kind,
			WRAP_SIMILAR.kind,
			WRAP_GROUP.kind,
			WRAP_OTHER.kind,
			WRAP_SONGS.kind,
			WRAP_LATEST.kind,
			WRAP_MORE.kind,
			WRAP_LAST.kind,
			WRAP_POPULAR.kind,
			WRAP_EXTRA.kind -> ZipStatus(o as List<*>)
			COMBINE_RESULTS.kind -> {
				// Entries that are not lists are dropped and the rest are joined in array order:
				// [[a, b], null, [c]] gives [a, b, c].
				val combinedResults = o as Array<Any?>
				combinedResults.asSequence()
					.filter { it is List<*> }
					.map { it as List<*> }
					.flatMap { it }
					.toList()
			}
			// Returns a fresh copy holding the same elements.
			LIST_VALUES.kind, LIST_VALUES_II.kind, LIST_VALUES_III.kind, LIST_VALUES_IV.kind, LIST_VALUES_V.kind -> (o as List<*>).toList()
			TAKE_THREE.kind -> (o as List<*>).take(3)
			// Caps the list at 500 items; shorter lists keep all their elements.
			LIMIT_500.kind -> (o as List<*>).take(500)
			FILTER_NON_VIDEO.kind -> {
				val playlist = o as Playlist
				// A single playlist becomes a one-item list, or an empty one for a video playlist,
				// so later steps can flatten it.
				if (!playlist.isVideo) listOf(playlist) else emptyList()
			}
			else -> (o as List<Pair<Playlist, String>>).filter { pair ->
				val playlist = pair.first
				!playlist.isVideo
			}
		}
	}

	companion object {

		@JvmField val WRAP_SONGS = StatusWrapMapper(0)
		@JvmField val TAKE_THREE = StatusWrapMapper(1)
		@JvmField val WRAP_PLAYLISTS = StatusWrapMapper(2)
		@JvmField val WRAP_LATEST = StatusWrapMapper(3)
		@JvmField val WRAP_POPULAR = StatusWrapMapper(4)
		@JvmField val WRAP_ALBUMS = StatusWrapMapper(5)
		@JvmField val WRAP_CONTENT = StatusWrapMapper(6)
		@JvmField val WRAP_ARTIST_SONGS = StatusWrapMapper(7)
		@JvmField val WRAP_SIMILAR = StatusWrapMapper(8)
		@JvmField val WRAP_APPEARS = StatusWrapMapper(9)
		@JvmField val WRAP_ALBUM_LIST = StatusWrapMapper(10)
		@JvmField val LIST_VALUES_V = StatusWrapMapper(11)
		@JvmField val COMBINE_RESULTS = StatusWrapMapper(12)
		@JvmField val FILTER_NON_VIDEO = StatusWrapMapper(13)
		@JvmField val WRAP_GROUP = StatusWrapMapper(14)
		@JvmField val LIST_VALUES = StatusWrapMapper(15)
		@JvmField val LIST_VALUES_II = StatusWrapMapper(16)
		@JvmField val LIST_VALUES_III = StatusWrapMapper(17)
		@JvmField val LIMIT_500 = StatusWrapMapper(18)
		@JvmField val LIST_VALUES_IV = StatusWrapMapper(19)
		@JvmField val WRAP_MORE = StatusWrapMapper(20)
		@JvmField val WRAP_EXTRA = StatusWrapMapper(21)
		@JvmField val WRAP_OTHER = StatusWrapMapper(22)
		@JvmField val WRAP_LAST = StatusWrapMapper(23)

		// The same mappers under the names of the sections that ContentBrowseLoader zips, typed as
		// the statuses of browse items (of the page content for the details) that they wrap.
		@JvmField val ARTIST_TOP_TRACKS = status<List<MediaBrowserCompat.MediaItem>>(WRAP_POPULAR)
		@JvmField val ARTIST_ALBUMS = status<List<MediaBrowserCompat.MediaItem>>(WRAP_LATEST)
		@JvmField val ARTIST_PLAYLISTS = status<List<MediaBrowserCompat.MediaItem>>(WRAP_PLAYLISTS)
		@JvmField val ARTIST_STATIONS = status<List<MediaBrowserCompat.MediaItem>>(WRAP_GROUP)
		@JvmField val ARTIST_NEW_RELEASES = status<List<MediaBrowserCompat.MediaItem>>(WRAP_ALBUMS)
		@JvmField val ARTIST_RELEASES = status<List<MediaBrowserCompat.MediaItem>>(WRAP_APPEARS)
		@JvmField val ARTIST_SIMILAR = status<List<MediaBrowserCompat.MediaItem>>(WRAP_SIMILAR)
		@JvmField val ARTIST_DETAILS = status<Content>(WRAP_CONTENT)
		@JvmField val TAG_ARTISTS = status<List<MediaBrowserCompat.MediaItem>>(WRAP_ARTIST_SONGS)
		@JvmField val TAG_ALBUMS = status<List<MediaBrowserCompat.MediaItem>>(WRAP_ALBUM_LIST)
		@JvmField val TAG_PLAYLISTS = status<List<MediaBrowserCompat.MediaItem>>(WRAP_OTHER)
		@JvmField val TAG_STATIONS = status<List<MediaBrowserCompat.MediaItem>>(WRAP_EXTRA)
		/**
		 * These aliases keep the plain Function<Any, Any> type and return a copy of the list.
		 */
		@JvmField val AUDIOBOOK_ITEMS = LIST_VALUES
		@JvmField val MY_MUSIC_ITEMS = LIST_VALUES_II
		@JvmField val PODCAST_ITEMS = LIST_VALUES_III

		@Suppress("UNCHECKED_CAST")
		private fun <T> status(mapper: StatusWrapMapper) = mapper as Function<Any, ZipStatus<T>>

		// And under the names the product list and playlist browsers use.
		@JvmField val WRAP_STATUS = status<List<MediaBrowserCompat.MediaItem>>(WRAP_MORE)
		/** A content shelf's playlist as a list of itself, or of nothing when it is a video playlist. */
		@Suppress("UNCHECKED_CAST")
		@JvmField val PLAYLIST_RESULT = FILTER_NON_VIDEO as Function<Any, List<Playlist>>
		/** The zipped shelves' items joined in shelf order; a failed shelf adds none. */
		@Suppress("UNCHECKED_CAST")
		@JvmField val ZIP_RESULTS = Function<Array<Any>, List<MediaBrowserCompat.MediaItem>> { statuses ->
			statuses.flatMap { (it as ZipStatus<*>).data as List<MediaBrowserCompat.MediaItem> }
		}
		/**
		 * Same instance as LIMIT_500, so track lists are cut to 500.
		 */
		@JvmField val LIMIT_TRACKS = LIMIT_500
		@JvmField val UNWRAP_LIST = LIST_VALUES_IV
		@Suppress("UNCHECKED_CAST")
		@JvmField val PRODUCT_TRACKS = LIST_VALUES_V as Function<Any, List<MediaBrowserCompat.MediaItem>>
	}
}
