/*
 * Acts as a one-argument callback whose behaviour is fixed at construction by caseIndex, with
 * itemId as the value it compares against or writes. Most cases cast the argument to an Intent,
 * write itemId under a key chosen by the case and return Unit. Cases 0 and 21 instead return a
 * Boolean match test, and case 1 always throws. The argument must have the type the chosen case
 * casts to, or the cast throws ClassCastException.
 */
package app.reward.message

import android.content.Intent
import app.notification2.ViewUtils
import com.galraro.data.reward.model.RewardMessage

/**
 * caseIndex selects one branch for the whole life of the instance. Several indexes give the same
 * result: 3 and 12 both write podcast_host_id, and 5 and 17 both write podcast_id.
 */
class IntentExtraPutter(@JvmField val itemId: Int, @JvmField val caseIndex: Int) : (Any?) -> Any {

    override operator fun invoke(p1: Any?): Any {
        when(caseIndex) {
            0 -> {
                // Matches a reward message by id. For example, itemId 7 yields true only for a
                // message whose messageId is 7.
                val message = p1 as RewardMessage
                 return (message.messageId == itemId)
            }
            1 -> {
                // The cast still checks that the argument is an Int before the exception reports
                // itemId as the missing index.
                p1 as Int
                throw IndexOutOfBoundsException("Collection doesn't contain element at index $itemId.")
            }
            2 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "message_id" to itemId)
            }
            3 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "podcast_host_id" to itemId)
            }
            4 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "station_id" to itemId)
            }
            5 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "podcast_id" to itemId)
            }
            6 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "album_id" to itemId)
            }
            7 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "audiobook_author_id" to itemId)
            }
            8 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "artist_id" to itemId)
            }
            9 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "audiobook_id" to itemId)
            }
            10 -> {
                val intent = p1 as Intent
                // The playlist cases also set force_refresh to true next to the id, and cases 20
                // and 28 do the same.
                ViewUtils.putExtras(intent, "playlist_id" to itemId, "force_refresh" to true)
            }
            11 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "profile_id" to itemId)
            }
            12 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "podcast_host_id" to itemId)
            }
            13 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "artist_id" to itemId)
            }
            14 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "station_id" to itemId)
            }
            15 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "album_id" to itemId)
            }
            16 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "audiobook_id" to itemId)
            }
            17 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "podcast_id" to itemId)
            }
            18 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "profile_id" to itemId)
            }
            19 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "audiobook_author_id" to itemId)
            }
            20 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "playlist_id" to itemId, "force_refresh" to true)
            }
            21 -> {
                // Compares a bare Int with itemId, the same test as case 0 but without unwrapping
                // a message.
                return ((p1 as Int) == itemId)
            }
            22 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "artist_id" to itemId)
            }
            23 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "audiobook_author_id" to itemId)
            }
            24 -> {
                val intent = p1 as Intent
                // Unlike the other intent cases, this one sets the action and writes itemId as a
                // play index with putExtra directly.
                intent.action = "action_play"
                intent.putExtra("action_extra_play_index", itemId)
            }
            25 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "profile_id" to itemId)
            }
            26 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "artist_id" to itemId)
            }
            27 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "audiobook_author_id" to itemId)
            }
            28 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "playlist_id" to itemId, "force_refresh" to true)
            }
            else -> {
                // Any index not listed here falls to this branch and writes album_id, including
                // negative indexes and 29 or above.
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, "album_id" to itemId)
            }
        }
        // Every branch that neither returns nor throws ends here, so the intent cases yield Unit.
        return Unit
    }
}
