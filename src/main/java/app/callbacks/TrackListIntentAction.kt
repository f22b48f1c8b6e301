/*
 * Serializes the adapter's products to a JSON string with the host's gson. It puts that string and
 * the start index into the Intent as "tracks_string" and "start_index".
 */
package app.callbacks

import android.content.Intent
import app.productlist.adapter.ProductListAdapter
import app.notification2.putExtras

// Passes the serialized track list and the start index to the activity being started.
class TrackListIntentAction(val host: ArtistOverviewView, val trackList: ProductListAdapter, val startIndex: Int, val kind: Int): (Any) -> Unit {
    override fun invoke(intent: Any) {
        val _startIndex = startIndex
        val _trackList = trackList
        val _host = host
        val _kind = kind
        val _intent = (intent as Intent)
        when(_kind) {
            0 -> {
                _intent.apply {
                    // The JSON is built again on each invoke, so it reflects the adapter's
                    // products at call time.
                    putExtras("tracks_string" to _host.gson.toJson(_trackList.products), "start_index" to _startIndex)
                    // Only kind 0 sets a flag. setFlags replaces all flags already on the Intent
                    // with FLAG_ACTIVITY_REORDER_TO_FRONT alone, unlike addFlags.
                    setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
            }
            else -> _intent.apply { putExtras("tracks_string" to _host.gson.toJson(_trackList.products), "start_index" to _startIndex) }
        }
    }
}
