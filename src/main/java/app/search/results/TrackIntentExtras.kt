package app.search.results

import android.content.Intent
import app.notification2.putExtras
import com.galraro.data.track.model.Track
import com.galraro.presentation.search.view.SearchActivity

/**
 * Puts the track, as a JSON list, into the intent; kind 0 also brings a running activity to the front.
 */
class TrackIntentExtras(
    val activity: SearchActivity,
    val track: Track,
    val kind: Int
) : (Intent) -> Unit {
    override fun invoke(p1: Intent) {
        when (kind) {
            0 -> {
                p1.putExtras(
                    "tracks_string" to activity.gson.toJson(listOf(track)))
                // Assigning flags replaces any flags set before. The intent carries only
                // REORDER_TO_FRONT, so an existing instance of the target is reused.
                p1.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            else -> {
                p1.putExtras(
                    "tracks_string" to activity.gson.toJson(listOf(track)))
            }
        }
    }
}
