package app.consent

import analytics.AnalyticsTracker
import com.usercentrics.sdk.UsercentricsReadyStatus

/**
 * Usercentrics' readiness callback. Kind 21, the start's: once the consents are known they are
 * applied to the analytics services.
 */
class ConsentCallback(private val analytics: AnalyticsTracker, private val kind: Int) : (UsercentricsReadyStatus) -> Unit {
    override fun invoke(status: UsercentricsReadyStatus) {
        analytics.applyUsercentricsConsents()
    }
}
