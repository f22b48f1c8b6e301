package app.browsing

import app.mapping.CatalogRepositoryHub
import com.galraro.data.product.model.Product
import com.galraro.data.productlist.model.ProductListType
import io.reactivex.rxjava3.core.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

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
        ProductListType.TRENDING_ARTISTS -> getFeaturedArtists(1, PAGE)
        ProductListType.RECOMMENDED_ARTISTS -> getAllArtists(1, PAGE)
        ProductListType.MY_IQ_RECOMMENDED_ARTISTS -> getFollowedArtists()
        ProductListType.TRENDING_ALBUMS -> getAllAlbums(1, PAGE)
        ProductListType.TRENDING_STATIONS -> getInstruments()
        ProductListType.RECOMMENDED_STATIONS -> getPodcasts(1, PAGE)
        ProductListType.SUGGESTED_STATIONS -> getNewReleases(1, PAGE)
        ProductListType.TRENDING_PLAYLISTS -> getFeaturedAlbums(1, PAGE)
        ProductListType.RECOMMENDED_PLAYLISTS -> getAudiobooks(1, PAGE)
        ProductListType.FAV_SONGS -> getFavouriteTracks()
        ProductListType.FAV_ALBUMS -> getFollowedAlbums()
        ProductListType.FAV_STATIONS -> getFavouriteStations()
        ProductListType.FAV_PLAYLISTS -> getArtistByMoodInstrument(1, PAGE)
        ProductListType.MY_PLAYLISTS -> getFollowedPlaylists()
        ProductListType.FAV_PODCAST -> getFollowedPodcasts()
        ProductListType.FOLLOWED_ARTISTS -> getArtistList(1, PAGE, null)
        ProductListType.TAGGED_ARTISTS, ProductListType.TAG_ARTISTS -> tag?.let {
            if (targetTime) getTargetTimeArtists(1, PAGE, it) else getArtistsByTag(1, PAGE, it, sortBy)
        }
        ProductListType.TAGGED_PLAYLISTS -> tag?.let { getPlaylistsByTag(1, PAGE, it) }
        ProductListType.TAGGED_ALBUMS, ProductListType.TAG_ALBUMS -> tag?.let { getAlbumsByTag(1, PAGE, it) }
        ProductListType.TAGGED_STATIONS -> tag?.let { fetchTaggedItems(1, PAGE, it).map { stations -> stations as List<Product> } }
        ProductListType.ARTIST_TRACKS -> getHostPodcasts(productId)
        ProductListType.ARTIST_SIMILAR -> getSimilarArtists(productId)
        ProductListType.ARTIST_ALBUM, ProductListType.ARTIST_ALBUMS,
        ProductListType.ALBUM_MORE_FROM_ARTIST -> getRelatedStations(productId, 1, PAGE)
        ProductListType.ARTIST_LATEST -> getArtistNewReleases(productId)
        ProductListType.ARTIST_APPEAR_ON, ProductListType.ARTIST_APPEARS_ON -> getArtistReleases(productId, 1, PAGE)
        ProductListType.ARTIST_STATION -> getAuthorAudiobooks(productId)
        ProductListType.ARTIST_PLAYLIST, ProductListType.ARTIST_PLAYLISTS -> getPlaylistsByCategory(productId, 1, PAGE)
        ProductListType.NEW_RELEASES -> getProfiles(1, PAGE)
        ProductListType.TRENDING_PODCASTS, ProductListType.NEW_PODCASTS -> getAllStations(1, PAGE)
        ProductListType.NEW_AUDIOBOOKS -> getNewPlaylists(1, PAGE, SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -60) }.time))
        ProductListType.PODCASTS_HOSTS -> getFeaturedStations(1, PAGE)
        ProductListType.PLAYLIST_TRACKS -> getPlaylistTracks(productId, 1, PAGE)
        ProductListType.HOST_PODCAST -> getStationsByGenre(productId, 1, PAGE)
        ProductListType.STATION_SIMILAR -> getArtistHighlights(productId)
        else -> null
    }
}
