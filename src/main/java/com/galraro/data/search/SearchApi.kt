/*
 * Declares the search HTTP endpoints as a Retrofit interface, with each call returning an RxJava
 * Single that emits one parsed body or an error. Most endpoints take a query, offset and count and
 * return the raw List<ElasticSearchResult> that the result mappers consume, and those mappers read
 * only its first element. Advanced song search instead returns PagedResults, trending artists
 * returns plain strings, and search-term logging posts a request body.
 */
package com.galraro.data.search

import io.reactivex.rxjava3.core.Single
import com.galraro.data.search.model.request.SearchTermLogRequest
import com.galraro.data.search.model.response.ElasticSearchResult
import com.galraro.data.search.model.response.ElasticSongSearchResult
import com.galraro.data.util.PagedResults
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path is relative, so it resolves against the base URL of the Retrofit instance that
 * creates this interface. An RxJava 3 call adapter must be registered for the Single return types
 * to work.
 */
interface SearchApi {

    /**
     * q, offset and count are sent exactly as passed, with no checks on the client side. For
     * example, q "rain", offset 20 and count 10 send search/episodes?q=rain&offset=20&count=10.
     */
    @GET("search/episodes")
    fun searchEpisodes(@Query("q") searchTerm: String, @Query("offset") offset: Int,
                       @Query("count") count: Int): Single<List<ElasticSearchResult>>

    @GET("search/authors")
    fun searchAuthors(@Query("q") searchTerm: String, @Query("offset") offset: Int,
                      @Query("count") count: Int): Single<List<ElasticSearchResult>>

    /**
     * Each non-null typeN adds another types parameter, and Retrofit leaves out nulls. So passing
     * "albums" and "artists" with the other thirteen set to null sends
     * search?q=...&types=albums&types=artists. At most fifteen types fit in one call.
     */
    @GET("search")
    fun searchAll(@Query("q") searchTerm: String,
                  @Query("types") type1: String?,
                  @Query("types") type2: String?,
                  @Query("types") type3: String?,
                  @Query("types") type4: String?,
                  @Query("types") type5: String?,
                  @Query("types") type6: String?,
                  @Query("types") type7: String?,
                  @Query("types") type8: String?,
                  @Query("types") type9: String?,
                  @Query("types") type10: String?,
                  @Query("types") type11: String?,
                  @Query("types") type12: String?,
                  @Query("types") type13: String?,
                  @Query("types") type14: String?,
                  @Query("types") type15: String?):
            Single<List<ElasticSearchResult>>

    @GET("search/videos")
    fun searchVideos(@Query("q") searchTerm: String, @Query("offset") offset: Int,
                     @Query("count") count: Int): Single<List<ElasticSearchResult>>

    @GET("search/audiobook-authors")
    fun searchAudiobookAuthors(@Query("q") searchTerm: String, @Query("offset") offset: Int,
                               @Query("count") count: Int): Single<List<ElasticSearchResult>>

    @GET("search/albums")
    fun searchAlbums(@Query("q") searchTerm: String, @Query("offset") offset: Int,
                     @Query("count") count: Int): Single<List<ElasticSearchResult>>

    @GET("search/playlists")
    fun searchPlaylists(@Query("q") searchTerm: String, @Query("offset") offset: Int,
                        @Query("count") count: Int): Single<List<ElasticSearchResult>>

    @GET("search/audiobooks")
    fun searchAudiobooks(@Query("q") searchTerm: String, @Query("offset") offset: Int,
                         @Query("count") count: Int): Single<List<ElasticSearchResult>>

    @GET("search/live-channels")
    fun searchLiveChannels(@Query("q") searchTerm: String, @Query("offset") offset: Int,
                           @Query("count") count: Int): Single<List<ElasticSearchResult>>

    /**
     * Nullable filters are left out when null, while newReleasesOnly, offset and count are always
     * sent. For example, name "rain" with the other filters null, false, 0 and 20 sends
     * filter.name=rain&filter.newReleasesOnly=false&filter.offset=0&filter.count=20.
     */
    @GET("search/songs/advanced")
    fun searchSongsAdvanced(@Query("filter.name") name: String?,
                            @Query("filter.artistName") artistName: String?,
                            @Query("filter.thematic") genre: String?,
                            @Query("filter.tags") tags: String?,
                            @Query("filter.releaseDecade") releaseDecade: Int?,
                            @Query("filter.newReleasesOnly") newReleasesOnly: Boolean,
                            @Query("filter.tempoMin") tempoMin: Int?,
                            @Query("filter.tempoMax") tempoMax: Int?,
                            @Query("filter.offset") offset: Int,
                            @Query("filter.count") count: Int): Single<PagedResults<ElasticSongSearchResult>>

    /**
     * Returns the same ElasticSearchResult list shape as the other q, offset and count searches,
     * not the PagedResults of the advanced variant.
     */
    @GET("search/songs")
    fun searchSongs(@Query("q") searchTerm: String, @Query("offset") offset: Int,
                    @Query("count") count: Int): Single<List<ElasticSearchResult>>

    @GET("search/stations")
    fun searchStations(@Query("q") searchTerm: String, @Query("offset") offset: Int,
                       @Query("count") count: Int): Single<List<ElasticSearchResult>>

    @GET("search/channels")
    fun searchChannels(@Query("q") searchTerm: String, @Query("offset") offset: Int,
                       @Query("count") count: Int): Single<List<ElasticSearchResult>>

    @GET("search/artists")
    fun searchArtists(@Query("q") searchTerm: String, @Query("offset") offset: Int,
                      @Query("count") count: Int): Single<List<ElasticSearchResult>>

    @GET("search/live-shows")
    fun searchLiveShows(@Query("q") searchTerm: String, @Query("offset") offset: Int,
                        @Query("count") count: Int): Single<List<ElasticSearchResult>>

    /**
     * Takes only a count and returns bare strings rather than search hits.
     */
    @GET("search/trending/artists")
    fun getTrendingArtists(@Query("count") count: Int): Single<List<String>>

    /**
     * Uses the same query, offset and count shape as the other list searches.
     */
    @GET("search/users")
    fun searchUsers(@Query("q") searchTerm: String, @Query("offset") offset: Int,
                    @Query("count") count: Int): Single<List<ElasticSearchResult>>

    /**
     * The request is serialised as the body by the registered converter. The Any result leaves the
     * response body untyped, and a non-2xx status still reaches the subscriber as an error.
     */
    @POST("search/search-term")
    fun logSearchTerm(@Body request: SearchTermLogRequest): Single<Any>
}
