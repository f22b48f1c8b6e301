/*
 * Fills an Intent with the given id and the picker's productId, under album and song keys in mode
 * 0, else under podcast and episode keys.
 */
package app.productpicker

import android.content.Intent
import app.notification2.putExtras as addExtras

class IntentExtrasSetter(val id: Int, val picker: BottomSheetProductPicker, val mode: Int) : (Intent) -> Unit {
    override fun invoke(it: Intent) {
        if (mode == 0)
            it.addExtras("album_id" to id, "song_id" to picker.productId)
        else
            it.addExtras("podcast_id" to id, "episode_id" to picker.productId)
    }
}
