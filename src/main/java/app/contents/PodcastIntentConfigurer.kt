/*
 * Hands a podcast to whichever object an integer target calls for: a bottom-sheet product picker
 * for targets 5 and 7, or an Intent extra for every other target.
 */
package app.contents

import android.content.Intent
import app.notification2.putExtras
import app.productpicker.BottomSheetProductPicker
import bottomsheet.ProductPickerType as ProductType2
import com.galraro.data.podcast.model.Podcast

class PodcastIntentConfigurer(
    private val podcast: Podcast,
    private val intentTarget: Int,
) : (Any) -> Unit {
    /**
     * The argument is typed Any and cast in each branch, so the caller must pass a picker for 5
     * and 7 and an Intent otherwise, or the cast throws ClassCastException.
     */
    override fun invoke(target: Any) {
        when (intentTarget) {
            0 -> (target as Intent).putExtras("podcast" to podcast)
            1 -> (target as Intent).putExtras("podcast" to podcast)
            2 -> (target as Intent).putExtras("podcast" to podcast)
            3 -> (target as Intent).putExtras("podcast" to podcast)
            4 -> (target as Intent).putExtras("podcast" to podcast)
            5 -> (target as BottomSheetProductPicker).apply {
                itemType = ProductType2.PODCAST
                product = podcast
            }
            6 -> (target as Intent).putExtras("podcast" to podcast)
            7 -> (target as BottomSheetProductPicker).apply {
                itemType = ProductType2.PODCAST
                product = podcast
            }
            else -> (target as Intent).putExtras("podcast" to podcast)
        }
    }
}
