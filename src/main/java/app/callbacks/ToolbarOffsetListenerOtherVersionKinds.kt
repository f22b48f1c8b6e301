// Kind 6 of ToolbarOffsetListener, which hands it on here: the live channel screen's header fades
// the app bar background, overlay and header content. No constructor call in this version builds
// kind 6 (the podcast, audiobook author, tag and upcoming live show screens build 9, 3, 5 and 7).
package app.callbacks

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import app.ads.LifecycleActivity
import colors.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import com.galraro.presentation.live.view.LiveChannelActivity
import kotlin.jvm.internal.Ref

/**
 * lastOffset is shared state holding the previous offset, so repeated calls with the same offset
 * skip all view updates.
 */
class ToolbarOffsetListenerOtherVersionKinds(
    val lastOffset: Ref.IntRef,
    val target: LifecycleActivity,
    val kind: Int) {

    fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        when (kind) {
            6 -> {
                val defaultValue = LiveChannelActivity.DEFAULT_VALUE
                if (offset != lastOffset.element) {
                    val abs = Math.abs(offset)
                    val activity = target as LiveChannelActivity

                    val totalDy = abs - activity.artHeight
                    // The fade fraction is (|offset| - artHeight) / (totalScrollRange -
                    // artHeight), clamped to 0..1; with artHeight 200, range 600 and offset -400
                    // it is 200 / 400 = 0.5, an alpha of 127.
                    val curve = Math.min(totalDy.toFloat() / (appBarLayout.totalScrollRange - activity.artHeight), 1.0f)
                    val fraction = Math.max(curve, 0.0f)
                    // Up to artHeight the background stays transparent; past it the accent colour
                    // is used with alpha fraction * 255.
                    val color: Int = if (Math.abs(offset) > activity.artHeight) {
                        Color.argb(
                            (fraction * 255).toInt(),
                            Color.red  (activity.accentColor),
                            Color.green(activity.accentColor),
                            Color.blue (activity.accentColor)
                        )
                    } else {
                        Color.TRANSPARENT
                    }

                    val toolbarColorPoint = ColorDrawable(color)
                    activity.binding.appBarBackground.background = toolbarColorPoint
                    // The art gets the colour filter only while the description is expanded.
                    if (activity.isDescriptionExpanded == true) {
                        activity.binding.liveChannelArt.setColorFilter(color,
                            PorterDuff.Mode.SRC_ATOP)
                    }

                    // Overlay, art and header content fade out as 1 - fraction while the toolbar
                    // title fades in with alpha fraction * 255.
                    activity.binding.overlay.alpha = (1 - fraction)
                    activity.binding.liveChannelArt.alpha = (1 - fraction)
                    activity.config
                    activity.binding.headerContent.alpha = (1 - fraction)

                    activity.binding.toolbar.setTitleTextColor(ColorUtils.colorWithAlpha((fraction * 255).toInt()))
                }

                // The offset is stored on every call, changed or not.
                lastOffset.element = offset
            }

        }
    }
}
