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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of the playlist screen's layout; PlaylistMenuAction kind 1 inflates the layout, looks up
 * each view and builds it.
 */
public final class ActivityPlaylistBinding implements ViewBinding {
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
    @NonNull public final View playlistImage;

    public ActivityPlaylistBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton fab,
            @NonNull ImageView ivShare, @NonNull ImageView ivStar, @NonNull LinearLayout bottomNav,
            @NonNull AppBarLayout playlistAppBar, @NonNull ImageView playlistArt,
            @NonNull LinearLayout collapsingLinearLayout, @NonNull FrameLayout container,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RecyclerView rvContent,
            @NonNull TextView tvTitle, @NonNull Toolbar toolbar, @NonNull TextView tvTrackCount,
            @NonNull TextView tvActivityType, @NonNull View playlistImage) {
        this.rootView = rootView;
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

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
