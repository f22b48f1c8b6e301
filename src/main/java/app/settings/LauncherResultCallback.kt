package app.settings

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Results of the screens the account screen starts, chosen by [kind]: 0 the family-profile
 * landing, 1 a profile's edit screen, 2 the new-profile screen.
 */
class LauncherResultCallback(private val host: FenriRixSettingsView, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // Back from a family profile: the account may have changed under it.
            0 -> host.presenter.refreshProfile()
            // A profile was saved, created or deleted: the list loads again.
            else -> if (result.resultCode == Activity.RESULT_OK) host.presenter.subscribeListeningHours()
        }
    }
}
