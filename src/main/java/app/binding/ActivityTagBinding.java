/*
 * Holds the tag screen's views, all found at once in the private constructor from the root alone.
 * bind casts a ready root, and inflate inflates the layout without a parent before calling bind.
 * The views fall into a header group, a content progress bar and shelf container, six product
 * shelves, and the tag's ContentView. Each shelf has the same six parts: header row, see-all text,
 * arrow, error text, progress bar and list. Every field is final and set once, so views added or
 * replaced under root later are not seen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.galraro.presentation.contents.view.ContentView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of activity_tag (TagActivity): the collapsing header, and per product type a shelf with
 * its header, see-all link, error text, progress bar and list; then the tag's content page.
 */
public final class ActivityTagBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final View headerBackground;

    @NonNull
    public final View overlay;

    @NonNull
    public final LinearLayout headerContent;

    @NonNull
    public final TextView tvTagName;

    @NonNull
    public final View appBarBackground;

    @NonNull
    public final Toolbar toolbar;

    /**
     * This bar is separate from the six per-shelf progress bars.
     */
    @NonNull
    public final ProgressBar contentProgressBar;

    @NonNull
    public final LinearLayout llShelfContent;

    @NonNull
    public final LinearLayout albumsHeader;

    @NonNull
    public final TextView tvSeeAllAlbum;

    @NonNull
    public final ImageView ivAlbumNavigationArrow;

    @NonNull
    public final TextView albumsError;

    @NonNull
    public final ProgressBar albumsProgressBar;

    @NonNull
    public final RecyclerView rvAlbums;

    @NonNull
    public final LinearLayout artistsHeader;

    @NonNull
    public final TextView tvSeeAllArtist;

    @NonNull
    public final ImageView ivArtistNavigationArrow;

    @NonNull
    public final TextView artistsError;

    @NonNull
    public final ProgressBar artistsProgressBar;

    @NonNull
    public final RecyclerView rvArtists;

    @NonNull
    public final LinearLayout audiobooksHeader;

    @NonNull
    public final TextView tvSeeAllAudiobook;

    @NonNull
    public final ImageView ivAudiobookNavigationArrow;

    @NonNull
    public final TextView audiobooksError;

    @NonNull
    public final ProgressBar audiobooksProgressBar;

    @NonNull
    public final RecyclerView rvAudiobooks;

    @NonNull
    public final LinearLayout playlistsHeader;

    @NonNull
    public final TextView tvSeeAllPlaylist;

    @NonNull
    public final ImageView ivPlaylistNavigationArrow;

    @NonNull
    public final TextView playlistsError;

    @NonNull
    public final ProgressBar progressBarPlaylist;

    @NonNull
    public final RecyclerView rvPlaylists;

    @NonNull
    public final LinearLayout podcastsHeader;

    @NonNull
    public final TextView tvSeeAllPodcast;

    @NonNull
    public final ImageView ivPodcastNavigationArrow;

    @NonNull
    public final TextView podcastsError;

    @NonNull
    public final ProgressBar podcastsProgressBar;

    @NonNull
    public final RecyclerView rvPodcasts;

    @NonNull
    public final LinearLayout stationsHeader;

    @NonNull
    public final TextView tvSeeAllStation;

    @NonNull
    public final ImageView ivStationNavigationArrow;

    @NonNull
    public final TextView stationsError;

    @NonNull
    public final ProgressBar stationsProgressBar;

    @NonNull
    public final RecyclerView rvStations;

    @NonNull
    public final ContentView contentView;

    /**
     * The constructor is private, so instances come only from bind or inflate. Each findViewById
     * searches the whole tree under root.
     */
    private ActivityTagBinding(@NonNull CoordinatorLayout root) {
        this.rootView = root;
        // The header group comes first: the app bar, its backgrounds and overlay, the tag name and
        // the toolbar.
        this.appBar = root.findViewById(R.id.app_bar);
        this.headerBackground = root.findViewById(R.id.header_background);
        this.overlay = root.findViewById(R.id.overlay);
        this.headerContent = root.findViewById(R.id.header_content);
        this.tvTagName = root.findViewById(R.id.tv_tag_name);
        this.appBarBackground = root.findViewById(R.id.app_bar_background);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.contentProgressBar = root.findViewById(R.id.content_progress_bar);
        this.llShelfContent = root.findViewById(R.id.ll_shelf_content);
        // The albums shelf is looked up first. The artists, audiobooks, playlists, podcasts and
        // stations shelves below repeat the same six lookups in the same order.
        this.albumsHeader = root.findViewById(R.id.albums_header);
        this.tvSeeAllAlbum = root.findViewById(R.id.tv_see_all_album);
        this.ivAlbumNavigationArrow = root.findViewById(R.id.iv_album_navigation_arrow);
        this.albumsError = root.findViewById(R.id.albums_error);
        this.albumsProgressBar = root.findViewById(R.id.albums_progress_bar);
        this.rvAlbums = root.findViewById(R.id.rv_albums);
        this.artistsHeader = root.findViewById(R.id.artists_header);
        this.tvSeeAllArtist = root.findViewById(R.id.tv_see_all_artist);
        this.ivArtistNavigationArrow = root.findViewById(R.id.iv_artist_navigation_arrow);
        this.artistsError = root.findViewById(R.id.artists_error);
        this.artistsProgressBar = root.findViewById(R.id.artists_progress_bar);
        this.rvArtists = root.findViewById(R.id.rv_artists);
        this.audiobooksHeader = root.findViewById(R.id.audiobooks_header);
        this.tvSeeAllAudiobook = root.findViewById(R.id.tv_see_all_audiobook);
        this.ivAudiobookNavigationArrow = root.findViewById(R.id.iv_audiobook_navigation_arrow);
        this.audiobooksError = root.findViewById(R.id.audiobooks_error);
        this.audiobooksProgressBar = root.findViewById(R.id.audiobooks_progress_bar);
        this.rvAudiobooks = root.findViewById(R.id.rv_audiobooks);
        this.playlistsHeader = root.findViewById(R.id.playlists_header);
        this.tvSeeAllPlaylist = root.findViewById(R.id.tv_see_all_playlist);
        this.ivPlaylistNavigationArrow = root.findViewById(R.id.iv_playlist_navigation_arrow);
        this.playlistsError = root.findViewById(R.id.playlists_error);
        // The playlists bar breaks the naming pattern: its field is progressBarPlaylist and its id
        // progress_bar_playlist, where the other shelves use names such as albumsProgressBar.
        this.progressBarPlaylist = root.findViewById(R.id.progress_bar_playlist);
        this.rvPlaylists = root.findViewById(R.id.rv_playlists);
        this.podcastsHeader = root.findViewById(R.id.podcasts_header);
        this.tvSeeAllPodcast = root.findViewById(R.id.tv_see_all_podcast);
        this.ivPodcastNavigationArrow = root.findViewById(R.id.iv_podcast_navigation_arrow);
        this.podcastsError = root.findViewById(R.id.podcasts_error);
        this.podcastsProgressBar = root.findViewById(R.id.podcasts_progress_bar);
        this.rvPodcasts = root.findViewById(R.id.rv_podcasts);
        this.stationsHeader = root.findViewById(R.id.stations_header);
        this.tvSeeAllStation = root.findViewById(R.id.tv_see_all_station);
        this.ivStationNavigationArrow = root.findViewById(R.id.iv_station_navigation_arrow);
        this.stationsError = root.findViewById(R.id.stations_error);
        this.stationsProgressBar = root.findViewById(R.id.stations_progress_bar);
        this.rvStations = root.findViewById(R.id.rv_stations);
        // contentView is the app's own ContentView type, not a platform view class.
        this.contentView = root.findViewById(R.id.content_view);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTagBinding inflate(@NonNull LayoutInflater inflater) {
        // This uses no parent and does not attach. There is no overload here that takes a parent,
        // so the caller attaches getRoot itself.
        return bind(inflater.inflate(R.layout.activity_tag, null, false));
    }

    @NonNull
    public static ActivityTagBinding bind(@NonNull View root) {
        // The cast requires the top view to be a CoordinatorLayout.
        return new ActivityTagBinding((CoordinatorLayout) root);
    }
}
