/*
 * Writes the held audiobook into a given Intent as the "audiobook" extra, using putExtras under
 * the alias putExtra; the Intent is changed in place and nothing is returned.
 */
package app.audiobook.ui

import android.content.Intent
import app.notification2.putExtras as putExtra
import com.galraro.data.audiobook.model.Audiobook

class AudiobookIntentExtra(
    val audiobook: Audiobook,
    val selector: Int
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // every screen receives the audiobook under the same extra key
        when (selector) {
            0 -> intent.putExtra("audiobook" to audiobook)
            1 -> intent.putExtra(
                "audiobook" to audiobook
            )
            2 -> intent.putExtra("audiobook" to audiobook)
            3 -> intent.putExtra("audiobook" to audiobook)
            4 -> intent.putExtra("audiobook" to audiobook)
            5 -> intent.putExtra("audiobook" to audiobook)
            else -> intent.putExtra("audiobook" to audiobook)
        }


    }
}
