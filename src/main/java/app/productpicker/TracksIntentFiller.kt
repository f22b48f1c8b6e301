/*
 * Puts the given tracks into an Intent as JSON from the picker's gson under "tracks_string"; mode
 * 0 also replaces all flags with reorder-to-front.
 */
package app.productpicker

import android.content.Intent
import app.notification2.putExtras as addExtras

class TracksIntentFiller(val picker: BottomSheetProductPicker, val tracks: List<Any>, val mode: Int) : (Intent) -> Unit {
    override fun invoke(it: Intent) {
        val jsonArray = picker.gson.toJson(tracks)
        it.addExtras("tracks_string" to jsonArray)
        if (mode == 0)
            it.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    }
}
