package routing

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.factory2.SplashDialogIntentFunction
import app.login.state.LoginState
import app.ui.dialog.ModalDialog
import com.galraro.presentation.initialisation.view.SplashActivity

/**
 * Routes the result of the splash's login flow: a result that stops the start shows its dialog
 * (no network, service stopped or not available, update required or suggested); every other
 * result opens its screen through the presenter.
 */
object SplashRouter {

    @JvmStatic
    fun launch(context: Context, activity: SplashActivity) {
        val presenter = activity.presenter
        when (presenter.loginState?.status) {
            // A login flow that failed leaves no result: the network could not be reached.
            null, LoginState.NO_NETWORK -> activity.versionDialog = showDialog(context, activity, 4)
            LoginState.SERVICE_STOPPED -> activity.versionDialog = showDialog(context, activity, 1)
            LoginState.SERVICE_NOT_AVAILABLE -> activity.versionDialog = showDialog(context, activity, 2)
            LoginState.SUGGEST_UPDATE -> activity.versionDialog = showDialog(context, activity, 0)
            LoginState.REQUIRE_UPDATE -> activity.updateDialog = ModalDialog(activity).apply { show() }
            else -> presenter.routeAfterLogin()
        }
    }

    private fun showDialog(context: Context, activity: SplashActivity, mode: Int): AlertDialog {
        val builder = AlertDialog.Builder(context)
        SplashDialogIntentFunction(activity, mode).invoke(builder)
        return builder.show()
    }
}
