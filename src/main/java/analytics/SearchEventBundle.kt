/*
 * Fills a search event Bundle: term, position and guid come from the tracker's current search
 * state, the rest from the constructor, and null values leave their keys out.
 */
package analytics

import android.os.Bundle
import java.util.concurrent.TimeUnit

class SearchEventBundle(
    val tracker: AnalyticsTracker,
    val type: String,
    val itemId: Int,
    val name: String,
    val userId: Int?,
    val playedTrackId: Int?,
) : ((Bundle) -> Unit) {
    override fun invoke(bundle: Bundle) = with(bundle) {
        putString("term", tracker.searchText)
        tracker.searchPosition?.let { putInt("position_in_results", it) }
        putString("type", type)
        putInt("item_id", itemId)
        putString("name", name)
        userId?.let { putInt("user_id", it) }
        // Seconds are truncated, so 12,999 ms becomes 12.
        putLong(
            "timestamp",
            TimeUnit.MILLISECONDS.toSeconds(
                System.currentTimeMillis(),
            ),
        )
        playedTrackId?.let { putInt("played_track_id", it) }
        putString("guid", tracker.searchId)
    }
}
