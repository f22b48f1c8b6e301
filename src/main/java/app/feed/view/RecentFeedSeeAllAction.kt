/*
 * Handles the feed's see-all row as a no-argument callback. For kind 0 it starts
 * RecentFeedActivity with the presenter's feedKey, otherwise it restyles the label from config,
 * and it returns Unit in both cases.
 */
package app.feed.view

import com.galraro.presentation.feed.view.RecentFeedActivity
import com.galraro.presentation.feed.view.RecentFeedView
import app.notification2.applySeeAllStyle as bindSeeAll
import app.notification2.ViewUtils.startActivity

// kind 0 opens the full feed, any other kind rebinds the "see all" label
class RecentFeedSeeAllAction(
    val view: RecentFeedView,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> with(view.presenter) {
                startActivity(router.context, RecentFeedActivity::class, ExtrasInitializer(feedKey, 0))
            }
            else -> view.binding.tvSeeAll.bindSeeAll(view.config)
        }
        return Unit
    }
}
