/*
 * Removes cached preference keys when invoked: kind 0 clears stream history, and any other kind
 * clears both local mix keys.
 */
package app.cache

import com.galraro.data.realm.model.roProduct
import security.prefs.EncryptedPrefs

class CacheClearAction(val cache: EncryptedPrefs,
                       val kind: Int
): (Any) -> Unit {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> cache.removeKey("stream_history")
            else -> {
                // Throws ClassCastException unless value is a roProduct.
                value as roProduct
                cache.removeKey("local_mix_last_synced")
                cache.removeKey("local_mix_tracks")
            }
        }
    }
}
