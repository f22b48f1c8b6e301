package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The contract the SMS subscription screen registers (kind 2): asks for one runtime permission and
 * hands back whether it was granted (AndroidX's RequestPermission).
 */
class SendBroadcastContract(val kind: Int) : ActivityResultContract<String, Boolean>() {
    private val requestPermission = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: String): Intent = requestPermission.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = requestPermission.parseResult(resultCode, intent)
}
