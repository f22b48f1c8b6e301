/*
 * Holds typed references to the playlist screen's views. The public constructor stores the root
 * and fifteen views its caller has already found, and looks up the four collapsing-header views
 * itself under that root. getRoot returns the root, and getIvArtwork returns playlistArt under a
 * second name, so both reach the same ImageView.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of the playlist screen's layout; PlaylistMenuAction kind 1 inflates the layout, looks up
 * each view and builds it.
 */
public final class ActivityPlaylistBinding implements ViewBinding {
    /**
     * The root given to the constructor and returned by getRoot; the header lookups search its
     * subtree.
     */
    @NonNull private final CoordinatorLayout rootView;
    @NonNull public final FloatingActionButton fab;
    @NonNull public final ImageView ivShare;
    @NonNull public final ImageView ivStar;
    @NonNull public final LinearLayout bottomNav;
    @NonNull public final AppBarLayout playlistAppBar;
    @NonNull public final ImageView playlistArt;
    @NonNull public final LinearLayout collapsingLinearLayout;
    @NonNull public final FrameLayout container;
    @NonNull public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull public final RecyclerView rvContent;
    @NonNull public final TextView tvTitle;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView tvTrackCount;
    @NonNull public final TextView tvActivityType;
    /**
     * Held as a plain View, so only View's own methods are reachable through this field.
     */
    @NonNull public final View playlistImage;

    /** The collapsing header's views, which ToolbarOffsetListener fades as the app bar scrolls. */
    @NonNull
    public final View appBarBackground;

    @NonNull
    public final View overlay;

    @NonNull
    public final FrameLayout artworkContainer;

    @NonNull
    public final FrameLayout headerContent;

    /**
     * The passed views are stored as given, with no lookup or check; several parameters share a
     * type (ImageView, TextView, LinearLayout), so a caller passing them out of order gets swapped
     * views and no error.
     */
    public ActivityPlaylistBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton fab,
            @NonNull ImageView ivShare, @NonNull ImageView ivStar, @NonNull LinearLayout bottomNav,
            @NonNull AppBarLayout playlistAppBar, @NonNull ImageView playlistArt,
            @NonNull LinearLayout collapsingLinearLayout, @NonNull FrameLayout container,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RecyclerView rvContent,
            @NonNull TextView tvTitle, @NonNull Toolbar toolbar, @NonNull TextView tvTrackCount,
            @NonNull TextView tvActivityType, @NonNull View playlistImage) {
        this.rootView = rootView;
        // The four header views are found by id under rootView, so the layout the caller inflated
        // must contain app_bar_background, overlay, artwork_container and header_content.
        this.appBarBackground = rootView.findViewById(R.id.app_bar_background);
        this.overlay = rootView.findViewById(R.id.overlay);
        this.artworkContainer = rootView.findViewById(R.id.artwork_container);
        this.headerContent = rootView.findViewById(R.id.header_content);
        this.fab = fab;
        this.ivShare = ivShare;
        this.ivStar = ivStar;
        this.bottomNav = bottomNav;
        this.playlistAppBar = playlistAppBar;
        this.playlistArt = playlistArt;
        this.collapsingLinearLayout = collapsingLinearLayout;
        this.container = container;
        this.collapsingToolbar = collapsingToolbar;
        this.rvContent = rvContent;
        this.tvTitle = tvTitle;
        this.toolbar = toolbar;
        this.tvTrackCount = tvTrackCount;
        this.tvActivityType = tvActivityType;
        this.playlistImage = playlistImage;
    }

    /** The header artwork under the name the offset listener reads. */
    @NonNull
    public ImageView getIvArtwork() {
        return playlistArt;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
