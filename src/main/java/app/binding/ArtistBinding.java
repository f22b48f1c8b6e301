/*
 * Exposes every view of the artist_overview page as typed fields, so the overview screen can fill
 * and toggle them without repeated lookups. bind casts the given root to NestedScrollView, and the
 * private constructor resolves each field with one findViewById against it. inflate builds
 * artist_overview and hands its root to bind, and getRoot returns that same scroll view. Most
 * shelves repeat one field pattern: a container with a header and a view-more row, a title, a
 * spinner, an error view with a retry button, and a list. Measure frames and vertical title texts
 * are declared separately at the end.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.galraro.presentation.common.FadingEdgeRecyclerView;
import com.galraro.presentation.contents.view.ContentView;

/**
 * Binding of artist_overview (ArtistOverviewView): the play and radio buttons, then per shelf its
 * container, view-more row, titles, progress, error and retry views and list; then the artist's content page.
 */
public final class ArtistBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Radio and play each come as separate pieces. Radio has a frame, its icon and its own
     * progress bar; play has a button, its icon and a second progress bar. The binding does not
     * link a spinner to its icon, so showing a loading state means setting both fields.
     */
    @NonNull
    public final ImageView buttonMore;

    @NonNull
    public final FrameLayout flRadio;

    @NonNull
    public final ImageView buttonRadio;

    @NonNull
    public final ProgressBar progressBarRadio;

    @NonNull
    public final Button buttonPlayArtist;

    @NonNull
    public final ImageView ivPlayIcon;

    @NonNull
    public final ProgressBar progressBarPlay;

    /**
     * The popular tracks shelf. Its header, view-more row, see-all text and arrow are resolved
     * from ids with the trending prefix, not popular_tracks. Its list is a plain RecyclerView, as
     * is the latest tracks list, while the six later shelves use FadingEdgeRecyclerView.
     */
    @NonNull
    public final LinearLayout popularTracksContainer;

    @NonNull
    public final LinearLayout trendingHeader;

    @NonNull
    public final LinearLayout artistsTrendingViewMore;

    @NonNull
    public final TextView tvSeeAllTrending;

    @NonNull
    public final ImageView ivTrendingNavigationArrow;

    @NonNull
    public final ProgressBar progressBarPopularTracks;

    /**
     * Every shelf's error view is typed as plain View, so only View members such as setVisibility
     * are reachable without a cast. The retry Button beside it is bound as its own field, not
     * reached through the error view.
     */
    @NonNull
    public final View popularTracksError;

    @NonNull
    public final Button buttonErrorPopularTracksRetry;

    @NonNull
    public final RecyclerView popularTracksList;

    /**
     * The latest tracks shelf, laid out like the popular one. Its container,
     * latestTracksContainer, is declared among the later fields further down rather than in this
     * group.
     */
    @NonNull
    public final LinearLayout latestHeader;

    @NonNull
    public final LinearLayout artistsLatestViewMore;

    @NonNull
    public final TextView tvSeeAllLatest;

    @NonNull
    public final ImageView ivLatestNavigationArrow;

    @NonNull
    public final ProgressBar progressBarLatestTracks;

    @NonNull
    public final View latestTracksError;

    @NonNull
    public final Button buttonErrorLatestTracksRetry;

    @NonNull
    public final RecyclerView latestTracksList;

    /**
     * The albums shelf, the first with a title TextView, a vertical title container and a
     * FadingEdgeRecyclerView list. Its paired albumsMeasure frame and verticalAlbumsTitle text are
     * declared at the end of the class. The same eleven fields repeat for appears-on albums,
     * appears-in, playlists with the artist, video appears-in and similar artists.
     */
    @NonNull
    public final LinearLayout albumsContainer;

    @NonNull
    public final LinearLayout albumsHeader;

    @NonNull
    public final LinearLayout albumsViewMore;

    @NonNull
    public final TextView albumsTitle;

    @NonNull
    public final TextView tvSeeAllAlbums;

    @NonNull
    public final ImageView ivAlbumsNavigationArrow;

    @NonNull
    public final LinearLayout verticalAlbumsTitleContainer;

    @NonNull
    public final ProgressBar albumsProgressBar;

    @NonNull
    public final View albumsError;

    @NonNull
    public final Button albumsRetryButton;

    @NonNull
    public final FadingEdgeRecyclerView albumsList;

    /**
     * The appears-on albums shelf. Its retry field is named appearsOnAlbumsRetryButton, while the
     * later shelves use an ErrorRetryButton suffix, so these names do not follow one pattern.
     */
    @NonNull
    public final LinearLayout appearsOnAlbumsContainer;

    @NonNull
    public final LinearLayout appearsOnAlbumsHeader;

    @NonNull
    public final LinearLayout appearsOnAlbumsViewMore;

    @NonNull
    public final TextView appearsOnAlbumsTitle;

    @NonNull
    public final TextView tvSeeAllAppearsOnAlbums;

    @NonNull
    public final ImageView ivAppearsOnAlbumsNavigationArrow;

    @NonNull
    public final LinearLayout verticalAppearsOnAlbumsTitleContainer;

    @NonNull
    public final ProgressBar appearsOnAlbumsProgressBar;

    @NonNull
    public final View appearsOnAlbumsError;

    @NonNull
    public final Button appearsOnAlbumsRetryButton;

    @NonNull
    public final FadingEdgeRecyclerView appearsOnAlbumsList;

    /**
     * The appears-in shelf, separate from the video appears-in shelf below. Both follow the same
     * field pattern but resolve distinct ids, so showing one shelf's state does not change the
     * other's views.
     */
    @NonNull
    public final LinearLayout appearsInContainer;

    @NonNull
    public final LinearLayout appearsInHeader;

    @NonNull
    public final LinearLayout appearsInViewMore;

    @NonNull
    public final TextView appearsInTitle;

    @NonNull
    public final TextView tvSeeAllAppearsIn;

    @NonNull
    public final ImageView ivAppearsInNavigationArrow;

    @NonNull
    public final LinearLayout verticalAppearsInTitleContainer;

    @NonNull
    public final ProgressBar appearsInProgressBar;

    @NonNull
    public final View appearsInError;

    @NonNull
    public final Button appearsInErrorRetryButton;

    @NonNull
    public final FadingEdgeRecyclerView appearsInList;

    /**
     * The shelf of playlists with the artist. Several fields drop "Artist" from their names, such
     * as playlistsWithTitle, verticalPlaylistsWithTitleContainer and
     * playlistsWithErrorRetryButton. Each resolves an id spelled the same way, so renaming a field
     * here leaves the layout id unchanged.
     */
    @NonNull
    public final LinearLayout playlistsWithArtistContainer;

    @NonNull
    public final LinearLayout playlistsWithArtistHeader;

    @NonNull
    public final LinearLayout playlistsWithArtistViewMore;

    @NonNull
    public final TextView playlistsWithTitle;

    @NonNull
    public final TextView tvSeeAllPlaylistsWithArtist;

    @NonNull
    public final ImageView ivPlaylistsWithArtistNavigationArrow;

    @NonNull
    public final LinearLayout verticalPlaylistsWithTitleContainer;

    @NonNull
    public final ProgressBar playlistsWithArtistProgressBar;

    @NonNull
    public final View playlistsWithArtistError;

    @NonNull
    public final Button playlistsWithErrorRetryButton;

    @NonNull
    public final FadingEdgeRecyclerView playlistsWithArtistList;

    /**
     * The video appears-in shelf, with the same eleven fields as the albums shelf and its own ids.
     */
    @NonNull
    public final LinearLayout videoAppearsInContainer;

    @NonNull
    public final LinearLayout videoAppearsInHeader;

    @NonNull
    public final LinearLayout videoAppearsInViewMore;

    @NonNull
    public final TextView videoAppearsInTitle;

    @NonNull
    public final TextView tvSeeAllVideoAppearsIn;

    @NonNull
    public final ImageView ivVideoAppearsInNavigationArrow;

    @NonNull
    public final LinearLayout verticalVideoAppearsInTitleContainer;

    @NonNull
    public final ProgressBar videoAppearsInProgressBar;

    @NonNull
    public final View videoAppearsInError;

    @NonNull
    public final Button videoAppearsInErrorRetryButton;

    @NonNull
    public final FadingEdgeRecyclerView videoAppearsInList;

    /**
     * The similar artists shelf, the last of the repeated shelves. Its list is also a
     * FadingEdgeRecyclerView.
     */
    @NonNull
    public final LinearLayout similarArtistsContainer;

    @NonNull
    public final LinearLayout similarArtistsHeader;

    @NonNull
    public final LinearLayout similarArtistsViewMore;

    @NonNull
    public final TextView similarArtistsTitle;

    @NonNull
    public final TextView tvSeeAllSimilarArtists;

    @NonNull
    public final ImageView ivSimilarArtistsNavigationArrow;

    @NonNull
    public final LinearLayout verticalSimilarArtistsTitleContainer;

    @NonNull
    public final ProgressBar similarArtistsProgressBar;

    @NonNull
    public final View similarArtistsError;

    @NonNull
    public final Button similarArtistsErrorRetryButton;

    @NonNull
    public final FadingEdgeRecyclerView similarArtistsList;

    /**
     * The ContentView is resolved and cast like every other field. A view of another class under
     * content_view throws ClassCastException in the constructor.
     */
    @NonNull
    public final ContentView contentView;

    /**
     * profileName and artistGenreView are plain TextViews outside the shelf pattern, resolved from
     * the same root as the rest.
     */
    @NonNull
    public final TextView profileName;

    @NonNull
    public final TextView artistGenreView;

    /**
     * The latest tracks container, declared here rather than with the latest shelf fields above;
     * it is still resolved from latest_tracks_container.
     */
    @NonNull
    public final LinearLayout latestTracksContainer;

    /**
     * From here on, each shelf gets a measure FrameLayout followed by a vertical title TextView.
     * The order is albums, appears-on albums, appears-in, video appears-in, similar artists, then
     * playlists with the artist. These TextViews are distinct from the vertical title container
     * LinearLayouts declared with each shelf.
     */
    @NonNull
    public final FrameLayout albumsMeasure;

    @NonNull
    public final TextView verticalAlbumsTitle;

    @NonNull
    public final FrameLayout appearsOnAlbumsMeasure;

    @NonNull
    public final TextView verticalAppearsOnAlbumsTitle;

    @NonNull
    public final FrameLayout appearsInMeasure;

    @NonNull
    public final TextView verticalAppearsInTitle;

    @NonNull
    public final FrameLayout videoAppearsInMeasure;

    @NonNull
    public final TextView verticalVideoAppearsInTitle;

    @NonNull
    public final FrameLayout similarArtistsMeasure;

    @NonNull
    public final TextView verticalSimilarArtistsTitle;

    @NonNull
    public final FrameLayout playlistsWithTitleMeasure;

    @NonNull
    public final TextView verticalPlaylistsWithTitle;

    private ArtistBinding(@NonNull NestedScrollView root) {
        this.rootView = root;
        this.buttonMore = root.findViewById(R.id.button_more);
        this.flRadio = root.findViewById(R.id.fl_radio);
        this.buttonRadio = root.findViewById(R.id.button_radio);
        this.progressBarRadio = root.findViewById(R.id.progress_bar_radio);
        this.buttonPlayArtist = root.findViewById(R.id.button_play_artist);
        this.ivPlayIcon = root.findViewById(R.id.iv_play_icon);
        this.progressBarPlay = root.findViewById(R.id.progress_bar_play);
        this.popularTracksContainer = root.findViewById(R.id.popular_tracks_container);
        this.trendingHeader = root.findViewById(R.id.trending_header);
        this.artistsTrendingViewMore = root.findViewById(R.id.artists_trending_view_more);
        this.tvSeeAllTrending = root.findViewById(R.id.tv_see_all_trending);
        this.ivTrendingNavigationArrow = root.findViewById(R.id.iv_trending_navigation_arrow);
        this.progressBarPopularTracks = root.findViewById(R.id.progress_bar_popular_tracks);
        this.popularTracksError = root.findViewById(R.id.popular_tracks_error);
        this.buttonErrorPopularTracksRetry = root.findViewById(R.id.button_error_popular_tracks_retry);
        this.popularTracksList = root.findViewById(R.id.popular_tracks_list);
        this.latestHeader = root.findViewById(R.id.latest_header);
        this.artistsLatestViewMore = root.findViewById(R.id.artists_latest_view_more);
        this.tvSeeAllLatest = root.findViewById(R.id.tv_see_all_latest);
        this.ivLatestNavigationArrow = root.findViewById(R.id.iv_latest_navigation_arrow);
        this.progressBarLatestTracks = root.findViewById(R.id.progress_bar_latest_tracks);
        this.latestTracksError = root.findViewById(R.id.latest_tracks_error);
        this.buttonErrorLatestTracksRetry = root.findViewById(R.id.button_error_latest_tracks_retry);
        this.latestTracksList = root.findViewById(R.id.latest_tracks_list);
        this.albumsContainer = root.findViewById(R.id.albums_container);
        this.albumsHeader = root.findViewById(R.id.albums_header);
        this.albumsViewMore = root.findViewById(R.id.albums_view_more);
        this.albumsTitle = root.findViewById(R.id.albums_title);
        this.tvSeeAllAlbums = root.findViewById(R.id.tv_see_all_albums);
        this.ivAlbumsNavigationArrow = root.findViewById(R.id.iv_albums_navigation_arrow);
        this.verticalAlbumsTitleContainer = root.findViewById(R.id.vertical_albums_title_container);
        this.albumsProgressBar = root.findViewById(R.id.albums_progress_bar);
        this.albumsError = root.findViewById(R.id.albums_error);
        this.albumsRetryButton = root.findViewById(R.id.albums_retry_button);
        this.albumsList = root.findViewById(R.id.albums_list);
        this.appearsOnAlbumsContainer = root.findViewById(R.id.appears_on_albums_container);
        this.appearsOnAlbumsHeader = root.findViewById(R.id.appears_on_albums_header);
        this.appearsOnAlbumsViewMore = root.findViewById(R.id.appears_on_albums_view_more);
        this.appearsOnAlbumsTitle = root.findViewById(R.id.appears_on_albums_title);
        this.tvSeeAllAppearsOnAlbums = root.findViewById(R.id.tv_see_all_appears_on_albums);
        this.ivAppearsOnAlbumsNavigationArrow = root.findViewById(R.id.iv_appears_on_albums_navigation_arrow);
        this.verticalAppearsOnAlbumsTitleContainer = root.findViewById(R.id.vertical_appears_on_albums_title_container);
        this.appearsOnAlbumsProgressBar = root.findViewById(R.id.appears_on_albums_progress_bar);
        this.appearsOnAlbumsError = root.findViewById(R.id.appears_on_albums_error);
        this.appearsOnAlbumsRetryButton = root.findViewById(R.id.appears_on_albums_retry_button);
        this.appearsOnAlbumsList = root.findViewById(R.id.appears_on_albums_list);
        this.appearsInContainer = root.findViewById(R.id.appears_in_container);
        this.appearsInHeader = root.findViewById(R.id.appears_in_header);
        this.appearsInViewMore = root.findViewById(R.id.appears_in_view_more);
        this.appearsInTitle = root.findViewById(R.id.appears_in_title);
        this.tvSeeAllAppearsIn = root.findViewById(R.id.tv_see_all_appears_in);
        this.ivAppearsInNavigationArrow = root.findViewById(R.id.iv_appears_in_navigation_arrow);
        this.verticalAppearsInTitleContainer = root.findViewById(R.id.vertical_appears_in_title_container);
        this.appearsInProgressBar = root.findViewById(R.id.appears_in_progress_bar);
        this.appearsInError = root.findViewById(R.id.appears_in_error);
        this.appearsInErrorRetryButton = root.findViewById(R.id.appears_in_error_retry_button);
        this.appearsInList = root.findViewById(R.id.appears_in_list);
        this.playlistsWithArtistContainer = root.findViewById(R.id.playlists_with_artist_container);
        this.playlistsWithArtistHeader = root.findViewById(R.id.playlists_with_artist_header);
        this.playlistsWithArtistViewMore = root.findViewById(R.id.playlists_with_artist_view_more);
        this.playlistsWithTitle = root.findViewById(R.id.playlists_with_title);
        this.tvSeeAllPlaylistsWithArtist = root.findViewById(R.id.tv_see_all_playlists_with_artist);
        this.ivPlaylistsWithArtistNavigationArrow = root.findViewById(R.id.iv_playlists_with_artist_navigation_arrow);
        this.verticalPlaylistsWithTitleContainer = root.findViewById(R.id.vertical_playlists_with_title_container);
        this.playlistsWithArtistProgressBar = root.findViewById(R.id.playlists_with_artist_progress_bar);
        this.playlistsWithArtistError = root.findViewById(R.id.playlists_with_artist_error);
        this.playlistsWithErrorRetryButton = root.findViewById(R.id.playlists_with_error_retry_button);
        this.playlistsWithArtistList = root.findViewById(R.id.playlists_with_artist_list);
        this.videoAppearsInContainer = root.findViewById(R.id.video_appears_in_container);
        this.videoAppearsInHeader = root.findViewById(R.id.video_appears_in_header);
        this.videoAppearsInViewMore = root.findViewById(R.id.video_appears_in_view_more);
        this.videoAppearsInTitle = root.findViewById(R.id.video_appears_in_title);
        this.tvSeeAllVideoAppearsIn = root.findViewById(R.id.tv_see_all_video_appears_in);
        this.ivVideoAppearsInNavigationArrow = root.findViewById(R.id.iv_video_appears_in_navigation_arrow);
        this.verticalVideoAppearsInTitleContainer = root.findViewById(R.id.vertical_video_appears_in_title_container);
        this.videoAppearsInProgressBar = root.findViewById(R.id.video_appears_in_progress_bar);
        this.videoAppearsInError = root.findViewById(R.id.video_appears_in_error);
        this.videoAppearsInErrorRetryButton = root.findViewById(R.id.video_appears_in_error_retry_button);
        this.videoAppearsInList = root.findViewById(R.id.video_appears_in_list);
        this.similarArtistsContainer = root.findViewById(R.id.similar_artists_container);
        this.similarArtistsHeader = root.findViewById(R.id.similar_artists_header);
        this.similarArtistsViewMore = root.findViewById(R.id.similar_artists_view_more);
        this.similarArtistsTitle = root.findViewById(R.id.similar_artists_title);
        this.tvSeeAllSimilarArtists = root.findViewById(R.id.tv_see_all_similar_artists);
        this.ivSimilarArtistsNavigationArrow = root.findViewById(R.id.iv_similar_artists_navigation_arrow);
        this.verticalSimilarArtistsTitleContainer = root.findViewById(R.id.vertical_similar_artists_title_container);
        this.similarArtistsProgressBar = root.findViewById(R.id.similar_artists_progress_bar);
        this.similarArtistsError = root.findViewById(R.id.similar_artists_error);
        this.similarArtistsErrorRetryButton = root.findViewById(R.id.similar_artists_error_retry_button);
        this.similarArtistsList = root.findViewById(R.id.similar_artists_list);
        this.contentView = root.findViewById(R.id.content_view);
        this.profileName = root.findViewById(R.id.profile_name);
        this.artistGenreView = root.findViewById(R.id.artist_genre_view);
        this.latestTracksContainer = root.findViewById(R.id.latest_tracks_container);
        this.albumsMeasure = root.findViewById(R.id.albums_measure);
        this.verticalAlbumsTitle = root.findViewById(R.id.vertical_albums_title);
        this.appearsOnAlbumsMeasure = root.findViewById(R.id.appears_on_albums_measure);
        this.verticalAppearsOnAlbumsTitle = root.findViewById(R.id.vertical_appears_on_albums_title);
        this.appearsInMeasure = root.findViewById(R.id.appears_in_measure);
        this.verticalAppearsInTitle = root.findViewById(R.id.vertical_appears_in_title);
        this.videoAppearsInMeasure = root.findViewById(R.id.video_appears_in_measure);
        this.verticalVideoAppearsInTitle = root.findViewById(R.id.vertical_video_appears_in_title);
        this.similarArtistsMeasure = root.findViewById(R.id.similar_artists_measure);
        this.verticalSimilarArtistsTitle = root.findViewById(R.id.vertical_similar_artists_title);
        this.playlistsWithTitleMeasure = root.findViewById(R.id.playlists_with_title_measure);
        this.verticalPlaylistsWithTitle = root.findViewById(R.id.vertical_playlists_with_title);
    }

    /**
     * Returns the scroll view that was given to bind, the same object for the binding's whole
     * life.
     */
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate overload, so a caller wanting a detached page passes null and
     * false. Inflation never attaches, so parent only supplies LayoutParams. Attaching is done by
     * hand below, which keeps the page itself as what bind receives. attachToParent true with a
     * null parent throws NullPointerException at addView.
     */
    public static ArtistBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.artist_overview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ArtistBinding bind(@NonNull View root) {
        // Throws ClassCastException if root is not a NestedScrollView, for example when a child of
        // the page is passed instead of its root.
        return new ArtistBinding((NestedScrollView) root);
    }
}
