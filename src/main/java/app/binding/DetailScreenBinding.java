/*
 * Holds a reference to each view of the detail_screen layout, so callers reach the views by field
 * instead of by id. inflate builds the layout and hands its root to bind. bind finds each view by
 * id, passes them to the constructor in one long positional call, and then sets the four slot
 * fields. The arguments in bind must follow the constructor's parameter order exactly, and each
 * parameter's type decides the cast applied to its lookup.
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
import com.galraro.presentation.view.HorizontalSeparator;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;

/**
 * The final fields are assigned once in the constructor; only the four slot fields near getRoot
 * can change after construction. The constructor is public, so a caller may build a binding from
 * views it already holds. Such a binding leaves the slot fields null, because only bind assigns
 * them.
 */
public final class DetailScreenBinding implements ViewBinding {
    /**
     * This is the root returned by getRoot(). swipeRefreshLayout is the same view looked up by its
     * id (swipe_refresh_layout).
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Container and item fields come in pairs for album, artist, audiobook, playlist, podcast,
     * song, station and video. bind finds each half by its own id, so the pairing exists only in
     * the names, and nothing here checks that an item lies inside its container.
     */
    @NonNull
    public final LinearLayout albumContainer;

    @NonNull
    public final LinearLayout albumItem;

    @NonNull
    public final LinearLayout artistContainer;

    @NonNull
    public final LinearLayout artistItem;

    @NonNull
    public final LinearLayout audiobookContainer;

    @NonNull
    public final LinearLayout audiobookItem;

    /**
     * This is one of five list fields (booksFinishedAudiobooks, favouriteAudiobooks,
     * readingNowAudiobooks, rvRecent, starredPlaylists). None is indexed, so
     * each must be addressed by name.
     */
    @NonNull
    public final FadingEdgeRecyclerView booksFinishedAudiobooks;

    /**
     * Each audiobook list (booksFinished, favourite, readingNow) has a FrameLayout container, a
     * LinearLayout main container, an item, and separate empty, error and loading views. Nothing
     * here decides which of them is visible at a time.
     */
    @NonNull
    public final FrameLayout booksFinishedAudiobooksContainer;

    @NonNull
    public final LinearLayout booksFinishedAudiobooksEmptyState;

    /**
     * The field name and the id books_finished_audiobooks_empty_state_messsage share the same
     * three-s spelling, unlike favouriteAudiobooksEmptyStateMessage. A rename must change the
     * field, the constructor parameter, the assignment and the id in bind together.
     */
    @NonNull
    public final TextView booksFinishedAudiobooksEmptyStateMesssage;

    @NonNull
    public final LinearLayout booksFinishedAudiobooksError;

    @NonNull
    public final LinearLayout booksFinishedAudiobooksItem;

    /**
     * The main container is a LinearLayout while booksFinishedAudiobooksContainer is a
     * FrameLayout. They are found by separate ids, and nothing here fixes which one wraps the
     * other.
     */
    @NonNull
    public final LinearLayout booksFinishedAudiobooksMainContainer;

    /**
     * The loading-indicator fields (booksFinishedAudiobooksProgressBar,
     * favouriteAudiobooksProgressBar, readingNowAudiobooksProgressBar, recentProgressBar) each sit
     * beside a Button
     * field. No link between them is kept here, so code that shows one in place of the other must
     * fetch both.
     */
    @NonNull
    public final AVLoadingIndicatorView booksFinishedAudiobooksProgressBar;

    @NonNull
    public final Button booksFinishedAudiobooksRetryButton;

    @NonNull
    public final LinearLayout downloadContainer;

    @NonNull
    public final FadingEdgeRecyclerView favouriteAudiobooks;

    @NonNull
    public final FrameLayout favouriteAudiobooksContainer;

    @NonNull
    public final LinearLayout favouriteAudiobooksEmptyState;

    @NonNull
    public final TextView favouriteAudiobooksEmptyStateMessage;

    @NonNull
    public final LinearLayout favouriteAudiobooksError;

    @NonNull
    public final LinearLayout favouriteAudiobooksItem;

    /**
     * Only the favourite list has an item title TextView; booksFinished and readingNow have no
     * counterpart. Code that treats the three lists alike must handle this field separately.
     */
    @NonNull
    public final TextView favouriteAudiobooksItemTitle;

    @NonNull
    public final LinearLayout favouriteAudiobooksMainContainer;

    @NonNull
    public final AVLoadingIndicatorView favouriteAudiobooksProgressBar;

    @NonNull
    public final Button favouriteAudiobooksRetryButton;

    /**
     * Taken between the favourite audiobook views and the see-all frames, following the run of fl_
     * ids in bind.
     */
    @NonNull
    public final FrameLayout flOriPodcastContainer;

    /**
     * flSeeAll, like tvSeeAll, carries no section name, while the other see-all frames name
     * booksFinished, favourite or readingNow. bind finds it by the plain fl_see_all id.
     */
    @NonNull
    public final FrameLayout flSeeAll;

    @NonNull
    public final FrameLayout flSeeAllBooksFinishedAudiobooks;

    @NonNull
    public final FrameLayout flSeeAllFavouriteAudiobooks;

    @NonNull
    public final FrameLayout flSeeAllReadingNowAudiobooks;

    /**
     * Despite the fl prefix this is a LinearLayout. In bind, each findViewById result is cast to
     * the type of the parameter it fills. The view with id fl_static_image_container must
     * therefore be a LinearLayout, or bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout flStaticImageContainer;

    /**
     * Both hoerspiel frames are FrameLayouts, with separatorHoerspielDownloads further down. No
     * field links a separator to the section it divides.
     */
    @NonNull
    public final FrameLayout hoerspielDownloadsContainer;

    @NonNull
    public final FrameLayout hoerspielMyPlaylistContainer;

    /**
     * Five ImageView fields, ivSeeAllBooksFinishedAudiobooksArrow to ivSeeAllRecentArrow, are declared back to back, and the constructor
     * takes them in the same order. A reorder must be made in both places.
     */
    @NonNull
    public final ImageView ivSeeAllBooksFinishedAudiobooksArrow;

    @NonNull
    public final ImageView ivSeeAllFavouriteAudiobooksArrow;

    @NonNull
    public final ImageView ivSeeAllMyPlaylistsArrow;

    @NonNull
    public final ImageView ivSeeAllReadingNowAudiobooksArrow;

    @NonNull
    public final ImageView ivSeeAllRecentArrow;

    /**
     * llFavouritesContainer and llRecentContainer are LinearLayouts found by
     * ll_favourites_container and ll_recent_container. They are distinct from recentContainer,
     * which is a FrameLayout.
     */
    @NonNull
    public final LinearLayout llFavouritesContainer;

    @NonNull
    public final LinearLayout llRecentContainer;

    /**
     * Found by main_scroll_view like any other child. The binding holds only this reference, with
     * no scroll position or listener.
     */
    @NonNull
    public final NestedScrollView mainScrollView;

    /**
     * A LinearLayout found by my_downloads_item. downloadContainer is a separate reference found
     * by download_container.
     */
    @NonNull
    public final LinearLayout myDownloadsItem;

    /**
     * myPlaylistsContainer is a FrameLayout, while playlistContainer and starredPlaylistsContainer
     * are LinearLayouts. They cannot be handled through one LinearLayout variable.
     */
    @NonNull
    public final FrameLayout myPlaylistsContainer;

    @NonNull
    public final LinearLayout playlistContainer;

    @NonNull
    public final LinearLayout playlistItem;

    @NonNull
    public final LinearLayout podcastContainer;

    @NonNull
    public final LinearLayout podcastItem;

    @NonNull
    public final FadingEdgeRecyclerView readingNowAudiobooks;

    @NonNull
    public final FrameLayout readingNowAudiobooksContainer;

    @NonNull
    public final LinearLayout readingNowAudiobooksEmptyState;

    @NonNull
    public final TextView readingNowAudiobooksEmptyStateMessage;

    @NonNull
    public final LinearLayout readingNowAudiobooksError;

    @NonNull
    public final LinearLayout readingNowAudiobooksItem;

    @NonNull
    public final LinearLayout readingNowAudiobooksMainContainer;

    @NonNull
    public final AVLoadingIndicatorView readingNowAudiobooksProgressBar;

    @NonNull
    public final Button readingNowAudiobooksRetryButton;

    /**
     * The recent group is named differently from the audiobook lists. It has recentEmpty and
     * recentError, no main container and no empty message, and its list is rvRecent rather than a
     * field named after the group.
     */
    @NonNull
    public final FrameLayout recentContainer;

    @NonNull
    public final LinearLayout recentEmpty;

    @NonNull
    public final LinearLayout recentError;

    @NonNull
    public final AVLoadingIndicatorView recentProgressBar;

    @NonNull
    public final Button recentRetryButton;

    /**
     * The recent section has two titles: recentTitle, a TextView, and verticalRecentTitle further
     * down, a VerticalTextView with its own FrameLayout.
     */
    @NonNull
    public final TextView recentTitle;

    @NonNull
    public final LinearLayout recentTitleContainer;

    @NonNull
    public final FadingEdgeRecyclerView rvRecent;

    /**
     * Eleven HorizontalSeparator fields, separatorAlbums to separatorVideos, form one run. They all share
     * a type, so a swapped argument compiles and silently binds the wrong separator.
     */
    @NonNull
    public final HorizontalSeparator separatorAlbums;

    @NonNull
    public final HorizontalSeparator separatorArtists;

    @NonNull
    public final HorizontalSeparator separatorAudiobooks;

    @NonNull
    public final HorizontalSeparator separatorDownloads;

    @NonNull
    public final HorizontalSeparator separatorFavourites;

    @NonNull
    public final HorizontalSeparator separatorHoerspielDownloads;

    @NonNull
    public final HorizontalSeparator separatorPlaylists;

    @NonNull
    public final HorizontalSeparator separatorPodcasts;

    @NonNull
    public final HorizontalSeparator separatorSongs;

    @NonNull
    public final HorizontalSeparator separatorStations;

    @NonNull
    public final HorizontalSeparator separatorVideos;

    @NonNull
    public final LinearLayout songContainer;

    @NonNull
    public final LinearLayout songItem;

    /**
     * findViewById checks the view it is called on before its children. So when the root itself
     * carries swipe_refresh_layout, this field and swipeRefresh are one object. If only a child
     * held that id, the two would be different views.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The starred playlists group has a list, container, error, header and title, but no empty
     * state or loading indicator, unlike the audiobook lists.
     */
    @NonNull
    public final FadingEdgeRecyclerView starredPlaylists;

    @NonNull
    public final LinearLayout starredPlaylistsContainer;

    @NonNull
    public final LinearLayout starredPlaylistsError;

    @NonNull
    public final LinearLayout starredPlaylistsHeader;

    /**
     * A LinearLayout, not a TextView, so it has no setText. Any text must go on a view found
     * through it.
     */
    @NonNull
    public final LinearLayout starredPlaylistsTitle;

    @NonNull
    public final LinearLayout stationContainer;

    /**
     * A FrameLayout, while the other item fields (album, artist, audiobook, playlist, podcast,
     * song, video) are LinearLayouts. Code that casts items to one type must allow for this.
     */
    @NonNull
    public final FrameLayout stationItem;

    /**
     * Sixteen TextView labels, tvFavouriteAlbumTitle to tvSeeAllRecent, run in sequence. The same positional risk
     * applies, since the compiler cannot tell one TextView argument from the next.
     */
    @NonNull
    public final TextView tvFavouriteAlbumTitle;

    @NonNull
    public final TextView tvFavouritedAlbumCount;

    @NonNull
    public final TextView tvFavouritedAudiobookCount;

    /**
     * tvFavouritedMixTitle and tvFollowArtistTitle are titles among the count labels. All of these
     * are plain TextViews, so nothing in the type tells a title from a count.
     */
    @NonNull
    public final TextView tvFavouritedMixTitle;

    @NonNull
    public final TextView tvFavouritedPlaylistCount;

    @NonNull
    public final TextView tvFavouritedSongCount;

    @NonNull
    public final TextView tvFavouritedStationCount;

    @NonNull
    public final TextView tvFavouritedVideoCount;

    @NonNull
    public final TextView tvFollowArtistTitle;

    @NonNull
    public final TextView tvFollowedArtistCount;

    @NonNull
    public final TextView tvSeeAll;

    @NonNull
    public final TextView tvSeeAllBooksFinishedAudiobooks;

    @NonNull
    public final TextView tvSeeAllFavouriteAudiobooks;

    @NonNull
    public final TextView tvSeeAllMyPlaylists;

    @NonNull
    public final TextView tvSeeAllReadingNowAudiobooks;

    @NonNull
    public final TextView tvSeeAllRecent;

    /**
     * There are two VerticalTextView fields, each followed by a FrameLayout
     * (verticalMyPlaylistsTitle/verticalMyPlaylistsTitleContainer,
     * verticalRecentTitle/verticalRecentTitleContainer). The constructor takes them in the same alternating order.
     */
    @NonNull
    public final VerticalTextView verticalMyPlaylistsTitle;

    @NonNull
    public final FrameLayout verticalMyPlaylistsTitleContainer;

    @NonNull
    public final VerticalTextView verticalRecentTitle;

    @NonNull
    public final FrameLayout verticalRecentTitleContainer;

    /**
     * Declared after the vertical title fields, but the constructor and bind take it between
     * starredPlaylistsError and starredPlaylistsHeader. Argument order follows the ids, not the
     * field declarations, so a new field must be placed by its id in both the constructor and
     * bind.
     */
    @NonNull
    public final Button starredPlaylistsErrorRetryButton;

    /**
     * A TextView, despite the Item suffix that marks LinearLayouts elsewhere here. It is passed
     * between starredPlaylistsHeader and starredPlaylistsTitle.
     */
    @NonNull
    public final TextView starredPlaylistsItem;

    /**
     * Declared here, but passed between tvFavouritedPlaylistCount and tvFavouritedSongCount,
     * inside the run of count labels. A swap with a neighbouring TextView there compiles without
     * complaint.
     */
    @NonNull
    public final TextView tvFavouritedPodcastCount;

    /**
     * videoContainer and videoItem are the last two constructor arguments, matching the last two
     * lookups in bind.
     */
    @NonNull
    public final LinearLayout videoContainer;

    @NonNull
    public final LinearLayout videoItem;

    /**
     * The parameters run largely in alphabetical order of the ids bind looks up, except that
     * swipe_refresh_layout comes before the starred_playlists ids. Adding a view means adding a
     * parameter here, an assignment below and a lookup at the same position in bind. Many
     * neighbouring parameters share a type, so a misplaced lookup still compiles.
     */
    public DetailScreenBinding(@NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull LinearLayout albumContainer, @NonNull LinearLayout albumItem,
            @NonNull LinearLayout artistContainer, @NonNull LinearLayout artistItem,
            @NonNull LinearLayout audiobookContainer, @NonNull LinearLayout audiobookItem,
            @NonNull FadingEdgeRecyclerView booksFinishedAudiobooks, @NonNull FrameLayout booksFinishedAudiobooksContainer,
            @NonNull LinearLayout booksFinishedAudiobooksEmptyState, @NonNull TextView booksFinishedAudiobooksEmptyStateMesssage,
            @NonNull LinearLayout booksFinishedAudiobooksError, @NonNull LinearLayout booksFinishedAudiobooksItem,
            @NonNull LinearLayout booksFinishedAudiobooksMainContainer, @NonNull AVLoadingIndicatorView booksFinishedAudiobooksProgressBar,
            @NonNull Button booksFinishedAudiobooksRetryButton, @NonNull LinearLayout downloadContainer,
            @NonNull FadingEdgeRecyclerView favouriteAudiobooks, @NonNull FrameLayout favouriteAudiobooksContainer,
            @NonNull LinearLayout favouriteAudiobooksEmptyState, @NonNull TextView favouriteAudiobooksEmptyStateMessage,
            @NonNull LinearLayout favouriteAudiobooksError, @NonNull LinearLayout favouriteAudiobooksItem,
            @NonNull TextView favouriteAudiobooksItemTitle, @NonNull LinearLayout favouriteAudiobooksMainContainer,
            @NonNull AVLoadingIndicatorView favouriteAudiobooksProgressBar, @NonNull Button favouriteAudiobooksRetryButton,
            @NonNull FrameLayout flOriPodcastContainer, @NonNull FrameLayout flSeeAll,
            @NonNull FrameLayout flSeeAllBooksFinishedAudiobooks, @NonNull FrameLayout flSeeAllFavouriteAudiobooks,
            @NonNull FrameLayout flSeeAllReadingNowAudiobooks, @NonNull LinearLayout flStaticImageContainer,
            @NonNull FrameLayout hoerspielDownloadsContainer, @NonNull FrameLayout hoerspielMyPlaylistContainer,
            @NonNull ImageView ivSeeAllBooksFinishedAudiobooksArrow, @NonNull ImageView ivSeeAllFavouriteAudiobooksArrow,
            @NonNull ImageView ivSeeAllMyPlaylistsArrow, @NonNull ImageView ivSeeAllReadingNowAudiobooksArrow,
            @NonNull ImageView ivSeeAllRecentArrow, @NonNull LinearLayout llFavouritesContainer,
            @NonNull LinearLayout llRecentContainer, @NonNull NestedScrollView mainScrollView,
            @NonNull LinearLayout myDownloadsItem, @NonNull FrameLayout myPlaylistsContainer,
            @NonNull LinearLayout playlistContainer, @NonNull LinearLayout playlistItem,
            @NonNull ImageView playlistItemIcon, @NonNull LinearLayout podcastContainer,
            @NonNull LinearLayout podcastItem, @NonNull FadingEdgeRecyclerView readingNowAudiobooks,
            @NonNull FrameLayout readingNowAudiobooksContainer, @NonNull LinearLayout readingNowAudiobooksEmptyState,
            @NonNull TextView readingNowAudiobooksEmptyStateMessage, @NonNull LinearLayout readingNowAudiobooksError,
            @NonNull LinearLayout readingNowAudiobooksItem, @NonNull LinearLayout readingNowAudiobooksMainContainer,
            @NonNull AVLoadingIndicatorView readingNowAudiobooksProgressBar, @NonNull Button readingNowAudiobooksRetryButton,
            @NonNull FrameLayout recentContainer, @NonNull LinearLayout recentEmpty,
            @NonNull LinearLayout recentError, @NonNull AVLoadingIndicatorView recentProgressBar,
            @NonNull Button recentRetryButton, @NonNull TextView recentTitle,
            @NonNull LinearLayout recentTitleContainer, @NonNull FadingEdgeRecyclerView rvRecent,
            @NonNull HorizontalSeparator separatorAlbums,
            @NonNull HorizontalSeparator separatorArtists,
            @NonNull HorizontalSeparator separatorAudiobooks,
            @NonNull HorizontalSeparator separatorDownloads,
            @NonNull HorizontalSeparator separatorFavourites,
            @NonNull HorizontalSeparator separatorHoerspielDownloads,
            @NonNull HorizontalSeparator separatorPlaylists,
            @NonNull HorizontalSeparator separatorPodcasts,
            @NonNull HorizontalSeparator separatorSongs,
            @NonNull HorizontalSeparator separatorStations,
            @NonNull HorizontalSeparator separatorVideos,
            @NonNull LinearLayout songContainer, @NonNull LinearLayout songItem,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull FadingEdgeRecyclerView starredPlaylists, @NonNull LinearLayout starredPlaylistsContainer,
            @NonNull LinearLayout starredPlaylistsError, @NonNull Button starredPlaylistsErrorRetryButton,
            @NonNull LinearLayout starredPlaylistsHeader, @NonNull TextView starredPlaylistsItem,
            @NonNull LinearLayout starredPlaylistsTitle, @NonNull LinearLayout stationContainer,
            @NonNull FrameLayout stationItem, @NonNull TextView tvFavouriteAlbumTitle,
            @NonNull TextView tvFavouritedAlbumCount, @NonNull TextView tvFavouritedAudiobookCount,
            @NonNull TextView tvFavouritedMixTitle, @NonNull TextView tvFavouritedPlaylistCount,
            @NonNull TextView tvFavouritedPodcastCount,
            @NonNull TextView tvFavouritedSongCount, @NonNull TextView tvFavouritedStationCount,
            @NonNull TextView tvFavouritedVideoCount, @NonNull TextView tvFollowArtistTitle,
            @NonNull TextView tvFollowedArtistCount, @NonNull TextView tvSeeAll,
            @NonNull TextView tvSeeAllBooksFinishedAudiobooks, @NonNull TextView tvSeeAllFavouriteAudiobooks,
            @NonNull TextView tvSeeAllMyPlaylists, @NonNull TextView tvSeeAllReadingNowAudiobooks,
            @NonNull TextView tvSeeAllRecent, @NonNull VerticalTextView verticalMyPlaylistsTitle,
            @NonNull FrameLayout verticalMyPlaylistsTitleContainer, @NonNull VerticalTextView verticalRecentTitle,
            @NonNull FrameLayout verticalRecentTitleContainer, @NonNull LinearLayout videoContainer,
            @NonNull LinearLayout videoItem) {
        // Each assignment copies a reference straight across. No assignment reads another field,
        // so their order has no effect.
        this.swipeRefresh = swipeRefresh;
        this.albumContainer = albumContainer;
        this.albumItem = albumItem;
        this.artistContainer = artistContainer;
        this.artistItem = artistItem;
        this.audiobookContainer = audiobookContainer;
        this.audiobookItem = audiobookItem;
        this.booksFinishedAudiobooks = booksFinishedAudiobooks;
        this.booksFinishedAudiobooksContainer = booksFinishedAudiobooksContainer;
        this.booksFinishedAudiobooksEmptyState = booksFinishedAudiobooksEmptyState;
        this.booksFinishedAudiobooksEmptyStateMesssage = booksFinishedAudiobooksEmptyStateMesssage;
        this.booksFinishedAudiobooksError = booksFinishedAudiobooksError;
        this.booksFinishedAudiobooksItem = booksFinishedAudiobooksItem;
        this.booksFinishedAudiobooksMainContainer = booksFinishedAudiobooksMainContainer;
        this.booksFinishedAudiobooksProgressBar = booksFinishedAudiobooksProgressBar;
        this.booksFinishedAudiobooksRetryButton = booksFinishedAudiobooksRetryButton;
        this.downloadContainer = downloadContainer;
        this.favouriteAudiobooks = favouriteAudiobooks;
        this.favouriteAudiobooksContainer = favouriteAudiobooksContainer;
        this.favouriteAudiobooksEmptyState = favouriteAudiobooksEmptyState;
        this.favouriteAudiobooksEmptyStateMessage = favouriteAudiobooksEmptyStateMessage;
        this.favouriteAudiobooksError = favouriteAudiobooksError;
        this.favouriteAudiobooksItem = favouriteAudiobooksItem;
        this.favouriteAudiobooksItemTitle = favouriteAudiobooksItemTitle;
        this.favouriteAudiobooksMainContainer = favouriteAudiobooksMainContainer;
        this.favouriteAudiobooksProgressBar = favouriteAudiobooksProgressBar;
        this.favouriteAudiobooksRetryButton = favouriteAudiobooksRetryButton;
        this.flOriPodcastContainer = flOriPodcastContainer;
        this.flSeeAll = flSeeAll;
        this.flSeeAllBooksFinishedAudiobooks = flSeeAllBooksFinishedAudiobooks;
        this.flSeeAllFavouriteAudiobooks = flSeeAllFavouriteAudiobooks;
        this.flSeeAllReadingNowAudiobooks = flSeeAllReadingNowAudiobooks;
        this.flStaticImageContainer = flStaticImageContainer;
        this.hoerspielDownloadsContainer = hoerspielDownloadsContainer;
        this.hoerspielMyPlaylistContainer = hoerspielMyPlaylistContainer;
        this.ivSeeAllBooksFinishedAudiobooksArrow = ivSeeAllBooksFinishedAudiobooksArrow;
        this.ivSeeAllFavouriteAudiobooksArrow = ivSeeAllFavouriteAudiobooksArrow;
        this.ivSeeAllMyPlaylistsArrow = ivSeeAllMyPlaylistsArrow;
        this.ivSeeAllReadingNowAudiobooksArrow = ivSeeAllReadingNowAudiobooksArrow;
        this.ivSeeAllRecentArrow = ivSeeAllRecentArrow;
        this.llFavouritesContainer = llFavouritesContainer;
        this.llRecentContainer = llRecentContainer;
        this.mainScrollView = mainScrollView;
        this.myDownloadsItem = myDownloadsItem;
        this.myPlaylistsContainer = myPlaylistsContainer;
        this.playlistContainer = playlistContainer;
        this.playlistItem = playlistItem;
        this.podcastContainer = podcastContainer;
        this.podcastItem = podcastItem;
        this.readingNowAudiobooks = readingNowAudiobooks;
        this.readingNowAudiobooksContainer = readingNowAudiobooksContainer;
        this.readingNowAudiobooksEmptyState = readingNowAudiobooksEmptyState;
        this.readingNowAudiobooksEmptyStateMessage = readingNowAudiobooksEmptyStateMessage;
        this.readingNowAudiobooksError = readingNowAudiobooksError;
        this.readingNowAudiobooksItem = readingNowAudiobooksItem;
        this.readingNowAudiobooksMainContainer = readingNowAudiobooksMainContainer;
        this.readingNowAudiobooksProgressBar = readingNowAudiobooksProgressBar;
        this.readingNowAudiobooksRetryButton = readingNowAudiobooksRetryButton;
        this.recentContainer = recentContainer;
        this.recentEmpty = recentEmpty;
        this.recentError = recentError;
        this.recentProgressBar = recentProgressBar;
        this.recentRetryButton = recentRetryButton;
        this.recentTitle = recentTitle;
        this.recentTitleContainer = recentTitleContainer;
        this.rvRecent = rvRecent;
        this.separatorAlbums = separatorAlbums;
        this.separatorArtists = separatorArtists;
        this.separatorAudiobooks = separatorAudiobooks;
        this.separatorDownloads = separatorDownloads;
        this.separatorFavourites = separatorFavourites;
        this.separatorHoerspielDownloads = separatorHoerspielDownloads;
        this.separatorPlaylists = separatorPlaylists;
        this.separatorPodcasts = separatorPodcasts;
        this.separatorSongs = separatorSongs;
        this.separatorStations = separatorStations;
        this.separatorVideos = separatorVideos;
        this.songContainer = songContainer;
        this.songItem = songItem;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.starredPlaylists = starredPlaylists;
        this.starredPlaylistsContainer = starredPlaylistsContainer;
        this.starredPlaylistsError = starredPlaylistsError;
        this.starredPlaylistsHeader = starredPlaylistsHeader;
        this.starredPlaylistsTitle = starredPlaylistsTitle;
        this.stationContainer = stationContainer;
        this.stationItem = stationItem;
        this.tvFavouriteAlbumTitle = tvFavouriteAlbumTitle;
        this.tvFavouritedAlbumCount = tvFavouritedAlbumCount;
        this.tvFavouritedAudiobookCount = tvFavouritedAudiobookCount;
        this.tvFavouritedMixTitle = tvFavouritedMixTitle;
        this.tvFavouritedPlaylistCount = tvFavouritedPlaylistCount;
        this.tvFavouritedSongCount = tvFavouritedSongCount;
        this.tvFavouritedStationCount = tvFavouritedStationCount;
        this.tvFavouritedVideoCount = tvFavouritedVideoCount;
        this.tvFollowArtistTitle = tvFollowArtistTitle;
        this.tvFollowedArtistCount = tvFollowedArtistCount;
        this.tvSeeAll = tvSeeAll;
        this.tvSeeAllBooksFinishedAudiobooks = tvSeeAllBooksFinishedAudiobooks;
        this.tvSeeAllFavouriteAudiobooks = tvSeeAllFavouriteAudiobooks;
        this.tvSeeAllMyPlaylists = tvSeeAllMyPlaylists;
        this.tvSeeAllReadingNowAudiobooks = tvSeeAllReadingNowAudiobooks;
        this.tvSeeAllRecent = tvSeeAllRecent;
        this.verticalMyPlaylistsTitle = verticalMyPlaylistsTitle;
        this.verticalMyPlaylistsTitleContainer = verticalMyPlaylistsTitleContainer;
        this.verticalRecentTitle = verticalRecentTitle;
        this.verticalRecentTitleContainer = verticalRecentTitleContainer;
        this.starredPlaylistsErrorRetryButton = starredPlaylistsErrorRetryButton;
        this.starredPlaylistsItem = starredPlaylistsItem;
        this.tvFavouritedPodcastCount = tvFavouritedPodcastCount;
        this.videoContainer = videoContainer;
        this.videoItem = videoItem;
    }

    /**
     * Always returns swipeRefresh, the first constructor argument.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return swipeRefresh;
    }

    /**
     * Set by bind: the favourites' list of sections, and the slots that the podcast, downloads and
     * starred playlists sections move into when the partner section beside them shows.
     */
    public LinearLayout sectionsContainer;

    public FrameLayout podcastSlot;

    public FrameLayout downloadSlot;

    public FrameLayout starredPlaylistsSlot;

    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater give the root LayoutParams for
        // that parent without adding it.
        View root = inflater.inflate(R.layout.detail_screen, parent, false);
        // If attachToParent is true, the root is added here, and parent must be non-null because
        // addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegating to bind keeps one lookup path, so a binding from inflate and one from bind on
        // the same root hold the same views.
        return bind(root);
    }

    /**
     * root must be a SwipeRefreshLayout, or the cast throws ClassCastException. Each lookup
     * searches root and everything under it, so bind also serves a root inflated elsewhere, such
     * as by an activity.
     */
    @NonNull
    public static DetailScreenBinding bind(@NonNull View root) {
        DetailScreenBinding binding = new DetailScreenBinding((SwipeRefreshLayout) root,
                root.findViewById(R.id.album_container),
                root.findViewById(R.id.album_item),
                root.findViewById(R.id.artist_container),
                root.findViewById(R.id.artist_item),
                root.findViewById(R.id.audiobook_container),
                root.findViewById(R.id.audiobook_item),
                root.findViewById(R.id.books_finished_audiobooks),
                root.findViewById(R.id.books_finished_audiobooks_container),
                root.findViewById(R.id.books_finished_audiobooks_empty_state),
                root.findViewById(R.id.books_finished_audiobooks_empty_state_messsage),
                root.findViewById(R.id.books_finished_audiobooks_error),
                root.findViewById(R.id.books_finished_audiobooks_item),
                root.findViewById(R.id.books_finished_audiobooks_main_container),
                root.findViewById(R.id.books_finished_audiobooks_progress_bar),
                root.findViewById(R.id.books_finished_audiobooks_retry_button),
                root.findViewById(R.id.download_container),
                root.findViewById(R.id.favourite_audiobooks),
                root.findViewById(R.id.favourite_audiobooks_container),
                root.findViewById(R.id.favourite_audiobooks_empty_state),
                root.findViewById(R.id.favourite_audiobooks_empty_state_message),
                root.findViewById(R.id.favourite_audiobooks_error),
                root.findViewById(R.id.favourite_audiobooks_item),
                root.findViewById(R.id.favourite_audiobooks_item_title),
                root.findViewById(R.id.favourite_audiobooks_main_container),
                root.findViewById(R.id.favourite_audiobooks_progress_bar),
                root.findViewById(R.id.favourite_audiobooks_retry_button),
                root.findViewById(R.id.fl_ori_podcast_container),
                root.findViewById(R.id.fl_see_all),
                root.findViewById(R.id.fl_see_all_books_finished_audiobooks),
                root.findViewById(R.id.fl_see_all_favourite_audiobooks),
                root.findViewById(R.id.fl_see_all_reading_now_audiobooks),
                root.findViewById(R.id.fl_static_image_container),
                root.findViewById(R.id.hoerspiel_downloads_container),
                root.findViewById(R.id.hoerspiel_my_playlist_container),
                root.findViewById(R.id.iv_see_all_books_finished_audiobooks_arrow),
                root.findViewById(R.id.iv_see_all_favourite_audiobooks_arrow),
                root.findViewById(R.id.iv_see_all_my_playlists_arrow),
                root.findViewById(R.id.iv_see_all_reading_now_audiobooks_arrow),
                root.findViewById(R.id.iv_see_all_recent_arrow),
                root.findViewById(R.id.ll_favourites_container),
                root.findViewById(R.id.ll_recent_container),
                root.findViewById(R.id.main_scroll_view),
                root.findViewById(R.id.my_downloads_item),
                root.findViewById(R.id.my_playlists_container),
                root.findViewById(R.id.playlist_container),
                root.findViewById(R.id.playlist_item),
                root.findViewById(R.id.playlist_item_icon),
                root.findViewById(R.id.podcast_container),
                root.findViewById(R.id.podcast_item),
                root.findViewById(R.id.reading_now_audiobooks),
                root.findViewById(R.id.reading_now_audiobooks_container),
                root.findViewById(R.id.reading_now_audiobooks_empty_state),
                root.findViewById(R.id.reading_now_audiobooks_empty_state_message),
                root.findViewById(R.id.reading_now_audiobooks_error),
                root.findViewById(R.id.reading_now_audiobooks_item),
                root.findViewById(R.id.reading_now_audiobooks_main_container),
                root.findViewById(R.id.reading_now_audiobooks_progress_bar),
                root.findViewById(R.id.reading_now_audiobooks_retry_button),
                root.findViewById(R.id.recent_container),
                root.findViewById(R.id.recent_empty),
                root.findViewById(R.id.recent_error),
                root.findViewById(R.id.recent_progress_bar),
                root.findViewById(R.id.recent_retry_button),
                root.findViewById(R.id.recent_title),
                root.findViewById(R.id.recent_title_container),
                root.findViewById(R.id.rv_recent),
                root.findViewById(R.id.separator_albums),
                root.findViewById(R.id.separator_artists),
                root.findViewById(R.id.separator_audiobooks),
                root.findViewById(R.id.separator_downloads),
                root.findViewById(R.id.separator_favourites),
                root.findViewById(R.id.separator_hoerspiel_downloads),
                root.findViewById(R.id.separator_playlists),
                root.findViewById(R.id.separator_podcasts),
                root.findViewById(R.id.separator_songs),
                root.findViewById(R.id.separator_stations),
                root.findViewById(R.id.separator_videos),
                root.findViewById(R.id.song_container),
                root.findViewById(R.id.song_item),
                root.findViewById(R.id.swipe_refresh_layout),
                root.findViewById(R.id.starred_playlists),
                root.findViewById(R.id.starred_playlists_container),
                root.findViewById(R.id.starred_playlists_error),
                root.findViewById(R.id.starred_playlists_error_retry_button),
                root.findViewById(R.id.starred_playlists_header),
                root.findViewById(R.id.starred_playlists_item),
                root.findViewById(R.id.starred_playlists_title),
                root.findViewById(R.id.station_container),
                root.findViewById(R.id.station_item),
                root.findViewById(R.id.tv_favourite_album_title),
                root.findViewById(R.id.tv_favourited_album_count),
                root.findViewById(R.id.tv_favourited_audiobook_count),
                root.findViewById(R.id.tv_favourited_mix_title),
                root.findViewById(R.id.tv_favourited_playlist_count),
                root.findViewById(R.id.tv_favourited_podcast_count),
                root.findViewById(R.id.tv_favourited_song_count),
                root.findViewById(R.id.tv_favourited_station_count),
                root.findViewById(R.id.tv_favourited_video_count),
                root.findViewById(R.id.tv_follow_artist_title),
                root.findViewById(R.id.tv_followed_artist_count),
                root.findViewById(R.id.tv_see_all),
                root.findViewById(R.id.tv_see_all_books_finished_audiobooks),
                root.findViewById(R.id.tv_see_all_favourite_audiobooks),
                root.findViewById(R.id.tv_see_all_my_playlists),
                root.findViewById(R.id.tv_see_all_reading_now_audiobooks),
                root.findViewById(R.id.tv_see_all_recent),
                root.findViewById(R.id.vertical_my_playlists_title),
                root.findViewById(R.id.vertical_my_playlists_title_container),
                root.findViewById(R.id.vertical_recent_title),
                root.findViewById(R.id.vertical_recent_title_container),
                root.findViewById(R.id.video_container),
                root.findViewById(R.id.video_item));
        // These four ids are looked up on the same root after construction, since they are not
        // constructor parameters. Like the other lookups, an id absent from the layout stores
        // null.
        binding.sectionsContainer = root.findViewById(R.id.sections_container);
        binding.podcastSlot = root.findViewById(R.id.podcast_slot);
        binding.downloadSlot = root.findViewById(R.id.download_slot);
        binding.starredPlaylistsSlot = root.findViewById(R.id.starred_playlists_slot);
        return binding;
    }

}
