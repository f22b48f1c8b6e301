/*
 * Binds the downloads screen: a CoordinatorLayout holding six shelves (albums, audiobooks,
 * playlists, podcasts, songs and stations), each built from the same set of views, plus the
 * header, toolbar, loading indicator and one label row. Each inflate overload ends in bind, which
 * looks up every view by id under the root and passes them by position to the constructor. The
 * constructor stores them and adds fields of its own: two more names for the label row, and two
 * views it looks up itself in the root. getRoot returns the CoordinatorLayout for the caller to
 * show or attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.galraro.presentation.common.FadingEdgeRecyclerView;
import com.galraro.presentation.common.VerticalTextView;
import com.wang.avi.AVLoadingIndicatorView;

/** Binding of layout_my_downloads_action. */
public final class MyDownloadsBinding implements ViewBinding {
    /**
     * The inflated tree; every other view here lies in it, and bind looks them up from it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The albums shelf is the pattern for all six: a container frame, an empty-state text, a
     * FadingEdgeRecyclerView list, a title, a view-more section, a navigation arrow, a see-all
     * text, and a VerticalTextView label in its own frame. A change to one shelf's views usually
     * needs the same change in the other five.
     */
    @NonNull
    public final FrameLayout albumsContainer;

    /**
     * Bound to albums_title, not albums_subtitle; the same swap holds for the emptyText and title
     * fields of every shelf.
     */
    @NonNull
    public final TextView albumsEmptyText;

    @NonNull
    public final FadingEdgeRecyclerView albumsList;

    @NonNull
    public final TextView albumsTitle;

    /**
     * Bound to albums_section, the whole shelf section, rather than a "more" button.
     */
    @NonNull
    public final LinearLayout albumsViewMore;

    @NonNull
    public final FrameLayout audiobooksContainer;

    @NonNull
    public final TextView audiobooksEmptyText;

    @NonNull
    public final FadingEdgeRecyclerView audiobooksList;

    @NonNull
    public final TextView audiobooksTitle;

    @NonNull
    public final LinearLayout audiobooksViewMore;

    /**
     * A TextView bound to info_text despite the button name; flOffline below is bound to
     * content_frame.
     */
    @NonNull
    public final TextView buttonOffline;

    @NonNull
    public final FrameLayout flOffline;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ImageView ivAlbumsNavigationArrow;

    @NonNull
    public final ImageView ivAudiobooksNavigationArrow;

    /**
     * Bound to third_icon, which sits between the audiobooks and playlists arrows in the argument
     * order; eighthIcon is bound to eighth_icon in the same way.
     */
    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final ImageView ivPlaylistsNavigationArrow;

    @NonNull
    public final ImageView ivPodcastsNavigationArrow;

    /**
     * The arrows take first_icon_2 and second_icon through seventh_icon in argument order, so only
     * the icon ids, not the field names, tie each arrow to its shelf.
     */
    @NonNull
    public final ImageView ivSongsNavigationArrow;

    @NonNull
    public final ImageView ivStationsNavigationArrow;

    @NonNull
    public final ImageView eighthIcon;

    /**
     * Bound to icon_row, and nsvContent to scroll_view_2.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final NestedScrollView nsvContent;

    /**
     * The one LabelRowBinding made in bind from label_row_view; rewardedOfflineBanner and
     * refreshLabel below hold the same instance.
     */
    @NonNull
    public final LabelRowBinding labelRow;

    /** The rewarded-offline countdown row (labelRow) under the names the presenter and its timer read. */
    @NonNull
    public final LabelRowBinding rewardedOfflineBanner;

    /**
     * The same object as labelRow and rewardedOfflineBanner, so text or visibility set under one
     * name shows under all three.
     */
    @NonNull
    public final LabelRowBinding refreshLabel;

    /** The first-visit hint laid over the downloads; the presenter hides it once it has been seen. */
    @NonNull
    public final FrameLayout hintOverlay;

    /** Pull to refresh around the shelves. */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final FrameLayout playlistsContainer;

    @NonNull
    public final TextView playlistsEmptyText;

    @NonNull
    public final FadingEdgeRecyclerView playlistsList;

    @NonNull
    public final TextView playlistsTitle;

    @NonNull
    public final LinearLayout playlistsViewMore;

    @NonNull
    public final FrameLayout podcastsContainer;

    @NonNull
    public final TextView podcastsEmptyText;

    @NonNull
    public final FadingEdgeRecyclerView podcastsList;

    @NonNull
    public final TextView podcastsTitle;

    @NonNull
    public final LinearLayout podcastsViewMore;

    /**
     * The loading animation, bound to loading1_7.
     */
    @NonNull
    public final AVLoadingIndicatorView progressBar;

    @NonNull
    public final FrameLayout songsContainer;

    @NonNull
    public final TextView songsEmptyText;

    @NonNull
    public final FadingEdgeRecyclerView songsList;

    @NonNull
    public final TextView songsTitle;

    @NonNull
    public final LinearLayout songsViewMore;

    @NonNull
    public final FrameLayout stationsContainer;

    @NonNull
    public final TextView stationsEmptyText;

    @NonNull
    public final FadingEdgeRecyclerView stationsList;

    @NonNull
    public final TextView stationsTitle;

    @NonNull
    public final LinearLayout stationsViewMore;

    /**
     * Bound to toolbar_2.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvSeeAllAlbums;

    @NonNull
    public final TextView tvSeeAllAudiobooks;

    @NonNull
    public final TextView tvSeeAllPlaylists;

    @NonNull
    public final TextView tvSeeAllPodcasts;

    @NonNull
    public final TextView tvSeeAllSongs;

    @NonNull
    public final TextView tvSeeAllStations;

    /**
     * Bound to albums_vertical_label; its field verticalAlbumsTitleContainer is
     * albums_vertical_frame. The other five shelves follow the same vertical_label and
     * vertical_frame pattern.
     */
    @NonNull
    public final VerticalTextView verticalAlbumsTitle;

    @NonNull
    public final FrameLayout verticalAlbumsTitleContainer;

    @NonNull
    public final VerticalTextView verticalAudiobooksTitle;

    @NonNull
    public final FrameLayout verticalAudiobooksTitleContainer;

    @NonNull
    public final VerticalTextView verticalPlaylistsTitle;

    @NonNull
    public final FrameLayout verticalPlaylistsTitleContainer;

    @NonNull
    public final VerticalTextView verticalPodcastsTitle;

    @NonNull
    public final FrameLayout verticalPodcastsTitleContainer;

    @NonNull
    public final VerticalTextView verticalSongsTitle;

    @NonNull
    public final FrameLayout verticalSongsTitleContainer;

    @NonNull
    public final VerticalTextView verticalStationsTitle;

    @NonNull
    public final FrameLayout verticalStationsTitleContainer;

    /**
     * Stores each argument as given. It also looks up hint_overlay and swipe_refresh_layout under
     * root itself, so root must be the same inflated tree the other views came from.
     */
    public MyDownloadsBinding(@NonNull CoordinatorLayout root,
            @NonNull FrameLayout albumsContainer, @NonNull TextView albumsEmptyText,
            @NonNull FadingEdgeRecyclerView albumsList, @NonNull TextView albumsTitle,
            @NonNull LinearLayout albumsViewMore, @NonNull FrameLayout audiobooksContainer,
            @NonNull TextView audiobooksEmptyText, @NonNull FadingEdgeRecyclerView audiobooksList,
            @NonNull TextView audiobooksTitle, @NonNull LinearLayout audiobooksViewMore,
            @NonNull TextView buttonOffline, @NonNull FrameLayout flOffline,
            @NonNull ConstraintLayout headerLayout, @NonNull ImageView ivAlbumsNavigationArrow,
            @NonNull ImageView ivAudiobooksNavigationArrow, @NonNull ImageView thirdIcon,
            @NonNull ImageView ivPlaylistsNavigationArrow,
            @NonNull ImageView ivPodcastsNavigationArrow,
            @NonNull ImageView ivSongsNavigationArrow,
            @NonNull ImageView ivStationsNavigationArrow, @NonNull ImageView eighthIcon,
            @NonNull LinearLayout contentLayout, @NonNull NestedScrollView nsvContent,
            @NonNull LabelRowBinding labelRow, @NonNull FrameLayout playlistsContainer,
            @NonNull TextView playlistsEmptyText, @NonNull FadingEdgeRecyclerView playlistsList,
            @NonNull TextView playlistsTitle, @NonNull LinearLayout playlistsViewMore,
            @NonNull FrameLayout podcastsContainer, @NonNull TextView podcastsEmptyText,
            @NonNull FadingEdgeRecyclerView podcastsList, @NonNull TextView podcastsTitle,
            @NonNull LinearLayout podcastsViewMore, @NonNull AVLoadingIndicatorView progressBar,
            @NonNull FrameLayout songsContainer, @NonNull TextView songsEmptyText,
            @NonNull FadingEdgeRecyclerView songsList, @NonNull TextView songsTitle,
            @NonNull LinearLayout songsViewMore, @NonNull FrameLayout stationsContainer,
            @NonNull TextView stationsEmptyText, @NonNull FadingEdgeRecyclerView stationsList,
            @NonNull TextView stationsTitle, @NonNull LinearLayout stationsViewMore,
            @NonNull Toolbar toolbar, @NonNull TextView tvSeeAllAlbums,
            @NonNull TextView tvSeeAllAudiobooks, @NonNull TextView tvSeeAllPlaylists,
            @NonNull TextView tvSeeAllPodcasts, @NonNull TextView tvSeeAllSongs,
            @NonNull TextView tvSeeAllStations, @NonNull VerticalTextView verticalAlbumsTitle,
            @NonNull FrameLayout verticalAlbumsTitleContainer,
            @NonNull VerticalTextView verticalAudiobooksTitle,
            @NonNull FrameLayout verticalAudiobooksTitleContainer,
            @NonNull VerticalTextView verticalPlaylistsTitle,
            @NonNull FrameLayout verticalPlaylistsTitleContainer,
            @NonNull VerticalTextView verticalPodcastsTitle,
            @NonNull FrameLayout verticalPodcastsTitleContainer,
            @NonNull VerticalTextView verticalSongsTitle,
            @NonNull FrameLayout verticalSongsTitleContainer,
            @NonNull VerticalTextView verticalStationsTitle,
            @NonNull FrameLayout verticalStationsTitleContainer) {
        this.rootView = root;
        this.albumsContainer = albumsContainer;
        this.albumsEmptyText = albumsEmptyText;
        this.albumsList = albumsList;
        this.albumsTitle = albumsTitle;
        this.albumsViewMore = albumsViewMore;
        this.audiobooksContainer = audiobooksContainer;
        this.audiobooksEmptyText = audiobooksEmptyText;
        this.audiobooksList = audiobooksList;
        this.audiobooksTitle = audiobooksTitle;
        this.audiobooksViewMore = audiobooksViewMore;
        this.buttonOffline = buttonOffline;
        this.flOffline = flOffline;
        this.headerLayout = headerLayout;
        this.ivAlbumsNavigationArrow = ivAlbumsNavigationArrow;
        this.ivAudiobooksNavigationArrow = ivAudiobooksNavigationArrow;
        this.thirdIcon = thirdIcon;
        this.ivPlaylistsNavigationArrow = ivPlaylistsNavigationArrow;
        this.ivPodcastsNavigationArrow = ivPodcastsNavigationArrow;
        this.ivSongsNavigationArrow = ivSongsNavigationArrow;
        this.ivStationsNavigationArrow = ivStationsNavigationArrow;
        this.eighthIcon = eighthIcon;
        this.contentLayout = contentLayout;
        this.nsvContent = nsvContent;
        this.labelRow = labelRow;
        // Both aliases point at the labelRow instance; no second binding is made.
        this.rewardedOfflineBanner = labelRow;
        this.refreshLabel = labelRow;
        // Found here rather than passed in, so bind and its long argument list do not carry these
        // two views.
        this.hintOverlay = root.findViewById(R.id.hint_overlay);
        this.swipeRefresh = root.findViewById(R.id.swipe_refresh_layout);
        this.playlistsContainer = playlistsContainer;
        this.playlistsEmptyText = playlistsEmptyText;
        this.playlistsList = playlistsList;
        this.playlistsTitle = playlistsTitle;
        this.playlistsViewMore = playlistsViewMore;
        this.podcastsContainer = podcastsContainer;
        this.podcastsEmptyText = podcastsEmptyText;
        this.podcastsList = podcastsList;
        this.podcastsTitle = podcastsTitle;
        this.podcastsViewMore = podcastsViewMore;
        this.progressBar = progressBar;
        this.songsContainer = songsContainer;
        this.songsEmptyText = songsEmptyText;
        this.songsList = songsList;
        this.songsTitle = songsTitle;
        this.songsViewMore = songsViewMore;
        this.stationsContainer = stationsContainer;
        this.stationsEmptyText = stationsEmptyText;
        this.stationsList = stationsList;
        this.stationsTitle = stationsTitle;
        this.stationsViewMore = stationsViewMore;
        this.toolbar = toolbar;
        this.tvSeeAllAlbums = tvSeeAllAlbums;
        this.tvSeeAllAudiobooks = tvSeeAllAudiobooks;
        this.tvSeeAllPlaylists = tvSeeAllPlaylists;
        this.tvSeeAllPodcasts = tvSeeAllPodcasts;
        this.tvSeeAllSongs = tvSeeAllSongs;
        this.tvSeeAllStations = tvSeeAllStations;
        this.verticalAlbumsTitle = verticalAlbumsTitle;
        this.verticalAlbumsTitleContainer = verticalAlbumsTitleContainer;
        this.verticalAudiobooksTitle = verticalAudiobooksTitle;
        this.verticalAudiobooksTitleContainer = verticalAudiobooksTitleContainer;
        this.verticalPlaylistsTitle = verticalPlaylistsTitle;
        this.verticalPlaylistsTitleContainer = verticalPlaylistsTitleContainer;
        this.verticalPodcastsTitle = verticalPodcastsTitle;
        this.verticalPodcastsTitleContainer = verticalPodcastsTitleContainer;
        this.verticalSongsTitle = verticalSongsTitle;
        this.verticalSongsTitleContainer = verticalSongsTitleContainer;
        this.verticalStationsTitle = verticalStationsTitle;
        this.verticalStationsTitleContainer = verticalStationsTitleContainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyDownloadsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root's XML layout parameters be built for that parent, while
        // attachToRoot false makes inflate return the new root rather than parent. Attaching is
        // left to addView below. With attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_my_downloads_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyDownloadsBinding bind(@NonNull View root) {
        // The constructor takes its arguments by position. findViewById is generic, so each result
        // is cast to its parameter's type at this call; an id that lands on a parameter of a
        // different view type throws ClassCastException here, while a swap between two parameters
        // of the same type compiles and runs unnoticed. New views must keep bind and the
        // constructor in the same order.
        return new MyDownloadsBinding((CoordinatorLayout) root,
                root.findViewById(R.id.albums_frame), root.findViewById(R.id.albums_title),
                root.findViewById(R.id.albums_list), root.findViewById(R.id.albums_subtitle),
                root.findViewById(R.id.albums_section), root.findViewById(R.id.audiobooks_frame),
                root.findViewById(R.id.audiobooks_title), root.findViewById(R.id.audiobooks_list),
                root.findViewById(R.id.audiobooks_subtitle),
                root.findViewById(R.id.audiobooks_section), root.findViewById(R.id.info_text),
                root.findViewById(R.id.content_frame), root.findViewById(R.id.header_layout),
                root.findViewById(R.id.first_icon_2), root.findViewById(R.id.second_icon),
                root.findViewById(R.id.third_icon), root.findViewById(R.id.fourth_icon),
                root.findViewById(R.id.fifth_icon), root.findViewById(R.id.sixth_icon),
                root.findViewById(R.id.seventh_icon), root.findViewById(R.id.eighth_icon),
                root.findViewById(R.id.icon_row), root.findViewById(R.id.scroll_view_2),
                LabelRowBinding.bind(root.findViewById(R.id.label_row_view)),
                root.findViewById(R.id.playlists_frame), root.findViewById(R.id.playlists_title),
                root.findViewById(R.id.playlists_list), root.findViewById(R.id.playlists_subtitle),
                root.findViewById(R.id.playlists_section), root.findViewById(R.id.podcasts_frame),
                root.findViewById(R.id.podcasts_title), root.findViewById(R.id.podcasts_list),
                root.findViewById(R.id.podcasts_subtitle),
                root.findViewById(R.id.podcasts_section), root.findViewById(R.id.loading1_7),
                root.findViewById(R.id.songs_frame), root.findViewById(R.id.songs_title),
                root.findViewById(R.id.songs_list), root.findViewById(R.id.songs_subtitle),
                root.findViewById(R.id.songs_section), root.findViewById(R.id.stations_frame),
                root.findViewById(R.id.stations_title), root.findViewById(R.id.stations_list),
                root.findViewById(R.id.stations_subtitle),
                root.findViewById(R.id.stations_section), root.findViewById(R.id.toolbar_2),
                root.findViewById(R.id.tv_see_all_albums),
                root.findViewById(R.id.tv_see_all_audiobooks),
                root.findViewById(R.id.tv_see_all_playlists),
                root.findViewById(R.id.tv_see_all_podcasts),
                root.findViewById(R.id.tv_see_all_songs),
                root.findViewById(R.id.tv_see_all_stations),
                root.findViewById(R.id.albums_vertical_label),
                root.findViewById(R.id.albums_vertical_frame),
                root.findViewById(R.id.audiobooks_vertical_label),
                root.findViewById(R.id.audiobooks_vertical_frame),
                root.findViewById(R.id.playlists_vertical_label),
                root.findViewById(R.id.playlists_vertical_frame),
                root.findViewById(R.id.podcasts_vertical_label),
                root.findViewById(R.id.podcasts_vertical_frame),
                root.findViewById(R.id.songs_vertical_label),
                root.findViewById(R.id.songs_vertical_frame),
                root.findViewById(R.id.stations_vertical_label),
                root.findViewById(R.id.stations_vertical_frame));
    }
}
