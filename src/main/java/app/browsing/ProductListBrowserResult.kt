package app.browsing

import app.mapping.CatalogRepositoryHub
import com.galraro.data.product.model.Product
import com.galraro.data.productlist.model.ProductListType
import io.reactivex.rxjava3.core.Single

/** The car lists the first page of a product list, at most this many products. */
private const val PAGE = 99

/**
 * The first page of the product list that a car's browse link names, loaded as the product list
 * screen loads that list type: [productId] is the artist, playlist, station or host whose list it
 * is (0 for none), [tag] the tag of a tagged list, [targetTime] picks the tag's time-of-day
 * artists. Null for a list type the car has no list of, and for a link without a type.
 */
@Suppress("UNCHECKED_CAST")
fun CatalogRepositoryHub.getProductListBrowserResult(
    productId: Int,
    productType: ProductListType?,
    tag: String?,
    targetTime: Boolean,
    sortBy: String?
): Single<List<Product>>? {
    return when (productType) {
        ProductListType.TRENDING_ARTISTS, ProductListType.RECOMMENDED_ARTISTS,
        ProductListType.MY_IQ_RECOMMENDED_ARTISTS -> getAllArtists(1, PAGE)
        ProductListType.TRENDING_ALBUMS -> getAllAlbums(1, PAGE)
        ProductListType.TRENDING_STATIONS, ProductListType.RECOMMENDED_STATIONS,
        ProductListType.SUGGESTED_STATIONS -> getAllStations(1, PAGE)
        ProductListType.TRENDING_PLAYLISTS, ProductListType.RECOMMENDED_PLAYLISTS -> getFeaturedPlaylists(1, PAGE)
        ProductListType.FAV_SONGS -> getFavouriteTracks()
        ProductListType.FAV_ALBUMS -> getFollowedAlbums()
        ProductListType.FAV_STATIONS -> getFavouriteStations()
        ProductListType.FAV_PLAYLISTS, ProductListType.MY_PLAYLISTS -> getFollowedPlaylists()
        ProductListType.FAV_PODCAST -> getFollowedPodcasts()
        ProductListType.FOLLOWED_ARTISTS -> getFollowedArtists()
        ProductListType.TAGGED_ARTISTS, ProductListType.TAG_ARTISTS -> tag?.let {
            if (targetTime) getTargetTimeArtists(1, PAGE, it) else getArtistsByTag(1, PAGE, it, sortBy)
        }
        ProductListType.TAGGED_PLAYLISTS -> tag?.let { getPlaylistsByTag(1, PAGE, it) }
        ProductListType.TAGGED_ALBUMS, ProductListType.TAG_ALBUMS -> tag?.let { getAlbumsByTag(1, PAGE, it) }
        ProductListType.TAGGED_STATIONS -> tag?.let { fetchTaggedItems(1, PAGE, it).map { stations -> stations as List<Product> } }
        ProductListType.ARTIST_TRACKS -> getArtistTopTracks(productId)
        ProductListType.ARTIST_SIMILAR -> getSimilarArtists(productId)
        ProductListType.ARTIST_ALBUM, ProductListType.ARTIST_ALBUMS,
        ProductListType.ALBUM_MORE_FROM_ARTIST -> getRelatedStations(productId, 1, PAGE)
        ProductListType.ARTIST_LATEST -> getArtistNewReleases(productId)
        ProductListType.ARTIST_APPEARS_ON -> getArtistReleases(productId, 1, PAGE)
        ProductListType.ARTIST_STATION -> getStationsByGenre(productId, 1, PAGE)
        ProductListType.ARTIST_PLAYLIST, ProductListType.ARTIST_PLAYLISTS -> getPlaylistsByCategory(productId, 1, PAGE)
        ProductListType.NEW_RELEASES -> getNewReleases(1, PAGE)
        ProductListType.TRENDING_PODCASTS, ProductListType.NEW_PODCASTS -> getPodcasts(1, PAGE)
        ProductListType.NEW_AUDIOBOOKS -> getAudiobooks(1, PAGE)
        ProductListType.PODCASTS_HOSTS -> getPodcastHosts(1, PAGE)
        ProductListType.PLAYLIST_TRACKS -> getPlaylistTracks(productId, 1, PAGE)
        ProductListType.HOST_PODCAST -> getHostPodcasts(productId)
        ProductListType.STATION_SIMILAR -> getArtistHighlights(productId)
        else -> null
    }
}
