/*
 * Turns the results of the feed's two section loads into UI. Kinds 0 and 1 handle the tag shelf
 * request, and kind 2 and any other kind handle the suggested-users request, matching how
 * FeedSectionPresenter.onResume pairs them when subscribing. Every branch nulls the presenter's
 * matching source, so a later onResume does not subscribe again to a request whose result was
 * already shown.
 */
package app.feed

import app.feed.view.SuggestedUsersAdapter
import app.feed.view.SuggestedUsersTabAction
import app.notification2.hide
import app.notification2.show
import app.notification2.showIf
import app.notification2.showOrHide
import app.productlist.adapter.ShelfAdapter
import com.galraro.data.profile.model.Profile
import com.galraro.data.tag.model.Tag

class FeedSectionCallback(val presenter: FeedSectionPresenter,
                          private val kind: Int) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when(kind) {
            0 -> {
                presenter.tagsSource = null
                val tags = it as List<Tag>
                val binding = presenter.view.binding
                // The shelf is shown only once tags arrive, and kind 1 hides it, so a failed tags
                // load leaves no empty shelf on screen.
                binding.rvUserTags.show()
                (binding.rvUserTags.adapter as ShelfAdapter).setProducts(tags)
            }
            1 -> {
                presenter.tagsSource = null
                val binding = presenter.view.binding
                binding.rvUserTags.hide()
            }
            2 -> {
                presenter.suggestedUsersSource = null
                val view = presenter.view
                val profiles = it as List<Profile>
                with(view.binding) {
                    val adapter = recyclerViewSuggestedUsers.adapter as SuggestedUsersAdapter
                    (adapter.profiles as MutableList<Profile>).apply {
                        clear()
                        addAll(profiles)
                    }
                    // Follow marks from earlier profiles are dropped, so a user marked as followed
                    // in a previous list does not appear followed here.
                    adapter.followingIds.clear()
                    adapter.notifyDataSetChanged()

                    recyclerViewSuggestedUsers.show()
                    llSectionSuggestedUser.show()

                    // config.showSeeAllText picks either the see-all text or the arrow, never
                    // both; both calls on the text are handed SuggestedUsersTabAction(view, 0).
                    tvSeeAll.showIf(view.config.showSeeAllText) { SuggestedUsersTabAction(view, 0)() }
                    tvSeeAll.showOrHide(view.config.showSeeAllText, SuggestedUsersTabAction(view, 0))
                    ivSeeAllArrow.showIf(!view.config.showSeeAllText)
                }
            }
            else -> {
                // A failed suggested-users load hides both the list and its section, instead of
                // leaving an empty section visible.
                with(presenter.view) {
                    binding.recyclerViewSuggestedUsers.hide()

                    binding.llSectionSuggestedUser.hide()
                }

                presenter.suggestedUsersSource = null
            }
        }
    }
}

/** The feed's shelf of user tags (a tap lists the tag's users), under the name the section callbacks use. */
val app.binding.FeedTabsBinding.rvUserTags get() = repostedByYouList
