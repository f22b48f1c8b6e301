package callbacks

import androidx.activity.result.ActivityResultCallback
import app.status.showStatusDialog
import com.galraro.R
import com.galraro.presentation.subscription.view.SubscribeProcessActivity
import subscription.process.BaseRealm

/**
 * The answer to the SMS subscription screen's permission request ([kind] 21): granted sends the
 * subscription SMS; refused shows why the subscription can't go on.
 */
class PermissionResultCallback(private val activity: SubscribeProcessActivity, private val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        if (granted) {
            activity.sendSms()
        } else {
            activity.showStatusDialog(BaseRealm.ERROR, activity.getString(R.string.sub_process_sms_permission_denied))
        }
    }
}
