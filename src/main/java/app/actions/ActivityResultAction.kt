package app.actions

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.notification2.toast
import app.settings.FenriRixSettingsView
import com.galraro.R

/**
 * Results of screens started for a result by views, chosen by [kind]: 21 the account screen's
 * set-passcode screen. A first passcode turns parental control on; a changed one is confirmed.
 */
class ActivityResultAction(private val kind: Int, private val target: Any, private val context: Context) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val host = target as FenriRixSettingsView
        if (result.data?.getBooleanExtra("is_passcode_update", false) == true) {
            context.toast(R.string.message_passcode_updated)
        } else {
            host.presenter.setParentalControl(true, true)
        }
    }
}
