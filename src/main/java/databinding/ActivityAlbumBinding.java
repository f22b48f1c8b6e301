/*
 * Holds typed references to the views of the album screen's layout, found once so callers don't
 * search the view tree on each use. A caller gets an instance from inflate, which inflates
 * activity_album, or from bind on a view already inflated; both end in the private constructor,
 * which looks up every view by id under the root CoordinatorLayout. Several fields are second
 * names for one view object (headerState, recyclerViewTracks, recyclerViewAlbums), and
 * getIvArtwork returns albumArt the same way, so a change made through either name shows through
 * the other.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.OfflineStatusBinding;
import com.galraro.R;
import com.galraro.presentation.common.FadingEdgeRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/** Binding of activity_album: the album screen's app bar, art, play and download controls, track list and the artist's more albums. */
public final class ActivityAlbumBinding implements ViewBinding {
    /**
     * The layout's outermost view, which getRoot returns; bind casts the inflated view to
     * CoordinatorLayout to fill it.
     */
    @NonNull private final CoordinatorLayout rootView;
    /**
     * Binding of the included offline status layout, built from the view with id
     * offline_status_download; headerState points at this same object.
     */
    @NonNull public final OfflineStatusBinding offlineStatusDownload;
    /** The download state icons (offlineStatusDownload) under the name the header's click action reads. */
    @NonNull public final OfflineStatusBinding headerState;
    @NonNull public final AppBarLayout albumAppBar;
    @NonNull public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView toolbarTitle;
    @NonNull public final ImageView albumArt;
    @NonNull public final ImageView ivNftBadge;
    @NonNull public final ImageView ivStar;
    @NonNull public final ImageView ivShare;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final TextView textViewArtists;
    @NonNull public final TextView textViewLabelRelease;
    @NonNull public final Button buttonPlayAlbum;
    @NonNull public final ImageView ivPlayIcon;
    @NonNull public final ImageView buttonMore;
    @NonNull public final ProgressBar progressBarAlbum;
    @NonNull public final Button buttonErrorTracksRetry;
    @NonNull public final RecyclerView trackList;
    @NonNull public final LinearLayout layoutViewMore;
    @NonNull public final TextView tvSeeAll;
    @NonNull public final ImageView ivSeeAllArrow;
    @NonNull public final LinearLayout verticalMoreTitleContainer;
    @NonNull public final LinearLayout moreContainer;
    @NonNull public final ProgressBar progressBarMore;
    @NonNull public final LinearLayout layoutMoreError;
    @NonNull public final Button buttonErrorMoreRetry;
    @NonNull public final FadingEdgeRecyclerView recyclerViewMore;

    /** The collapsing header's views, which ToolbarOffsetListener fades as the app bar scrolls. */
    @NonNull
    public final View appBarBackground;

    @NonNull
    public final View overlay;

    @NonNull
    public final FrameLayout artworkContainer;

    @NonNull
    public final FrameLayout headerContent;

    /** The track list's states, the lossless badge and the download hint the album callbacks read. */
    @NonNull public final ImageView ivLosslessLogo;
    @NonNull public final RecyclerView recyclerViewTracks;
    @NonNull public final FadingEdgeRecyclerView recyclerViewAlbums;
    @NonNull public final ProgressBar progressBarTracks;
    @NonNull public final LinearLayout layoutTracksEmpty;
    @NonNull public final LinearLayout layoutTracksError;
    @NonNull public final LinearLayout musicControlContainer;
    @NonNull public final ImageView ivSongDownloadHintArrow;
    @NonNull public final TextView verticalMoreTitle;

    /**
     * Every lookup searches root's whole subtree, so the layout must hold each id listed here for
     * these fields to be set.
     */
    private ActivityAlbumBinding(@NonNull CoordinatorLayout root) {
        rootView = root;
        // The four collapsing-header views are found by id like the rest; only the alias
        // assignments further down depend on the order of these lines.
        this.appBarBackground = root.findViewById(R.id.app_bar_background);
        this.overlay = root.findViewById(R.id.overlay);
        this.artworkContainer = root.findViewById(R.id.artwork_container);
        this.headerContent = root.findViewById(R.id.header_content);
        // OfflineStatusBinding.bind wraps the included layout's root view; headerState is assigned
        // from it on the next line, so that line must stay after this one.
        offlineStatusDownload = OfflineStatusBinding.bind(root.findViewById(R.id.offline_status_download));
        headerState = offlineStatusDownload;
        albumAppBar = root.findViewById(R.id.album_app_bar);
        collapsingToolbar = root.findViewById(R.id.collapsing_toolbar);
        toolbar = root.findViewById(R.id.toolbar);
        toolbarTitle = root.findViewById(R.id.toolbar_title);
        albumArt = root.findViewById(R.id.album_art);
        ivNftBadge = root.findViewById(R.id.iv_nft_badge);
        ivStar = root.findViewById(R.id.iv_star);
        ivShare = root.findViewById(R.id.iv_share);
        scrollView = root.findViewById(R.id.scroll_view);
        textViewArtists = root.findViewById(R.id.text_view_artists);
        textViewLabelRelease = root.findViewById(R.id.text_view_label_release);
        buttonPlayAlbum = root.findViewById(R.id.button_play_album);
        ivPlayIcon = root.findViewById(R.id.iv_play_icon);
        buttonMore = root.findViewById(R.id.button_more);
        progressBarAlbum = root.findViewById(R.id.progress_bar_album);
        buttonErrorTracksRetry = root.findViewById(R.id.button_error_tracks_retry);
        trackList = root.findViewById(R.id.track_list);
        layoutViewMore = root.findViewById(R.id.layout_view_more);
        tvSeeAll = root.findViewById(R.id.tv_see_all);
        ivSeeAllArrow = root.findViewById(R.id.iv_see_all_arrow);
        verticalMoreTitleContainer = root.findViewById(R.id.vertical_more_title_container);
        moreContainer = root.findViewById(R.id.more_container);
        progressBarMore = root.findViewById(R.id.progress_bar_more);
        layoutMoreError = root.findViewById(R.id.layout_more_error);
        buttonErrorMoreRetry = root.findViewById(R.id.button_error_more_retry);
        recyclerViewMore = root.findViewById(R.id.recycler_view_more);
        ivLosslessLogo = root.findViewById(R.id.iv_lossless_logo);
        // These two copy trackList and recyclerViewMore, so they must stay after the lookups they
        // read; each pair then names one RecyclerView.
        recyclerViewTracks = trackList;
        recyclerViewAlbums = recyclerViewMore;
        progressBarTracks = root.findViewById(R.id.progress_bar_tracks);
        layoutTracksEmpty = root.findViewById(R.id.layout_tracks_empty);
        layoutTracksError = root.findViewById(R.id.layout_tracks_error);
        musicControlContainer = root.findViewById(R.id.music_control_container);
        ivSongDownloadHintArrow = root.findViewById(R.id.iv_song_download_hint_arrow);
        verticalMoreTitle = root.findViewById(R.id.vertical_more_title);
    }

    /** The header artwork under the name the offset listener reads. */
    @NonNull
    public ImageView getIvArtwork() {
        return albumArt;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the root the constructor received, the same view passed to bind.
        return rootView;
    }

    @NonNull
    public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from one and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, with
        // attach set to false; the root is added on the next lines only when asked, and bind runs
        // either way.
        View root = inflater.inflate(R.layout.activity_album, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it; the
        // one-argument overload passes false and never reaches this.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumBinding bind(@NonNull View root) {
        // The cast requires root to be a CoordinatorLayout, otherwise it throws
        // ClassCastException; use this for a view already inflated from activity_album.
        return new ActivityAlbumBinding((CoordinatorLayout) root);
    }
}
