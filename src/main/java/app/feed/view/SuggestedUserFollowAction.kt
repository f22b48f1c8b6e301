/*
 * Turns a suggested user's follow toggle into a presenter prefetch call with the profile id. p1 is
 * cast to Profile and p2 to Boolean, and for every type true calls prefetchSelected while false
 * calls prefetchUnselected.
 */
package app.feed.view

import com.galraro.data.profile.model.Profile

class SuggestedUserFollowAction(val fragment: FeedTabsView, val type: Int) : (Any, Any?) -> Unit {
    override fun invoke(p1: Any, p2: Any?) {
        when (type) {
            0 -> {
                val suggestedUser = p1 as Profile
                // A null p2 fails this cast, so callers must pass a Boolean.
                if (p2 as Boolean) {
                    fragment.presenter.prefetchSelected(suggestedUser.id)
                } else {
                    fragment.presenter.prefetchUnselected(suggestedUser.id)
                }
            }
            else -> {
                val suggestedUser = p1 as Profile
                if (p2 as Boolean) {
                    fragment.presenter.prefetchSelected(suggestedUser.id)
                } else {
                    fragment.presenter.prefetchUnselected(suggestedUser.id)
                }
            }
        }
    }
}
