package app.productpicker

import android.content.Intent
import app.notification2.putExtras
import com.galraro.data.track.model.Track

/**
 * Puts the picker's videos, as a JSON list, into the video player's intent; kind 0 (the premium
 * player) also brings a running player to the front.
 */
class VideoPlayerIntentBuilder(
    private val picker: BottomSheetProductPicker,
    private val tracks: List<Track>,
    private val kind: Int
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtras("tracks_string" to picker.gson.toJson(tracks))
        if (kind == 0) {
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
    }
}
