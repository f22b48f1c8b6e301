package app.settings

import com.galraro.presentation.myprofile.view.EditProfileActivity
import app.tuned.handlers.InsetsHelper
import androidx.core.view.WindowInsetsCompat
import app.notification2.ViewUtils

/**
 * Callbacks of [EditProfileActivity]. [type] selects the callback:
 * 0 applies window insets, 1 and 2 react to the profile and background image flags.
 */
class EditProfileImageAction(
    val activity: EditProfileActivity,
    val type: Int,
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // Type 0 expects WindowInsetsCompat and the other types expect Boolean. A null or
                // mismatched value throws on the cast.
                val insets = value as WindowInsetsCompat
                InsetsHelper.applyInsets(activity.binding.nestedScrollView, insets)
            }
            1 -> {
                // Only true clears the profile image; false leaves the shown image as it is.
                if (value as Boolean) {
                    ViewUtils.setImage(activity.binding.imageViewProfile, null)
                }
            }
            else -> {
                // Any type other than 0 and 1 acts on the background image.
                if (value as Boolean) {
                    ViewUtils.setImage(activity.binding.imageViewBackground, null)
                }
            }
        }
    }
}
