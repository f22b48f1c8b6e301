/*
 * Drives a screen of artists filtered by tags. It first loads three tag types, then requests
 * artist pages for them and fetches further pages on demand. onCreate prepares one tag request per
 * primary type and marks each type unanswered with null. onResume subscribes, and each
 * TagLoadHandler answer stores its list and calls loadArtistsIfReady, so artists are requested
 * only after every type has answered. attach must run before onCreate, because view is read there,
 * and onPause disposes every subscription.
 */
package app.tagcache

import android.os.Bundle
import app.media.ResourceUtils.fetchTagTracks
import app.base.Presenter
import com.google.gson.Gson
import com.galraro.data.artist.model.response.ArtistProfile
import com.galraro.data.tag.model.Tag
import com.galraro.data.tag.model.TagType
import com.galraro.presentation.uniqueproductlist.view.ArtistBySetTagActivity
import app.notification2.applySchedulers
import app.notification2.ViewUtils.subscribeWithHandlers
import app.mapping.TagRepoHolder
import filter.ArtistBySetTagHandler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

class TagFilterPresenter(
    val facade: TagRepoHolder,
    val gson: Gson,
) : Presenter {

    companion object {
        val PRIMARY_TAG_TYPES = listOf(TagType.DECEASED, TagType.COUNTRY, TagType.GENRE)
        val SECONDARY_TAG_TYPES = listOf(TagType.COUNTRY, TagType.GENRE)

        /**
         * Joins the secondary type names in list order, giving "COUNTRY,GENRE".
         */
        fun tagTypesString(): String {
            return SECONDARY_TAG_TYPES.joinToString(",") { it.name }
        }
    }

    lateinit var view: ArtistBySetTagActivity

    var backupView: ArtistBySetTagActivity? = null

    /** The screen that opens the artist pages (the screen itself, as it attaches). */
    lateinit var router: ArtistBySetTagActivity

    /**
     * A source stays set until its TagLoadHandler nulls it, so a later onResume resubscribes only
     * the unanswered types.
     */
    val tagSources: MutableMap<TagType, Single<List<Tag>>?> = mutableMapOf()
    val tagSubscriptions: MutableMap<TagType, Disposable?> = mutableMapOf()
    /**
     * This is non-null only while an artist page is in flight, because ArtistListHandler clears it
     * on either outcome.
     */
    var artistsRequest: Single<List<ArtistProfile>>? = null
    var artistsSubscription: Disposable? = null
    var page: Int = 1

    val loadedTags: MutableMap<TagType, List<Tag>?> = mutableMapOf()
    val selectedTags: MutableList<Tag> = mutableListOf()
    val artists: ArrayList<ArtistProfile> = ArrayList()

    override fun onCreate(bundle: Bundle?) {
        view.showLoading()

        for (tagType in PRIMARY_TAG_TYPES) {
            // A null entry means the type has no answer yet, and loadArtistsIfReady waits until
            // all three entries are non-null.
            loadedTags[tagType] = null
        }

        for (tagType in PRIMARY_TAG_TYPES) {
            tagSources[tagType] = fetchTagTracks(facade.tagRepository, tagType, 30).applySchedulers()
        }
    }

    override fun onResume() {
        for (tagType in PRIMARY_TAG_TYPES) {
            tagSubscriptions[tagType] = tagSources[tagType]?.subscribeWithHandlers(TagLoadHandler(this, tagType, 0), TagLoadHandler(this, tagType, 1))
        }

        // Canceled in onPause()
        artistsSubscription = subscribeToArtists()
    }

    override fun onPause() {
        for (tagType in PRIMARY_TAG_TYPES) {
            tagSubscriptions[tagType]?.dispose()
        }

        artistsSubscription?.dispose()
    }

    override fun onDestroy() {
    }

    fun subscribeToArtists(): Disposable? {
        return artistsRequest?.subscribeWithHandlers(ArtistListHandler(this, 0), ArtistListHandler(this, 1))
    }

    fun buildTagsString() : String {
        // Slugs
        val deceasedTags = loadedTags[TagType.DECEASED]
        // Every loaded deceased tag is used, not only the selected ones, and a null list becomes
        // an empty part.
        var slugs = deceasedTags?.joinToString(",") { i -> i.name }
        if (slugs == null) {
            slugs = ""
        }

        // Other tags
        for (secondaryTagType in SECONDARY_TAG_TYPES) {
            val tags = selectedTags.filter { i -> i.tagType == secondaryTagType }
            val tagsSlugs = tags.joinToString(",") { i -> i.name }
            // Empty groups are skipped. With deceased tags a and b, country c selected and no
            // genre, the result is "a,b:c"; with no deceased tags it is ":c".
            if (tagsSlugs.isNotEmpty()) {
                slugs += ":$tagsSlugs"
            }
        }

        return slugs
    }

    fun loadArtistsIfReady() {
        var allResults = true
        for ((_, result) in loadedTags) {
            if (result == null) {
                allResults = false
            }
        }

        if (allResults) {
            val tags = buildTagsString()
            val tagTypes = tagTypesString()
            artistsRequest = requestArtists(page, tags, tagTypes)
            artistsSubscription = subscribeToArtists()
        }
    }

    fun requestArtists(page: Int, tags: String, tagTypes: String): Single<List<ArtistProfile>> {
        return (facade.tagRepository.getTagGroupArtists(
            page, tags, tagTypes
        ) as Single<List<ArtistProfile>>).applySchedulers()
    }

    fun attach(view: ArtistBySetTagActivity, router: ArtistBySetTagActivity) {
        this.view = view
        this.router = router
    }

    /** Opens the artist's page (the screen's artist callback). */
    fun onArtistClicked(artist: ArtistProfile) {
        ArtistBySetTagHandler(view, 0).invoke(artist)
    }

    /** The next page of artists for the same tags, appended by the list handler. */
    fun loadMore() {
        // While a page is pending, further calls do nothing. page is raised before the request,
        // for example from 1 to 2.
        if (artistsRequest != null) return
        page += 1
        artistsRequest = requestArtists(page, buildTagsString(), tagTypesString())
        artistsSubscription = subscribeToArtists()
    }

    /** Retry after an error: the current page again (while a tag type is unanswered, its answer loads them). */
    fun fetchArtists() {
        view.showLoading()
        // With any tag type still unanswered, this only shows loading and leaves the request to
        // that type's answer.
        artistsSubscription?.dispose()
        if (loadedTags.values.any { it == null }) return
        // page is left unchanged, so a failed loadMore is retried with the same page number.
        artistsRequest = requestArtists(page, buildTagsString(), tagTypesString())
        artistsSubscription = subscribeToArtists()
    }

    /** The filter dialog's chosen tags: the list starts again from page 1 for them. */
    fun onTagSelected(tags: Any?) {
        ArtistBySetTagHandler(view, 3).invoke(tags)
    }

    /** The filter dialog closed: its state is kept for the next time it is shown. */
    fun onFilterApplied(savedState: Any?) {
        ArtistBySetTagHandler(view, 2).invoke(savedState)
    }
}
