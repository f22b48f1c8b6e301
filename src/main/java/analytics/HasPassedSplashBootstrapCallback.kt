package analytics

import android.os.Bundle

/**
 * Fills the bundle of the first Pass_Splash_Page event of a user with that user's id; [kind] is the
 * merged-lambda kind the caller passes.
 */
class HasPassedSplashBootstrapCallback(val userId: Int, val kind: Int) : Function1<Bundle, Unit> {

    override fun invoke(bundle: Bundle) {
        bundle.putString("user_id", userId.toString())
    }
}
