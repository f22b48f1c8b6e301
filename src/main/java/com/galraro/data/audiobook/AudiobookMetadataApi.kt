package com.galraro.data.audiobook

import io.reactivex.rxjava3.core.Single
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.util.PagedResults
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Audiobook and chapter metadata. AudiobookRepository builds this interface on the metadata
 * Retrofit instance; pages are numbered from 1.
 */
interface AudiobookMetadataApi {

    @GET("audiobooks/{id}/chapters")
    fun getChapters(@Path("id") id: Int, @Query("page") page: Int, @Query("count") count: Int, @Query("sort") sort: String): Single<PagedResults<AudiobookChapter>>

    @GET("chapters/{id}")
    fun getChapterMetadata(@Path("id") chapterId: Int): Single<AudiobookChapter>

    @GET("audiobooks/{id}/chapters")
    fun getMetadataList(@Path("id") id: Int, @Query("page") page: Int): Single<PagedResults<AudiobookChapter>>

    @GET("audiobooks/{id}/metadata")
    fun getMetadata(@Path("id") id: Int): Single<Audiobook>

    /** A page of an author's audiobooks, as AudiobookPresenter.createAuthorObservable asks: author, page, count. */
    @GET("audiobooks/catalog")
    fun getCatalogPage(@Query("authorId") authorId: Int, @Query("page") page: Int, @Query("count") count: Int): Single<PagedResults<Audiobook>>

    /** A page of the audiobooks a verified user (a profile's page) put out. */
    @GET("audiobooks/by-verified-user")
    fun getVerifiedUserAudiobooks(@Query("userId") userId: Int?, @Query("offset") offset: Int, @Query("count") count: Int): Single<PagedResults<Audiobook>>

    /** A page of the audiobooks released since [from] (dd/MM/yyyy), as podcasts/new takes it. */
    @GET("audiobooks/new")
    fun getNewAudiobooks(@Query("from") from: String, @Query("offset") offset: Int, @Query("count") count: Int): Single<PagedResults<Audiobook>>

    @GET("audiobooks/top")
    fun getTopAudiobooks(@Query("offset") offset: Int, @Query("count") count: Int): Single<PagedResults<Audiobook>>

    /** The from value is sent unchanged as the search term. */
    @GET("search/audiobooks")
    fun searchAudiobooks(@Query("q") from: String, @Query("page") page: Int, @Query("count") count: Int): Single<PagedResults<Audiobook>>
}
