/*
 * Runs one deferred UI step chosen by variant. It casts target to the type that variant works on
 * and reads value as a size, a track index or a format argument. The target must match its
 * variant's cast, or invoke throws ClassCastException. Variants 3 to 6 share one path: they look
 * up the login_hero image and, only if one exists, load it into the screen's header image at full
 * screen width.
 */
package app.search.results

import androidx.core.content.ContextCompat
import android.view.ViewGroup
import android.widget.TextView
import app.binding.ArtistItemBinding
import app.binding.RoundImageHolder2
import app.notification2.ViewUtils
import app.productpicker.PlayerQueueDialog
import app.productpicker.PlayerQueueSheet
import com.daimajia.swipe.SwipeLayout
import com.galraro.R
import com.galraro.presentation.tplogin.view.HPRegistrationSelectionActivity
import com.galraro.presentation.tplogin.view.PlernLoginSelectionActivity
import com.galraro.presentation.tplogin.view.PlernStartupSelectionActivity
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity

internal class DeferredUiAction(
    private val target: Any,
    private val value: Int,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        // Any variant above 6 treats target as an artist row binding and puts value into the
        // our_latest_releases string as its title.
        when (variant) {
            0 -> with((target as RoundImageHolder2).ivProfileTick.layoutParams as ViewGroup.MarginLayoutParams) {
                // Each margin is a twelfth of value by integer division, so 96 gives 12 on every
                // side and anything under 12 gives 0.
                leftMargin = value / 12
                rightMargin = value / 12
                topMargin = value / 12
                bottomMargin = value / 12
                (target as RoundImageHolder2).ivProfileTick.layoutParams = this
            }
            // musicService must be set when this runs, or the !! throws. The service drops the
            // track before the presenter does, both at the same index.
            1 -> {
                (target as PlayerQueueSheet).musicService!!.removeTrackAt(value)
                target.presenter.removeTrack(value)
            }
            // The video queue's presenter takes the track at value out of the queue and the list.
            2 -> (target as PlayerQueueDialog).presenter.moveTrack(value)
            // The header height is value, and the width comes from the screen.
            3 -> with(target as HPRegistrationSelectionActivity) activity@{
                val image = appConfig2.getImages(this, "login_hero")
                if (image != null) {
                    with(sessionStore) {
                        attach(this@activity)

                        setUrl(image)
                        resize(ViewUtils.screenWidth(this@activity), value)
                        into(this@activity.subscriber.ivHeaderImage, null)
                    }
                }
            }
            4 -> with(target as PlernLoginSelectionActivity) activity@{
                val image = appConfig3.getImages(this, "login_hero")
                if (image != null) {
                    with(sessionStore) {
                        attach(this@activity)

                        setUrl(image)
                        resize(ViewUtils.screenWidth(this@activity), value)
                        into(this@activity.binding.ivHeaderImage, null)
                    }
                }
            }
            5 -> with(target as PlernStartupSelectionActivity) activity@{
                val image = appConfig4.getImages(this, "login_hero")
                if (image != null) {
                    with(sessionStore) {
                        attach(this@activity)

                        setUrl(image)
                        resize(ViewUtils.screenWidth(this@activity), value)
                        into(this@activity.subscriber.ivHeaderImage, null)
                    }
                }
            }
            6 -> with(target as RichLoginSelectionActivity) activity@{
                val image = imageRepository.getImages(this, "login_hero")

                if (image != null) {
                    // Images whose name does not end in .png, in any letter case, get the
                    // black_two background set first, behind whatever the load draws.
                    if (!image.endsWith(".png", ignoreCase = true)) {
                        binding.ivHeaderImage.setBackgroundColor(ContextCompat.getColor(this, R.color.black_two))
                    }

                    // Variant 6 loads through imageManager instead of sessionStore, with the same
                    // attach, url, size and target steps.
                    with(imageManager) {
                        attach(this@activity)

                        setUrl(image)
                        resize(ViewUtils.screenWidth(this@activity), value)
                        into(this@activity.binding.ivHeaderImage, null)
                    }
                }
            }
            else -> with(target as ArtistItemBinding) {
                (titleText as TextView).text = (root as SwipeLayout).context.getString(
                    R.string.our_latest_releases, value
                )
            }
        }
    }
}
