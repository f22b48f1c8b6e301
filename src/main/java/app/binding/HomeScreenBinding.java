/*
 * Holds a reference to each view of the home_screen layout, where seven sections each repeat a set
 * of views for their list, title, see-all link and load states. inflate builds the layout and
 * passes its root to bind, which finds every view by id and calls the constructor with one
 * positional list. Every field is final and set only through the constructor, so a binding is
 * complete once bind returns. getRoot returns the root bind received, cast to SwipeRefreshLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galraro.R;
import com.galraro.presentation.common.FadingEdgeRecyclerView;
import com.galraro.presentation.common.VerticalTextView;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is a public final reference, and the binding keeps no other state and adds no
 * behaviour. Showing, hiding or filling any section is done by the caller through these fields.
 */
public final class HomeScreenBinding implements ViewBinding {
    /**
     * The first constructor argument, which bind supplies as the cast root rather than through an
     * id lookup. swipeRefreshLayout further down is the field found by id.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Each section follows one pattern, shown here for currentReading. It has a FrameLayout
     * container, empty and error LinearLayouts, a loading indicator, a retry Button, and a title
     * TextView with its LinearLayout holder. Which of the empty, error, loading and list views is
     * visible at a time is not kept here.
     */
    @NonNull
    public final FrameLayout currentReadingContainer;

    @NonNull
    public final LinearLayout currentReadingEmpty;

    /**
     * currentReading and finished name their empty text EmptyMessage, while myAlbums, myArtists
     * and mySongs name it EmptyTitle, and neither playlist section has an empty TextView. Code
     * that walks the sections must pick this field per section.
     */
    @NonNull
    public final TextView currentReadingEmptyMessage;

    /**
     * Error views are LinearLayouts, with their retry Button held as a separate field. The binding
     * sets no click listener, so any retry action is attached by the caller.
     */
    @NonNull
    public final LinearLayout currentReadingError;

    /**
     * This is one of seven loading-indicator fields (currentReadingProgressBar, favPlaylistsProgressBar,
     * finishedProgressBar, myAlbumsProgressBar, myArtistsProgressBar, myPlaylistsProgressBar,
     * mySongsProgressBar), and each sits beside a Button field. No link between a loader
     * and its button is kept here, so code that toggles one must fetch the other by name.
     */
    @NonNull
    public final AVLoadingIndicatorView currentReadingProgressBar;

    @NonNull
    public final Button currentReadingRetryButton;

    /**
     * Each section has two titles: a TextView such as currentReadingTitle, and a VerticalTextView
     * such as verticalCurrentReadingTitle. Which one shows is not decided here.
     */
    @NonNull
    public final TextView currentReadingTitle;

    @NonNull
    public final LinearLayout currentReadingTitleContainer;

    /**
     * downloadContainer is a LinearLayout, llChildDownloadContainer is a FrameLayout, and
     * myDownloadsItem is another LinearLayout. None of them follows the section pattern, and each
     * is found by its own id.
     */
    @NonNull
    public final LinearLayout downloadContainer;

    @NonNull
    public final FrameLayout favPlaylistsContainer;

    @NonNull
    public final LinearLayout favPlaylistsEmpty;

    @NonNull
    public final LinearLayout favPlaylistsError;

    @NonNull
    public final AVLoadingIndicatorView favPlaylistsProgressBar;

    @NonNull
    public final Button favPlaylistsRetryButton;

    @NonNull
    public final TextView favPlaylistsTitle;

    @NonNull
    public final LinearLayout favPlaylistsTitleContainer;

    @NonNull
    public final FrameLayout finishedContainer;

    @NonNull
    public final LinearLayout finishedEmpty;

    @NonNull
    public final TextView finishedEmptyMessage;

    @NonNull
    public final LinearLayout finishedError;

    @NonNull
    public final AVLoadingIndicatorView finishedProgressBar;

    @NonNull
    public final Button finishedRetryButton;

    @NonNull
    public final TextView finishedTitle;

    @NonNull
    public final LinearLayout finishedTitleContainer;

    /**
     * There are seven FrameLayouts (flSeeAllCurrentReading to flSeeAllMySongs) and seven ImageViews
     * (ivSeeAllCurrentReadingArrow to ivSeeAllMySongsArrow). No field ties one to another, so any pairing between them lives in the calling code.
     */
    @NonNull
    public final FrameLayout flSeeAllCurrentReading;

    @NonNull
    public final FrameLayout flSeeAllFavPlaylists;

    @NonNull
    public final FrameLayout flSeeAllFinished;

    @NonNull
    public final FrameLayout flSeeAllMyAlbums;

    @NonNull
    public final FrameLayout flSeeAllMyArtists;

    @NonNull
    public final FrameLayout flSeeAllMyPlaylists;

    @NonNull
    public final FrameLayout flSeeAllMySongs;

    @NonNull
    public final ImageView ivSeeAllCurrentReadingArrow;

    @NonNull
    public final ImageView ivSeeAllFavPlaylistsArrow;

    @NonNull
    public final ImageView ivSeeAllFinishedArrow;

    @NonNull
    public final ImageView ivSeeAllMyAlbumsArrow;

    @NonNull
    public final ImageView ivSeeAllMyArtistsArrow;

    @NonNull
    public final ImageView ivSeeAllMyPlaylistsArrow;

    @NonNull
    public final ImageView ivSeeAllMySongsArrow;

    /**
     * Six sections have an ll…Container LinearLayout, and currentReading has none, so a loop over
     * sections cannot assume one. This child artists container shares the LinearLayout type with
     * llMyArtistsContainer, so swapping their lookups in bind compiles and binds the wrong views.
     */
    @NonNull
    public final LinearLayout llChildArtistsContainer;

    /**
     * Despite the ll prefix this is a FrameLayout. Each lookup in bind is cast to the type of its
     * constructor parameter, so the view with id ll_child_download_container must be a FrameLayout
     * or bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout llChildDownloadContainer;

    @NonNull
    public final LinearLayout llFavPlaylistsContainer;

    @NonNull
    public final LinearLayout llFinishedContainer;

    @NonNull
    public final LinearLayout llMyAlbumsContainer;

    @NonNull
    public final LinearLayout llMyArtistsContainer;

    @NonNull
    public final LinearLayout llMyPlaylistsContainer;

    @NonNull
    public final LinearLayout llMySongsContainer;

    /**
     * Found by main_scroll_view. The binding holds only this reference, with no scroll listener or
     * position.
     */
    @NonNull
    public final NestedScrollView mainScrollView;

    @NonNull
    public final FrameLayout myAlbumsContainer;

    @NonNull
    public final LinearLayout myAlbumsEmpty;

    @NonNull
    public final TextView myAlbumsEmptyTitle;

    @NonNull
    public final LinearLayout myAlbumsError;

    @NonNull
    public final AVLoadingIndicatorView myAlbumsProgressBar;

    @NonNull
    public final Button myAlbumsRetryButton;

    @NonNull
    public final TextView myAlbumsTitle;

    @NonNull
    public final LinearLayout myAlbumsTitleContainer;

    @NonNull
    public final FrameLayout myArtistsContainer;

    @NonNull
    public final LinearLayout myArtistsEmpty;

    @NonNull
    public final TextView myArtistsEmptyTitle;

    @NonNull
    public final LinearLayout myArtistsError;

    @NonNull
    public final AVLoadingIndicatorView myArtistsProgressBar;

    @NonNull
    public final Button myArtistsRetryButton;

    @NonNull
    public final TextView myArtistsTitle;

    @NonNull
    public final LinearLayout myArtistsTitleContainer;

    @NonNull
    public final LinearLayout myDownloadsItem;

    @NonNull
    public final FrameLayout myPlaylistsContainer;

    @NonNull
    public final LinearLayout myPlaylistsEmpty;

    @NonNull
    public final LinearLayout myPlaylistsError;

    /**
     * myPlaylists names its button myPlaylistsErrorRetryButton and takes it before its loading
     * indicator. The other six sections take ProgressBar, then RetryButton. The order here and in
     * bind follows the ids alphabetically, so the field, the parameter and the lookup must move
     * together.
     */
    @NonNull
    public final Button myPlaylistsErrorRetryButton;

    @NonNull
    public final AVLoadingIndicatorView myPlaylistsProgressBar;

    @NonNull
    public final TextView myPlaylistsTitle;

    @NonNull
    public final LinearLayout myPlaylistsTitleContainer;

    @NonNull
    public final FrameLayout mySongsContainer;

    @NonNull
    public final LinearLayout mySongsEmpty;

    @NonNull
    public final TextView mySongsEmptyTitle;

    @NonNull
    public final LinearLayout mySongsError;

    @NonNull
    public final AVLoadingIndicatorView mySongsProgressBar;

    @NonNull
    public final Button mySongsRetryButton;

    @NonNull
    public final TextView mySongsTitle;

    @NonNull
    public final LinearLayout mySongsTitleContainer;

    /**
     * There are seven list fields (rvCurrentReading to rvMySongs), next to seven labels
     * (tvSeeAllCurrentReading to tvSeeAllMySongs) and seven vertical-text/frame pairs
     * (verticalCurrentReadingTitle to verticalMySongsTitleContainer). None of them is indexed, so
     * code that walks them must name each field.
     */
    @NonNull
    public final FadingEdgeRecyclerView rvCurrentReading;

    @NonNull
    public final FadingEdgeRecyclerView rvFavPlaylists;

    @NonNull
    public final FadingEdgeRecyclerView rvFinished;

    @NonNull
    public final FadingEdgeRecyclerView rvMyAlbums;

    @NonNull
    public final FadingEdgeRecyclerView rvMyArtists;

    @NonNull
    public final FadingEdgeRecyclerView rvMyPlaylists;

    @NonNull
    public final FadingEdgeRecyclerView rvMySongs;

    /**
     * The root looked up by its id (swipe_refresh_layout), so bind() sets it to the same view as
     * swipeRefresh; getRoot() returns swipeRefresh.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView tvSeeAllCurrentReading;

    @NonNull
    public final TextView tvSeeAllFavPlaylists;

    @NonNull
    public final TextView tvSeeAllFinished;

    @NonNull
    public final TextView tvSeeAllMyAlbums;

    @NonNull
    public final TextView tvSeeAllMyArtists;

    @NonNull
    public final TextView tvSeeAllMyPlaylists;

    @NonNull
    public final TextView tvSeeAllMySongs;

    /**
     * The constructor and bind take each VerticalTextView directly before its FrameLayout holder,
     * alternating through all seven sections. The holder, not the text view, is the FrameLayout.
     */
    @NonNull
    public final VerticalTextView verticalCurrentReadingTitle;

    @NonNull
    public final FrameLayout verticalCurrentReadingTitleContainer;

    @NonNull
    public final VerticalTextView verticalFavPlaylistsTitle;

    @NonNull
    public final FrameLayout verticalFavPlaylistsTitleContainer;

    @NonNull
    public final VerticalTextView verticalFinishedTitle;

    @NonNull
    public final FrameLayout verticalFinishedTitleContainer;

    @NonNull
    public final VerticalTextView verticalMyAlbumsTitle;

    @NonNull
    public final FrameLayout verticalMyAlbumsTitleContainer;

    @NonNull
    public final VerticalTextView verticalMyArtistsTitle;

    @NonNull
    public final FrameLayout verticalMyArtistsTitleContainer;

    @NonNull
    public final VerticalTextView verticalMyPlaylistsTitle;

    @NonNull
    public final FrameLayout verticalMyPlaylistsTitleContainer;

    @NonNull
    public final VerticalTextView verticalMySongsTitle;

    @NonNull
    public final FrameLayout verticalMySongsTitleContainer;

    /**
     * The parameters follow the alphabetical order of the ids bind looks up. A new view goes in at
     * its id's place in the field list, this list, the assignments and bind. Runs of same-typed
     * parameters, such as the seven lists and the seven see-all labels, let a misordered lookup
     * compile and bind the wrong view.
     */
    public HomeScreenBinding(@NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull FrameLayout currentReadingContainer, @NonNull LinearLayout currentReadingEmpty,
            @NonNull TextView currentReadingEmptyMessage, @NonNull LinearLayout currentReadingError,
            @NonNull AVLoadingIndicatorView currentReadingProgressBar, @NonNull Button currentReadingRetryButton,
            @NonNull TextView currentReadingTitle, @NonNull LinearLayout currentReadingTitleContainer,
            @NonNull LinearLayout downloadContainer, @NonNull FrameLayout favPlaylistsContainer,
            @NonNull LinearLayout favPlaylistsEmpty, @NonNull LinearLayout favPlaylistsError,
            @NonNull AVLoadingIndicatorView favPlaylistsProgressBar, @NonNull Button favPlaylistsRetryButton,
            @NonNull TextView favPlaylistsTitle, @NonNull LinearLayout favPlaylistsTitleContainer,
            @NonNull FrameLayout finishedContainer, @NonNull LinearLayout finishedEmpty,
            @NonNull TextView finishedEmptyMessage, @NonNull LinearLayout finishedError,
            @NonNull AVLoadingIndicatorView finishedProgressBar, @NonNull Button finishedRetryButton,
            @NonNull TextView finishedTitle, @NonNull LinearLayout finishedTitleContainer,
            @NonNull FrameLayout flSeeAllCurrentReading, @NonNull FrameLayout flSeeAllFavPlaylists,
            @NonNull FrameLayout flSeeAllFinished, @NonNull FrameLayout flSeeAllMyAlbums,
            @NonNull FrameLayout flSeeAllMyArtists, @NonNull FrameLayout flSeeAllMyPlaylists,
            @NonNull FrameLayout flSeeAllMySongs, @NonNull ImageView ivSeeAllCurrentReadingArrow,
            @NonNull ImageView ivSeeAllFavPlaylistsArrow, @NonNull ImageView ivSeeAllFinishedArrow,
            @NonNull ImageView ivSeeAllMyAlbumsArrow, @NonNull ImageView ivSeeAllMyArtistsArrow,
            @NonNull ImageView ivSeeAllMyPlaylistsArrow, @NonNull ImageView ivSeeAllMySongsArrow,
            @NonNull LinearLayout llChildArtistsContainer, @NonNull FrameLayout llChildDownloadContainer,
            @NonNull LinearLayout llFavPlaylistsContainer, @NonNull LinearLayout llFinishedContainer,
            @NonNull LinearLayout llMyAlbumsContainer, @NonNull LinearLayout llMyArtistsContainer,
            @NonNull LinearLayout llMyPlaylistsContainer, @NonNull LinearLayout llMySongsContainer,
            @NonNull NestedScrollView mainScrollView, @NonNull FrameLayout myAlbumsContainer,
            @NonNull LinearLayout myAlbumsEmpty, @NonNull TextView myAlbumsEmptyTitle,
            @NonNull LinearLayout myAlbumsError, @NonNull AVLoadingIndicatorView myAlbumsProgressBar,
            @NonNull Button myAlbumsRetryButton, @NonNull TextView myAlbumsTitle,
            @NonNull LinearLayout myAlbumsTitleContainer, @NonNull FrameLayout myArtistsContainer,
            @NonNull LinearLayout myArtistsEmpty, @NonNull TextView myArtistsEmptyTitle,
            @NonNull LinearLayout myArtistsError, @NonNull AVLoadingIndicatorView myArtistsProgressBar,
            @NonNull Button myArtistsRetryButton, @NonNull TextView myArtistsTitle,
            @NonNull LinearLayout myArtistsTitleContainer, @NonNull LinearLayout myDownloadsItem,
            @NonNull FrameLayout myPlaylistsContainer, @NonNull LinearLayout myPlaylistsEmpty,
            @NonNull LinearLayout myPlaylistsError, @NonNull Button myPlaylistsErrorRetryButton,
            @NonNull AVLoadingIndicatorView myPlaylistsProgressBar, @NonNull TextView myPlaylistsTitle,
            @NonNull LinearLayout myPlaylistsTitleContainer, @NonNull FrameLayout mySongsContainer,
            @NonNull LinearLayout mySongsEmpty, @NonNull TextView mySongsEmptyTitle,
            @NonNull LinearLayout mySongsError, @NonNull AVLoadingIndicatorView mySongsProgressBar,
            @NonNull Button mySongsRetryButton, @NonNull TextView mySongsTitle,
            @NonNull LinearLayout mySongsTitleContainer, @NonNull FadingEdgeRecyclerView rvCurrentReading,
            @NonNull FadingEdgeRecyclerView rvFavPlaylists,
            @NonNull FadingEdgeRecyclerView rvFinished,
            @NonNull FadingEdgeRecyclerView rvMyAlbums,
            @NonNull FadingEdgeRecyclerView rvMyArtists,
            @NonNull FadingEdgeRecyclerView rvMyPlaylists,
            @NonNull FadingEdgeRecyclerView rvMySongs,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull TextView tvSeeAllCurrentReading, @NonNull TextView tvSeeAllFavPlaylists,
            @NonNull TextView tvSeeAllFinished, @NonNull TextView tvSeeAllMyAlbums,
            @NonNull TextView tvSeeAllMyArtists, @NonNull TextView tvSeeAllMyPlaylists,
            @NonNull TextView tvSeeAllMySongs, @NonNull VerticalTextView verticalCurrentReadingTitle,
            @NonNull FrameLayout verticalCurrentReadingTitleContainer, @NonNull VerticalTextView verticalFavPlaylistsTitle,
            @NonNull FrameLayout verticalFavPlaylistsTitleContainer, @NonNull VerticalTextView verticalFinishedTitle,
            @NonNull FrameLayout verticalFinishedTitleContainer, @NonNull VerticalTextView verticalMyAlbumsTitle,
            @NonNull FrameLayout verticalMyAlbumsTitleContainer, @NonNull VerticalTextView verticalMyArtistsTitle,
            @NonNull FrameLayout verticalMyArtistsTitleContainer, @NonNull VerticalTextView verticalMyPlaylistsTitle,
            @NonNull FrameLayout verticalMyPlaylistsTitleContainer, @NonNull VerticalTextView verticalMySongsTitle,
            @NonNull FrameLayout verticalMySongsTitleContainer) {
        // Straight copies of each argument. No assignment depends on another, so their order has
        // no effect.
        this.swipeRefresh = swipeRefresh;
        this.currentReadingContainer = currentReadingContainer;
        this.currentReadingEmpty = currentReadingEmpty;
        this.currentReadingEmptyMessage = currentReadingEmptyMessage;
        this.currentReadingError = currentReadingError;
        this.currentReadingProgressBar = currentReadingProgressBar;
        this.currentReadingRetryButton = currentReadingRetryButton;
        this.currentReadingTitle = currentReadingTitle;
        this.currentReadingTitleContainer = currentReadingTitleContainer;
        this.downloadContainer = downloadContainer;
        this.favPlaylistsContainer = favPlaylistsContainer;
        this.favPlaylistsEmpty = favPlaylistsEmpty;
        this.favPlaylistsError = favPlaylistsError;
        this.favPlaylistsProgressBar = favPlaylistsProgressBar;
        this.favPlaylistsRetryButton = favPlaylistsRetryButton;
        this.favPlaylistsTitle = favPlaylistsTitle;
        this.favPlaylistsTitleContainer = favPlaylistsTitleContainer;
        this.finishedContainer = finishedContainer;
        this.finishedEmpty = finishedEmpty;
        this.finishedEmptyMessage = finishedEmptyMessage;
        this.finishedError = finishedError;
        this.finishedProgressBar = finishedProgressBar;
        this.finishedRetryButton = finishedRetryButton;
        this.finishedTitle = finishedTitle;
        this.finishedTitleContainer = finishedTitleContainer;
        this.flSeeAllCurrentReading = flSeeAllCurrentReading;
        this.flSeeAllFavPlaylists = flSeeAllFavPlaylists;
        this.flSeeAllFinished = flSeeAllFinished;
        this.flSeeAllMyAlbums = flSeeAllMyAlbums;
        this.flSeeAllMyArtists = flSeeAllMyArtists;
        this.flSeeAllMyPlaylists = flSeeAllMyPlaylists;
        this.flSeeAllMySongs = flSeeAllMySongs;
        this.ivSeeAllCurrentReadingArrow = ivSeeAllCurrentReadingArrow;
        this.ivSeeAllFavPlaylistsArrow = ivSeeAllFavPlaylistsArrow;
        this.ivSeeAllFinishedArrow = ivSeeAllFinishedArrow;
        this.ivSeeAllMyAlbumsArrow = ivSeeAllMyAlbumsArrow;
        this.ivSeeAllMyArtistsArrow = ivSeeAllMyArtistsArrow;
        this.ivSeeAllMyPlaylistsArrow = ivSeeAllMyPlaylistsArrow;
        this.ivSeeAllMySongsArrow = ivSeeAllMySongsArrow;
        this.llChildArtistsContainer = llChildArtistsContainer;
        this.llChildDownloadContainer = llChildDownloadContainer;
        this.llFavPlaylistsContainer = llFavPlaylistsContainer;
        this.llFinishedContainer = llFinishedContainer;
        this.llMyAlbumsContainer = llMyAlbumsContainer;
        this.llMyArtistsContainer = llMyArtistsContainer;
        this.llMyPlaylistsContainer = llMyPlaylistsContainer;
        this.llMySongsContainer = llMySongsContainer;
        this.mainScrollView = mainScrollView;
        this.myAlbumsContainer = myAlbumsContainer;
        this.myAlbumsEmpty = myAlbumsEmpty;
        this.myAlbumsEmptyTitle = myAlbumsEmptyTitle;
        this.myAlbumsError = myAlbumsError;
        this.myAlbumsProgressBar = myAlbumsProgressBar;
        this.myAlbumsRetryButton = myAlbumsRetryButton;
        this.myAlbumsTitle = myAlbumsTitle;
        this.myAlbumsTitleContainer = myAlbumsTitleContainer;
        this.myArtistsContainer = myArtistsContainer;
        this.myArtistsEmpty = myArtistsEmpty;
        this.myArtistsEmptyTitle = myArtistsEmptyTitle;
        this.myArtistsError = myArtistsError;
        this.myArtistsProgressBar = myArtistsProgressBar;
        this.myArtistsRetryButton = myArtistsRetryButton;
        this.myArtistsTitle = myArtistsTitle;
        this.myArtistsTitleContainer = myArtistsTitleContainer;
        this.myDownloadsItem = myDownloadsItem;
        this.myPlaylistsContainer = myPlaylistsContainer;
        this.myPlaylistsEmpty = myPlaylistsEmpty;
        this.myPlaylistsError = myPlaylistsError;
        this.myPlaylistsErrorRetryButton = myPlaylistsErrorRetryButton;
        this.myPlaylistsProgressBar = myPlaylistsProgressBar;
        this.myPlaylistsTitle = myPlaylistsTitle;
        this.myPlaylistsTitleContainer = myPlaylistsTitleContainer;
        this.mySongsContainer = mySongsContainer;
        this.mySongsEmpty = mySongsEmpty;
        this.mySongsEmptyTitle = mySongsEmptyTitle;
        this.mySongsError = mySongsError;
        this.mySongsProgressBar = mySongsProgressBar;
        this.mySongsRetryButton = mySongsRetryButton;
        this.mySongsTitle = mySongsTitle;
        this.mySongsTitleContainer = mySongsTitleContainer;
        this.rvCurrentReading = rvCurrentReading;
        this.rvFavPlaylists = rvFavPlaylists;
        this.rvFinished = rvFinished;
        this.rvMyAlbums = rvMyAlbums;
        this.rvMyArtists = rvMyArtists;
        this.rvMyPlaylists = rvMyPlaylists;
        this.rvMySongs = rvMySongs;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvSeeAllCurrentReading = tvSeeAllCurrentReading;
        this.tvSeeAllFavPlaylists = tvSeeAllFavPlaylists;
        this.tvSeeAllFinished = tvSeeAllFinished;
        this.tvSeeAllMyAlbums = tvSeeAllMyAlbums;
        this.tvSeeAllMyArtists = tvSeeAllMyArtists;
        this.tvSeeAllMyPlaylists = tvSeeAllMyPlaylists;
        this.tvSeeAllMySongs = tvSeeAllMySongs;
        this.verticalCurrentReadingTitle = verticalCurrentReadingTitle;
        this.verticalCurrentReadingTitleContainer = verticalCurrentReadingTitleContainer;
        this.verticalFavPlaylistsTitle = verticalFavPlaylistsTitle;
        this.verticalFavPlaylistsTitleContainer = verticalFavPlaylistsTitleContainer;
        this.verticalFinishedTitle = verticalFinishedTitle;
        this.verticalFinishedTitleContainer = verticalFinishedTitleContainer;
        this.verticalMyAlbumsTitle = verticalMyAlbumsTitle;
        this.verticalMyAlbumsTitleContainer = verticalMyAlbumsTitleContainer;
        this.verticalMyArtistsTitle = verticalMyArtistsTitle;
        this.verticalMyArtistsTitleContainer = verticalMyArtistsTitleContainer;
        this.verticalMyPlaylistsTitle = verticalMyPlaylistsTitle;
        this.verticalMyPlaylistsTitleContainer = verticalMyPlaylistsTitleContainer;
        this.verticalMySongsTitle = verticalMySongsTitle;
        this.verticalMySongsTitleContainer = verticalMySongsTitleContainer;
    }

    /**
     * Always returns swipeRefresh, the first constructor argument.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return swipeRefresh;
    }

    @NonNull
    public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false gives the root LayoutParams for that parent
        // without adding it. If attachToParent is true, the root is then added, and parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.home_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // inflate and bind share one lookup path, so a binding from either route holds the same
        // views for the same root.
        return bind(root);
    }

    /**
     * root must be a SwipeRefreshLayout, or the cast throws ClassCastException. Each lookup
     * searches root and everything under it, so bind also serves a root inflated elsewhere, such
     * as by a fragment or activity.
     */
    @NonNull
    public static HomeScreenBinding bind(@NonNull View root) {
        // Each findViewById result is cast to the type of the parameter it fills. A view whose
        // type differs from that parameter throws ClassCastException here, before the constructor
        // runs.
        return new HomeScreenBinding((SwipeRefreshLayout) root,
                root.findViewById(R.id.current_reading_container),
                root.findViewById(R.id.current_reading_empty),
                root.findViewById(R.id.current_reading_empty_message),
                root.findViewById(R.id.current_reading_error),
                root.findViewById(R.id.current_reading_progress_bar),
                root.findViewById(R.id.current_reading_retry_button),
                root.findViewById(R.id.current_reading_title),
                root.findViewById(R.id.current_reading_title_container),
                root.findViewById(R.id.download_container),
                root.findViewById(R.id.fav_playlists_container),
                root.findViewById(R.id.fav_playlists_empty),
                root.findViewById(R.id.fav_playlists_error),
                root.findViewById(R.id.fav_playlists_progress_bar),
                root.findViewById(R.id.fav_playlists_retry_button),
                root.findViewById(R.id.fav_playlists_title),
                root.findViewById(R.id.fav_playlists_title_container),
                root.findViewById(R.id.finished_container),
                root.findViewById(R.id.finished_empty),
                root.findViewById(R.id.finished_empty_message),
                root.findViewById(R.id.finished_error),
                root.findViewById(R.id.finished_progress_bar),
                root.findViewById(R.id.finished_retry_button),
                root.findViewById(R.id.finished_title),
                root.findViewById(R.id.finished_title_container),
                root.findViewById(R.id.fl_see_all_current_reading),
                root.findViewById(R.id.fl_see_all_fav_playlists),
                root.findViewById(R.id.fl_see_all_finished),
                root.findViewById(R.id.fl_see_all_my_albums),
                root.findViewById(R.id.fl_see_all_my_artists),
                root.findViewById(R.id.fl_see_all_my_playlists),
                root.findViewById(R.id.fl_see_all_my_songs),
                root.findViewById(R.id.iv_see_all_current_reading_arrow),
                root.findViewById(R.id.iv_see_all_fav_playlists_arrow),
                root.findViewById(R.id.iv_see_all_finished_arrow),
                root.findViewById(R.id.iv_see_all_my_albums_arrow),
                root.findViewById(R.id.iv_see_all_my_artists_arrow),
                root.findViewById(R.id.iv_see_all_my_playlists_arrow),
                root.findViewById(R.id.iv_see_all_my_songs_arrow),
                root.findViewById(R.id.ll_child_artists_container),
                root.findViewById(R.id.ll_child_download_container),
                root.findViewById(R.id.ll_fav_playlists_container),
                root.findViewById(R.id.ll_finished_container),
                root.findViewById(R.id.ll_my_albums_container),
                root.findViewById(R.id.ll_my_artists_container),
                root.findViewById(R.id.ll_my_playlists_container),
                root.findViewById(R.id.ll_my_songs_container),
                root.findViewById(R.id.main_scroll_view),
                root.findViewById(R.id.my_albums_container),
                root.findViewById(R.id.my_albums_empty),
                root.findViewById(R.id.my_albums_empty_title),
                root.findViewById(R.id.my_albums_error),
                root.findViewById(R.id.my_albums_progress_bar),
                root.findViewById(R.id.my_albums_retry_button),
                root.findViewById(R.id.my_albums_title),
                root.findViewById(R.id.my_albums_title_container),
                root.findViewById(R.id.my_artists_container),
                root.findViewById(R.id.my_artists_empty),
                root.findViewById(R.id.my_artists_empty_title),
                root.findViewById(R.id.my_artists_error),
                root.findViewById(R.id.my_artists_progress_bar),
                root.findViewById(R.id.my_artists_retry_button),
                root.findViewById(R.id.my_artists_title),
                root.findViewById(R.id.my_artists_title_container),
                root.findViewById(R.id.my_downloads_item),
                root.findViewById(R.id.my_playlists_container),
                root.findViewById(R.id.my_playlists_empty),
                root.findViewById(R.id.my_playlists_error),
                root.findViewById(R.id.my_playlists_error_retry_button),
                root.findViewById(R.id.my_playlists_progress_bar),
                root.findViewById(R.id.my_playlists_title),
                root.findViewById(R.id.my_playlists_title_container),
                root.findViewById(R.id.my_songs_container),
                root.findViewById(R.id.my_songs_empty),
                root.findViewById(R.id.my_songs_empty_title),
                root.findViewById(R.id.my_songs_error),
                root.findViewById(R.id.my_songs_progress_bar),
                root.findViewById(R.id.my_songs_retry_button),
                root.findViewById(R.id.my_songs_title),
                root.findViewById(R.id.my_songs_title_container),
                root.findViewById(R.id.rv_current_reading),
                root.findViewById(R.id.rv_fav_playlists),
                root.findViewById(R.id.rv_finished),
                root.findViewById(R.id.rv_my_albums),
                root.findViewById(R.id.rv_my_artists),
                root.findViewById(R.id.rv_my_playlists),
                root.findViewById(R.id.rv_my_songs),
                root.findViewById(R.id.swipe_refresh_layout),
                root.findViewById(R.id.tv_see_all_current_reading),
                root.findViewById(R.id.tv_see_all_fav_playlists),
                root.findViewById(R.id.tv_see_all_finished),
                root.findViewById(R.id.tv_see_all_my_albums),
                root.findViewById(R.id.tv_see_all_my_artists),
                root.findViewById(R.id.tv_see_all_my_playlists),
                root.findViewById(R.id.tv_see_all_my_songs),
                root.findViewById(R.id.vertical_current_reading_title),
                root.findViewById(R.id.vertical_current_reading_title_container),
                root.findViewById(R.id.vertical_fav_playlists_title),
                root.findViewById(R.id.vertical_fav_playlists_title_container),
                root.findViewById(R.id.vertical_finished_title),
                root.findViewById(R.id.vertical_finished_title_container),
                root.findViewById(R.id.vertical_my_albums_title),
                root.findViewById(R.id.vertical_my_albums_title_container),
                root.findViewById(R.id.vertical_my_artists_title),
                root.findViewById(R.id.vertical_my_artists_title_container),
                root.findViewById(R.id.vertical_my_playlists_title),
                root.findViewById(R.id.vertical_my_playlists_title_container),
                root.findViewById(R.id.vertical_my_songs_title),
                root.findViewById(R.id.vertical_my_songs_title_container));
    }

}
