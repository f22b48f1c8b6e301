package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.galraro.R;
import com.galraro.presentation.contents.view.ContentView;

/** Binding of artist_overview: the artist page inside ArtistOverviewView, its play and radio buttons, content and shelf sections. */
public final class ArtistBinding implements ViewBinding {
    @NonNull private final NestedScrollView rootView;
    @NonNull public final TextView profileName;
    @NonNull public final TextView artistGenreView;
    @NonNull public final Button buttonPlayArtist;
    @NonNull public final ImageView ivPlayIcon;
    @NonNull public final ProgressBar progressBarPlay;
    @NonNull public final FrameLayout flRadio;
    @NonNull public final ImageButton buttonRadio;
    @NonNull public final ProgressBar progressBarRadio;
    @NonNull public final ImageView buttonMore;
    @NonNull public final ContentView contentView;
    @NonNull public final LinearLayout artistsTrendingViewMore;
    @NonNull public final TextView tvSeeAllTrending;
    @NonNull public final ImageView ivTrendingNavigationArrow;
    @NonNull public final LinearLayout popularTracksContainer;
    @NonNull public final ProgressBar progressBarPopularTracks;
    @NonNull public final LinearLayout popularTracksError;
    @NonNull public final Button buttonErrorPopularTracksRetry;
    @NonNull public final RecyclerView popularTracksList;
    @NonNull public final LinearLayout artistsLatestViewMore;
    @NonNull public final TextView tvSeeAllLatest;
    @NonNull public final ImageView ivLatestNavigationArrow;
    @NonNull public final LinearLayout latestTracksContainer;
    @NonNull public final ProgressBar progressBarLatestTracks;
    @NonNull public final LinearLayout latestTracksError;
    @NonNull public final Button buttonErrorLatestTracksRetry;
    @NonNull public final RecyclerView latestTracksList;
    @NonNull public final LinearLayout albumsViewMore;
    @NonNull public final TextView albumsTitle;
    @NonNull public final TextView tvSeeAllAlbums;
    @NonNull public final ImageView ivAlbumsNavigationArrow;
    @NonNull public final LinearLayout verticalAlbumsTitleContainer;
    @NonNull public final LinearLayout albumsContainer;
    @NonNull public final ProgressBar albumsProgressBar;
    @NonNull public final LinearLayout albumsError;
    @NonNull public final Button albumsRetryButton;
    @NonNull public final RecyclerView albumsList;
    @NonNull public final LinearLayout appearsOnAlbumsViewMore;
    @NonNull public final TextView appearsOnAlbumsTitle;
    @NonNull public final TextView tvSeeAllAppearsOnAlbums;
    @NonNull public final ImageView ivAppearsOnAlbumsNavigationArrow;
    @NonNull public final LinearLayout verticalAppearsOnAlbumsTitleContainer;
    @NonNull public final LinearLayout appearsOnAlbumsContainer;
    @NonNull public final ProgressBar appearsOnAlbumsProgressBar;
    @NonNull public final LinearLayout appearsOnAlbumsError;
    @NonNull public final Button appearsOnAlbumsRetryButton;
    @NonNull public final RecyclerView appearsOnAlbumsList;
    @NonNull public final LinearLayout appearsInViewMore;
    @NonNull public final TextView appearsInTitle;
    @NonNull public final TextView tvSeeAllAppearsIn;
    @NonNull public final ImageView ivAppearsInNavigationArrow;
    @NonNull public final LinearLayout verticalAppearsInTitleContainer;
    @NonNull public final TextView verticalAppearsInTitle;
    @NonNull public final LinearLayout appearsInContainer;
    @NonNull public final ProgressBar appearsInProgressBar;
    @NonNull public final LinearLayout appearsInError;
    @NonNull public final Button appearsInErrorRetryButton;
    @NonNull public final RecyclerView appearsInList;
    @NonNull public final LinearLayout videoAppearsInViewMore;
    @NonNull public final TextView videoAppearsInTitle;
    @NonNull public final TextView tvSeeAllVideoAppearsIn;
    @NonNull public final ImageView ivVideoAppearsInNavigationArrow;
    @NonNull public final LinearLayout verticalVideoAppearsInTitleContainer;
    @NonNull public final LinearLayout videoAppearsInContainer;
    @NonNull public final ProgressBar videoAppearsInProgressBar;
    @NonNull public final LinearLayout videoAppearsInError;
    @NonNull public final Button videoAppearsInErrorRetryButton;
    @NonNull public final RecyclerView videoAppearsInList;
    @NonNull public final LinearLayout similarArtistsViewMore;
    @NonNull public final TextView similarArtistsTitle;
    @NonNull public final TextView tvSeeAllSimilarArtists;
    @NonNull public final ImageView ivSimilarArtistsNavigationArrow;
    @NonNull public final LinearLayout verticalSimilarArtistsTitleContainer;
    @NonNull public final LinearLayout similarArtistsContainer;
    @NonNull public final ProgressBar similarArtistsProgressBar;
    @NonNull public final LinearLayout similarArtistsError;
    @NonNull public final Button similarArtistsErrorRetryButton;
    @NonNull public final RecyclerView similarArtistsList;
    @NonNull public final LinearLayout playlistsWithArtistViewMore;
    @NonNull public final TextView playlistsWithTitle;
    @NonNull public final TextView tvSeeAllPlaylistsWithArtist;
    @NonNull public final ImageView ivPlaylistsWithArtistNavigationArrow;
    @NonNull public final LinearLayout verticalPlaylistsWithTitleContainer;
    @NonNull public final LinearLayout playlistsWithArtistContainer;
    @NonNull public final ProgressBar playlistsWithArtistProgressBar;
    @NonNull public final LinearLayout playlistsWithArtistError;
    @NonNull public final Button playlistsWithErrorRetryButton;
    @NonNull public final RecyclerView playlistsWithArtistList;

    private ArtistBinding(@NonNull NestedScrollView root) {
        rootView = root;
        profileName = root.findViewById(R.id.profile_name);
        artistGenreView = root.findViewById(R.id.artist_genre_view);
        buttonPlayArtist = root.findViewById(R.id.button_play_artist);
        ivPlayIcon = root.findViewById(R.id.iv_play_icon);
        progressBarPlay = root.findViewById(R.id.progress_bar_play);
        flRadio = root.findViewById(R.id.fl_radio);
        buttonRadio = root.findViewById(R.id.button_radio);
        progressBarRadio = root.findViewById(R.id.progress_bar_radio);
        buttonMore = root.findViewById(R.id.button_more);
        contentView = root.findViewById(R.id.content_view);
        artistsTrendingViewMore = root.findViewById(R.id.artists_trending_view_more);
        tvSeeAllTrending = root.findViewById(R.id.tv_see_all_trending);
        ivTrendingNavigationArrow = root.findViewById(R.id.iv_trending_navigation_arrow);
        popularTracksContainer = root.findViewById(R.id.popular_tracks_container);
        progressBarPopularTracks = root.findViewById(R.id.progress_bar_popular_tracks);
        popularTracksError = root.findViewById(R.id.popular_tracks_error);
        buttonErrorPopularTracksRetry = root.findViewById(R.id.button_error_popular_tracks_retry);
        popularTracksList = root.findViewById(R.id.popular_tracks_list);
        artistsLatestViewMore = root.findViewById(R.id.artists_latest_view_more);
        tvSeeAllLatest = root.findViewById(R.id.tv_see_all_latest);
        ivLatestNavigationArrow = root.findViewById(R.id.iv_latest_navigation_arrow);
        latestTracksContainer = root.findViewById(R.id.latest_tracks_container);
        progressBarLatestTracks = root.findViewById(R.id.progress_bar_latest_tracks);
        latestTracksError = root.findViewById(R.id.latest_tracks_error);
        buttonErrorLatestTracksRetry = root.findViewById(R.id.button_error_latest_tracks_retry);
        latestTracksList = root.findViewById(R.id.latest_tracks_list);
        albumsViewMore = root.findViewById(R.id.albums_view_more);
        albumsTitle = root.findViewById(R.id.albums_title);
        tvSeeAllAlbums = root.findViewById(R.id.tv_see_all_albums);
        ivAlbumsNavigationArrow = root.findViewById(R.id.iv_albums_navigation_arrow);
        verticalAlbumsTitleContainer = root.findViewById(R.id.vertical_albums_title_container);
        albumsContainer = root.findViewById(R.id.albums_container);
        albumsProgressBar = root.findViewById(R.id.albums_progress_bar);
        albumsError = root.findViewById(R.id.albums_error);
        albumsRetryButton = root.findViewById(R.id.albums_retry_button);
        albumsList = root.findViewById(R.id.albums_list);
        appearsOnAlbumsViewMore = root.findViewById(R.id.appears_on_albums_view_more);
        appearsOnAlbumsTitle = root.findViewById(R.id.appears_on_albums_title);
        tvSeeAllAppearsOnAlbums = root.findViewById(R.id.tv_see_all_appears_on_albums);
        ivAppearsOnAlbumsNavigationArrow = root.findViewById(R.id.iv_appears_on_albums_navigation_arrow);
        verticalAppearsOnAlbumsTitleContainer = root.findViewById(R.id.vertical_appears_on_albums_title_container);
        appearsOnAlbumsContainer = root.findViewById(R.id.appears_on_albums_container);
        appearsOnAlbumsProgressBar = root.findViewById(R.id.appears_on_albums_progress_bar);
        appearsOnAlbumsError = root.findViewById(R.id.appears_on_albums_error);
        appearsOnAlbumsRetryButton = root.findViewById(R.id.appears_on_albums_retry_button);
        appearsOnAlbumsList = root.findViewById(R.id.appears_on_albums_list);
        appearsInViewMore = root.findViewById(R.id.appears_in_view_more);
        appearsInTitle = root.findViewById(R.id.appears_in_title);
        tvSeeAllAppearsIn = root.findViewById(R.id.tv_see_all_appears_in);
        ivAppearsInNavigationArrow = root.findViewById(R.id.iv_appears_in_navigation_arrow);
        verticalAppearsInTitleContainer = root.findViewById(R.id.vertical_appears_in_title_container);
        verticalAppearsInTitle = root.findViewById(R.id.vertical_appears_in_title);
        appearsInContainer = root.findViewById(R.id.appears_in_container);
        appearsInProgressBar = root.findViewById(R.id.appears_in_progress_bar);
        appearsInError = root.findViewById(R.id.appears_in_error);
        appearsInErrorRetryButton = root.findViewById(R.id.appears_in_error_retry_button);
        appearsInList = root.findViewById(R.id.appears_in_list);
        videoAppearsInViewMore = root.findViewById(R.id.video_appears_in_view_more);
        videoAppearsInTitle = root.findViewById(R.id.video_appears_in_title);
        tvSeeAllVideoAppearsIn = root.findViewById(R.id.tv_see_all_video_appears_in);
        ivVideoAppearsInNavigationArrow = root.findViewById(R.id.iv_video_appears_in_navigation_arrow);
        verticalVideoAppearsInTitleContainer = root.findViewById(R.id.vertical_video_appears_in_title_container);
        videoAppearsInContainer = root.findViewById(R.id.video_appears_in_container);
        videoAppearsInProgressBar = root.findViewById(R.id.video_appears_in_progress_bar);
        videoAppearsInError = root.findViewById(R.id.video_appears_in_error);
        videoAppearsInErrorRetryButton = root.findViewById(R.id.video_appears_in_error_retry_button);
        videoAppearsInList = root.findViewById(R.id.video_appears_in_list);
        similarArtistsViewMore = root.findViewById(R.id.similar_artists_view_more);
        similarArtistsTitle = root.findViewById(R.id.similar_artists_title);
        tvSeeAllSimilarArtists = root.findViewById(R.id.tv_see_all_similar_artists);
        ivSimilarArtistsNavigationArrow = root.findViewById(R.id.iv_similar_artists_navigation_arrow);
        verticalSimilarArtistsTitleContainer = root.findViewById(R.id.vertical_similar_artists_title_container);
        similarArtistsContainer = root.findViewById(R.id.similar_artists_container);
        similarArtistsProgressBar = root.findViewById(R.id.similar_artists_progress_bar);
        similarArtistsError = root.findViewById(R.id.similar_artists_error);
        similarArtistsErrorRetryButton = root.findViewById(R.id.similar_artists_error_retry_button);
        similarArtistsList = root.findViewById(R.id.similar_artists_list);
        playlistsWithArtistViewMore = root.findViewById(R.id.playlists_with_artist_view_more);
        playlistsWithTitle = root.findViewById(R.id.playlists_with_title);
        tvSeeAllPlaylistsWithArtist = root.findViewById(R.id.tv_see_all_playlists_with_artist);
        ivPlaylistsWithArtistNavigationArrow = root.findViewById(R.id.iv_playlists_with_artist_navigation_arrow);
        verticalPlaylistsWithTitleContainer = root.findViewById(R.id.vertical_playlists_with_title_container);
        playlistsWithArtistContainer = root.findViewById(R.id.playlists_with_artist_container);
        playlistsWithArtistProgressBar = root.findViewById(R.id.playlists_with_artist_progress_bar);
        playlistsWithArtistError = root.findViewById(R.id.playlists_with_artist_error);
        playlistsWithErrorRetryButton = root.findViewById(R.id.playlists_with_error_retry_button);
        playlistsWithArtistList = root.findViewById(R.id.playlists_with_artist_list);
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ArtistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArtistBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.artist_overview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ArtistBinding((NestedScrollView) root);
    }
}
