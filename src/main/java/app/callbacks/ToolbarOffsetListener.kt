/*
 * Fades a collapsing screen header into a toolbar tinted with the screen's accent color, as an
 * AppBarLayout offset listener whose kind value picks which activity type target is cast to and
 * which of its views are faded. Each branch turns the reported offset into a fraction clamped to
 * 0..1, paints the app bar background with the accent color at alpha fraction×255, and sets header
 * views to alpha 1 − fraction. The shared lastOffset ref skips repeated offsets and is updated
 * after every call. Kind 6 is handed to a separate listener built with the same ref, target and
 * kind.
 */
package app.callbacks

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import app.ads.LifecycleActivity
import app.notification2.ViewUtils
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener as OffsetChangedListener
import colors.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.audiobook.view.AudiobookAuthorActivity
import com.galraro.presentation.live.view.LiveShowUpcomingActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.presentation.podcast.view.PodcastHostActivity
import com.galraro.presentation.profile.view.ProfileActivity
import com.galraro.presentation.station.view.StationActivity
import com.galraro.presentation.tag.view.TagActivity
import kotlin.jvm.internal.Ref

/**
 * lastOffset is a mutable ref the caller holds, so its value persists across calls and is shared
 * with the listener that kind 6 delegates to. kind must match target's runtime class, because each
 * branch casts target and a mismatch throws ClassCastException.
 */
class ToolbarOffsetListener(
    val lastOffset: Ref.IntRef,
    val target: LifecycleActivity,
    val kind: Int) : OffsetChangedListener  {

    /**
     * AppBarLayout reports offset as 0 when fully expanded and as low as −totalScrollRange when
     * collapsed, so every branch works on its absolute value.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        when (kind) {
            0 -> {
                val defaultState = ArtistActivity.DEFAULT_STATE
                // Only a changed offset redraws. If lastOffset already holds the first offset
                // reported, that first call changes nothing.
                if (offset != lastOffset.element) {
                    val abs = Math.abs(offset)
                    val activity = target as ArtistActivity
                    val totalDy = abs - activity.artHeight
                    // The fade here starts only once the artwork height has scrolled away. With
                    // totalScrollRange 600 and artHeight 200, offset −400 gives totalDy 200, curve
                    // 200/400 = 0.5 and fraction 0.5. Offset −100 gives totalDy −100 and curve
                    // −0.25, which is clamped to 0.
                    val curve = Math.min(totalDy.toFloat() / (appBarLayout.totalScrollRange - activity.artHeight), 1.0f)
                    val fraction = Math.max(curve, 0.0f)
                    // Up to artHeight the background stays transparent, which agrees with fraction
                    // being 0 there. Past it the alpha is fraction×255 truncated, so 0.5 gives 127
                    // and 1.0 gives 255.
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

                    // A new ColorDrawable is created for each changed offset and replaces the app
                    // bar background.
                    val toolbarColorPoint = ColorDrawable(color)
                    activity.binding.appBarBackground.background = toolbarColorPoint
                    // SRC_ATOP paints the color over the artwork's opaque pixels only, so the
                    // image takes on the accent color as it fades. The tint is skipped unless the
                    // activity's tintArtwork flag is set.
                    if (activity.tintArtwork) {
                        activity.binding.ivArtwork.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    }

                    // Overlay, artwork and header content fade opposite to the toolbar and reach
                    // alpha 0 when fraction reaches 1.
                    activity.binding.overlay.alpha = (1 - fraction)
                    activity.binding.ivArtwork.alpha = (1 - fraction)
                    activity.config
                    activity.binding.headerContent.alpha = (1 - fraction)

                    // The toolbar title gets the same alpha value as the background, so it appears
                    // as the header disappears.
                    activity.binding.toolbar.setTitleTextColor(ColorUtils.colorWithAlpha((fraction * 255).toInt()))
                }

                // This is stored outside the check, so the ref holds the latest offset even when
                // nothing was redrawn.
                lastOffset.element = offset
            }

            // Uses the same artwork-height curve as kind 0, and also fades the info icon.
            1 -> {
                val defaultState = HPArtistActivity.DEFAULT_STATE
                if (offset != lastOffset.element) {
                    val abs = Math.abs(offset)
                    val activity = target as HPArtistActivity
                    val totalDy = abs - activity.artHeight
                    val curve = Math.min(totalDy.toFloat() / (appBarLayout.totalScrollRange - activity.artHeight), 1.0f)
                    val fraction = Math.max(curve, 0.0f)
                    val color = if (Math.abs(offset) > activity.artHeight) {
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
                    if (activity.tintArtwork) {
                        activity.binding.ivArtwork.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    }

                    activity.binding.overlay.alpha = (1 - fraction)
                    activity.binding.ivArtwork.alpha = (1 - fraction)
                    activity.config
                    activity.binding.headerContent.alpha = (1 - fraction)
                    // The info icon's alpha is only touched while it is visible, so a hidden icon
                    // keeps its previous alpha.
                    if (ViewUtils.isVisible(activity.binding.ivInfo)) activity.binding.ivInfo.alpha = (1 - fraction)
                    activity.binding.toolbar.setTitleTextColor(ColorUtils.colorWithAlpha((fraction * 255).toInt()))
                }

                lastOffset.element = offset
            }

            // Here the fade runs over the whole scroll range, and fraction is |offset| /
            // totalScrollRange. With a range of 600, offset −300 gives 0.5 and alpha 127, and a
            // quotient above 1 is clamped to 1.
            2 -> {
                val defaultState = AudiobookActivity.DEFAULT_STATE
                if (offset != lastOffset.element) {
                    val abs = Math.abs(offset)
                    val activity = target as AudiobookActivity
                    val totalDy = abs
                    // No artHeight is subtracted here, so the fade begins at the first pixel of
                    // scrolling.
                    val curve = Math.min(totalDy.toFloat() / appBarLayout.totalScrollRange, 1.0f)
                    val fraction = Math.max(curve, 0.0f)
                    var color = Color.TRANSPARENT
                    // Any nonzero offset switches from transparent to the accent color, though at
                    // small offsets its alpha is near 0.
                    if (Math.abs(offset) > 0) {
                        color = Color.argb(
                            (fraction * 255).toInt(),
                            Color.red  (activity.accentColor),
                            Color.green(activity.accentColor),
                            Color.blue (activity.accentColor))
                    }

                    val toolbarColorPoint = ColorDrawable(color)
                    activity.binding.appBarBackground.background = toolbarColorPoint
                    if (activity.tintArtwork) {
                        activity.binding.ivArtwork.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    }

                    activity.binding.overlay.alpha = (1 - fraction)
                    // This screen fades the artwork container rather than the artwork view alone.
                    activity.binding.artworkContainer.alpha = (1 - fraction)
                    activity.config
                    activity.binding.headerContent.alpha = (1 - fraction)

                    activity.binding.toolbar.setTitleTextColor(ColorUtils.colorWithAlpha((fraction * 255).toInt()))
                }

                lastOffset.element = offset
            }

            // Behaves like kind 2 apart from the activity type it casts to.
            3 -> {
                val defaultState = AudiobookAuthorActivity.DEFAULT_STATE
                if (offset != lastOffset.element) {
                    val abs = Math.abs(offset)
                    val activity = target as AudiobookAuthorActivity
                    val totalDy = abs
                    val curve = Math.min(totalDy.toFloat() / appBarLayout.totalScrollRange, 1.0f)
                    val fraction = Math.max(curve, 0.0f)
                    var color = Color.TRANSPARENT
                    if (Math.abs(offset) > 0) {
                        color = Color.argb(
                            (fraction * 255).toInt(),
                            Color.red  (activity.accentColor),
                            Color.green(activity.accentColor),
                            Color.blue (activity.accentColor))
                    }

                    val toolbarColorPoint = ColorDrawable(color)
                    activity.binding.appBarBackground.background = toolbarColorPoint
                    if (activity.tintArtwork) {
                        activity.binding.ivArtwork.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    }

                    activity.binding.overlay.alpha = (1 - fraction)
                    activity.binding.artworkContainer.alpha = (1 - fraction)
                    activity.config
                    activity.binding.headerContent.alpha = (1 - fraction)

                    activity.binding.toolbar.setTitleTextColor(ColorUtils.colorWithAlpha((fraction * 255).toInt()))
                }

                lastOffset.element = offset
            }

            // Uses the artwork-height curve as in kind 0. The tint is applied before the
            // background here, which does not change the result because they act on different
            // views.
            4 -> {
                val defaultState = StationActivity.DEFAULT_STATE
                if (offset != lastOffset.element) {
                    val abs = Math.abs(offset)
                    val activity = target as StationActivity

                    val totalDy = abs - activity.artHeight
                    val curve = Math.min(totalDy.toFloat() / (appBarLayout.totalScrollRange - activity.artHeight), 1.0f)
                    val fraction = Math.max(curve, 0.0f)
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
                    if (activity.tintArtwork) {
                        activity.binding.ivArtwork.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    }

                    activity.binding.appBarBackground.background = toolbarColorPoint
                    activity.binding.overlay.alpha = 1 - fraction
                    activity.binding.artworkContainer.alpha = 1 - fraction
                    activity.config
                    // The live indicator fades only while visible, so a hidden one keeps its alpha
                    // unchanged.
                    if (ViewUtils.isVisible(activity.binding.tvLiveIndicator))
                        activity.binding.tvLiveIndicator.alpha = 1 - fraction
                    activity.binding.headerContent.alpha = 1 - fraction

                    activity.binding.toolbar.setTitleTextColor(ColorUtils.colorWithAlpha((fraction * 255).toInt()))
                }

                lastOffset.element = offset
            }

            // Only the background, overlay and header content change here, with no artwork tint
            // and no title color.
            5 -> {
                val defaultState = TagActivity.DEFAULT_STATE
                if (offset != lastOffset.element) {
                    val abs = Math.abs(offset)
                    val activity = target as TagActivity
                    val totalDy = abs
                    val curve = Math.min(totalDy.toFloat() / appBarLayout.totalScrollRange, 1.0f)
                    val fraction = Math.max(curve, 0.0f)
                    var color = Color.TRANSPARENT
                    if (Math.abs(offset) > 0) {
                        color = Color.argb(
                            (fraction * 255).toInt(),
                            Color.red  (activity.accentColor),
                            Color.green(activity.accentColor),
                            Color.blue (activity.accentColor))
                    }

                    val toolbarColorPoint = ColorDrawable(color)
                    activity.binding.appBarBackground.background = toolbarColorPoint
                    activity.binding.overlay.alpha = (1 - fraction)
                    activity.binding.headerContent.alpha = (1 - fraction)
                }

                lastOffset.element = offset
            }

            // The live channel screen's fade, which ToolbarOffsetListenerOtherVersionKinds holds.
            6 -> ToolbarOffsetListenerOtherVersionKinds(lastOffset, target, kind).onOffsetChanged(appBarLayout, offset)

            // Changes the same reduced set of views as kind 5, on the whole-range curve.
            7 -> {
                val defaultState = LiveShowUpcomingActivity.DEFAULT_STATE
                if (offset != lastOffset.element) {
                    val abs = Math.abs(offset)
                    val activity = target as LiveShowUpcomingActivity
                    val totalDy = abs
                    val curve = Math.min(totalDy.toFloat() / appBarLayout.totalScrollRange, 1.0f)
                    val fraction = Math.max(curve, 0.0f)
                    var color = Color.TRANSPARENT
                    if (Math.abs(offset) > 0) {
                        color = Color.argb(
                            (fraction * 255).toInt(),
                            Color.red  (activity.accentColor),
                            Color.green(activity.accentColor),
                            Color.blue (activity.accentColor))
                    }

                    val toolbarColorPoint = ColorDrawable(color)
                    activity.binding.appBarBackground.background = toolbarColorPoint
                    activity.binding.overlay.alpha = (1 - fraction)
                    activity.binding.headerContent.alpha = (1 - fraction)
                }

                lastOffset.element = offset
            }

            // Uses the whole-range curve, but the artwork tint depends on isSyncPending instead of
            // tintArtwork.
            8 -> {
                val defaultState = PlaylistActivity.DEFAULT_STATE
                if (offset != lastOffset.element) {
                    val abs = Math.abs(offset)
                    val activity = target as PlaylistActivity
                    val totalDy = abs
                    val curve = Math.min(totalDy.toFloat() / appBarLayout.totalScrollRange, 1.0f)
                    val fraction = Math.max(curve, 0.0f)
                    var color = Color.TRANSPARENT
                    if (Math.abs(offset) > 0) {
                        color = Color.argb(
                            (fraction * 255).toInt(),
                            Color.red  (activity.accentColor),
                            Color.green(activity.accentColor),
                            Color.blue (activity.accentColor))
                    }

                    val toolbarColorPoint = ColorDrawable(color)
                    activity.binding.appBarBackground.background = toolbarColorPoint
                    // Comparing with true skips the tint when the value is false or null.
                    if (activity.isSyncPending == true) {
                        activity.binding.ivArtwork.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    }

                    activity.binding.overlay.alpha = (1 - fraction)
                    activity.binding.artworkContainer.alpha = (1 - fraction)
                    activity.config
                    activity.binding.headerContent.alpha = (1 - fraction)

                    activity.binding.toolbar.setTitleTextColor(ColorUtils.colorWithAlpha((fraction * 255).toInt()))
                }

                lastOffset.element = offset
            }

            // Uses the whole-range curve on PodcastActivity, with the same set of views as kind 2.
            9 -> {
                val noneValue = PodcastActivity.NONE_VALUE
                if (offset != lastOffset.element) {
                    val abs = Math.abs(offset)
                    val activity = target as PodcastActivity
                    val totalDy = abs
                    val curve = Math.min(totalDy.toFloat() / appBarLayout.totalScrollRange, 1.0f)
                    val fraction = Math.max(curve, 0.0f)
                    var color = Color.TRANSPARENT
                    if (Math.abs(offset) > 0) {
                        color = Color.argb(
                            (fraction * 255).toInt(),
                            Color.red  (activity.accentColor),
                            Color.green(activity.accentColor),
                            Color.blue (activity.accentColor))
                    }

                    val toolbarColorPoint = ColorDrawable(color)
                    activity.binding.appBarBackground.background = toolbarColorPoint
                    if (activity.tintArtwork) {
                        activity.binding.ivArtwork.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    }

                    activity.binding.overlay.alpha = (1 - fraction)
                    activity.binding.artworkContainer.alpha = (1 - fraction)
                    activity.config
                    activity.binding.headerContent.alpha = (1 - fraction)

                    activity.binding.toolbar.setTitleTextColor(ColorUtils.colorWithAlpha((fraction * 255).toInt()))
                }

                lastOffset.element = offset
            }

            // Uses the whole-range curve, but unlike kinds 2 and 9 it fades ivArtwork itself
            // rather than the artwork container.
            10 -> {
                val initialPosition = PodcastHostActivity.INITIAL_POSITION
                if (offset != lastOffset.element) {
                    val abs = Math.abs(offset)
                    val activity = target as PodcastHostActivity
                    val totalDy = abs
                    val curve = Math.min(totalDy.toFloat() / appBarLayout.totalScrollRange, 1.0f)
                    val fraction = Math.max(curve, 0.0f)
                    var color = Color.TRANSPARENT
                    if (Math.abs(offset) > 0) {
                        color = Color.argb(
                            (fraction * 255).toInt(),
                            Color.red  (activity.accentColor),
                            Color.green(activity.accentColor),
                            Color.blue (activity.accentColor))
                    }

                    val toolbarColorPoint = ColorDrawable(color)
                    activity.binding.appBarBackground.background = toolbarColorPoint
                    if (activity.tintArtwork) {
                        activity.binding.ivArtwork.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    }

                    activity.binding.overlay.alpha = (1 - fraction)
                    activity.binding.ivArtwork.alpha = (1 - fraction)
                    activity.binding.headerContent.alpha = (1 - fraction)

                    activity.binding.toolbar.setTitleTextColor(ColorUtils.colorWithAlpha((fraction * 255).toInt()))
                }

                lastOffset.element = offset
            }

            // Uses the whole-range curve, with the artwork tint gated by hasInitialized.
            11 -> {
                val noFlags = AlbumActivity.NO_FLAGS
                if (offset != lastOffset.element) {
                    val abs = Math.abs(offset)
                    val activity = target as AlbumActivity
                    val totalDy = abs
                    val curve = Math.min(totalDy.toFloat() / appBarLayout.totalScrollRange, 1.0f)
                    val fraction = Math.max(curve, 0.0f)
                    var color = Color.TRANSPARENT
                    if (Math.abs(offset) > 0) {
                        color = Color.argb(
                            (fraction * 255).toInt(),
                            Color.red  (activity.accentColor),
                            Color.green(activity.accentColor),
                            Color.blue (activity.accentColor))
                    }

                    val toolbarColorPoint = ColorDrawable(color)
                    activity.binding.appBarBackground.background = toolbarColorPoint
                    if (activity.hasInitialized) {
                        activity.binding.ivArtwork.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    }

                    activity.binding.overlay.alpha = (1 - fraction)
                    activity.binding.artworkContainer.alpha = (1 - fraction)
                    activity.config
                    activity.binding.headerContent.alpha = (1 - fraction)

                    activity.binding.toolbar.setTitleTextColor(ColorUtils.colorWithAlpha((fraction * 255).toInt()))
                }

                lastOffset.element = offset
            }

            else -> {
                // Any kind not listed above, including negative values, is treated as
                // ProfileActivity. It uses the artwork-height curve and applies no artwork tint.
                val profileColor = ProfileActivity.PROFILE_COLOR
                if (offset != lastOffset.element) {
                    val abs = Math.abs(offset)
                    val activity = target as ProfileActivity
                    val totalDy = abs - activity.artHeight
                    val curve = Math.min(totalDy.toFloat() / (appBarLayout.totalScrollRange - activity.artHeight), 1.0f)
                    val fraction = Math.max(curve, 0.0f)
                    var color = Color.TRANSPARENT
                    // As in kind 0, the background stays transparent until more than artHeight has
                    // scrolled away.
                    if (Math.abs(offset) > activity.artHeight) {
                        color = Color.argb(
                            (fraction * 255).toInt(),
                            Color.red  (activity.accentColor),
                            Color.green(activity.accentColor),
                            Color.blue (activity.accentColor)
                        )
                    }

                    val toolbarColorPoint = ColorDrawable(color)
                    activity.binding.appBarBackground.background = toolbarColorPoint
                    activity.binding.overlay.alpha = (1 - fraction)
                    activity.binding.artworkContainer.alpha = (1 - fraction)
                    activity.config
                    activity.binding.headerContent.alpha = (1 - fraction)
                    activity.binding.toolbar.setTitleTextColor(ColorUtils.colorWithAlpha((fraction * 255).toInt()))
                    // The header actions fade together with the rest of the header, so the row is
                    // gone when the toolbar is fully colored.
                    activity.binding.headerActions.alpha = (1 - fraction)
                }

                lastOffset.element = offset
            }
        }
    }
}
