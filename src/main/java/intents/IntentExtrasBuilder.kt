package intents

import android.content.Intent
import com.galraro.presentation.otp.view.MobileVerifyActivity

/**
 * Fills the intent a screen opens the next one with, picked by kind. 14: the OTP screen gets the
 * full number, the OTP provider the code went through and, for Firebase, its verification id.
 */
class IntentExtrasBuilder(
    private val value: String,
    private val rawValue: String?,
    private val owner: Any,
    private val kind: Int
) : (Intent) -> Any? {
    override fun invoke(intent: Intent): Any? = when (kind) {
        14 -> intent.putExtra("msisdn", value)
            .putExtra("otp_provider", rawValue)
            .putExtra("verification_id", (owner as MobileVerifyActivity).verificationId)
        else -> throw IllegalStateException("IntentExtrasBuilder: no extras for kind $kind")
    }
}
