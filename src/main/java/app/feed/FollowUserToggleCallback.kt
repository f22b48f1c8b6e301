/*
 * Finishes one follow or unfollow request in FollowUserPresenter for a single user. For kind 0 it
 * tells the view the user changed or was removed, and for any other kind it applies the opposite
 * of the recorded flag on the list adapter. The Boolean stored in presenter.disposables under the
 * user's id is that flag, and each branch removes it once used.
 */
package app.feed

import app.feed.view.FollowUserAdapter

class FollowUserToggleCallback(val presenter: FollowUserPresenter,
                         private val userId: Int,
                         private val kind: Int) : (Any) -> Unit {
    override fun invoke(it: Any) {

        when(kind) {
            0 -> with(presenter) {
                // The source is removed before the early return, so a missing flag still clears
                // the source entry.
                sources.remove(userId)

                // No recorded flag means there is nothing to update, so the method returns.
                val isFollowing = disposables.get(userId) ?: return

                if (isFollowing) {
                    view.notifyUserChanged(userId)
                } else {
                    view.notifyUserRemoved(userId)
                }

                disposables.remove(userId)
            }
            else -> with(presenter) {
                sources.remove(userId)

                val isFollowing = disposables.get(userId) ?: return

                if (isFollowing) {
                    (view.binding.followedUserList.adapter as FollowUserAdapter).unfollow(userId)
                } else {
                    (view.binding.followedUserList.adapter as FollowUserAdapter).follow(userId)
                }

                disposables.remove(userId)
            }
        }
    }
}
