/*
 * Builds and adjusts the podcast host screen's view binding, with one behaviour per index chosen
 * at construction. Index 0 inflates the layout, checks that each required child exists and returns
 * an ActivityPodcastHostBinding, or throws if any child is absent. Index 1 and every other index
 * return Unit after changing bottom margins on views reached through activity.binding. The
 * instance keeps no state beyond the activity and the index, so each invoke repeats its work.
 */
package app.podcast.host

import androidx.viewbinding.ViewBindings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.galraro.R
import com.galraro.presentation.podcast.view.PodcastHostActivity
import app.binding.ActivityPodcastHostBinding
import app.resources.ResourceUtils.getDimenPx
import app.notification2.dpToPx

// Callbacks of PodcastHostActivity that take no argument, selected by index
class PodcastHostInitializer(val activity: PodcastHostActivity, val index: Int) : Function0<Any> {

    /**
     * The return type is Any because index 0 yields a binding while the margin cases yield Unit,
     * so a caller must cast the result to the type its index produces.
     */
    override fun invoke(): Any {
        when (index) {
            0 -> {
                // With a null parent and attachToRoot false, the inflated root is returned on its
                // own and the caller must attach it.
                val view = activity.layoutInflater.inflate(2131558472, null, false)
                // Each required child is looked up in turn; the id of the first missing one is reported
                var missingId = 2131361931
                // The lookups nest so that each one runs only after every earlier one has
                // succeeded, and missingId is advanced before each lookup, so when one returns
                // null the exception names exactly that id.
                val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, 2131361931)
                if (appBar != null) {
                    missingId = 2131362236
                    val collapsingToolbar = ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, 2131362236)
                    if (collapsingToolbar != null) {
                        missingId = 2131362645
                        val hostArt = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362645)
                        if (hostArt != null) {
                            missingId = 2131362646
                            val hostArtContainer = ViewBindings.findChildViewById<LinearLayout>(view, 2131362646)
                            if (hostArtContainer != null) {
                                missingId = 2131362649
                                val tabs = ViewBindings.findChildViewById<TabLayout>(view, 2131362649)
                                if (tabs != null) {
                                    missingId = 2131362903
                                    // This child and the TextView checked further down must exist,
                                    // but neither is kept or passed to the binding constructor.
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362903) != null) {
                                        missingId = 2131363859
                                        val separatorView = ViewBindings.findChildViewById<View>(view, 2131363859)
                                        if (separatorView != null) {
                                            missingId = 2131363953
                                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363953)
                                            if (toolbar != null) {
                                                missingId = 2131364099
                                                if (ViewBindings.findChildViewById<TextView>(view, 2131364099) != null) {
                                                    missingId = 2131364100
                                                    val titleView = ViewBindings.findChildViewById<TextView>(view, 2131364100)
                                                    if (titleView != null) {
                                                        missingId = 2131364371
                                                        val bottomView = ViewBindings.findChildViewById<View>(view, 2131364371)
                                                        if (bottomView != null) {
                                                            missingId = 2131364380
                                                            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, 2131364380)
                                                            if (viewPager != null) {
                                                                // The root cast to CoordinatorLayout throws
                                                                // ClassCastException if the layout's top view has
                                                                // another type. The eleven arguments follow the
                                                                // lookup order, leaving out the two presence-only
                                                                // checks.
                                                                return ActivityPodcastHostBinding(
                                                                    view as CoordinatorLayout,
                                                                    appBar,
                                                                    collapsingToolbar,
                                                                    hostArt,
                                                                    hostArtContainer,
                                                                    tabs,
                                                                    separatorView,
                                                                    toolbar,
                                                                    titleView,
                                                                    bottomView,
                                                                    viewPager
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
                // Reached only when some lookup returned null; getResourceName turns the
                // remembered id into its resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            1 -> {
                // updateLayoutParams casts the current params to MarginLayoutParams and throws if
                // the toolbar holds another type. It then assigns them back, so the change
                // triggers a new layout pass.
                activity.binding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = 0
                }
                return Unit
            }

            else -> {
                // Any index other than 0 and 1, including a negative one, lands here. The art
                // container's params must be FrameLayout.LayoutParams, and the value 24 goes
                // through dpToPx before it is used as the margin.
                activity.binding.hostArtContainer.updateLayoutParams<FrameLayout.LayoutParams> {
                    bottomMargin = activity.resources.dpToPx(24)
                }
                activity.binding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // The toolbar margin comes from the spacing_0x dimension resource rather than
                    // the literal 0 used for index 1, so it follows whatever that resource defines
                    // in the current configuration.
                    bottomMargin = getDimenPx(R.dimen.spacing_0x, activity)
                }
                return Unit
            }
        }
    }
}
