/*
 * Updates the security provider off the main thread, then, back on the main thread, either loads
 * startup data or shows an error dialog. doInBackground reduces the install outcome to an Int: 0
 * for success, otherwise the Play services error code. onPostExecute branches on that value. The
 * install runs against activity, while every result is applied to fallbackActivity.
 */
package app.splash

import android.os.AsyncTask
import android.os.Build
import app.notification2.showAlertDialog
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.GooglePlayServicesUtilLight
import com.google.android.gms.security.ProviderInstaller
import com.galraro.presentation.initialisation.view.SplashActivity

internal class SplashInitTask(private val activity: SplashActivity, private val fallbackActivity: SplashActivity) : AsyncTask<Void, Void, Int>() {
    override fun doInBackground(vararg params: Void?): Int {
        try {
            ProviderInstaller.installIfNeeded(activity)
        } catch (playServicesRepairableException: GooglePlayServicesRepairableException) {
            return playServicesRepairableException.connectionStatusCode
        } catch (notAvailableException: GooglePlayServicesNotAvailableException) {
            return notAvailableException.errorCode
        }
        // 0 marks success, which onPostExecute takes as the signal to load startup data.
        return 0
    }

    override fun onPostExecute(result: Int) {
        when (result) {
            0 -> fallbackActivity.presenter.loadStartupData()
            else -> {
                GoogleApiAvailabilityLight.getInstance().getErrorResolutionIntent(activity, result, "pi")
                // Recoverable codes get the Play services dialog; any other code gets a plain
                // not-supported dialog.
                if (GooglePlayServicesUtilLight.isUserRecoverableError(result)) {
                    // getErrorDialog may return null, in which case apply is skipped and
                    // alertDialog is set to null.
                    fallbackActivity.alertDialog = GoogleApiAvailability.getInstance().getErrorDialog(
                            fallbackActivity,
                            result,
                            12345,
                            null
                    )?.apply {
                        setCancelable(true)
                        show()
                    }
                } else {
                    fallbackActivity.permissionDialog = fallbackActivity.showAlertDialog {
                        createDialog {
                            message("This device is not supported")
                            positive("Yes") {
                                // finishAndRemoveTask exists only from API 21, so on older devices
                                // the button does not call it.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    fallbackActivity.finishAndRemoveTask()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
