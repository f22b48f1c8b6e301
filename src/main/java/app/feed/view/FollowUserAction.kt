/*
 * Acts as the follow list's item-click callback. invoke casts its untyped argument by kind, then
 * either starts ProfileActivity through the presenter's router context (passing the profile and
 * the value 2) or writes two extras into the given Intent, and returns Unit either way.
 */
package app.feed.view

import android.content.Intent
import com.galraro.R
import com.galraro.data.profile.model.Profile
import com.galraro.presentation.feed.view.FollowUserView
import com.galraro.presentation.profile.view.ProfileActivity
import app.notification2.putExtras
import app.notification2.ViewUtils.startActivity
import app.contents.ProfileIntentConfigurer

// kind 0 opens the clicked profile, any other kind fills the extras of the own-profile intent
class FollowUserAction(
    val view: FollowUserView,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 receives anything other than a
                // Profile.
                val user = p1 as Profile
                val router = view.presenter.router
                startActivity(router.context, ProfileActivity::class, ProfileIntentConfigurer(user, 2))
            }
            else -> {
                val intent = p1 as Intent
                intent.putExtras(
                    "profile_username" to view.context.getString(R.string.my_music_title),
                    "profile_follow" to true
                )
            }
        }
        return Unit
    }
}
