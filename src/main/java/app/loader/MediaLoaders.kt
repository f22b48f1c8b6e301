package app.loader

import app.interceptors.SortOrder
import app.mapping.CatalogRepositoryHub
import app.mapping.TrackManager
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.product.model.Product
import com.galraro.data.productlist.model.ProductListType
import io.reactivex.rxjava3.core.Single

/** What the Android Auto player loads to play a browsed item. */
object MediaLoaders {

    /**
     * The tracks of a product list that lists tracks: an artist's popular or latest songs
     * ([parentId] is the artist), the user's favourite songs or videos. Null for a list type that
     * holds no tracks.
     */
    @JvmStatic
    fun loadProductListTracks(
        catalog: CatalogRepositoryHub,
        parentId: Int,
        type: ProductListType,
        tag: String?,
        refresh: Boolean,
        sortOrder: SortOrder?
    ): Single<List<Product>>? = when (type) {
        ProductListType.ARTIST_TRACKS -> catalog.getHostPodcasts(parentId)
        ProductListType.ARTIST_LATEST -> catalog.getArtistNewReleases(parentId)
        ProductListType.FAV_SONGS -> catalog.getFavouriteTracks()
        ProductListType.FAV_VIDEOS -> catalog.getFollowedVideos()
        else -> null
    }

    @JvmStatic
    fun loadArtist(repository: ArtistRepository, artistId: Int) = app.repository.loadArtist(repository, artistId)

    /** The playlist, fetched anew, whose tracks then play. */
    @JvmStatic
    fun loadPlaylist(trackManager: TrackManager, playlistId: Int) = trackManager.refreshPlaylist(playlistId)
}
