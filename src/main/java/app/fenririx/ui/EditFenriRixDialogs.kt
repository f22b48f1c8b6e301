package app.fenririx.ui

import android.graphics.Bitmap
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import app.callbacks.DialogClickHandler
import app.notification2.ViewUtils
import app.service.ConfirmationDialog
import com.galraro.presentation.fenririx.view.EditFenriRixActivity

/**
 * Callbacks of the edit family profile screen, selected by [caseIndex]:
 * the discard alert, the picked profile image and the popup message.
 */
class EditFenriRixDialogs(private val activity: EditFenriRixActivity, private val caseIndex: Int) : (Any?) -> Unit {

    /**
     * The type of arg depends on caseIndex: AlertBuilder for 0, Bitmap for 1, ConfirmationDialog
     * otherwise. A mismatch throws ClassCastException.
     */
    override fun invoke(arg: Any?) {
        when (caseIndex) {
            0 -> (arg as AlertBuilder).run {
                setMessage(2131951973)
                // Confirming runs DialogClickHandler case 12. The negative button passes no
                // handler.
                setPositiveButton(2131951982, DialogClickHandler(activity, 12))
                setNegativeButton(2131951978, null)
            }
            1 -> {
                val bitmap = arg as Bitmap
                activity.binding.avatar.setImageBitmap(bitmap)
                // The layout is shown and the progress hidden only after the bitmap is set.
                ViewUtils.show(activity.binding.flProfileImageContainer)
                ViewUtils.hide(activity.binding.secondLoading, null)
            }
            else -> (arg as ConfirmationDialog).run {
                title = activity.getString(2131952711)
                description = activity.getString(2131952710)
            }
        }
    }
}
