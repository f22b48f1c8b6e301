/*
 * Runs one of several actions that each need a Context, chosen by caseId when the instance is
 * invoked. Cases 0 and 1 start the music player service with different action handlers. Cases 2
 * and 3 reach the app component through the application context. Any other id closes the shared
 * loading dialog and shows a toast.
 */
package app.dranera

import android.content.Context
import app.ops.IntentActionHandler
import app.di2.AppComponent
import app.notification2.ViewUtils
import app.ui.dialog.LoadingDialogHelper
import com.galraro.application.TunedApplication
import com.galraro.data.user.UserRepository
import com.galraro.service.music.MusicPlayerServiceImpl

class ContextLambda(val context: Context, val caseId: Int) : () -> Any? {

    override fun invoke(): Any? {
        val b = context

        return when (caseId) {
            0 -> {
                ViewUtils.startServiceWith(b, MusicPlayerServiceImpl::class, IntentActionHandler(8))
                Unit
            }
            1 -> {
                ViewUtils.startServiceWith(b, MusicPlayerServiceImpl::class, IntentActionHandler(9))
                Unit
            }
            2 -> {
                // The application context must be a TunedApplication, or this cast throws
                // ClassCastException; case 3 depends on the same cast.
                val application = b.applicationContext as TunedApplication
                (application.applicationComponent as AppComponent).cache
            }
            3 -> {
                val application = b.applicationContext as TunedApplication
                val user = ((application.applicationComponent as AppComponent).getDataStore() as UserRepository).currentUser
                // Yields null when currentUser is null, so callers get either a user id or null.
                user?.userId
            }
            else -> {
                val dialog = LoadingDialogHelper.dialog
                if (dialog != null) {
                    // Errors from dismiss are swallowed so the shared field below is still
                    // cleared.
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                        // Failures while dismissing are ignored
                    }
                }
                // Cleared even when there was no dialog or dismiss threw, so the helper never
                // keeps a stale dialog.
                LoadingDialogHelper.dialog = null
                ViewUtils.showToast(2131952205, b, 0)
                Unit
            }
        }
    }
}
