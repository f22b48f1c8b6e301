/*
 * Declares the Retrofit endpoints of the user's podcast collection: a page of favourites, one
 * podcast's favourited flag, and PUT and DELETE calls that add or remove a podcast by id.
 */
package com.galraro.data.podcast

import io.reactivex.rxjava3.core.Single
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.podcast.model.response.PodcastContext
import com.galraro.data.util.PagedResults
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PodcastCollectionApi {

    /**
     * A null userId leaves the userId query parameter out of the request.
     */
    @GET("collection/fav-podcasts")
    fun getFavouritePodcasts(@Query("offset") offset: Int, @Query("count") count: Int, @Query("userId") userId: Int?): Single<PagedResults<Podcast>>

    @GET("podcasts/{id}/context")
    fun getPodcastContext(@Path("id") id: Int): Single<PodcastContext>

    @PUT("collection/podcasts/{id}")
    fun addToCollection(@Path("id")id: Int):Single<Any>

    @DELETE("collection/podcasts/{id}")
    fun removeFromCollection(@Path("id")id: Int):Single<Any>
}
