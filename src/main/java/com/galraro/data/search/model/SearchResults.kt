package com.galraro.data.search.model

/**
 * The typed buckets of one search (SearchResultsMapper fills them in this order); a bucket the
 * search did not ask for, or that came back without hits, is null.
 */
data class SearchResults(
    val stations: List<StationSearchResult>?,
    val artists: List<ArtistSearchResult>?,
    val profiles: List<ProfileSearchResult>?,
    val albums: List<AlbumSearchResult>?,
    val playlists: List<PlaylistSearchResult>?,
    val songs: List<SongSearchResult>?,
    val videos: List<VideoSearchResult>?,
    val podcasts: List<PodcastSearchResult>?,
    val episodes: List<EpisodeSearchResult>?,
    val podcastHosts: List<PodcastHostSearchResult>?,
    val liveChannels: List<LiveChannelSearchResult>?,
    val liveShows: List<LiveShowSearchResult>?,
    val audiobooks: List<AudiobookSearchResult>?,
    val audiobookAuthors: List<AudiobookAuthorSearchResult>?,
    val karaoke: List<KaraokeSearchResult>?
) {
    /** No bucket holds a hit. */
    val isEmpty: Boolean
        get() = listOf(stations, artists, profiles, albums, playlists, songs, videos, podcasts, episodes,
            podcastHosts, liveChannels, liveShows, audiobooks, audiobookAuthors, karaoke).all { it.isNullOrEmpty() }

    /** The hit with the highest search score over all scored buckets (profiles carry no score). */
    fun findTopResult(): SearchResult? = listOfNotNull(
        stations?.map { it to it.score }, artists?.map { it to it.score }, albums?.map { it to it.score },
        playlists?.map { it to it.score }, songs?.map { it to it.score }, videos?.map { it to it.score },
        podcasts?.map { it to it.score }, episodes?.map { it to it.score }, podcastHosts?.map { it to it.score },
        liveChannels?.map { it to it.score }, liveShows?.map { it to it.score }, audiobooks?.map { it to it.score },
        audiobookAuthors?.map { it to it.score }, karaoke?.map { it to it.score }
    ).flatten().maxByOrNull { it.second }?.first
}
