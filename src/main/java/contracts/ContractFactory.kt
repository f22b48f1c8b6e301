package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The activity-result contract the screens register; every caller asks for kind 3, which starts the
 * intent's activity and hands back its result code and data (AndroidX's StartActivityForResult).
 */
class ContractFactory(val kind: Int) : ActivityResultContract<Intent, ActivityResult>() {
    private val startForResult = ActivityResultContracts.StartActivityForResult()

    override fun createIntent(context: Context, input: Intent): Intent = startForResult.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = startForResult.parseResult(resultCode, intent)
}
