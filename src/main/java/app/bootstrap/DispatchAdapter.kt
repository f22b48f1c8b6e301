/*
 * Implements four unrelated listener interfaces on one class, and each callback casts target to
 * the type it expects. An adapter therefore works only where the target's runtime type matches the
 * callback it is installed for and its type code. apply turns an Rx error into a fallback value,
 * and onConfigureTab titles tabs from an activity's pager pages. getContentProgress reports player
 * progress to the IMA SDK, and onApplyWindowInsets turns insets into layout margins.
 */
package app.bootstrap

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.presentation.actions.VideoAdController
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.product.model.Product
import com.galraro.presentation.podcast.view.PodcastHostActivity
import com.galraro.presentation.profile.view.ProfileActivity
import app.notification2.ViewUtils.bottomInset as bottomInsetOf
import androidx.core.view.WindowInsetsCompat
import app.productpicker.ProductSheet

/**
 * One callback object shared by several listeners; [type] selects the behaviour for [target].
 */
class DispatchAdapter(val target: Any?, val type: Int) :
    androidx.core.view.OnApplyWindowInsetsListener, ContentProgressProvider, io.reactivex.rxjava3.functions.Function<Throwable, Any>, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {

    /**
     * The error itself is ignored: type 8 returns target as a chapter, 9 returns -1 paired with
     * target as a list, and every other type returns target as a Product.
     */
    override fun apply(error: Throwable): Any = when (type) {
        8 -> target as AudiobookChapter
        9 -> Pair(-1, target as List<*>)
        else -> target as Product
    }

    override fun onConfigureTab(tab: com.google.android.material.tabs.TabLayout.Tab, position: Int) {
        when (type) {
            // Type 11 takes titles from PodcastHostActivity pages and any other type from
            // ProfileActivity pages; position indexes the pages list directly.
            11 -> tab.setText((target as PodcastHostActivity).viewPagerAdapter.pages[position].title)
            else -> tab.setText((target as ProfileActivity).viewPagerAdapter.pages[position].title)
        }
    }

    override fun getContentProgress(): VideoProgressUpdate {
        val controller = target as VideoAdController
        // Progress is reported only while no ad is playing and the duration is positive; otherwise
        // VIDEO_TIME_NOT_READY is returned.
        if (!controller.adPlaying) {
            val player = controller.exoPlayer
            if (player.duration > 0L) {
                return VideoProgressUpdate(player.currentPosition, player.duration)
            }
        }
        return VideoProgressUpdate.VIDEO_TIME_NOT_READY
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val marginAdjuster = target as (androidx.core.graphics.Insets, ViewGroup.MarginLayoutParams) -> Unit
                // 135: system bars together with the display cutout
                val systemInsets = insets.getInsets(135)
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                marginAdjuster(systemInsets, params)
                // Reassigning layoutParams makes the view apply the changed margins, and returning
                // CONSUMED keeps the insets from being dispatched further down.
                view.layoutParams = params
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                val container = (target as ProductSheet).passcodeBinding.clContentContainer
                val params = container.layoutParams as ViewGroup.MarginLayoutParams
                // Only the bottom margin of the content container changes, set to the bottom inset
                // from bottomInsetOf.
                params.bottomMargin = bottomInsetOf(insets)
                container.layoutParams = params
                return WindowInsetsCompat.CONSUMED
            }
        }
    }
}
