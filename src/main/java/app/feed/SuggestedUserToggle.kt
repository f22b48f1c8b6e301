/*
 * Applies the result of one follow or unfollow request started by
 * FeedSectionPresenter.prefetchSelected or prefetchUnselected to the suggested-users adapter.
 * pendingVisibility holds the direction: for kind 0, true adds the user's follow mark and false
 * removes it, and any other kind does the reverse. For example, after prefetchSelected(5), kind 0
 * calls addFollowing(5) and kind 1 calls removeFollowing(5).
 */
package app.feed

import app.feed.view.SuggestedUsersAdapter

class SuggestedUserToggle(val presenter: FeedSectionPresenter,
                          val userId: Int,
                          private val kind: Int) : (Any) -> Unit {
    override fun invoke(it: Any) {

        when (kind) {
            0 -> with(presenter) {
                // Allow refetching this user
                loadedUsers.put(userId, null)

                // A null entry means the result was already applied, so nothing changes.
                val isFollowing = pendingVisibility.get(userId) ?: return
                if (isFollowing) {
                    (view.binding.recyclerViewSuggestedUsers.adapter as SuggestedUsersAdapter).addFollowing(userId)
                } else {
                    (view.binding.recyclerViewSuggestedUsers.adapter as SuggestedUsersAdapter).removeFollowing(userId)
                }

                pendingVisibility.put(userId, null)
            }
            else -> with(presenter) {
                // Cleared on failure too, so a failed request does not block a new prefetch for
                // this user.
                loadedUsers.put(userId, null)

                val isFollowing = pendingVisibility.get(userId) ?: return
                if (isFollowing) {
                    (view.binding.recyclerViewSuggestedUsers.adapter as SuggestedUsersAdapter).removeFollowing(userId)
                } else {
                    (view.binding.recyclerViewSuggestedUsers.adapter as SuggestedUsersAdapter).addFollowing(userId)
                }

                pendingVisibility.put(userId, null)
            }
        }
    }
}
