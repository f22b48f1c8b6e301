/*
 * Builds the browse list for an artist's home page from eight zipped results and maps tracks into
 * playable items. The eight-argument apply walks seven item sections in a fixed order: popular
 * songs, latest songs, playlists, stations, albums, albums the artist appears on, similar artists.
 * From each it keeps at most three items and, when the loader accepts the full section size,
 * follows them with that section's group item. The track mapper tags every item with the
 * popular-songs group title and this mapper's section id.
 */
package app.auto.browser

import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import app.media.ResourceUtils as MediaIds
import app.media.ResourceUtils
import app.notification2.ViewUtils
import com.galraro.data.artist.model.Artist
import com.galraro.data.page.model.Content
import com.galraro.data.track.model.Track
import com.galraro.data.util.ZipStatus
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function8

class ArtistHomeMapper(private val presenter: ContentBrowseLoader, private val context: Context, private val sectionId: Int) : Function8<ZipStatus<List<MediaBrowserCompat.MediaItem>>, ZipStatus<List<MediaBrowserCompat.MediaItem>>, ZipStatus<List<MediaBrowserCompat.MediaItem>>, ZipStatus<List<MediaBrowserCompat.MediaItem>>, ZipStatus<List<MediaBrowserCompat.MediaItem>>, ZipStatus<List<MediaBrowserCompat.MediaItem>>, ZipStatus<List<MediaBrowserCompat.MediaItem>>, ZipStatus<Content>, List<MediaBrowserCompat.MediaItem>>, Function<List<Track>, List<MediaBrowserCompat.MediaItem>> {

	@Throws(Exception::class)
	override fun apply(
		popularSongs: ZipStatus<List<MediaBrowserCompat.MediaItem>>,
		latestSongs: ZipStatus<List<MediaBrowserCompat.MediaItem>>,
		playlistsWithArtist: ZipStatus<List<MediaBrowserCompat.MediaItem>>,
		appearsInStations: ZipStatus<List<MediaBrowserCompat.MediaItem>>,
		albums: ZipStatus<List<MediaBrowserCompat.MediaItem>>,
		artistAppearOnAlbums: ZipStatus<List<MediaBrowserCompat.MediaItem>>,
		similarArtist: ZipStatus<List<MediaBrowserCompat.MediaItem>>,
		content: ZipStatus<Content>
	): List<MediaBrowserCompat.MediaItem> {
		val all = mutableListOf<MediaBrowserCompat.MediaItem>()

		// Null data skips both the preview and the group item. The size check uses the full list:
		// with ten songs, three items are added, then the group item if hasMinimumItems accepts
		// ten.
		popularSongs.data?.let { items ->
			all.addAll(items.take(3))
			if (presenter.hasMinimumItems(items))
				// The group item comes from the loader, keyed by this mapper's section id and the
				// section type.
				all.add(presenter.createTypeGroupItem(context, sectionId, ArtistSection.POPULAR_SONGS))
		}

		latestSongs.data?.let { items ->
			all.addAll(items.take(3))
			if (presenter.hasMinimumItems(items))
				all.add(presenter.createTypeGroupItem(context, sectionId, ArtistSection.LATEST_SONGS))
		}

		playlistsWithArtist.data?.let { items ->
			all.addAll(items.take(3))
			if (presenter.hasMinimumItems(items))
				all.add(presenter.createTypeGroupItem(context, sectionId, ArtistSection.PLAYLISTS_WITH_ARTIST))
		}

		appearsInStations.data?.let { items ->
			all.addAll(items.take(3))
			if (presenter.hasMinimumItems(items))
				all.add(presenter.createTypeGroupItem(context, sectionId, ArtistSection.APPEAR_IN))
		}

		// Albums are cut to three like the other sections.
		albums.data?.let { items ->
			all.addAll(items.take(3))
			if (presenter.hasMinimumItems(items))
				all.add(presenter.createTypeGroupItem(context, sectionId, ArtistSection.ARTIST_ALBUMS))
		}

		artistAppearOnAlbums.data?.let { items ->
			all.addAll(items.take(3))
			if (presenter.hasMinimumItems(items))
				all.add(presenter.createTypeGroupItem(context, sectionId, ArtistSection.APPEAR_ON))
		}

		similarArtist.data?.let { items ->
			all.addAll(items.take(3))
			if (presenter.hasMinimumItems(items))
				all.add(presenter.createTypeGroupItem(context, sectionId, ArtistSection.SIMILAR))
		}

		val contentData = content.data
		return all
	}

	@Throws(Exception::class)
	override fun apply(list: List<Track>): List<MediaBrowserCompat.MediaItem> {
		// Every item carries the same popular-songs title as its group hint, so the browse UI can
		// show them under one heading.
		return list.map { track ->
			val title = context.getString(ArtistSection.POPULAR_SONGS.groupTitle)
			val extras = ResourceUtils.toBundle("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT" to title)
			val name = track.getProductTitle(context)
			// Unlike the album mapper, the resolver is called even when the track has no image,
			// with a null Uri.
			val artUri = ViewUtils.resolveArtUri(track.getProductImage(context)?.let { Uri.parse(it) }, context, false)
			// The section id takes the place the album mapper gives to an album id, paired with
			// the simple name "Artist".
			val mediaId = MediaIds.buildPlayableUri(context, track.id, sectionId, Artist::class.java.simpleName)
			val description = MediaDescriptionCompat.Builder()
				.setMediaId(mediaId)
				.setTitle(name)
				.setIconUri(artUri)
				.setExtras(extras)
				.build()
			// No subtitle is set; only title, art, id and the group hint.
			MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
		}
	}
}
