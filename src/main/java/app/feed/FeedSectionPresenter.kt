/*
 * Drives the feed's tag shelf and suggested-users sections, plus the follow and unfollow requests
 * started from the suggested-users list. onCreate builds cached requests from the bundle flag and
 * AppConfig, onResume subscribes FeedSectionCallback and SuggestedUserToggle to them, and onPause
 * disposes those subscriptions. A source stays non-null until its callback clears it, so a result
 * not yet delivered is picked up again after a pause. The view must be assigned before onCreate
 * can reach view.binding and before any callback runs, since both read it.
 */
package app.feed

import adex.config.AppConfig
import android.os.Bundle
import app.base.Presenter
import app.feed.view.FeedTabsView
import app.interceptors.SortOrder
import app.mapping.UserProfileTagHolder
import app.media.ResourceUtils
import app.notification2.cached
import app.notification2.subscribeWith as subscribeCallbacks
import com.galraro.data.tag.model.TagType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.LinkedHashMap

class FeedSectionPresenter(val facade: UserProfileTagHolder,
                           val config: AppConfig) : Presenter {
    lateinit var view: FeedTabsView

    /** The view that opens other screens: the tabs view itself. */
    val router: FeedTabsView get() = view

    var previewView: FeedTabsView? = null

    var suggestedUsersSource: Single<*>? = null
    var suggestedUsersDisposable: Disposable? = null

    var tagsSource: Single<*>? = null
    var tagsDisposable: Disposable? = null

    var showSuggestedUsers: Boolean = false

    /**
     * Per-user follow requests: an absent or null entry means none is outstanding, and
     * SuggestedUserToggle writes null once a request finishes.
     */
    val loadedUsers = LinkedHashMap<Int, Single<*>?>()
    val disposables = LinkedHashMap<Int, Disposable?>()
    /**
     * True when the outstanding request for that id is a follow and false for an unfollow;
     * SuggestedUserToggle reads it to update the adapter and then nulls it.
     */
    val pendingVisibility = LinkedHashMap<Int, Boolean?>()

    override fun onPause() {
        suggestedUsersDisposable?.dispose()
        tagsDisposable?.dispose()

        disposables.values.forEach {
            it?.dispose()
        }
    }

    /**
     * Finished ids map to null in loadedUsers, so observeUser returns null for them and only
     * outstanding requests are subscribed again; e.g. after user 7's request completes,
     * disposables[7] becomes null.
     */
    override fun onResume() {
        suggestedUsersDisposable = suggestedUsersSource?.subscribeCallbacks(FeedSectionCallback(this, 2),
                FeedSectionCallback(this, 3))
        tagsDisposable = tagsSource?.subscribeCallbacks(FeedSectionCallback(this, 0),
                FeedSectionCallback(this, 1))

        // Re subscribe to all listeners
        loadedUsers.keys.forEach { disposables.put(it, observeUser(it)) }
    }

    override fun onDestroy() {
    }

    fun observeUser(id: Int): Disposable? {
        return loadedUsers.get(id)?.subscribeCallbacks(SuggestedUserToggle(this, id, 0),
                SuggestedUserToggle(this, id, 1))
    }

    fun prefetchSelected(id: Int) {
        // get returns null both for a missing id and for one whose last request finished, so a new
        // request starts in either case, while a second tap during an outstanding request is
        // ignored.
        loadedUsers.get(id) ?: run {
            // The direction is recorded before observeUser subscribes, so it is in place whenever
            // the toggle callback runs.
            pendingVisibility[id] = true
            loadedUsers.put(id, facade.profileRepository.followUser(id).cached())
            disposables.put(id, observeUser(id))
        }

    }

    fun prefetchUnselected(id: Int) {
        // Same as prefetchSelected, but starts an unfollow and records false.
        loadedUsers.get(id) ?: run {
            pendingVisibility[id] = false
            loadedUsers.put(id, facade.profileRepository.unfollowUser(id).cached())
            disposables.put(id, observeUser(id))
        }
    }

    override fun onCreate(bundle: Bundle?) {
        bundle?.let {
            // Bundle.getBoolean yields false when the key is absent; a null bundle skips
            // everything here and leaves both sections without a source.
            showSuggestedUsers = it.getBoolean("show_suggested_users")

            if (!showSuggestedUsers) {
                view.binding.sectionContainer.background = null
            }

            if (showSuggestedUsers) {
                with (facade){
                    // Falls back to SortOrder.POPULARITY when there are no settings or no
                    // suggestions sort type.
                    suggestedUsersSource =  userRepository
                            .fetchByType(userRepository.getSettings()?.suggestionsSortType
                                    ?: SortOrder.POPULARITY)
                            .cached()
                }
            }

            // The tag shelf is loaded only when AppConfig enables it, independent of the
            // suggested-users flag.
            if (config.showUserTags) {
                with(facade) {
                    tagsSource = ResourceUtils
                            .fetchTagTracks(tagRepository, TagType.USERS, 28).cached()
                }
            }
        }
    }
}
