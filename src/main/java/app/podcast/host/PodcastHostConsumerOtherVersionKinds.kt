// Callbacks 0, 2 and 3 of PodcastHostConsumer, from another version of the podcast host screen:
// insets handed to the pager, the toolbar colour from the host image and the host art bitmap. This
// version's screen does that work in its own lambdas; no constructor call builds these kinds (the
// host presenters build kind 1 only).
package app.podcast.host

import com.galraro.presentation.podcast.view.PodcastHostActivity
import androidx.palette.graphics.Palette.Builder
import android.graphics.Bitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import viewext.resetImage

class PodcastHostConsumerOtherVersionKinds(val activity: PodcastHostActivity, val index: Int) {

    fun invoke(value: Any) {
        when (index) {
            0 -> {
                val insets = value as WindowInsetsCompat
                ViewCompat.dispatchApplyWindowInsets(activity.binding.viewPager, insets)
            }

            2 -> {
                val bitmap = value as Bitmap
                val palette = Builder(bitmap).generate()
                activity.toolbarColor = palette.getColorForTarget(androidx.palette.graphics.Target.VIBRANT, activity.toolbarColor)
            }

            else -> {
                val bitmap = value as Bitmap
                // The previous image is reset before the new bitmap is set, and hostLoaded becomes
                // true only after the bitmap is in place.
                activity.binding.hostArt.resetImage()
                activity.binding.hostArt.setImageBitmap(bitmap)
                activity.hostLoaded = true
            }
        }
    }
}
