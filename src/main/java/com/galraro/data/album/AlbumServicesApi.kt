/*
 * Declares the Retrofit endpoints of the services backend that read and change the user's release
 * collection and a release's context. Adding and removing send PUT and DELETE to the same path,
 * with an untyped response body.
 */
package com.galraro.data.album

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single
import com.galraro.data.album.model.Release
import com.galraro.data.album.model.response.AlbumContext
import com.galraro.data.util.PagedResults

interface AlbumServicesApi {

    @GET("releases/{id}/context")
    fun getReleaseContext(@Path("id") id: Int): Single<AlbumContext>

    @DELETE("collection/releases/{id}")
    fun removeFromCollection(@Path("id") id: Int): Single<Any>

    @PUT("collection/releases/{id}")
    fun addToCollection(@Path("id") id: Int): Single<Any>

    /**
     * A null userId drops the parameter from the query.
     */
    @GET("collection/releases")
    fun getCollectionReleases(@Query("offset") offset: Int, @Query("count") count: Int,
                              @Query("userId") userId: Int?): Single<PagedResults<Release>>
}
