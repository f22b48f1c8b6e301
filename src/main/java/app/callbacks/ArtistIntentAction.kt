/*
 * Puts the artist into the Intent it is given, under the "artist" key through putExtras (imported
 * here as putOpt). Every kind value, 0 through 8 and any other, takes the same step, so kind does
 * not change the result.
 */
package app.callbacks

import android.content.Intent
import com.galraro.data.artist.model.Artist
import app.notification2.putExtras as putOpt

// Puts the artist into the Intent of the activity being started.
class ArtistIntentAction(val artist: Artist, val kind: Int): (Any) -> Unit {
    override fun invoke(host: Any) {
        val arti = artist
        // The host must be an Intent, or this cast throws ClassCastException before any extra is
        // written.
        val intent = (host as Intent)
        when(kind) {
            0 -> intent.putOpt("artist" to arti)
            1 -> intent.putOpt("artist" to arti)
            2 -> intent.putOpt("artist" to arti)
            3 -> intent.putOpt("artist" to arti)
            4 -> intent.putOpt("artist" to arti)
            5 -> intent.putOpt("artist" to arti)
            6 -> intent.putOpt("artist" to arti)
            7 -> intent.putOpt("artist" to arti)
            8 -> intent.putOpt("artist" to arti)
            else -> {
                intent.putOpt("artist" to arti)
            }
        }
    }
}
