/*
 * Reacts to a delete-account dialog button, with the behavior fixed by the type given at
 * construction.
 */
package app.settings

import android.content.DialogInterface
import com.galraro.presentation.myprofile.view.DeleteAccountActivity

class DeleteAccountClickListener (
    private val activity: DeleteAccountActivity,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        // Type 0 deletes through the presenter; every other type closes the activity, and the
        // dialog and button index are never read.
        when (type) {
            0 -> {
                val presenter = activity.presenter
                presenter.deleteAccount()
            }
            else -> activity.finishAfterTransition()
        }
    }
}
