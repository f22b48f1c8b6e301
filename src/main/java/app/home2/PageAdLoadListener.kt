/*
 * Ad listener for one page slot: on load it clears the placeholder image and background from the
 * item's image view, and on failure it drops its page from the adapter.
 */
package app.home2

import android.widget.ImageView
import app.binding.ContainerBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class PageAdLoadListener(val adapter: PageAdapter, val position: Int, val holder: ContainerBinding) :
    AdListener() {

    /**
     * Captured once, at construction, so a later failure finds this page by identity even after
     * other items have shifted its index.
     */
    private val page = adapter.pages.getOrNull(position)

    override fun onAdLoaded() {
        holder.secondView.setBackground(null)
        (holder.secondView as ImageView).setImageDrawable(null)
    }

    /**
     * Removes the ad's page captured when the ad view was bound, wherever it now sits.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        with(adapter) {
            val index = pages.indexOfFirst { it === page }
            if (index >= 0) {
                pages.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }
}
