/*
 * Callable that fills an analytics Bundle with the described player source and the isnewapi flag;
 * index only selects a when branch.
 */
package analytics

import android.os.Bundle
import app.queue.PlayerSource

class BundleLogger(
    val tracker: AnalyticsTracker,
    val source: PlayerSource?,
    val isNewApi: Boolean,
    val index: Int,
) : ((Bundle) -> Unit) {

    // All variants fill the bundle the same way.
    override fun invoke(bundle: Bundle) = with(bundle) {
        // Any index other than 0, 1 or 2, negatives included, takes the else branch.
        when (index) {
            0 -> {
                // source may be null and is passed to describeSource as it is.
                putString("source", AnalyticsTracker.describeSource(source))
                putBoolean("isnewapi", isNewApi)
            }

            1 -> {
                putString("source", AnalyticsTracker.describeSource(source))
                putBoolean("isnewapi", isNewApi)
            }

            2 -> {
                putString("source", AnalyticsTracker.describeSource(source))
                putBoolean("isnewapi", isNewApi)
            }

            else -> {
                putString("source", AnalyticsTracker.describeSource(source))
                putBoolean("isnewapi", isNewApi)
            }
        }
    }
}
