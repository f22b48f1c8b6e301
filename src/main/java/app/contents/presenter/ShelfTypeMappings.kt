package app.contents.presenter

import com.galraro.data.page.model.Content.Item.Type

/**
 * The case number of ShelfPresenter.loadShelf for each shelf type, by ordinal: 1..34 in the order
 * of loadShelf's sources (stations, artists, albums, playlists, tracks, podcasts, tags, live shows,
 * users, audiobooks). Types with no shelf source stay 0.
 */
object ShelfTypeMappings {
    @JvmField
    val typeIndex = IntArray(Type.values().size).apply {
        listOf(
            Type.TAGGED_STATIONS, Type.SUGGESTED_STATIONS, Type.RECOMMENDED_STATIONS, Type.TRENDING_STATIONS,
            Type.USER_STATIONS, Type.TAGGED_ARTISTS, Type.RECOMMENDED_ARTISTS, Type.TRENDING_ARTISTS,
            Type.USER_ARTISTS, Type.MY_IQ_RECOMMENDED_ARTISTS, Type.TAGGED_ALBUMS, Type.NEW_RELEASES_ALBUMS,
            Type.TRENDING_ALBUMS, Type.USER_ALBUMS, Type.TAGGED_PLAYLISTS, Type.TRENDING_PLAYLISTS,
            Type.RECOMMENDED_PLAYLISTS, Type.ONBOARDING_TAG_PLAYLISTS, Type.TRENDING_PLAYLISTS_BYTAGTYPE,
            Type.PLAYLIST_TRACKS, Type.MY_IQ_RECOMMENDED_TRACKS, Type.TAGGED_PODCASTS, Type.USER_PODCASTS,
            Type.NEW_PODCASTS, Type.PODCASTS_HOSTS, Type.TRENDING_PODCASTS, Type.DISCOVER_BYTAG,
            Type.LIVEBROADCAST_UPCOMING, Type.LIVEBROADCAST_LIVE, Type.TAGGED_USERS, Type.TAGGED_AUDIOBOOKS,
            Type.USER_AUDIOBOOKS, Type.NEW_AUDIOBOOKS, Type.AUDIOBOOK_AUTHORS
        ).forEachIndexed { case, type -> this[type.ordinal] = case + 1 }
    }
}
