/*
 * Reacts to a follow-change broadcast by updating the feed tabs view's suggested users. A true
 * is_follow_user extra marks the id as followed, removes that profile, hides the section when none
 * remain, and selects the second tab once. A false extra clears the mark and, if suggestions are
 * shown, refetches them and stores the source and subscription on the presenter.
 */
package app.feed.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.interceptors.SortOrder
import app.feed.FeedSectionCallback
import app.notification2.hide
import app.notification2.selectTab
import app.notification2.subscribeBy
import app.notification2.withDefaults

class FollowChangeReceiver(val fragment: FeedTabsView) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Null when the extra is absent, so neither branch runs. Checking containsKey first keeps
        // getBoolean's false default from being read as an unfollow.
        val isFollowUser = if (intent.extras?.containsKey("is_follow_user") == true) intent.extras!!.getBoolean("is_follow_user") else null
        // getInt gives 0 for a missing key, so userId is null only when there are no extras at
        // all.
        val userId = intent.extras?.getInt("follow_change_user_id")

        if (isFollowUser == true) {
            // if is been followed remove the user from suggested list
            val binding = fragment.binding
            userId?.let { (binding.recyclerViewSuggestedUsers.adapter as SuggestedUsersAdapter).addFollowing(it) }
            with(binding.recyclerViewSuggestedUsers.adapter as SuggestedUsersAdapter) {
                val position = this.profiles.indexOfFirst { it.id == userId }
                if (position != -1) {
                    // Removing by index and then notifying keeps RecyclerView positions in step
                    // with profiles. For example, removing index 2 of 5 leaves 4 rows plus the
                    // trailing see-all cell.
                    this.profiles.removeAt(position)
                    this.notifyItemRemoved(position)
                }

                // Hide suggested users box if there are no users left
                if (this.profiles.isEmpty()) {
                    binding.recyclerViewSuggestedUsers.hide()
                    binding.llSectionSuggestedUser.hide()
                }
            }
            // tabsSet makes this selection happen once. SuggestedUsersAction type 2 also reads and
            // writes this flag.
            if (!fragment.tabsSet) {
                fragment.tabsSet = true
                fragment.binding.tabLayout.getTabAt(1)?.apply { view.apply { selectTab() } }
            }
        } else if (isFollowUser == false) {
            // if un-followed, reload the suggested users
            val binding = fragment.binding
            userId?.let { (binding.recyclerViewSuggestedUsers.adapter as SuggestedUsersAdapter).removeFollowing(it) }
            val presenter = fragment.presenter
            if (presenter.showSuggestedUsers) {
                val repository = presenter.facade.userRepository
                val source = repository.fetchByType(repository.settings?.suggestionsSortType ?: SortOrder.POPULARITY).withDefaults()
                presenter.suggestedUsersSource = source
                presenter.suggestedUsersDisposable = source.subscribeBy(
                        FeedSectionCallback(presenter, 2),
                        FeedSectionCallback(presenter, 3))
            }
        }
    }
}
