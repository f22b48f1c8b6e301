package com.galraro.data.productlist.model

/**
 * The kind of list a product-list screen shows; its name travels in the "product_list_type" extra.
 * ProductListPresenter.loadContent dispatches on the ordinal, so the order of the constants is
 * the order of its branches: keep it when adding one.
 */
enum class ProductListType {
    ALBUM_MORE_FROM_ARTIST,
    TRENDING_ARTISTS,
    TRENDING_ALBUMS,
    ARTIST_ALBUMS,
    ARTIST_APPEARS_ON,
    ARTIST_PLAYLISTS,
    TRENDING_STATIONS,
    TRENDING_PLAYLISTS,
    ARTIST_SINGLES,
    FAV_SONGS,
    FAV_ALBUMS,
    FAV_STATIONS,
    FAV_VIDEOS,
    FAV_PLAYLISTS,
    FAV_PODCAST,
    ARTIST_VIDEOS,
    AUDIO,
    TAGGED_ARTISTS,
    TAGGED_PLAYLISTS,
    AUDIOBOOK_AUTHORS,
    TAGGED_ALBUMS,
    DISCOVER_BYTAG,
    AUDIOBOOK_BOOKS_FINISHED,
    AUDIOBOOK_READING_NOW,
    FAV_AUDIOBOOKS,
    FOLLOWING,
    ARTIST_TRACKS,
    ARTIST_SIMILAR,
    ARTIST_ALBUM,
    ARTIST_STATION,
    ARTIST_PLAYLIST,
    NEW_RELEASES,
    TRENDING_PODCASTS,
    FURTHER_READING,
    NEW_AUDIOBOOKS,
    PODCASTS_HOSTS,
    MY_DOWNLOADS_ALBUMS,
    MY_DOWNLOADS_AUDIOBOOKS,
    TAGGED_USERS,
    PLAYLIST_TRACKS,
    MY_DOWNLOADS_PLAYLISTS,
    MY_DOWNLOADS_PODCASTS,
    ARTIST_VIDEO,
    MY_DOWNLOADS_SONGS,
    HOST_EPISODE,
    ARTIST_APPEAR_ON,
    ARTIST_LATEST,
    MY_DOWNLOADS_STATIONS,
    MY_IQ_RECOMMENDED_ARTISTS,
    MY_IQ_RECOMMENDED_TRACKS,
    NEW_PODCASTS,
    STATION_SIMILAR,
    ONBOARDING_TAG_PLAYLISTS,
    PODCAST_SIMILAR,
    RECOMMENDED_ARTISTS,
    RECOMMENDED_PLAYLISTS,
    RECOMMENDED_STATIONS,
    STATION_FEATURE_ARTIST,
    AUDIOBOOKS_BY_AUTHOR,
    HOST_PODCAST,
    VIDEO_SIMILAR,
    SUGGESTED_STATIONS,
    TAGGED_AUDIOBOOKS,
    LIVEBROADCAST_LIVE,
    LIVEBROADCAST_UPCOMING,
    MY_PLAYLISTS,
    RECENT_STATION,
    FOLLOWED_ARTISTS,
    TAGGED_PODCASTS,
    TAGGED_STATIONS,
    TAG_ALBUMS,
    TAG_ARTISTS,
    TAG_PLAYLISTS,
    TAG_TRACKS,
    TRENDING_PLAYLISTS_BYTAGTYPE,
    UNSUPPORTED,
    USER_ALBUMS,
    USER_ARTISTS,
    USER_AUDIOBOOKS,
    USER_PODCASTS,
    USER_STATIONS,
    VIDEO;

    /**
     * Whether ProductListPresenter.loadContent asks for this list page by page (offset and page
     * size, the branches that move the offset); the other lists come whole.
     */
    val usesPagingApi: Boolean get() = ordinal in PAGED_ORDINALS

    companion object {
        private val PAGED_ORDINALS = (0..8) + (15..20) + (23..36) + listOf(38, 39, 42, 45, 48, 49) + (52..57)
    }
}
