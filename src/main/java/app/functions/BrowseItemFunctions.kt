package app.functions

import android.content.Context
import android.support.v4.media.MediaBrowserCompat.MediaItem
import app.auto.browser.AdapterAction
import app.auto.browser.AlbumMediaItemMapper
import app.auto.browser.ArtistSection
import app.auto.browser.ContentBrowseLoader
import app.auto.browser.StatusWrapMapper
import app.errors.ErrorStatusFunction
import app.interceptors.SortOrder
import com.galraro.R
import com.galraro.data.album.model.Album
import com.galraro.data.product.model.Product
import com.galraro.data.product.model.toMediaBrowserCompat
import com.galraro.data.track.model.Track
import com.galraro.data.util.ZipStatus
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * The browse loader's item functions, by kind: 3 turns an album into the load of its tracks and
 * of its artist's other albums (a flatMap), 4 maps an artist's albums, 5 the user's playlists and
 * 6 a tag's playlists to browse items.
 */
class BrowseItemFunctions(
    private val kind: Int,
    private val loader: ContentBrowseLoader,
    private val context: Context
) : Function<Any, Any> {

    constructor(kind: Int, context: Context, loader: ContentBrowseLoader) : this(kind, loader, context)

    /** Kind 3 in the form flatMap takes: the album's load. */
    @Suppress("UNCHECKED_CAST")
    val albumLoad: Function<Any, Single<List<MediaItem>>>
        get() = Function { album -> apply(album) as Single<List<MediaItem>> }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = when (kind) {
        3 -> {
            val album = value as Album
            val facade = loader.albumFacade
            val itemMapper = AlbumMediaItemMapper(loader, album, context)
            // Each side fails on its own into an error status, so the album still shows when
            // the artist's other albums can't be had, and the reverse.
            val tracks = (facade.fetchAlbumTracks(album, album.trackIds) as Single<Any>)
                .map { itemMapper.apply(it as List<Track>) }
                .map(StatusWrapMapper.WRAP_SONGS)
                .onErrorReturn(ErrorStatusFunction(kind))
            val artist = album.primaryRelease.artists.firstOrNull()
            val others = if (artist == null) {
                Single.just<Any>(ZipStatus(emptyList<MediaItem>()))
            } else {
                val groupTitle = context.getString(R.string.auto_browse_artist_more_from, artist.name ?: "")
                (facade.albumRepository.getArtistAlbums(artist.id, SortOrder.NEW_RELEASE) as Single<Any>)
                    .map { albums ->
                        (albums as List<Album>).filter { it.id != album.id }.map {
                            it.toMediaBrowserCompat(context, loader.config, null, null, null, false, groupTitle)
                        }
                    }
                    .map(StatusWrapMapper.WRAP_ALBUMS)
                    .onErrorReturn(ErrorStatusFunction(kind))
            }
            Single.zip(
                tracks as Single<ZipStatus<List<MediaItem>>>,
                others as Single<ZipStatus<List<MediaItem>>>,
                itemMapper
            )
        }

        4 -> (value as List<*>).map {
            loader.toProductItem(context, loader.config, it as Product, ArtistSection.ARTIST_ALBUMS)
        }

        5 -> (value as List<*>).map {
            (it as Product).toMediaBrowserCompat(context, loader.config, null, null, null, false)
        }

        else -> (value as List<*>).map {
            loader.toFeaturedItem(context, loader.config, it as Product, AdapterAction.TOP_PLAYLISTS)
        }
    }
}
