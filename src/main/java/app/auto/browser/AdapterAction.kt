package app.auto.browser

import com.galraro.R
import com.galraro.data.productlist.model.ProductListType

/**
 * The featured sections of the Android Auto browse tree (a tag's page): the list type that the
 * section's "more" entry opens, and the heading its items are grouped under.
 */
enum class AdapterAction(val type: ProductListType, val groupTitle: Int) {
    FEATURED_ARTIST(ProductListType.TAG_ARTISTS, R.string.browse_featured_artists),
    FEATURED_SINGER(ProductListType.TAG_ARTISTS, R.string.browse_featured_singers),
    TRENDING_ALBUM(ProductListType.TAG_ALBUMS, R.string.browse_trending_albums),
    TOP_PLAYLISTS(ProductListType.TAGGED_PLAYLISTS, R.string.browse_top_playlists),
    TRENDING_STATION(ProductListType.TAGGED_STATIONS, R.string.browse_trending_stations)
}
