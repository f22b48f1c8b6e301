/*
 * Turns an integer id into a callback whose effect is chosen by mode. Most modes cast the argument
 * to an Intent, add the id under an album, artist, playlist or podcast-host key, and return Unit.
 * Mode 1 instead returns a Boolean. An argument of the wrong type for the mode throws
 * ClassCastException at the cast.
 */
package app.player.callbacks

import android.content.Intent
import app.notification2.ViewUtils
import com.galraro.data.station.model.Station

// Mode 1 matches a station by id; every other mode writes the id into an intent
class IdIntentAction(
    private val id: Int, private val mode: Int
) : (Any?) -> Any {

    override fun invoke(param: Any?): Any {
        return when (mode) {
            6 -> {
                ViewUtils.putExtras(param as Intent, "album_id" to id)
                Unit
            }
            2 -> {
                ViewUtils.putExtras(param as Intent, "podcast_host_id" to id)
                Unit
            }
            3 -> {
                ViewUtils.putExtras(param as Intent, "artist_id" to id)
                Unit
            }
            4 -> {
                ViewUtils.putExtras(param as Intent, "playlist_id" to id)
                Unit
            }
            5 -> {
                // Modes 4 and 5 write the same playlist_id key, so they produce identical intents.
                ViewUtils.putExtras(param as Intent, "playlist_id" to id)
                Unit
            }
            1 -> (param as Station).id == id
            // Mode 0 also replaces the intent's action and stores the id under an extra key equal
            // to that action string.
            0 -> (param as Intent).run {
                action = "action_adjust_dranera_preferred_transition_duration"
                putExtra("action_adjust_dranera_preferred_transition_duration", id)
                Unit
            }
            else -> {
                ViewUtils.putExtras(param as Intent, "album_id" to id)
                Unit
            }
        }
    }

}
