package app.auto.browser

import com.galraro.R
import com.galraro.data.productlist.model.ProductListType

/**
 * The sections of an artist's page in the Android Auto browse tree: the list type that the
 * section's "more" entry opens, and the heading its items are grouped under.
 */
enum class ArtistSection(val type: ProductListType, val groupTitle: Int) {
    POPULAR_SONGS(ProductListType.ARTIST_TRACKS, R.string.catalog_popular_tracks),
    LATEST_SONGS(ProductListType.ARTIST_LATEST, R.string.catalog_latest_tracks),
    PLAYLISTS_WITH_ARTIST(ProductListType.ARTIST_PLAYLISTS, R.string.catalog_playlists_with_artist),
    APPEAR_IN(ProductListType.ARTIST_STATION, R.string.catalog_appears_in),
    ARTIST_ALBUMS(ProductListType.ARTIST_ALBUMS, R.string.catalog_albums),
    APPEAR_ON(ProductListType.ARTIST_APPEARS_ON, R.string.catalog_appears_on_albums),
    SIMILAR(ProductListType.ARTIST_SIMILAR, R.string.catalog_similar_artists)
}
