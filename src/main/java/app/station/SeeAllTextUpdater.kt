/*
 * Restyles the See All text from config: the featuring list for index 0, the similar list
 * otherwise.
 */
package app.station

import app.notification2.applySeeAllStyle

class SeeAllTextUpdater(val view: FeedScreen, val index: Int) :
    (() -> Unit) {
    override fun invoke() {
        when (index) {
            0 -> with(view) { binding.tvSeeAllFeaturing.applySeeAllStyle(config) }
            else -> with(view) { binding.tvSeeAllSimilar.applySeeAllStyle(config) }
        }
    }
}
