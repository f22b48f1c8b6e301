/*
 * Tag data layer. Tag lookups and tagged-content pages go to the metadata Retrofit, while trending
 * playlists and verified users go to the services Retrofit. Most paged calls run one chain: the
 * API Single, then a TagResultMapper constant that unwraps PagedResults into its results list,
 * then a TagItemMapper or TagPlaylistMapper that saves that list through realmRepository before
 * emitting it. Tag-by-type lists first consult an encrypted preferences cache keyed by tag type.
 * Results are typed Single<Any>, so callers cast to the list they expect.
 */
package com.galraro.data.tag

import android.content.Context
import com.google.gson.Gson
import com.galraro.data.tag.TagResultMapper.Companion.PAGED_RESULTS_0
import com.galraro.data.tag.TagResultMapper.Companion.PAGED_RESULTS_1
import com.galraro.data.tag.TagResultMapper.Companion.PAGED_RESULTS_2
import com.galraro.data.tag.TagResultMapper.Companion.PAGED_RESULTS_3
import com.galraro.data.tag.TagResultMapper.Companion.PAGED_RESULTS_4
import com.galraro.data.tag.TagResultMapper.Companion.PAGED_RESULTS_5
import com.galraro.data.tag.TagResultMapper.Companion.PAGED_RESULTS_6
import com.galraro.data.tag.TagResultMapper.Companion.PAGED_RESULTS_7
import com.galraro.data.tag.TagResultMapper.Companion.PAGED_RESULTS_8
import com.galraro.data.tag.TagResultMapper.Companion.PAGED_RESULTS_9
import com.galraro.data.tag.TagResultMapper.Companion.VERIFIED_PROFILES
import com.galraro.data.tag.model.Tag
import com.galraro.data.tag.model.TagType
import com.galraro.data.track.model.request.TrackRequestType
import fallback.EmptyPageLoader
import io.reactivex.rxjava3.core.Single
import app.tag.paging.TagPageLoader
import security.prefs.EncryptedPrefs
import repository.RealmRepository
import retrofit2.Retrofit

class TagRepository(
    context: Context,
    metadataRetrofit: Retrofit,
    servicesRetrofit: Retrofit,
    val realmRepository: RealmRepository
) {
    private val metadataApi = metadataRetrofit.create(TagApi::class.java)
    private val servicesApi = servicesRetrofit.create(TagExtrasApi::class.java)
    /**
     * Preferences file named after the app package plus "_tags"; getCachedOrRemoteTags reads a
     * JSON tag list from it under each tag type's value.
     */
    val tagCache = EncryptedPrefs(context, context.packageName + "_tags")

    /** ---------
     *  REMOTE  /
     ------- */
    fun getTagByName(name: String): Single<Tag> = metadataApi.getTagByName(name)

    fun getTagsByNames(names: String): Single<List<Tag>> = metadataApi.getTagsByNames(names)

    /** The tag requests as the preferences screen's click actions ask them (repository.api.getTags). */
    val api get() = this

    /**
     * Forwards to getTagsByNames, so calls made through api reach the same request.
     */
    fun getTags(names: String) = getTagsByNames(names)

    /** The tag of this name, as the product list shows it above its items. */
    fun getTag(name: String): Single<Tag> = getTagByName(name)

    /**
     * Null or blank sortType becomes null, so Retrofit drops the parameter; for example " " is
     * omitted, while any non-blank value is sent unchanged. These albums are saved through
     * TagPlaylistMapper mode 0, and the group call below uses TagItemMapper mode 0; both end in
     * saveAlbums.
     */
    fun getTagAlbums(offset: Int, count: Int, tag: String, sortType: String?): Single<Any> =
        metadataApi.getTagAlbums(tag, offset, count, sortType.orEmpty().ifBlank { null }).map(PAGED_RESULTS_0)
            .flatMap(TagPlaylistMapper(this, 0)) // save & return

    fun getTagGroupAlbums(offset: Int, count: Int, tagsString: String, tagTypeString: String): Single<Any> =
        metadataApi.getTagGroupAlbums(tagsString, tagTypeString, offset, count).map(PAGED_RESULTS_1)
            .flatMap(TagItemMapper(this, 0)) // save & return

    fun getTagArtists(offset: Int, count: Int, tag: String): Single<Any> =
        metadataApi.getTagArtists(tag, offset, count).map(PAGED_RESULTS_2)
            .flatMap(TagPlaylistMapper(this, 1)) // save & return

    /** A page of the artists with the tag (the kids-mode artist picker asks for "kidsmode"). */
    fun getTaggedArtists(offset: Int, count: Int, tag: String): Single<Any> = getTagArtists(offset, count, tag)

    /**
     * Count is fixed at 10, and the unwrapped ArtistProfile list is returned without being saved
     * locally.
     */
    fun getTagGroupArtists(offset: Int, tagsString: String, tagTypeString: String): Single<Any> =
        metadataApi.getTagGroupArtists(tagsString, tagTypeString, offset, 10).map(PAGED_RESULTS_3)

    fun getTagAudiobooks(offset: Int, count: Int, tag: String): Single<Any> =
        metadataApi.getTagAudiobooks(tag, offset, count).map(PAGED_RESULTS_4)
            .flatMap(TagItemMapper(this, 1)) // save & return

    /**
     * The request type goes out as its value string.
     */
    fun getTagPlaylists(
        tag: String,
        offset: Int,
        count: Int,
        type: TrackRequestType
    ): Single<Any> =
        metadataApi.getTagPlaylists(tag, offset, count, type.value).map(PAGED_RESULTS_5)
            .flatMap(TagPlaylistMapper(this, 2)) // save & return

    /**
     * The page size is fixed at 10. Offset comes first here, but the API call takes tags, types
     * and userTag before offset.
     */
    fun getVerifiedPlaylists(offset: Int, tagsString: String, tagTypeString: String, userTag: String): Single<Any> =
        metadataApi.getVerifiedPlaylists(tagsString, tagTypeString, userTag, offset, 10).map(PAGED_RESULTS_6)
            .flatMap(TagItemMapper(this, 2)) // save & return

    fun getTagPodcasts(offset: Int, count: Int, tag: String): Single<Any> =
        metadataApi.getTagPodcasts(tag, offset, count).map(PAGED_RESULTS_7)
            .flatMap(TagPlaylistMapper(this, 3)) // save & return

    fun getTagStations(offset: Int, count: Int, tag: String): Single<Any> =
        metadataApi.getTagStations(tag, offset, count).map(PAGED_RESULTS_8)
            .flatMap(TagItemMapper(this, 3)) // save & return

    /**
     * Requests the tag type "RHIndustry" from the services API and saves the result through
     * TagPlaylistMapper mode 4, its fallback playlist branch.
     */
    fun getTrendingRhIndustryPlaylists(offset: Int, count: Int): Single<Any> =
        servicesApi.getTrendingPlaylistsByTagType("RHIndustry", offset, count).map(PAGED_RESULTS_9)
            .flatMap(TagPlaylistMapper(this, 4)) // save & return

    /**
     * Not paged: the profile list passes through VERIFIED_PROFILES, which sets verified on each
     * profile, and nothing is saved.
     */
    fun getVerifiedUsersByTags(tagString: String): Single<Any> = servicesApi.getVerifiedUsersByTags(tagString).map(VERIFIED_PROFILES)

    /** -------
     *  CACHE /
     ----- */
    fun getCachedOrRemoteTags(
        tagType: TagType,
        refresh: Boolean,
        offset: Int,
        loadedTags: ArrayList<Tag>
    ): Single<List<Tag>> = tagCache.getDecrypted(tagType.value).let {
        // Parsing with TagListTypeToken makes the elements Tag objects rather than generic maps.
        Gson().fromJson<List<Tag>?>(it, TagListTypeToken().type)
    }.let { list: List<Tag>? ->
        when {
            // The cached list is used only when refresh is false and a list was parsed. Otherwise
            // one page of 99 tags of this type is fetched from offset and passed with loadedTags
            // and refresh to TagPageLoader. Any error in that chain resumes with EmptyPageLoader
            // built from loadedTags.
            !refresh && list != null -> Single.just(list)
            else ->
                metadataApi.getTagsByType(tagType.value, tagType.isPublic, offset, 99).flatMap(
                    TagPageLoader(
                        loadedTags,
                        this,
                        tagType,
                        refresh,
                        offset
                    )
                ).onErrorResumeNext(EmptyPageLoader(loadedTags, this, tagType, 18))
        }
    }

}
