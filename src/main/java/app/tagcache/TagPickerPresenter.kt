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
import filter.PlaylistCallback
import android.widget.Toast
import com.galraro.R
import com.galraro.data.playlist.PlaylistRepositoryImpl
import localisation.localised

class TagPickerPresenter(val facade: CatalogueFacade) : Presenter {

    var secondaryView: PublicPlaylistActivity? = null
    var tagsRequest: Single<*>? = null
    val tagsByType = mutableMapOf<TagType, Single<*>?>()
    val subscriptions = mutableMapOf<TagType, Disposable?>()
    var subscription: Disposable? = null
    val tagHistory = ArrayList<Playlist>()
    var page = 1
    val tagResults = mutableMapOf<TagType, List<Tag>?>()
    val selectedTags = mutableListOf<Tag>()

    lateinit var view: PublicPlaylistActivity

    /** The screen that opens the playlist pages and the picker (the screen itself, as it attaches). */
    lateinit var router: PublicPlaylistActivity
    var favouriteSubscription: Disposable? = null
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

    fun attach(view: PublicPlaylistActivity, router: PublicPlaylistActivity) {
        this.view = view
        this.router = router
    }

    /** Offers the listed playlist [playlistId] to the add-to-playlist picker. */
    fun addToPlaylist(playlistId: Int) {
        tagHistory.firstOrNull { it.id == playlistId }?.let { showPlaylistDialog(it) }
    }

    /** Puts the playlist into the user's favourite playlists (the playlist collection). */
    fun addFavoritePlaylist(playlist: Playlist) = changeFavourite(playlist, true)

    /** Takes the playlist out of the user's favourite playlists. */
    fun removeFavoritePlaylist(playlist: Playlist) = changeFavourite(playlist, false)

    private fun changeFavourite(playlist: Playlist, favourite: Boolean) {
        val api = (facade.playlistRepository as PlaylistRepositoryImpl).api
        val request = if (favourite) api.addToCollection(playlist.id) else api.deleteFromCollection(playlist.id)
        favouriteSubscription?.dispose()
        favouriteSubscription = request.applySchedulers().subscribeWithHandlers({ }, {
            // The alert names the playlist and the reason, as the other favourite alerts do.
            val message = if (favourite) R.string.alert_favorite_error_msg else R.string.alert_unfavorite_error_msg
            Toast.makeText(view, view.getString(message, view.localised(playlist.name), it.message.orEmpty()), Toast.LENGTH_SHORT).show()
        })
    }

    /** Retry after an error: the playlists of the current page again, once every tag type has answered. */
    fun fetchPublicPlaylists() {
        view.showLoading()
        subscription?.dispose()
        tagsRequest = null
        refreshTags()
    }

    /** The next page of playlists for the same tags, appended by the list handler. */
    fun loadMore() {
        if (tagsRequest != null) return
        page += 1
        tagsRequest = buildTagsRequest()
        subscription = subscribeTags()
    }

    /** The filter dialog's chosen tags: the list starts again from page 1 for them. */
    fun onTagSelected(tags: Any?) {
        PlaylistCallback(view, 0).invoke(tags)
    }

    /** The filter dialog closed: its state is kept for the next time it is shown. */
    fun onFilterApplied(savedState: Any?) {
        PlaylistCallback(view, 5).invoke(savedState)
    }

    /**
     * The list's trailing row came into view (the adapter's footer bind, which the public
     * playlists screen names headerListener): the next page is asked for, as the profile
     * playlists' footer does.
     */
    fun suggestPlaylist() = loadMore()
}
