/*
 * Fetches podcast data from two Retrofit services, a catalogue for metadata and a service for the
 * user's collection, and keeps the Realm store in step. Most methods map a response through a
 * shared PagedResultsMapper, so callers get a bare list, total or flag as an untyped Single.
 * Author podcasts, collection changes and episode loading are chained with the FlatMapObservable
 * and DoOnSubscribeObservable wrappers.
 */
package com.galraro.data.podcast

import io.reactivex.rxjava3.core.Single
import android.content.Context
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.cache2.MediaCacheManager
import com.galraro.data.download.model.SortOption
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.podcast.model.PodcastHost
import com.galraro.data.realm.model.ProductType
import com.galraro.data.util.PagedResults
import app.single.zip.DoOnSubscribeObservable
import app.single.zip.FlatMapObservable
import repository.RealmRepository
import retrofit2.Retrofit

class PodcastRepository(val context: Context, serviceRetrofit: Retrofit, metadataRetrofit: Retrofit, val realmRepository: RealmRepository, val cacheRepository: MediaCacheManager) {

    /**
     * Collection calls go through serviceRetrofit. metadataApi stays public because
     * PodcastFavouriteHandler reloads a podcast through it.
     */
    private val collectionApi: PodcastCollectionApi = serviceRetrofit.create(PodcastCollectionApi::class.java)
    val metadataApi: PodcastApi = metadataRetrofit.create(PodcastApi::class.java)

    fun getNewPodcasts(offset: Int, count: Int, from: String): Single<*> {
        return this.metadataApi.getNewPodcasts(from, offset, count).map(PagedResultsMapper.newPodcasts)
    }

    fun getTrendingPodcasts(offset: Int, count: Int): Single<*> {
        return this.metadataApi.getTrendingPodcasts(offset, count).map(PagedResultsMapper.trendingPodcasts)
    }

    /** A page of a verified user's podcasts (a profile page's shelf). */
    fun getVerifiedUserPodcasts(offset: Int, count: Int, userId: Int?): Single<List<Podcast>> =
        metadataApi.getVerifiedUserPodcasts(userId, offset, count).map { it.results }

    fun getFavouriteCount(): Single<*> {
        // Only the total is read, so a one-item page at offset 1 is enough. A null userId sends no
        // userId parameter.
        return this.collectionApi.getFavouritePodcasts(1, 1, null).map(PagedResultsMapper.total)
    }

    fun getFavouritePodcasts(offset: Int, count: Int, userId: Int?): Single<*> {
        return this.collectionApi.getFavouritePodcasts(offset, count, userId).map(PagedResultsMapper.favouritePodcasts)
    }

    fun getAuthorPodcasts(id: Int, offset: Int, count: Int): Single<*> {
        // flatMap over the mapped podcast list
        return FlatMapObservable(this.metadataApi.getAuthorPodcasts(id, offset, count).map(PagedResultsMapper.authorPodcasts), Function<List<Podcast>, Any> { podcasts ->
            podcasts.forEach { p -> p.category = p.mediaType.value }
            realmRepository.savePodcasts(podcasts)
        }, 0)
    }

    fun getAuthorEpisodes(id: Int, offset: Int, count: Int): Single<*> {
        return this.metadataApi.getAuthorEpisodes(id, offset, count).map(PagedResultsMapper.episodes)
    }

    fun isFavourited(id: Int): Single<*> {
        return this.collectionApi.getPodcastContext(id).map(PagedResultsMapper.favourited)
    }

    fun getPodcastHost(id: Int): Single<PodcastHost> {
        return this.metadataApi.getAuthor(id)
    }

    fun getPodcastHosts(offset: Int, count: Int): Single<*> {
        return this.metadataApi.getPodcastAuthors(offset, count).map(PagedResultsMapper.podcastHosts)
    }

    /**
     * The response body is ignored. Realm records the added id, while removal calls downgrade with
     * the podcast product type.
     */
    fun addToCollection(id: Int): Single<*> {
        // doOnSuccess
        return DoOnSubscribeObservable(collectionApi.addToCollection(id), Consumer<Any> { realmRepository.add(id) }, 2)
    }

    fun removeFromCollection(id: Int): Single<*> {
        // doOnSuccess
        return DoOnSubscribeObservable(collectionApi.removeFromCollection(id), Consumer<Any> { realmRepository.downgrade(ProductType.PODCAST.value, id) }, 2)
    }

    fun fetchEpisode(id: Int): Single<Episode> {
        return this.metadataApi.getEpisode(id)
    }

    fun getSimilarPodcasts(id: Int): Single<List<Podcast>> {
        return this.metadataApi.getSimilarPodcasts(id)
    }

    /**
     * Fetches one page of up to 99 episodes and appends it to the caller's loadedEpisodes list,
     * which also marks whether any page has loaded so far.
     */
    fun loadEpisodes(podcastId: Int, offset: Int, sortOption: SortOption, loadedEpisodes: ArrayList<Episode>): Single<*> {
        val episodes = metadataApi.getPodcastEpisodes(podcastId, offset, 99, sortOption.value)
        // flatMap over the episode page
        val withEpisodes = FlatMapObservable(episodes, Function<PagedResults<Episode>, Any> { paged ->
            if (paged.results.isNotEmpty() && offset == 0)
                // Realm is written only for a non-empty first page (offset 0), stamped with the
                // first episode's updated_at. Later pages only extend loadedEpisodes.
                realmRepository.addEpisodes(paged.results, podcastId, paged.results.first().updated_at)
            loadedEpisodes.addAll(paged.results)
            // The result is every stored episode, not just this page. PodcastFavouriteHandler's
            // accept casts it to List<Episode>, and its all check treats an empty list as fully
            // downloaded.
            realmRepository.queryEpisodes(podcastId)
        }, 0)
        // doOnSuccess: store the download state of the podcast
        val withDownloadState = DoOnSubscribeObservable(withEpisodes, PodcastFavouriteHandler(this, podcastId, 1), 2)
        // onErrorResumeNext
        return FlatMapObservable(withDownloadState, Function<Throwable, Any> { error ->
            if (loadedEpisodes.isEmpty()) throw error
            // An error is rethrown when loadedEpisodes is empty, so this fallback is reached only
            // after earlier pages loaded.
            realmRepository.queryEpisodes(podcastId)
        }, 2)
    }

    /** How many podcasts the user has favourited (only the total is read). */
    fun getStarredPodcasts(): Single<*> = getFavouriteCount()

    /**
     * The podcast from the catalogue, stored as the library's copy. No copy is read before the
     * request, so a forced refresh asks the catalogue just as a normal load does.
     */
    fun getPodcast(id: Int, forceRefresh: Boolean): Single<Podcast> =
        metadataApi.getPodcast(id).flatMap { podcast -> realmRepository.savePodcast(podcast).map { podcast } }
}
