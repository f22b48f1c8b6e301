package app.factory2

import android.content.Intent
import app.notification2.putExtras

/**
 * Fills the intent that opens the terms screen from the splash: kind 1 goes straight on to the
 * OTP step (REQUIRE_OTP).
 */
class AcceptTermsIntentBuilder(val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val intent = o as Intent
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtras("from_splash" to true, "skip_to_otp" to (kind == 1))
        return Unit
    }
}
