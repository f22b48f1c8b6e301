/*
 * Acts as a callback that fills a supplied analytics Bundle with a lowercased item name and the
 * product id.
 */
package analytics

import android.os.Bundle

import app.notification2.ViewUtils

import java.util.Locale

class EventBundleFunction(val items: List<*>?,
                          val source: AnalyticsTracker,
                          val fallbackName: String,
                          val productId: Int,
                          val variant: Int) : Function1<Bundle, Unit> {

    override fun invoke(bundle: Bundle) {
        // Every variant writes the same two keys.
        when (variant) {
            0 -> {
                bundle.apply {
                    // The name comes from ViewUtils.resolveItemName when items is non-null,
                    // otherwise from fallbackName, and is lowercased with the device's default
                    // locale.
                    putString("name", (items?.let { ViewUtils.resolveItemName(source.context, it) } ?: fallbackName).toLowerCase(Locale.getDefault()))
                    putString("id", productId.toString())
                }
            }
            else -> {
                bundle.apply {
                    putString("name", (items?.let { ViewUtils.resolveItemName(source.context, it) } ?: fallbackName).toLowerCase(Locale.getDefault()))
                    putString("id", productId.toString())
                }
            }
        }
    }

}
