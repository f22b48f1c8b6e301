package com.galraro.data.audiobook

import io.reactivex.rxjava3.core.Single
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.response.AudiobookContext
import com.galraro.data.audiobook.model.response.AudiobookCover
import com.galraro.data.util.PagedResults
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The user's audiobooks. AudiobookRepository builds this interface on the services Retrofit
 * instance; pages are numbered from 1.
 */
interface AudiobookServiceApi {

    @GET("audiobooks/{id}")
    fun fetchAudiobook(@Path("id") id: Int): Single<Audiobook>

    /** A null series id is left out of the query, which lists the user's audiobooks. */
    @GET("audiobooks")
    fun getAudiobookPage(@Query("page") page: Int, @Query("count") count: Int, @Query("seriesId") seriesId: Int?): Single<PagedResults<Audiobook>>

    @GET("audiobooks/{id}/cover")
    fun getCover(@Path("id") id: Int): Single<AudiobookCover>

    @DELETE("collection/audiobooks/{id}")
    fun deleteAudiobook(@Path("id") id: Int): Single<Audiobook>

    /** Whether the audiobook is in the user's collection. */
    @GET("audiobooks/{id}/context")
    fun getAudiobookContext(@Path("id") id: Int): Single<AudiobookContext>

    @PUT("collection/audiobooks/{id}")
    fun addAudiobook(@Path("id") id: Int): Single<Any>
}
