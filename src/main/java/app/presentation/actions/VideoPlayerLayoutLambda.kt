/*
 * Builds view bindings for the premium video player screen and runs small setup steps against
 * them. Both binding builders look up child views by id. Required ids are checked one by one in a
 * fixed order, and the first one that is missing stops the build with a NullPointerException that
 * names its resource. Optional views may come back null. The remaining lambdas read the bindings
 * the activity already holds (playerBinding and layoutBinding), so they only work after those are
 * set. They reach every optional view through a safe call, so a missing view is skipped rather
 * than failing.
 */
package app.presentation.actions

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import app.binding.VideoControlsBinding
import app.binding.VideoPlayerBinding
import app.notification2.ViewUtils
import app.work2.ErrorReporter
import app.resources.ResourceUtils
import androidx.viewbinding.ViewBindings
import app.extensions.ViewExtensions
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.exoplayer2.ui.PlayerView
import com.galraro.presentation.common.ExpandableTextView
import com.galraro.presentation.common.FadingEdgeRecyclerView
import com.galraro.presentation.common.VerticalTextView
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.wang.avi.AVLoadingIndicatorView

/**
 * Inflates the player layout and wraps its views in a VideoPlayerBinding.
 */
class `VideoPlayerLayoutLambda`(
    val activity: PremiumVideoPlayerActivity
) : () -> VideoPlayerBinding {
    /**
     * Only three views are required here: the top frame, the video container and the player view.
     * All others are passed on as nullable. The method returns only when all three exist and
     * otherwise falls through to the throw at its end.
     */
    override fun invoke(): VideoPlayerBinding {
        // Inflating with a null parent and attachToRoot false returns the layout's own root view,
        // not attached to anything.
        val view = activity.layoutInflater.inflate(2131558475, null, false)
        // Tracks the id of the required view that is checked next, for the error message
        var missingId = 2131361883
        // If this lookup returns null, missingId still holds the top frame's id, so the error
        // message names that view.
        val topFrame = ViewBindings.findChildViewById(view, 2131361883) as FrameLayout?
        if (topFrame != null) {
            val firstIcon = ViewBindings.findChildViewById(view, 2131362099) as ImageView?
            val expandableText = ViewBindings.findChildViewById(view, 2131362400) as ExpandableTextView?
            val secondIcon = ViewBindings.findChildViewById(view, 2131362745) as ImageView?
            val thirdIcon = ViewBindings.findChildViewById(view, 2131362841) as ImageView?
            val rootLayout = view as CoordinatorLayout
            // This lookup and the ones up to the vertical label container are optional, so none of
            // them changes missingId.
            val scrollView = ViewBindings.findChildViewById(view, 2131363315) as NestedScrollView?
            val seekBar = ViewBindings.findChildViewById(view, 2131363645) as SeekBar?
            val listFrame = ViewBindings.findChildViewById(view, 2131363714) as FrameLayout?
            val listContainer = ViewBindings.findChildViewById(view, 2131363715) as LinearLayout?
            val listButton = ViewBindings.findChildViewById(view, 2131363716) as Button?
            val productList = ViewBindings.findChildViewById(view, 2131363717) as FadingEdgeRecyclerView?
            val listLoading = ViewBindings.findChildViewById(view, 2131363718) as AVLoadingIndicatorView?
            val listLabel = ViewBindings.findChildViewById(view, 2131363719) as TextView?
            val listFooter = ViewBindings.findChildViewById(view, 2131363720) as LinearLayout?
            val detailText = ViewBindings.findChildViewById(view, 2131364229) as TextView?
            val secondText = ViewBindings.findChildViewById(view, 2131364257) as TextView?
            val thirdText = ViewBindings.findChildViewById(view, 2131364264) as TextView?
            val verticalLabel = ViewBindings.findChildViewById(view, 2131364342) as VerticalTextView?
            val verticalLabelContainer = ViewBindings.findChildViewById(view, 2131364343) as FrameLayout?
            missingId = 2131364367
            // missingId is moved to this id just before the lookup, so a null here is reported
            // under the container's id and not the top frame's.
            val videoContainer = ViewBindings.findChildViewById(view, 2131364367) as FrameLayout?
            if (videoContainer != null) {
                missingId = 2131364368
                // This is the last required view; once it is found, every required check has
                // passed.
                val playerView = ViewBindings.findChildViewById(view, 2131364368) as PlayerView?
                if (playerView != null) {
                    // Optional views are passed in exactly as found, so code using this binding
                    // must handle null for each of them.
                    return VideoPlayerBinding(
                        rootLayout, topFrame, firstIcon, expandableText, secondIcon, thirdIcon, seekBar,
                        listFrame, listContainer, listButton, productList, listLoading, listLabel, listFooter,
                        detailText, secondText, thirdText, verticalLabel, verticalLabelContainer,
                        videoContainer, playerView
                    )
                }
            }
        }
        // This is reached only after a required lookup has returned null. getResourceName turns
        // the tracked id into a readable name for the message, and it throws its own exception if
        // no resource has that id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

/**
 * Builds the controls binding from a frame that is looked up inside the root of the existing
 * player binding. The result of VideoPlayerLayoutLambda must therefore already be stored in the
 * activity's playerBinding before this runs.
 */
class `VideoControlsLayoutLambda`(
    val activity: PremiumVideoPlayerActivity
) : () -> VideoControlsBinding {
    /**
     * Follows the same scheme as the player binding, but with many more required ids nested one
     * inside the next. For example, if the first row and first image are found but the lookup for
     * id 2131362110 returns null, missingId holds 2131362110 at that moment and the message names
     * that resource.
     */
    override fun invoke(): VideoControlsBinding {
        // Every lookup below searches beneath this frame, and the error message at the end also
        // reads its resources.
        val controlsRoot = activity.playerBinding.rootLayout.findViewById<FrameLayout>(2131362527)
        // Tracks the id of the required view that is checked next, for the error message
        var missingId = 2131362041
        // This is the first required check. After that, missingId is set to each required id just
        // before that id is looked up, so when a required lookup fails, the message names it.
        val firstRow = ViewBindings.findChildViewById(controlsRoot, 2131362041) as LinearLayout?
        if (firstRow != null) {
            missingId = 2131362078
            val firstImage = ViewBindings.findChildViewById(controlsRoot, 2131362078) as ImageView?
            if (firstImage != null) {
                // Views looked up between two required checks are optional and leave missingId
                // unchanged.
                val secondImage = ViewBindings.findChildViewById(controlsRoot, 2131362084) as ImageView?
                val thirdImage = ViewBindings.findChildViewById(controlsRoot, 2131362098) as ImageView?
                val actionButton = ViewBindings.findChildViewById(controlsRoot, 2131362105) as ImageView?
                val fourthImage = ViewBindings.findChildViewById(controlsRoot, 2131362108) as ImageView?
                val fifthImage = ViewBindings.findChildViewById(controlsRoot, 2131362109) as ImageView?
                missingId = 2131362110
                val sixthImage = ViewBindings.findChildViewById(controlsRoot, 2131362110) as ImageView?
                if (sixthImage != null) {
                    val seventhImage = ViewBindings.findChildViewById(controlsRoot, 2131362114) as ImageView?
                    val eighthImage = ViewBindings.findChildViewById(controlsRoot, 2131362126) as ImageView?
                    missingId = 2131362133
                    val ninthImage = ViewBindings.findChildViewById(controlsRoot, 2131362133) as ImageView?
                    if (ninthImage != null) {
                        missingId = 2131362135
                        val tenthImage = ViewBindings.findChildViewById(controlsRoot, 2131362135) as ImageView?
                        if (tenthImage != null) {
                            missingId = 2131362251
                            val innerFrame = ViewBindings.findChildViewById(controlsRoot, 2131362251) as FrameLayout?
                            if (innerFrame != null) {
                                missingId = 2131362252
                                // Looked up as a plain View, so any view type is accepted under
                                // this id; only its presence is required.
                                val overlayView: View? = ViewBindings.findChildViewById(controlsRoot, 2131362252)
                                if (overlayView != null) {
                                    missingId = 2131362386
                                    val firstImageButton = ViewBindings.findChildViewById(controlsRoot, 2131362386) as ImageButton?
                                    if (firstImageButton != null) {
                                        missingId = 2131362387
                                        val secondImageButton = ViewBindings.findChildViewById(controlsRoot, 2131362387) as ImageButton?
                                        if (secondImageButton != null) {
                                            // These optional lookups sit inside the second image
                                            // button's check, so they run only after every earlier
                                            // required view has been found.
                                            val secondFrame = ViewBindings.findChildViewById(controlsRoot, 2131362487) as FrameLayout?
                                            val secondRow = ViewBindings.findChildViewById(controlsRoot, 2131363153) as LinearLayout?
                                            val thirdRow = ViewBindings.findChildViewById(controlsRoot, 2131363158) as LinearLayout?
                                            val fourthRow = ViewBindings.findChildViewById(controlsRoot, 2131363159) as LinearLayout?
                                            missingId = 2131363169
                                            // This is required even though the loading indicator
                                            // in the player binding is optional; the two bindings
                                            // keep separate rules.
                                            val loadingIndicator = ViewBindings.findChildViewById(controlsRoot, 2131363169) as AVLoadingIndicatorView?
                                            if (loadingIndicator != null) {
                                                missingId = 2131363212
                                                val fifthRow = ViewBindings.findChildViewById(controlsRoot, 2131363212) as LinearLayout?
                                                if (fifthRow != null) {
                                                    val scrollView = ViewBindings.findChildViewById(controlsRoot, 2131363318) as NestedScrollView?
                                                    val seekBar = ViewBindings.findChildViewById(controlsRoot, 2131363645) as SeekBar?
                                                    val shapedImage = ViewBindings.findChildViewById(controlsRoot, 2131363726) as ShapeableImageView?
                                                    missingId = 2131363960
                                                    val sixthRow = ViewBindings.findChildViewById(controlsRoot, 2131363960) as LinearLayout?
                                                    if (sixthRow != null) {
                                                        val firstText = ViewBindings.findChildViewById(controlsRoot, 2131364035) as TextView?
                                                        missingId = 2131364046
                                                        val secondText = ViewBindings.findChildViewById(controlsRoot, 2131364046) as TextView?
                                                        if (secondText != null) {
                                                            missingId = 2131364125
                                                            val thirdText = ViewBindings.findChildViewById(controlsRoot, 2131364125) as TextView?
                                                            if (thirdText != null) {
                                                                missingId = 2131364187
                                                                val fourthText = ViewBindings.findChildViewById(controlsRoot, 2131364187) as TextView?
                                                                if (fourthText != null) {
                                                                    // Only optional texts remain at this point, so once
                                                                    // execution gets here the build cannot fail on a
                                                                    // missing view.
                                                                    val fifthText = ViewBindings.findChildViewById(controlsRoot, 2131364257) as TextView?
                                                                    val sixthText = ViewBindings.findChildViewById(controlsRoot, 2131364264) as TextView?
                                                                    val seventhText = ViewBindings.findChildViewById(controlsRoot, 2131364265) as TextView?
                                                                    return VideoControlsBinding(
                                                                        controlsRoot, firstRow, firstImage, secondImage,
                                                                        thirdImage, actionButton, fourthImage, fifthImage,
                                                                        sixthImage, seventhImage, eighthImage, ninthImage,
                                                                        tenthImage, innerFrame, overlayView, firstImageButton,
                                                                        secondImageButton, secondFrame, controlsRoot, secondRow,
                                                                        thirdRow, fourthRow, loadingIndicator, fifthRow,
                                                                        scrollView, seekBar, shapedImage, sixthRow, firstText,
                                                                        secondText, thirdText, fourthText, fifthText, sixthText,
                                                                        seventhText
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after a failed required lookup. The name comes from the controls
        // frame's resources, not from the activity's.
        val resourceName = controlsRoot.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

class `ProductListLayoutLambda`(
    val activity: PremiumVideoPlayerActivity
) : () -> Unit {
    /**
     * Sets the product list's end padding from the vertical label container. The container is
     * measured with both specs 0 (unspecified), and its measured width minus a dimension becomes
     * the padding. For example, a 120 px container and a 40 px dimension give an end padding of 80
     * px.
     */
    override fun invoke() {
        activity.playerBinding.verticalLabel?.run {
            ViewUtils.updateLayout(this, null, 3)
        }
        // Measuring here makes measuredWidth usable before a layout pass has run. Without this
        // call, the width read below could still be 0.
        activity.playerBinding.verticalLabelContainer?.measure(0, 0)
        activity.playerBinding.productList?.run {
            // If the container is absent, its width counts as 0, so the padding becomes the
            // negative of the dimension.
            ErrorReporter.setEndPadding(
                this,
                (activity.playerBinding.verticalLabelContainer?.measuredWidth ?: 0) - ResourceUtils.getDimensionPixelSize(2131165422, activity)
            )
        }
        activity.playerBinding.productList?.isLeftFadingEdgeEnabled = true
        activity.playerBinding.productList?.setFadingEdgeLength(ResourceUtils.getDimensionPixelSize(2131165422, activity))
    }
}

class `DetailTextLambda`(
    val activity: PremiumVideoPlayerActivity
) : () -> Unit {
    override fun invoke() {
        activity.playerBinding.detailText?.run {
            // Fills the detail text from activity.config; if the layout has no detail text view,
            // nothing happens.
            ViewUtils.bindText(this, activity.config)
        }
    }
}

class `ActionButtonLambda`(
    val activity: PremiumVideoPlayerActivity
) : () -> Unit {
    override fun invoke() {
        // Only the controls binding's action button gets this suspending click handler; if that
        // optional view is missing, no handler is attached.
        activity.layoutBinding.actionButton?.let {
            ViewExtensions.onClickSuspend(it, PlayerActionCoroutine(activity, null, 19))
        }
    }
}

class `SystemBarsLambda`(
    val activity: PremiumVideoPlayerActivity
) : () -> Unit {
    override fun invoke() {
        // Bars are hidden only in landscape. In portrait this does nothing, and it never shows
        // bars that were hidden earlier.
        if (ViewUtils.isLandscape(activity)) {
            ViewUtils.hideSystemBars(activity.window)
        }
    }
}
