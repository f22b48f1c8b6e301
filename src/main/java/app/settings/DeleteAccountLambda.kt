/*
 * Runs one of three callbacks for the delete-account screen, chosen by type: apply window insets
 * to the container, show a profile bitmap, or fill in the confirmation dialog.
 */
package app.settings

import android.graphics.Bitmap
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import app.alert.message
import app.alert.negativeButton
import app.alert.positiveButton
import app.alert.title
import app.notification2.hide
import app.tuned.handlers.InsetsHelper
import androidx.core.view.WindowInsetsCompat
import com.galraro.R
import com.galraro.presentation.myprofile.view.DeleteAccountActivity

class DeleteAccountLambda (
    private val activity: DeleteAccountActivity,
    private val type: Int
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        // The argument is cast to the class that the type expects, so a value of any other class
        // throws ClassCastException.
        when (type) {
            0 -> {
                val windowInsetsCompat = value as WindowInsetsCompat
                InsetsHelper.applyInsets(
                    activity.binding.container,
                    windowInsetsCompat
                )
            }
            1 -> {
                val bitmap = value as Bitmap
                activity.binding.profileImage.setImageBitmap(bitmap)
                activity.binding.profileImage.hide(null)
            }
            else -> {
                // The else branch covers every type other than 0 and 1.
                val alertBuilder = value as AlertBuilder
                alertBuilder.title(R.string.delete_account)
                alertBuilder.message(R.string.are_you_sure_delete_account)
                // Each button gets its own listener instance: type 0 deletes the account, type 1
                // closes the activity.
                alertBuilder.positiveButton(2131951961, onClick = DeleteAccountClickListener(activity, 0))
                alertBuilder.negativeButton(2131951960, onClick = DeleteAccountClickListener(activity, 1))
            }
        }
    }
}
