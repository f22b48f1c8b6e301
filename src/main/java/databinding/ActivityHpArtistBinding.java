/*
 * Holds typed references to the artist screen's views. bind looks up nine views by id and passes
 * them, with the root, to the public constructor, which finds the three collapsing-header views
 * itself; inflate inflates activity_hp_artist and hands its root to bind. getIvArtwork returns
 * artistArt under a second name, so both reach the same ImageView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.google.android.material.appbar.AppBarLayout;

/** Binding of activity_hp_artist. */
public final class ActivityHpArtistBinding implements ViewBinding {
    /**
     * The root returned by getRoot; bind casts the inflated view to CoordinatorLayout to fill it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout artistAppBar;

    @NonNull
    public final ImageView artistArt;

    @NonNull
    public final TextView artistName;

    @NonNull
    public final FrameLayout footer;

    @NonNull
    public final ImageView ivInfo;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivStar;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final Toolbar toolbar;

    /** The collapsing header's views, which ToolbarOffsetListener fades as the app bar scrolls. */
    @NonNull
    public final View appBarBackground;

    @NonNull
    public final View overlay;

    @NonNull
    public final FrameLayout headerContent;

    /**
     * Public, so a caller holding the views can build the binding directly; the header views,
     * though, are always found under root, so root must contain app_bar_background, overlay and
     * header_content.
     */
    public ActivityHpArtistBinding(@NonNull CoordinatorLayout root,
            @NonNull AppBarLayout artistAppBar, @NonNull ImageView artistArt,
            @NonNull TextView artistName, @NonNull FrameLayout footer, @NonNull ImageView ivInfo,
            @NonNull ImageView ivShare, @NonNull ImageView ivStar, @NonNull RecyclerView rvContent,
            @NonNull Toolbar toolbar) {
        this.rootView = root;
        // These three are looked up here rather than passed in, which keeps them out of bind's
        // argument list.
        this.appBarBackground = root.findViewById(R.id.app_bar_background);
        this.overlay = root.findViewById(R.id.overlay);
        this.headerContent = root.findViewById(R.id.header_content);
        this.artistAppBar = artistAppBar;
        this.artistArt = artistArt;
        this.artistName = artistName;
        this.footer = footer;
        this.ivInfo = ivInfo;
        this.ivShare = ivShare;
        this.ivStar = ivStar;
        this.rvContent = rvContent;
        this.toolbar = toolbar;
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
    public static ActivityHpArtistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHpArtistBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params while the inflater is told not to attach; the root is
        // added below only when attachToParent is true, so it is added at most once.
        View root = inflater.inflate(R.layout.activity_hp_artist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHpArtistBinding bind(@NonNull View root) {
        // Arguments follow the constructor's parameter order; several share a type (ivInfo,
        // ivShare and ivStar are all ImageView), so swapping two would still compile but bind the
        // wrong views.
        return new ActivityHpArtistBinding((CoordinatorLayout) root,
                root.findViewById(R.id.artist_app_bar), root.findViewById(R.id.artist_art),
                root.findViewById(R.id.artist_name), root.findViewById(R.id.footer),
                root.findViewById(R.id.iv_info), root.findViewById(R.id.iv_share),
                root.findViewById(R.id.iv_star), root.findViewById(R.id.rv_content),
                root.findViewById(R.id.toolbar));
    }
}
