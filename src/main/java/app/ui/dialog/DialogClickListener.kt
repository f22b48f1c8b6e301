/*
 * Handles clicks for a ModalDialog by action code. Code 0 closes the dialog directly. The other
 * codes reach a ModalDialog through the presenter's router and act on that router's context.
 */
package app.ui.dialog

import android.view.View
import adex.config.AppConfig
import app.mapping.ActivityActionHandler
import app.mapping.CallbackWrapper
import app.notification2.ViewUtils
import com.galraro.presentation.myprofile.view.MyProfileActivity

// 0: close the dialog, 1: open the configured link, else: open the profile screen
class DialogClickListener(private val dialog: ModalDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> { dialog.dismiss() }
            1 -> {
                // The casts throw ClassCastException unless the presenter is a CallbackWrapper
                // whose router is a ModalDialog. The same holds in the branch below.
                val router = (dialog.presenter as CallbackWrapper).router as ModalDialog
                val context = router.context
                val link = (router.config as AppConfig).link
                ViewUtils.openLink(context, link)
            }
            else -> {
                val router = (dialog.presenter as CallbackWrapper).router as ModalDialog
                val context = router.context
                // The router is dismissed only after the profile screen has been launched from its
                // context.
                ViewUtils.launchActivity(context, MyProfileActivity::class, configure = ActivityActionHandler(17))
                router.dismiss()
            }
        }
    }
}
