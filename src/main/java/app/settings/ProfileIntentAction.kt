package app.settings

import android.content.Intent
import app.notification2.ViewUtils
import app.service.ConfirmationDialog
import com.galraro.R

/**
 * The family-profile steps that carry one flag, chosen by [kind]: 5 marks the profile screen's
 * intent as creating a profile when [flag] is set; 4 fills the confirmation shown before a further
 * profile is added, [flag] telling that the subscription does not cover more profiles yet.
 */
class ProfileIntentAction(private val flag: Boolean, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            5 -> ViewUtils.putExtras(o as Intent, "is_create_profile" to flag)
            else -> with(o as ConfirmationDialog) {
                title = context.getString(R.string.add_family_profile_title_text)
                description = context.getString(
                    if (flag) R.string.premium_popup_sub_profiles_unsupported else R.string.family_profile_add_confirm)
            }
        }
    }
}
