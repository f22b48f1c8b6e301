/*
 * Retrofit GET endpoints that look up tags and fetch pages of albums, artists, audiobooks,
 * playlists, podcasts and stations linked to a tag. Each call returns a Single of the decoded
 * response. Most of them return a PagedResults page addressed by offset and count. Parameters that
 * carry several tags or types arrive as one pre-built string, so any joining happens in the
 * caller.
 */
package com.galraro.data.tag

import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.artist.model.response.ArtistProfile
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.station.model.Station
import com.galraro.data.tag.model.Tag
import com.galraro.data.util.PagedResults
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

internal interface TagApi {

    @GET("tags")
    fun getTagByName(@Query("name") name: String): Single<Tag>

    /**
     * Several names go in one query value, and the answer is a plain list rather than a page.
     */
    @GET("tags/multiple")
    fun getTagsByNames(@Query("names") names: String): Single<List<Tag>>

    /**
     * publicOnly is sent as true or false; the repository passes the tag type's public flag here.
     */
    @GET("tags/tagtype")
    fun getTagsByType(
        @Query("tagType") tagType: String,
        @Query("publicOnly") publicOnly: Boolean,
        @Query("offset") offset: Int,
        @Query("count") count: Int): Single<PagedResults<Tag>>

    /**
     * A null sortType makes Retrofit leave the parameter out of the URL, and the repository turns
     * blank values into null, so blank sort types are never sent.
     */
    @GET("tags/albums")
    fun getTagAlbums(
        @Query("tag") tag: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int,
        @Query("sortType") sortType: String?
    ): Single<PagedResults<Album>>


    @GET("tags/groups/albums")
    fun getTagGroupAlbums(
        @Query("groups") groups: String,
        @Query("types") types: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int
    ): Single<PagedResults<Album>>


    @GET("tags/artists")
    fun getTagArtists(
        @Query("tag") tag: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int): Single<PagedResults<Artist>>

    /**
     * Unlike tags/artists, this endpoint answers with ArtistProfile items.
     */
    @GET("tags/groups/artists")
    fun getTagGroupArtists(
        @Query("groups") groups: String,
        @Query("types") types: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int
    ): Single<PagedResults<ArtistProfile>>


    @GET("tags/audiobooks")
    fun getTagAudiobooks(
        @Query("tag") tag: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int
    ): Single<PagedResults<Audiobook>>

    @GET("tags/playlists")
    fun getTagPlaylists(
        @Query("tag") tag: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int,
        @Query("type") type: String
    ): Single<PagedResults<Playlist>>

    /**
     * Served under playlists/ rather than tags/, and filters by tags, types and a userTag
     * together.
     */
    @GET("playlists/verified")
    fun getVerifiedPlaylists(
        @Query("tags") tags: String,
        @Query("types") types: String,
        @Query("userTag") userTag: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int
    ): Single<PagedResults<Playlist>>

    @GET("tags/podcasts")
    fun getTagPodcasts(
        @Query("tag") tag: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int): Single<PagedResults<Podcast>>

    @GET("tags/stations")
    fun getTagStations(
        @Query("tag") tag: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int
    ): Single<PagedResults<Station>>

}
