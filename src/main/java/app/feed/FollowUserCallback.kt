/*
 * Handles results for FollowUserPresenter's user lists, with kind picking the case. Kinds 0 and 1
 * handle the tag request held in listLoad, while kind 2 and any other kind handle the profile list
 * held in listSource. A loaded tag shows the empty state with the tag's name, starts the list load
 * and subscribes to it. A loaded list is drawn with follow marks chosen by list type, and a failed
 * list shows either the empty-followers view or the user list.
 */
package app.feed

import app.feed.view.FollowUserAdapter
import app.notification2.hide
import app.notification2.show
import com.galraro.data.profile.model.Profile
import com.galraro.data.tag.model.Tag
import retrofit2.HttpException

class FollowUserCallback(val presenter: FollowUserPresenter,
                         private val kind: Int) : (Any) -> Unit {
    override fun invoke(it: Any) {

        when (kind) {
            0 -> {
                presenter.listLoad = null
                presenter.tag = it as Tag
                // listType must be set before the tag arrives, or the !! throws.
                presenter.view.showEmptyState(presenter.listType!!, presenter.tag?.displayName)

                presenter.loadList()

                presenter.resumeSubscription = presenter.subscribeListSource()
            }
            1 -> {
                presenter.listLoad = null
                presenter.view.showUserList()
            }
            2 -> {
                presenter.listSource = null

                val data = it as List<Profile>
                // Chooses which ids show as followed: every id in a followed-users list, none for
                // suggestions, and only isFollowing profiles for tagged lists; e.g. tagged
                // profiles 1 (following) and 2 (not) give {1}. Any other list type throws.
                when (presenter.listType) {
                    UserListType.FOLLOWED_USERS -> data.map { it.id }
                    UserListType.SUGGESTED_USERS -> emptyList<Int>()
                    UserListType.TAGGED_USERS -> data.filter { it.isFollowing }
                            .map { it.id }
                    else -> throw IllegalStateException("List type not supported")
                }.let { followings ->
                    with(presenter.view) {
                        with(binding) {
                            // Progress, error and empty views are hidden so only the list shows.
                            followedUserProgressBar.hide()
                            followedUserError.hide()
                            noFollowedUserItemsContainer.hide()
                            followedUserList.show()

                            with(followedUserList.adapter as FollowUserAdapter) {
                                // A fresh set replaces the followed ids, and items are replaced in
                                // place, so the adapter keeps its list object.
                                followedIds = followings.toMutableSet()
                                (this.items as MutableList<Profile>).apply {
                                    clear()
                                    addAll(data)
                                }
                                notifyDataSetChanged()
                            }
                        }

                        // Called only if the view has set this callback.
                        updateFollowingTabVisibility?.invoke(true)
                    }
                }
            }
            else -> {
                presenter.listSource = null
                val throwable = it as Throwable

                // An HTTP 404 shows the empty-followers view with showFollowMainProfile; any other
                // error falls back to showUserList.
                if (throwable is HttpException && throwable.code() == 404) {
                    presenter.view.showEmptyFollowers(presenter.showFollowMainProfile)
                } else {
                    presenter.view.showUserList()
                }
            }
        }
    }
}
