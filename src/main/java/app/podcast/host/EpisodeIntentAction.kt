/*
 * Casts its one argument according to the selector: selectors 0 and 1 treat it as a product picker
 * and set its item type and product, and 1 also allows downloads. Any other selector treats it as
 * an Intent and puts the podcast and episode ids under podcast_id and episode_id.
 */
package app.podcast.host

import android.content.Intent
import app.productpicker.BottomSheetProductPicker
import bottomsheet.ProductPickerType as PickerProductType
import app.notification2.putExtras as putExtraPairs
import com.galraro.data.podcast.model.Episode

/**
 * Fills a product picker or an intent with [product]; [i] selects which.
 */
class EpisodeIntentAction(val product: Episode, val i: Int) : Function1<Any?, Unit> {
    /**
     * The cast throws ClassCastException when the argument does not match the selector, for
     * example an Intent passed with selector 0.
     */
    override fun invoke(p1: Any?) {
        when (i) {
            0 -> with(p1 as BottomSheetProductPicker) {
                itemType = PickerProductType.PODCAST_EPISODE
                product = this@EpisodeIntentAction.product
            }
            1 -> with(p1 as BottomSheetProductPicker) {
                itemType = PickerProductType.EPISODE
                product = this@EpisodeIntentAction.product
                allowDownload = true
            }
            2 -> (p1 as Intent).putExtraPairs(
                Pair("podcast_id", product.podcastId),
                Pair("episode_id", product.id),
            )
            else -> (p1 as Intent).putExtraPairs(
                Pair("podcast_id", product.podcastId),
                Pair("episode_id", product.id),
            )
        }
    }
}
