/*
 * Fills an alert dialog builder for logout confirmation, with a title, a logout button handled by
 * DialogButtonListener code 1 and a cancel button handled by DialogActionListener(20).
 */
package app.settings

import com.galraro.R
import android.content.Context
import app.callbacks.DialogActionListener
import app.dialogs.DialogButtonListener
import com.galraro.presentation.myprofile.view.MyProfileActivity
import androidx.appcompat.app.AlertDialog.Builder

/**
 * MyProfileSuspendAction passes the same activity as both context and activity.
 */
class LogoutDialogConfigurator(private val context: Context, private val activity: MyProfileActivity) :
        Function1<Builder, Unit> {
    public override fun invoke(p1: Builder) {
        with(p1) {
            setTitle(R.string.logout_confirmation)
            setPositiveButton(R.string.logout, DialogButtonListener(1, context, activity))
            setNegativeButton(R.string.cancel, DialogActionListener(20))
        }
    }
}
