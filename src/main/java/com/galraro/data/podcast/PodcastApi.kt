/*
 * Declares the podcast catalogue's Retrofit endpoints; Retrofit builds the implementation, and
 * each call returns a Single that sends its request when subscribed. Paged endpoints take offset
 * and count as query parameters and wrap their items in PagedResults. Lookups by id put the id in
 * the path.
 */
package com.galraro.data.podcast

import io.reactivex.rxjava3.core.Single
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.podcast.model.PodcastHost
import com.galraro.data.podcast.model.PodcastHostInfo
import com.galraro.data.util.PagedResults
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PodcastApi {

    @GET("podcasts/trending")
    fun getTrendingPodcasts(@Query("offset") offset: Int, @Query("count") count: Int): Single<PagedResults<Podcast>>

    @GET("podcasts/authors")
    fun getPodcastAuthors(@Query("offset") offset: Int, @Query("count") count: Int): Single<PagedResults<PodcastHostInfo>>

    @GET("authors/{id}")
    fun getAuthor(@Path("id") id: Int): Single<PodcastHost>

    @GET("authors/{id}/channels")
    fun getAuthorPodcasts(@Path("id") id: Int, @Query("offset") offset: Int, @Query("count") count: Int): Single<PagedResults<Podcast>>

    @GET("authors/{id}/episodes")
    fun getAuthorEpisodes(@Path("id") id: Int, @Query("offset") offset: Int, @Query("count") count: Int): Single<PagedResults<Episode>>

    /**
     * The from value is sent as a raw string, so its format is whatever the server accepts.
     */
    @GET("podcasts/new")
    fun getNewPodcasts(@Query("from") from: String, @Query("offset") offset: Int, @Query("count") count: Int): Single<PagedResults<Podcast>>

    /** A page of the podcasts a verified user (a profile's page) put out. */
    @GET("podcasts/by-verified-user")
    fun getVerifiedUserPodcasts(@Query("userId") userId: Int?, @Query("offset") offset: Int, @Query("count") count: Int): Single<PagedResults<Podcast>>

    /**
     * This path reads a single podcast's channel, while the episodes endpoint below lists episodes
     * under the same id.
     */
    @GET("podcasts/{id}/channel")
    fun getPodcast(@Path("id") id: Int): Single<Podcast>

    /**
     * Unlike the other paged endpoints, this one takes a sort key, sent as the sortBy query
     * string.
     */
    @GET("podcasts/{id}/episodes")
    fun getPodcastEpisodes(@Path("id") id: Int, @Query("offset") offset: Int, @Query("count") count: Int, @Query("sortBy") sortBy: String): Single<PagedResults<Episode>>

    @GET("podcasts/{id}/episode")
    fun getEpisode(@Path("id") id: Int): Single<Episode>

    /**
     * Similar podcasts come as a plain list, not a page, so they have no offset, count or total.
     */
    @GET("podcasts/{id}/similar")
    fun getSimilarPodcasts(@Path("id") id: Int): Single<List<Podcast>>
}
