// ArtistBindingFactory's kind 0 (inflating the artist screen into an HPArtistBinding), moved here verbatim: it comes
// from another version of the app (HPArtistActivity here binds ActivityHpArtistBinding itself, and no HPArtistBinding
// exists), and no project code constructs ArtistBindingFactory with kind 0 (only kind 1).
package app.callbacks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.HPArtistBinding
import com.galraro.presentation.artist.view.HPArtistActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.imageview.ShapeableImageView

/**
 * A zero-argument factory whose result depends on kind: kind 0 inflates a layout and wraps its
 * root and eleven child views in an HPArtistBinding. Any other kind builds nothing.
 */
class ArtistBindingFactoryOtherVersionKinds(val activity: HPArtistActivity, val kind: Int) : () -> Any {

    /**
     * The result is typed Any, so callers must cast it. Kind 0 either returns a complete binding
     * or throws, and every other kind falls through to Unit.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // The layout is inflated with no parent and without attaching. The root comes back
                // detached for the caller to place, so no layout params from a parent are applied
                // to it.
                val view = activity.layoutInflater.inflate(2131558450, null, false)

                // index always holds the id of the view about to be looked up, set before each
                // lookup. When a lookup fails it therefore names the missing view. For example, if
                // appBar and artistImage are found but artistInfoHeader is null, index still holds
                // the header's id when control leaves the nested ifs.
                var index = 2131361949
                // findChildViewById returns null when the id is absent from the inflated tree.
                // Each nested if continues only when the previous view exists, so lookups stop at
                // the first missing view and later ids are never searched.
                val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, 2131361949)
                if (appBar != null) {
                    index = 2131361950
                    val artistImage = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131361950)
                    if (artistImage != null) {
                        index = 2131361951
                        val artistInfoHeader = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361951)
                        if (artistInfoHeader != null) {
                            index = 2131361952
                            val collapsingToolbar = ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, 2131361952)
                            if (collapsingToolbar != null) {
                                index = 2131362768
                                val fan = ViewBindings.findChildViewById<ImageView>(view, 2131362768)
                                if (fan != null) {
                                    index = 2131362837
                                    val instagram = ViewBindings.findChildViewById<ImageView>(view, 2131362837)
                                    if (instagram != null) {
                                        index = 2131362847
                                        val ivListen = ViewBindings.findChildViewById<ImageView>(view, 2131362847)
                                        if (ivListen != null) {
                                            index = 2131363607
                                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363607)
                                            if (recyclerView != null) {
                                                index = 2131363898
                                                val tvFollowers = ViewBindings.findChildViewById<TextView>(view, 2131363898)
                                                if (tvFollowers != null) {
                                                    index = 2131363953
                                                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363953)
                                                    if (toolbar != null) {
                                                        index = 2131364371
                                                        val toolbarBackground = ViewBindings.findChildViewById<View>(view, 2131364371)
                                                        if (toolbarBackground != null) {
                                                            // Reached only when all eleven lookups succeed. The
                                                            // root cast requires the layout's root element to be
                                                            // a CoordinatorLayout; any other root type throws
                                                            // ClassCastException here.
                                                            return HPArtistBinding(
                                                                view as CoordinatorLayout,
                                                                appBar,
                                                                artistImage,
                                                                artistInfoHeader,
                                                                collapsingToolbar,
                                                                fan,
                                                                instagram,
                                                                ivListen,
                                                                recyclerView,
                                                                tvFollowers,
                                                                toolbar,
                                                                toolbarBackground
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
                // Reached on the first missing view. getResourceName turns the id left in index
                // into its resource name for the message, and it throws if that id has no
                // resource.
                val missingId = view.resources.getResourceName(index)
                // Throwing instead of returning a partial binding means a binding is never handed
                // out with a null view.
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        }
        // Only kinds other than 0 get here, since kind 0 returns or throws inside its branch.
        return Unit
    }
}
