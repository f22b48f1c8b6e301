/*
 * Binds the podcast screen of activity_podcast. inflate inflates the layout and hands the
 * CoordinatorLayout root to bind. bind looks up the ten views that the public constructor takes as
 * arguments. The constructor itself looks up four more header views by id on the root, so even a
 * binding built directly finds them. getIvArtwork returns the same view as podcastArt.
 */
package app.binding;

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

/** Binding of activity_podcast. */
public final class PodcastActivityBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivStar;

    @NonNull
    public final FrameLayout playerContainer;

    @NonNull
    public final AppBarLayout podcastAppBar;

    @NonNull
    public final ImageView podcastArt;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvHost;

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
     * Public, so a caller may pass views found some other way. The four header fields are still
     * looked up here on root, whatever the other arguments are.
     */
    public PodcastActivityBinding(@NonNull CoordinatorLayout root, @NonNull ImageView ivShare,
            @NonNull ImageView ivStar, @NonNull FrameLayout playerContainer,
            @NonNull AppBarLayout podcastAppBar, @NonNull ImageView podcastArt,
            @NonNull RecyclerView rvContent, @NonNull TextView title, @NonNull Toolbar toolbar,
            @NonNull TextView tvHost) {
        this.rootView = root;
        // These lookups run before the argument fields are stored and depend only on root.
        this.appBarBackground = root.findViewById(R.id.app_bar_background);
        this.overlay = root.findViewById(R.id.overlay);
        this.artworkContainer = root.findViewById(R.id.artwork_container);
        this.headerContent = root.findViewById(R.id.header_content);
        this.ivShare = ivShare;
        this.ivStar = ivStar;
        this.playerContainer = playerContainer;
        this.podcastAppBar = podcastAppBar;
        this.podcastArt = podcastArt;
        this.rvContent = rvContent;
        this.title = title;
        this.toolbar = toolbar;
        this.tvHost = tvHost;
    }

    /** The header artwork under the name the offset listener reads. */
    @NonNull
    public ImageView getIvArtwork() {
        return podcastArt;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PodcastActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PodcastActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only. The root is attached by hand, so bind receives the
        // CoordinatorLayout and not the parent.
        View root = inflater.inflate(R.layout.activity_podcast, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PodcastActivityBinding bind(@NonNull View root) {
        // The root must be a CoordinatorLayout, and each lookup must match the type of its
        // parameter: podcast_app_bar an AppBarLayout, toolbar an androidx Toolbar, rv_content a
        // RecyclerView.
        return new PodcastActivityBinding((CoordinatorLayout) root,
                root.findViewById(R.id.iv_share), root.findViewById(R.id.iv_star),
                root.findViewById(R.id.player_container), root.findViewById(R.id.podcast_app_bar),
                root.findViewById(R.id.podcast_art), root.findViewById(R.id.rv_content),
                root.findViewById(R.id.title), root.findViewById(R.id.toolbar),
                root.findViewById(R.id.tv_host));
    }
}
