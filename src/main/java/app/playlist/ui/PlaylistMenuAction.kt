/*
 * Performs playlist screen actions that take no argument, picked by the kind given at
 * construction. Kind 1 inflates the playlist layout and builds an ActivityPlaylistBinding by
 * looking up every child view the binding needs, returning the binding as Any. The other kinds
 * call the presenter to reset or load tracks and return Unit. The binding kind keeps no state:
 * each call inflates a new view tree that is not attached to any parent.
 */
package app.playlist.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galraro.presentation.playlist.view.PlaylistActivity
import databinding.ActivityPlaylistBinding
import androidx.viewbinding.ViewBindings

/**
 * One callable per screen action, selected by kind: 1 inflates and binds the playlist layout, 2 to
 * 4 forward to presenter calls.
 */
class PlaylistMenuAction(
    val activity: PlaylistActivity,
    val kind: Int,
) : () -> Any {

    /**
     * Kind 1 returns the binding and every other kind returns Unit; kinds outside 1 to 4 do
     * nothing.
     */
    override fun invoke(): Any {
        val b1 = activity
        when (kind) {

            1 -> {
                // Binds the playlist layout; a missing required view ends in the exception below.
                val root = b1.layoutInflater.inflate(2131558468, null, false)
                // id always holds the id of the lookup about to run, so when a lookup returns null
                // the throw below names exactly that view. Each id assignment must stay paired
                // with the lookup that follows it.
                var id = 2131362403
                // findChildViewById searches the views under root and returns null when none has
                // the id, or when root is not a ViewGroup; that null is what every step tests.
                val floatingActionButton: FloatingActionButton? =
                    ViewBindings.findChildViewById<FloatingActionButton>(root, 2131362403)
                // Each successful lookup opens the next nested check, so the lookups run in the
                // order of the binding's constructor parameters and stop at the first missing
                // view.
                if (floatingActionButton != null) {
                    id = 2131362837
                    val pinkbackButton: ImageView? = ViewBindings.findChildViewById<ImageView>(root, 2131362837)
                    // Example: if the button above is found but this one is not, id was set to
                    // 2131362837 just before the failed lookup; the nesting is left and the
                    // exception names that resource.
                    if (pinkbackButton != null) {
                        id = 2131362847
                        val pinkbackView: ImageView? = ViewBindings.findChildViewById<ImageView>(root, 2131362847)
                        if (pinkbackView != null) {
                            id = 2131362903
                            val bottomPaddingView: LinearLayout? =
                                ViewBindings.findChildViewById<LinearLayout>(root, 2131362903)
                            if (bottomPaddingView != null) {
                                id = 2131363425
                                val appbar: AppBarLayout? = ViewBindings.findChildViewById<AppBarLayout>(root, 2131363425)
                                if (appbar != null) {
                                    id = 2131363426
                                    val backgroundView: ImageView? =
                                        ViewBindings.findChildViewById<ImageView>(root, 2131363426)
                                    if (backgroundView != null) {
                                        id = 2131363427
                                        val collapsingLinearLayout: LinearLayout? =
                                            ViewBindings.findChildViewById<LinearLayout>(root, 2131363427)
                                        if (collapsingLinearLayout != null) {
                                            id = 2131363428
                                            val container: FrameLayout? =
                                                ViewBindings.findChildViewById<FrameLayout>(root, 2131363428)
                                            if (container != null) {
                                                id = 2131363429
                                                val collapsingToolbar: CollapsingToolbarLayout? =
                                                    ViewBindings.findChildViewById<CollapsingToolbarLayout>(root, 2131363429)
                                                if (collapsingToolbar != null) {
                                                    id = 2131363607
                                                    val trackList: RecyclerView? =
                                                        ViewBindings.findChildViewById<RecyclerView>(root, 2131363607)
                                                    if (trackList != null) {
                                                        id = 2131363917
                                                        val titleView: TextView? =
                                                            ViewBindings.findChildViewById<TextView>(root, 2131363917)
                                                        if (titleView != null) {
                                                            id = 2131363953
                                                            val toolbar: Toolbar? =
                                                                ViewBindings.findChildViewById<Toolbar>(root, 2131363953)
                                                            if (toolbar != null) {
                                                                id = 2131363983
                                                                val followersTextView: TextView? =
                                                                    ViewBindings.findChildViewById<TextView>(root, 2131363983)
                                                                if (followersTextView != null) {
                                                                    id = 2131364180
                                                                    val playlistTypeTextView: TextView? =
                                                                        ViewBindings.findChildViewById<TextView>(root, 2131364180)
                                                                    if (playlistTypeTextView != null) {
                                                                        id = 2131364371
                                                                        // playlistImage is bound as a plain View, so the
                                                                        // layout may use any view type for that id.
                                                                        val playlistImage: View? =
                                                                            ViewBindings.findChildViewById<View>(root, 2131364371)
                                                                        if (playlistImage != null) {
                                                                            // This is reached only when all fifteen child
                                                                            // lookups succeed; the root cast needs the inflated
                                                                            // layout's top view to be a CoordinatorLayout, or it
                                                                            // throws ClassCastException.
                                                                            return ActivityPlaylistBinding(
                                                                                root as CoordinatorLayout,
                                                                                floatingActionButton,
                                                                                pinkbackButton,
                                                                                pinkbackView,
                                                                                bottomPaddingView,
                                                                                appbar,
                                                                                backgroundView,
                                                                                collapsingLinearLayout,
                                                                                container,
                                                                                collapsingToolbar,
                                                                                trackList,
                                                                                titleView,
                                                                                toolbar,
                                                                                followersTextView,
                                                                                playlistTypeTextView,
                                                                                playlistImage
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
                // Every failed lookup falls through to here with id still set to that view's id;
                // getResourceName turns it into the resource name for the message, and itself
                // throws Resources.NotFoundException for an unknown id.
                val resourceName = root.resources.getResourceName(id)
                // The exception leaves kind 1 with no binding, so the caller never gets a partial
                // result.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            2 -> {
                b1.presenter.resetTracks()
                return Unit
            }

            // Kinds 3 and 4 both start loadTracks; only kind 2 resets the tracks.
            3 -> {
                b1.presenter.loadTracks()
                return Unit
            }

            4 -> {
                b1.presenter.loadTracks()
                return Unit
            }

        }
        // Only kinds other than 1 to 4 reach this return.
        return Unit
    }
}
