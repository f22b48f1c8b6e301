/*
 * Runs one action picked by variant: it writes product fields into a Bundle, or finds a playback
 * record in Realm and then copies or deletes it. The argument's runtime type must match the
 * variant, a Bundle or a Realm, or the cast throws.
 */
package analytics

import android.os.Bundle

import app.notification2.ViewUtils

import io.realm.Realm

import java.util.Locale

class ProductEventFunction(val productName: String,
                           val productId: Int, val variant: Int) : Function1<Any, Any?> {

    constructor(productId: Int, productName: String, variant: Int) : this(productName, productId, variant)

    // The tracker is accepted but not kept
    constructor(tracker: AnalyticsTracker, productName: String, productId: Int, variant: Int) : this(productName, productId, variant)

    override fun invoke(data: Any): Any? {
        when (variant) {
            in 0..19 -> {
                (data as Bundle).apply {
                    putString("name", productName.lowercase(Locale.getDefault()))
                    putString("id", productId.toString())
                }
            }
            20 -> {
                (data as Bundle).apply {
                    // Variant 20 stores the same fields under other keys, with the id as userId
                    // and the name as costId.
                    putString("userId", productId.toString())
                    putString("costId", productName)
                }
            }
            21 -> {
                // Returns an unmanaged copy that stays usable after the Realm is closed.
                return ViewUtils
                        .findProductPlaybackInfo((data as Realm), productId, productName)
                        .let { (data as Realm).copyFromRealm(it) }
            }
            else -> {
                (data as Realm).let {
                    // deleteFromRealm needs the caller to hold an open write transaction on this
                    // Realm.
                    ViewUtils.findProductPlaybackInfo(it, productId, productName)
                }.deleteFromRealm()
            }
        }
        return Unit
    }

}
