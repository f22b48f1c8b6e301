/*
 * Applies one update from a Profile to the profile screen. Action 0 sets the followers count text,
 * and any other action loads the cover from the profile's background image.
 */
package app.profile

import com.galraro.R
import com.galraro.data.profile.model.Profile
import com.galraro.presentation.profile.view.ProfileActivity

class ProfileUpdater(val activity: ProfileActivity, val profile: Profile, val action: Int) : () -> Any?
{
    override fun invoke(): Any?
    {
        val b = activity
        val c = profile
        return when(action) {
            0 -> {
                val initialPosition = ProfileActivity.initialPosition
                // Formats the followers string resource with followerCountString.
                b.binding.followersCount.setText(b.getString(R.string.profile_followers_count, c.followerCountString))
                Unit
            }
            else -> {
                val initialPosition = ProfileActivity.initialPosition
                // backgroundImage must be non-null here, or the !! throws.
                b.loadCover(c.backgroundImage!!)
                Unit
            }

        }
    }
}
