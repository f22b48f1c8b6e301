/*
 * Fills an Intent in place: invoking it with an Intent stores the held author as the
 * "audiobook_author" extra through putExtras, imported here as putExtra.
 */
package app.audiobook.ui

import android.content.Intent
import app.notification2.putExtras as putExtra
import com.galraro.data.audiobook.model.AudiobookAuthor

class AudiobookAuthorIntentExtra(
    val author: AudiobookAuthor,
    val selector: Int
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // Selector 0, selector 1 and any other value all write the same key and the same author.
        when (selector) {
            0 -> intent.putExtra(
                "audiobook_author" to author
            )
            1 -> intent.putExtra(
                "audiobook_author" to author
            )
            else -> intent.putExtra(
                "audiobook_author" to author
            )
        }
    }
}
