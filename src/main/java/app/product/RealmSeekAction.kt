/*
 * Serves several actions behind one Function1<Any, Any>, so the expected argument type depends on
 * operation: 0 and 5 take a Realm, 6 through 10 an Intent, and any other value a Long. Operation 0
 * stamps the local mix product with timestamp as its last sync date and returns a detached copy,
 * and 5 stores a new roPlay. The Intent cases mark a seek or a play action, and the rest compare
 * the argument with timestamp.
 */
package app.product

import android.content.Intent

import app.notification2.putExtras as addExtras

import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roPlay
import com.galraro.data.realm.model.roProduct

import io.realm.Realm

import java.util.NoSuchElementException

class RealmSeekAction (
    private val timestamp: Long,
    private val operation: Int,
) : Function1<Any, Any> {

    override operator fun invoke(p1: Any): Any {
        when(operation) {
            0 -> {
                return with(p1 as Realm) {
                    // Throws when no roProduct matches the query on the local mix type value.
                    val localMix = where(roProduct::class.java).b(ProductType.LOCAL_MIX.value).e()
                        ?: throw NoSuchElementException("No local mix found")
                    localMix.lastSyncDate = timestamp
                    copyFromRealm(localMix)
                }
            }
            5 -> {
                return (p1 as Realm).copyToRealm(roPlay().apply {
                    timestamp = this@RealmSeekAction.timestamp
                })
            }
            6 -> {
                (p1 as Intent).also {
                    it.setAction("action_seek")
                    it.addExtras("action_seek" to timestamp)
                }
                return Unit
            }
            7 -> {
                (p1 as Intent).also {
                    it.setAction("action_seek")
                    it.addExtras("action_seek" to timestamp)
                }
                return Unit
            }
            8 -> {
                (p1 as Intent).also {
                    it.setAction("action_seek")
                    it.putExtra("action_seek", timestamp)
                }
                return Unit
            }
            9 -> {
                (p1 as Intent).also {
                    it.setAction("action_play")
                    // toInt keeps only the low 32 bits, so a timestamp of 4294967297 puts an id of
                    // 1 into the extra.
                    it.putExtra("action_extra_play_id", timestamp.toInt())
                }
                return Unit
            }
            10 -> {
                (p1 as Intent).also {
                    it.setAction("action_seek")
                    it.putExtra("action_seek", timestamp)
                }
                return Unit
            }
            else -> {
                // Returns a Boolean; the cast fails for any argument that is not a Long.
                return (p1 as Long) == timestamp
            }
        }
    }
}
