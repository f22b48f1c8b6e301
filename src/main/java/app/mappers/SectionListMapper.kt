package app.mappers

import android.content.Context
import app.auto.browser.AdapterAction
import app.auto.browser.ArtistSection
import app.auto.browser.ContentBrowseLoader
import com.galraro.R
import com.galraro.data.product.model.Product
import com.galraro.data.product.model.toMediaBrowserCompat
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a section of products to browse items under the section's group title: kind 4 the stations
 * an artist appears in, 6 a tag's albums, and 5 the six sections of the user's music (playlists,
 * albums, artists, stations, podcasts, audiobooks, in that order). [notPlayable] is handed to
 * each item.
 */
class SectionListMapper(
    private val kind: Int,
    private val loader: ContentBrowseLoader,
    private val context: Context,
    private val notPlayable: Boolean
) : Function<Any, Any> {

    constructor(kind: Int, context: Context, loader: ContentBrowseLoader) : this(kind, loader, context, false)

    private fun items(section: List<*>, groupTitle: Int) = section.map { item ->
        // A playlist section holds pairs whose first value is the playlist.
        val product = (if (item is Pair<*, *>) item.first else item) as Product
        product.toMediaBrowserCompat(context, loader.config, null, null, null, notPlayable, context.getString(groupTitle))
    }

    override fun apply(value: Any): Any = when (kind) {
        4 -> items(value as List<*>, ArtistSection.APPEAR_IN.groupTitle)
        5 -> {
            val titles = listOf(R.string.fav_playlist, R.string.fav_albums, R.string.fav_artists,
                R.string.fav_radios, R.string.podcast, R.string.audiobook)
            (value as List<*>).withIndex().flatMap { (index, section) -> items(section as List<*>, titles[index]) }
        }
        else -> items(value as List<*>, AdapterAction.TRENDING_ALBUM.groupTitle)
    }
}
