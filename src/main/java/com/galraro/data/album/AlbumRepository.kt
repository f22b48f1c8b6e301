/*
 * Gives the app one entry point for album data over two Retrofit services: AlbumServicesApi for
 * the user's collection and AlbumMetadataService for the catalogue. Each response is narrowed by a
 * shared PagedResultsExtractor, and most calls are then wrapped with a mapper that writes results
 * to realmRepository. Those mappers read context, realmRepository and albumMetadata from this
 * class.
 */
package com.galraro.data.album

import android.content.Context
import io.reactivex.rxjava3.core.Single
import app.cache2.MediaCacheManager
import com.galraro.data.credits.model.CreditContributor
import com.galraro.data.track.model.request.TrackRequestType
import app.notification.NotificationDispatcher
import repository.RealmRepository
import app.interceptors.SortOrder
import retrofit2.Retrofit

class AlbumRepository(
        val context: Context,
        servicesRetrofit: Retrofit,
        metadataRetrofit: Retrofit,
        val realmRepository: RealmRepository,
        cacheRepository: MediaCacheManager
) {
    /**
     * Both service implementations are created once, when the repository is built.
     */
    val albumServices: AlbumServicesApi = servicesRetrofit.create(AlbumServicesApi::class.java)
    val albumMetadata: AlbumMetadataService = metadataRetrofit.create(AlbumMetadataService::class.java)


    /**
     * AlbumResultMapper is also a Consumer, whose accept sends the add-count broadcast.
     */
    fun addToCollection(albumId: Int): app.single.zip.DoOnSubscribeObservable = app.single.zip.DoOnSubscribeObservable(albumServices.addToCollection(albumId),
            AlbumResultMapper(this, 0), 2)

    fun getAlbumContributors(albumId: Int): Single<List<CreditContributor>> =
        albumMetadata.getAlbumContributors(albumId)

    fun getCollection(offset: Int, count: Int, userId: Int?): Single<Any> =
            albumServices.getCollectionReleases(offset, count, userId).map(PagedResultsExtractor.ALBUMS_OF_PAGE)

    /**
     * Asks for a one-item page at offset 1 and keeps only the page total, discarding the item.
     */
    fun getCollectionCount(): Single<Any> =
            albumServices.getCollectionReleases(1, 1, null).map(PagedResultsExtractor.TOTAL_OF_PAGE)

    /**
     * The page results go to AlbumResultMapper mode 1, which saves the album list and re-emits it.
     */
    fun getArtistAlbums(artistId: Int, sortType: SortOrder?): app.single.zip.FlatMapObservable =
            app.single.zip.FlatMapObservable(albumMetadata.getArtistAlbums(artistId, sortType?.type).map(PagedResultsExtractor.TRACKS_OF_PAGE),
                    AlbumResultMapper(this, 1), 0)

    /**
     * AlbumFetchMapper mode 1 saves the list of new releases, then passes it on unchanged.
     */
    fun getNewReleases(offset: Int, count: Int): app.single.zip.FlatMapObservable =
            app.single.zip.FlatMapObservable(albumMetadata.getNewReleases(offset, count).map(PagedResultsExtractor.RELEASES_OF_PAGE),
                    AlbumFetchMapper(this, 1), 0)

    /**
     * As a function, TrackFetchHandler mode 2 turns a Boolean into a local album query or a
     * Refresh Required error.
     */
    fun getReleaseTracks(albumId: Int, tracksRequestType: TrackRequestType): app.single.zip.DoOnSubscribeObservable =
        app.single.zip.DoOnSubscribeObservable(albumMetadata.getReleaseTracks(albumId, tracksRequestType.value), TrackFetchHandler(this, albumId, 2), 2)

    /**
     * AlbumResultMapper mode 2 takes its else branch, which saves and re-emits the list as mode 1
     * does.
     */
    fun getTrendingAlbums(offset: Int, count: Int): app.single.zip.FlatMapObservable =
            app.single.zip.FlatMapObservable(albumMetadata.getTrendingAlbums(offset, count)
                    .map(PagedResultsExtractor.ITEMS_OF_PAGE), AlbumResultMapper(this, 2), 0)

    /** A page of a verified user's albums (a profile page's shelf), handled as the trending page is. */
    fun getVerifiedUserAlbums(offset: Int, count: Int, userId: Int?): app.single.zip.FlatMapObservable =
            app.single.zip.FlatMapObservable(albumMetadata.getVerifiedUserAlbums(userId, offset, count)
                    .map(PagedResultsExtractor.ITEMS_OF_PAGE), AlbumResultMapper(this, 2), 0)

    /**
     * Only the isFavourited flag of the release context is kept.
     */
    fun getAlbumContext(releaseId: Int): Single<Any> =
        albumServices.getReleaseContext(releaseId).map(PagedResultsExtractor.IS_FAVOURITED_OF_CONTEXT)

    fun removeFromCollection(albumId: Int): app.single.zip.DoOnSubscribeObservable = app.single.zip.DoOnSubscribeObservable(albumServices.removeFromCollection(albumId),
            NotificationDispatcher(this, 16), 2)

    /** The album with [albumId] from the catalogue. */
    fun getAlbum(albumId: Int): Single<com.galraro.data.album.model.Album> = albumMetadata.getAlbum(albumId)

    /** How many releases the user has favourited (only the total is read). */
    fun getStarredAlbums(): Single<Any> = getCollectionCount()

    /** A page of the user's favourite releases; a null userId means the signed-in user. */
    fun getAlbums(offset: Int, count: Int, userId: Int?): Single<Any> = getCollection(offset, count, userId)

    /** The tracks of the release, of the given type. */
    fun tracksFor(releaseId: Int, type: TrackRequestType) = getReleaseTracks(releaseId, type)
}
