package app.actions

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.settings.FenriRixSettingsView

/**
 * Results of screens started for a result by views, chosen by [kind]: 21 the account screen's
 * set-passcode screen. A passcode set or changed goes on to the family profiles (at once when
 * they are loaded, else once they are); a first passcode also turns parental control on, and a
 * cancelled one leaves it off.
 */
class ActivityResultAction(private val kind: Int, private val target: Any, private val context: Context) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val host = target as FenriRixSettingsView
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val isPasscodeUpdate = result.data?.getBooleanExtra("is_passcode_update", false) ?: false
                if (host.profilesLoaded) {
                    host.onAddProfileRequested(isPasscodeUpdate)
                } else {
                    host.pendingProfileAction = true
                    host.hasPendingSubscription = isPasscodeUpdate
                }
                if (!isPasscodeUpdate) host.presenter.setParentalControl(true, true)
            }
            Activity.RESULT_CANCELED -> host.presenter.setParentalControl(false, true)
        }
    }
}
