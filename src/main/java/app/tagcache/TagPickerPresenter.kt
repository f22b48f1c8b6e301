package app.tagcache

import android.os.Bundle
import app.callbacks.PlaylistIntentAction
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.tag.model.Tag
import com.galraro.data.tag.model.TagType
import com.galraro.presentation.uniqueproductlist.view.PublicPlaylistActivity
import app.notification2.applySchedulers
import app.notification2.ViewUtils.subscribeWithHandlers
import app.mapping.CatalogueFacade
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import app.base.Presenter
import app.productpicker.BottomSheetProductPicker

class TagPickerPresenter(val facade: CatalogueFacade) : Presenter {

    var secondaryView: PublicPlaylistActivity? = null
    var tagsRequest: Single<*>? = null
    val tagsByType = mutableMapOf<TagType, Single<*>?>()
    val subscriptions = mutableMapOf<TagType, Disposable?>()
    var subscription: Disposable? = null
    val tagHistory = ArrayList<Playlist>()
    var page = 1
    val tagResults = mutableMapOf<TagType, List<*>?>()
    val selectedTags = mutableListOf<Tag>()

    lateinit var view: PublicPlaylistActivity
    /**
     * A null result marks a type as still pending. Requests are only built here and are subscribed
     * in onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        view.showLoading()

        defaultTagTypes.forEach {
            tagResults[(it)] = null
        }

        defaultTagTypes.forEach { type ->
            tagsByType.put(type,
                facade.fetchTagTracks(type, 30)
                    .applySchedulers())
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun buildTagsRequest(): Single<*> {
        // Tags of one type are joined with ",", groups of different types with ":"
        var tags = ""
        if (selectedTags.isNotEmpty()) {
            for (type in tagTypeOrder) {
                var joined = selectedTags
                    .filter { technicalTag -> technicalTag.tagType == type }
                    .joinToString(",", transform = ResultMapper(0) as (Tag) -> CharSequence)
                if (joined.isNotEmpty()) {
                    // The ":" separator is added only once an earlier group exists, so the string
                    // never starts with ":".
                    if (!tags.isBlank()) {
                        joined = ":$joined"
                    }
                    tags += joined
                }
            }
        }

        // The order of tagTypeOrder also sets the group order in the tags string.
        val showTypes = tagTypeOrder.joinToString(",", transform = ResultMapper(1) as (TagType) -> CharSequence)

        return facade
            .fetchTags(page, tags, showTypes)
            .applySchedulers()
    }

    /**
     * Returns null until refreshTags has built a request.
     */
    fun subscribeTags(): Disposable? =
        tagsRequest
            ?.subscribeWithHandlers(
                PlaylistListHandler(this, 0),
                PlaylistListHandler(this, 1)
            )

    fun refreshTags() {
        // Waits until every type in tagResults has an answer, whether a list or an empty list
        // after failure.
        if (tagResults.entries.all { it.value != null }) {
            tagsRequest = buildTagsRequest()
            subscription = subscribeTags()
        }
    }

    fun showPlaylistDialog(playlist: Playlist) {
        BottomSheetProductPicker(
            view,
            PlaylistIntentAction(playlist, 10)
        )
            .show()
    }

    override fun onPause() {
        defaultTagTypes
            .forEach {
                subscriptions[(it)]?.dispose()
            }
        subscription?.dispose()
    }

    override fun onResume() {
        defaultTagTypes.forEach { type ->
            subscriptions.put(type,
                tagsByType[type]
                    ?.subscribeWithHandlers(TagLoadCallback(this, type, 0),
                        TagLoadCallback(this, type, 1)))
        }
        subscription = subscribeTags()
    }

    override fun onDestroy() {
    }

    companion object {
        val defaultTagTypes = listOf(TagType.COUNTRY)
        val tagTypeOrder = listOf(
            TagType.COUNTRY,
        )
    }
}
