package com.galraro.data.productlist.model

/**
 * The kind of list a product-list screen shows; its name travels in the "product_list_type" extra.
 * ProductListPresenter.loadContent dispatches on the ordinal, so the order of the constants is
 * the order of its branches: keep it when adding one. The order is the one those branches, the
 * TV list's branches (collection stations at 0, tagged stations at 15, trending stations at 22,
 * recommended stations at 32, similar stations at 41, an artist's stations and popular tracks at
 * 58 and 59) and ProductListResultHandler's empty states (the downloads, 9 to 14) read.
 */
enum class ProductListType {
    FAV_STATIONS,
    FOLLOWED_ARTISTS,
    FAV_ALBUMS,
    FAV_PLAYLISTS,
    FAV_SONGS,
    FAV_VIDEOS,
    FAV_PODCAST,
    FAV_AUDIOBOOKS,
    MY_PLAYLISTS,
    MY_DOWNLOADS_SONGS,
    MY_DOWNLOADS_ALBUMS,
    MY_DOWNLOADS_STATIONS,
    MY_DOWNLOADS_PLAYLISTS,
    MY_DOWNLOADS_PODCASTS,
    MY_DOWNLOADS_AUDIOBOOKS,
    TAGGED_STATIONS,
    TAGGED_PODCASTS,
    TAGGED_ARTISTS,
    TAGGED_PLAYLISTS,
    TAGGED_AUDIOBOOKS,
    TAGGED_ALBUMS,
    TAGGED_USERS,
    TRENDING_STATIONS,
    TRENDING_ARTISTS,
    TRENDING_ALBUMS,
    TRENDING_PLAYLISTS,
    USER_STATIONS,
    USER_ARTISTS,
    USER_ALBUMS,
    USER_PODCASTS,
    USER_AUDIOBOOKS,
    SUGGESTED_STATIONS,
    RECOMMENDED_STATIONS,
    RECOMMENDED_ARTISTS,
    RECOMMENDED_PLAYLISTS,
    ONBOARDING_TAG_PLAYLISTS,
    TRENDING_PLAYLISTS_BYTAGTYPE,
    DISCOVER_BYTAG,
    NEW_RELEASES,
    PLAYLIST_TRACKS,
    AUDIOBOOKS_BY_AUTHOR,
    STATION_SIMILAR,
    ARTIST_VIDEO,
    PODCAST_SIMILAR,
    HOST_EPISODE,
    ARTIST_APPEAR_ON,
    ARTIST_LATEST,
    ARTIST_SIMILAR,
    HOST_PODCAST,
    ARTIST_ALBUM,
    ALBUM_MORE_FROM_ARTIST,
    STATION_FEATURE_ARTIST,
    NEW_PODCASTS,
    TRENDING_PODCASTS,
    PODCASTS_HOSTS,
    ARTIST_PLAYLIST,
    NEW_AUDIOBOOKS,
    AUDIOBOOK_AUTHORS,
    ARTIST_STATION,
    ARTIST_TRACKS,
    VIDEO_SIMILAR,
    AUDIOBOOK_READING_NOW,
    AUDIOBOOK_BOOKS_FINISHED,
    LIVEBROADCAST_LIVE,
    LIVEBROADCAST_UPCOMING,
    RECENT_STATION,
    MY_IQ_RECOMMENDED_TRACKS,
    MY_IQ_RECOMMENDED_ARTISTS,
    UNSUPPORTED,
    ARTIST_ALBUMS,
    ARTIST_APPEARS_ON,
    ARTIST_PLAYLISTS,
    ARTIST_SINGLES,
    ARTIST_VIDEOS,
    AUDIO,
    FOLLOWING,
    FURTHER_READING,
    TAG_ALBUMS,
    TAG_ARTISTS,
    TAG_PLAYLISTS,
    TAG_TRACKS,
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
