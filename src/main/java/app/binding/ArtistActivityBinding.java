/*
 * Exposes the activity_artist screen as typed fields: the collapsing header with artwork, name,
 * share and star icons, the toolbar, the play count row, the tabs and the ViewPager2 below them.
 * inflate inflates the layout and delegates to bind. bind looks up fourteen views and passes them,
 * in parameter order, to the public constructor. The constructor itself looks up five more header
 * and play-count views against the same root. Two fields name the same play count LinearLayout,
 * and getIvArtwork returns the header artwork under a second name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galraro.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/** Binding of activity_artist. */
public final class ArtistActivityBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout artistAppBar;

    @NonNull
    public final ImageView artistArt;

    @NonNull
    public final FrameLayout artistArtContainer;

    @NonNull
    public final TabLayout artistTabs;

    @NonNull
    public final FrameLayout headerLayout;

    @NonNull
    public final FrameLayout hintOverlay;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivStar;

    @NonNull
    public final LinearLayout playCountContainer;

    @NonNull
    public final View tabUnderline;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvActivityType;

    @NonNull
    public final TextView tvArtistName;

    @NonNull
    public final ViewPager2 viewPager;

    /** The collapsing header's views, which ToolbarOffsetListener fades as the app bar scrolls. */
    @NonNull
    public final View appBarBackground;

    @NonNull
    public final View overlay;

    @NonNull
    public final FrameLayout headerContent;

    /** The play count row, its spinner and its text, which the artist's play count load fills. */
    @NonNull
    public final LinearLayout llPlayCount;

    @NonNull
    public final ProgressBar playCountProgressBar;

    @NonNull
    public final TextView tvPlayCount;

    /**
     * Because the constructor is public, views can also be supplied directly. Even then, the five
     * lookups below still search root, so those ids must exist under it whatever views are passed.
     */
    public ArtistActivityBinding(@NonNull CoordinatorLayout root,
            @NonNull AppBarLayout artistAppBar, @NonNull ImageView artistArt,
            @NonNull FrameLayout artistArtContainer, @NonNull TabLayout artistTabs,
            @NonNull FrameLayout headerLayout, @NonNull FrameLayout hintOverlay,
            @NonNull ImageView ivShare, @NonNull ImageView ivStar,
            @NonNull LinearLayout playCountContainer, @NonNull View tabUnderline,
            @NonNull Toolbar toolbar, @NonNull TextView tvActivityType,
            @NonNull TextView tvArtistName, @NonNull ViewPager2 viewPager) {
        this.rootView = root;
        // These five views are resolved from root here instead of arriving as parameters. A
        // missing id leaves its field null, and a view of another type throws ClassCastException
        // at the assignment.
        this.appBarBackground = root.findViewById(R.id.app_bar_background);
        this.overlay = root.findViewById(R.id.overlay);
        this.headerContent = root.findViewById(R.id.header_content);
        // llPlayCount is assigned the same object as playCountContainer, not looked up separately.
        // Any change made through one name shows through the other.
        this.llPlayCount = playCountContainer;
        this.playCountProgressBar = root.findViewById(R.id.play_count_progress_bar);
        this.tvPlayCount = root.findViewById(R.id.tv_play_count);
        this.artistAppBar = artistAppBar;
        this.artistArt = artistArt;
        this.artistArtContainer = artistArtContainer;
        this.artistTabs = artistTabs;
        this.headerLayout = headerLayout;
        this.hintOverlay = hintOverlay;
        this.ivShare = ivShare;
        this.ivStar = ivStar;
        this.playCountContainer = playCountContainer;
        this.tabUnderline = tabUnderline;
        this.toolbar = toolbar;
        this.tvActivityType = tvActivityType;
        this.tvArtistName = tvArtistName;
        this.viewPager = viewPager;
    }

    /** The header artwork under the name the offset listener reads. */
    @NonNull
    public ImageView getIvArtwork() {
        return artistArt;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArtistActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArtistActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and attached by hand, so bind always gets the
        // CoordinatorLayout root and not the parent. attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_artist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArtistActivityBinding bind(@NonNull View root) {
        // The arguments are positional and typed only by findViewById's generic inference.
        // Swapping two ids of the same type, such as the FrameLayouts artist_art_container,
        // header_layout and hint_overlay, compiles but binds the wrong views. A type mismatch
        // throws ClassCastException, and a root that is not a CoordinatorLayout fails the first
        // cast.
        return new ArtistActivityBinding((CoordinatorLayout) root,
                root.findViewById(R.id.artist_app_bar), root.findViewById(R.id.artist_art),
                root.findViewById(R.id.artist_art_container), root.findViewById(R.id.artist_tabs),
                root.findViewById(R.id.header_layout), root.findViewById(R.id.hint_overlay),
                root.findViewById(R.id.iv_share), root.findViewById(R.id.iv_star),
                root.findViewById(R.id.play_count_container),
                root.findViewById(R.id.tab_underline), root.findViewById(R.id.toolbar),
                root.findViewById(R.id.tv_activity_type), root.findViewById(R.id.tv_artist_name),
                root.findViewById(R.id.view_pager));
    }
}
