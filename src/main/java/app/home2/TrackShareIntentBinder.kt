/*
 * Fills an intent with one track, serialized by the fragment's Gson as a one-element JSON list
 * under the key tracks_string.
 */
package app.home2

import android.content.Intent
import app.notification2.putExtras
import app.mapping.TrackMapper
import com.galraro.data.track.model.Track

class TrackShareIntentBinder(
    val fragment: LibraryView,
    val track: Track,
    val section: Int
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        when (section) {
            0 -> {
                intent.putExtras("tracks_string" to fragment.gson.toJson(listOf(track)))
                // Only section 0 also assigns REORDER_TO_FRONT, and the assignment replaces any
                // flags the intent already had.
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            else -> {
                intent.putExtras("tracks_string" to fragment.gson.toJson(listOf(track)))

            }
        }

    }
}
