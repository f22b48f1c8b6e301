package app.events

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The parameters of an "Ads" analytics event, by the kind of ad shown: 6 is an interstitial, under
 * the content type its attribution event sends (Ads_Interstitial).
 */
class AdAsset(val kind: Int) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        when (kind) {
            6 -> bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Ads_Interstitial")
            else -> throw IllegalArgumentException("AdAsset has no parameters for kind $kind")
        }
    }
}
