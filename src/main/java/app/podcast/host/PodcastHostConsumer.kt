package app.podcast.host

import androidx.palette.graphics.Palette.Builder
import android.graphics.Bitmap
import com.galraro.R
import com.galraro.presentation.podcast.view.PodcastHostActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.callbacks.DialogClickHandler
import viewext.resetImage

// Callbacks of PodcastHostActivity that take one argument, selected by index
class PodcastHostConsumer(val activity: PodcastHostActivity, val index: Int) : Function1<Any, Unit> {

    /**
     * The value must have the type its index expects, otherwise the cast throws
     * ClassCastException. Any index from 3 upward takes the last branch.
     */
    override fun invoke(value: Any) {
        when (index) {
            0 -> {
                val insets = value as WindowInsetsCompat
                ViewCompat.dispatchApplyWindowInsets(activity.binding.viewPager, insets)
            }

            1 -> {
                val builder = value as androidx.appcompat.app.AlertDialog.Builder
                builder.setTitle(R.string.podcast_attribution_content_description)
                builder.setPositiveButton(R.string.common_ok, DialogClickHandler(activity, 18))
                builder.setCancelable(false)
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
