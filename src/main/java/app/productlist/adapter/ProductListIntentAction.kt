/*
 * Fills an Intent with the adapter's current products, serialized to JSON by the activity's Gson,
 * and the index to start from. Case 0 also sets FLAG_ACTIVITY_REORDER_TO_FRONT, which brings an
 * already running target activity forward instead of starting a new one.
 */
package app.productlist.adapter

import android.content.Intent
import app.notification2.putExtras as addExtras
import com.galraro.presentation.productlist.view.ProductListActivity

internal class ProductListIntentAction(val activity: ProductListActivity, val trackHolder: ProductListAdapter, val startIndex: Int, val case: Int) : Function1<Intent, Unit> {
    override fun invoke(p1: Intent) {
        when(case) {
            0 -> {
                p1.addExtras("tracks_string" to activity.gson.toJson(trackHolder.products), "start_index" to startIndex)
                // setFlags replaces any flags already on the intent rather than adding to them.
                p1.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
            else -> p1.addExtras("tracks_string" to activity.gson.toJson(trackHolder.products), "start_index" to startIndex)
        }
    }
}
