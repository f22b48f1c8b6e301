/*
 * Puts a profile's id into an Intent under one extra key; every target value, 0 through 3 or any
 * other, writes the same extra, so the target never changes the result.
 */
package app.contents

import android.content.Intent
import app.notification2.putExtras
import com.galraro.data.profile.model.Profile

class ProfileIntentConfigurer(
    private val profile: Profile,
    private val intentTarget: Int,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        when (intentTarget) {
            0 -> intent.putExtras("profile_id" to profile.id)
            1 -> intent.putExtras("profile_id" to profile.id)
            2 -> intent.putExtras("profile_id" to profile.id)
            3 -> intent.putExtras("profile_id" to profile.id)
            else -> intent.putExtras("profile_id" to profile.id)
        }
    }
}
