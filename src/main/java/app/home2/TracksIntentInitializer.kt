/*
 * Fills an Intent, passed in as Any?, with the adapter's products as Gson JSON under
 * "tracks_string" and the start index under "start_index". Flag 0 also sets
 * FLAG_ACTIVITY_REORDER_TO_FRONT, replacing any flags already on the intent, while other values
 * leave the flags as they are. It returns Unit, and an argument that is not an Intent throws
 * ClassCastException.
 */
package app.home2

import android.content.Intent
import app.notification2.ViewUtils.putExtras
import app.productlist.adapter.ProductListAdapter

class TracksIntentInitializer(
    private val view: RecentProductView,
    private val productListAdapter: ProductListAdapter,
    private val startIndex: Int,
    private val flag: Int
) : (Any?) -> Any? {
    override fun invoke(intent: Any?): Any? {
        when (flag) {
            0 -> {
                with(intent as Intent) {
                    putExtras(
                        this, "tracks_string" to view.gson.toJson(productListAdapter.products),
                        "start_index" to startIndex
                    )
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                }
            }
            else -> {
                with(intent as Intent) {
                    putExtras(
                        this, "tracks_string" to view.gson.toJson(productListAdapter.products),
                        "start_index" to startIndex
                    )
                }
            }
        }
        return Unit
    }
}
