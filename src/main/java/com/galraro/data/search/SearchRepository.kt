/*
 * Serves the app's search features: per-category and combined searches go through a Retrofit
 * SearchApi, and most replies are turned into result models by mappers that receive this
 * repository so they can call its country-joining helpers. Recent search terms and the saved query
 * live in an encrypted preferences store, with the recent terms kept as one encrypted JSON array.
 * Search-term logging derives a category label and the tapped result's kind, name and id, then
 * posts them in one request. Each search call builds a fresh Rx Single, and no call order is
 * required.
 */
package com.galraro.data.search

import android.content.Context
import com.galraro.data.search.model.AdvancedSongSearchQuery
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.ArtistSearchResult
import com.galraro.data.search.model.AudiobookAuthorSearchResult
import com.galraro.data.search.model.AudiobookSearchResult
import com.galraro.data.search.model.EpisodeSearchResult
import com.galraro.data.search.model.KaraokeSearchResult
import com.galraro.data.search.model.LiveChannelSearchResult
import com.galraro.data.search.model.LiveShowSearchResult
import com.galraro.data.search.model.PlaylistSearchResult
import com.galraro.data.search.model.PodcastHostSearchResult
import com.galraro.data.search.model.PodcastSearchResult
import com.galraro.data.search.model.ProfileSearchResult
import com.galraro.data.search.model.SearchCategory
import com.galraro.data.search.model.SearchResult
import com.galraro.data.search.model.SearchResults
import com.galraro.data.search.model.SongSearchResult
import com.galraro.data.search.model.StationSearchResult
import com.galraro.data.search.model.VideoSearchResult
import com.galraro.data.search.model.request.SearchTermLogRequest
import com.galraro.data.search.model.response.ElasticRight
import com.galraro.data.search.model.response.ElasticSearchResult
import localisation.localised
import security.prefs.EncryptedPrefs
import retrofit2.Retrofit
import java.util.Locale

/**
 * Implements the domain search contract; the Context is kept both for the encrypted store and for
 * localising names when a search is logged.
 */
class SearchRepository(private val context: Context, retrofit: Retrofit) : domain.SearchRepository {
    /**
     * Retrofit builds the SearchApi implementation once, and every search and logging method below
     * sends through it.
     */
    private val searchApi: SearchApi = retrofit.create(SearchApi::class.java)
    /**
     * One store per app, named from the package name plus a suffix, holds the "recent_searches"
     * and "search_query" keys used below.
     */
    private val searchStore: EncryptedPrefs = EncryptedPrefs(context, context.packageName + "_search")

    /** The recent search terms, oldest first (SearchHistoryManager keeps at most five); null when none are stored. */
    fun getRecentSearches(): List<String>? =
        searchStore.getDecrypted<String>("recent_searches")?.let { searchStore.gson.fromJson(it, Array<String>::class.java).toList() }

    /**
     * Writes the whole list as one JSON array, replacing what was stored; getRecentSearches reads
     * it back with the same Gson instance.
     */
    fun saveRecentSearches(searches: List<String>) = searchStore.putEncrypted("recent_searches", searchStore.gson.toJson(searches))

    /** Logout forgets the user's recent searches (UserSessionManager.clearUserData). */
    fun clearRecentSearches() = searchStore.removeKey("recent_searches")

    /** Logout also forgets the last query kept for the search screen. */
    fun clearSavedQuery() = searchStore.removeKey("search_query")

    /** The search screens' encrypted store, where the advanced song search keeps its last query. */
    fun getSearchStore(): EncryptedPrefs = searchStore

    /**
     * Each category flag that is true becomes its type name wrapped in double quotes, while false
     * or null becomes null; for example artists = true gives "\"artist\"" and artists = null gives
     * null.
     */
    override fun searchAll(query: String, stations: Boolean?, artists: Boolean?,
                           albums: Boolean?, playlists: Boolean?, songs: Boolean?, videos: Boolean?,
                           users: Boolean?, channels: Boolean?, episodes: Boolean?, authors: Boolean?, liveShows: Boolean?, audiobooks: Boolean?, audiobookAuthors: Boolean?): io.reactivex.rxjava3.core.Single<SearchResults> {
        val artistType = if (artists == true) "\"artist\"" else null
        val stationType = if (stations == true) "\"station\"" else null
        val userType = if (users == true) "\"user\"" else null
        val albumType = if (albums == true) "\"album\"" else null
        val playlistType = if (playlists == true) "\"playlist\"" else null
        val songType = if (songs == true) "\"song\"" else null
        val videoType = if (videos == true) "\"video\"" else null
        val channelType = if (channels == true) "\"channel\"" else null
        val episodeType = if (episodes == true) "\"episode\"" else null
        val authorType = if (authors == true) "\"author\"" else null
        val liveChannelType = if (false) "\"livechannel\"" else null
        val liveShowType = if (liveShows == true) "\"liveshow\"" else null
        val audiobookType = if (audiobooks == true) "\"audiobook\"" else null
        val audiobookAuthorType = if (audiobookAuthors == true) "\"audiobookauthor\"" else null
        val karaokeType = if (false) "\"karaoke\"" else null


        // The type values are all String? here, so a swapped pair would still compile; their order
        // must follow SearchApi.searchAll's parameters, and SearchResultsMapper gets this
        // repository to build the combined SearchResults.
        return searchApi.searchAll(query, artistType, stationType, userType, albumType,
                playlistType, songType, videoType, channelType, episodeType, authorType,
                liveChannelType, liveShowType, audiobookType, audiobookAuthorType, karaokeType)
                .map(SearchResultsMapper(this))
    }

    /**
     * Returns the raw API reply with no mapper, paged by limit and offset.
     */
    override fun searchAdvancedSongs(advancedSongSearchQuery: AdvancedSongSearchQuery, limit: Int, offset: Int): io.reactivex.rxjava3.core.Single<*> {
        val songName = advancedSongSearchQuery.songName
        val artistName = advancedSongSearchQuery.artistName
        val thematic = advancedSongSearchQuery.thematic
        // Genre values are joined with commas, so genres 3 and 7 become "3,7"; on the decade line,
        // replace drops every "s", so "1990s" becomes 1990, while a null decade or one still not
        // numeric afterwards ends up as null.
        val genres = advancedSongSearchQuery.genres.joinToString(separator = ",") { it.toString() }
        // A decade such as "1990s" is sent as its number
        val decade = advancedSongSearchQuery.decades?.replace("s", "")?.toIntOrNull()
        val newReleases = advancedSongSearchQuery.isNewReleases
        val bpmMin = advancedSongSearchQuery.bpmMin
        val bpmMax = advancedSongSearchQuery.bpmMax

        // The bpm bounds and the new-releases flag pass through unchanged, in the order SearchApi
        // expects.
        return searchApi.searchSongsAdvanced(songName, artistName, thematic, genres, decade, newReleases, bpmMin, bpmMax, limit, offset)
    }

    /**
     * Each per-category search reorders its arguments to query, limit, offset for SearchApi and
     * maps the reply with a mapper given this repository.
     */
    override fun searchArtists(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*> {
        return searchApi.searchArtists(query, limit, offset).map(ArtistSearchResultMapper(this))
    }

    override fun searchAlbums(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*> {
        return searchApi.searchAlbums(query, limit, offset).map(AlbumSearchResultMapper(this))
    }

    override fun searchPlaylists(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*> {
        return searchApi.searchPlaylists(query, limit, offset).map(PlaylistSearchMapper(this))
    }

    override fun searchSongs(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*> {
        return searchApi.searchSongs(query, limit, offset).map(SongSearchMapper(this))
    }

    override fun searchStations(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*> {
        return searchApi.searchStations(query, limit, offset).map(StationSearchMapper(this))
    }

    override fun searchUsers(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*> {
        // Users come back as profile results.
        return searchApi.searchUsers(query, limit, offset).map(ProfileSearchMapper(this))
    }

    override fun searchVideos(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*> {
        return searchApi.searchVideos(query, limit, offset).map(VideoSearchResultMapper(this))
    }

    override fun searchChannels(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*> {
        // Channel hits are mapped as podcasts.
        return searchApi.searchChannels(query, limit, offset).map(PodcastSearchMapper(this))
    }

    override fun searchEpisodes(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*> {
        return searchApi.searchEpisodes(query, limit, offset).map(EpisodeSearchResultMapper(this))
    }

    override fun searchAuthors(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*> {
        // Author hits are mapped as podcast hosts.
        return searchApi.searchAuthors(query, limit, offset).map(PodcastHostSearchMapper(this))
    }

    override fun searchAudiobooks(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*> {
        return searchApi.searchAudiobooks(query, limit, offset).map(AudiobookSearchResultMapper(this))
    }

    override fun searchAudiobookAuthors(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*> {
        return searchApi.searchAudiobookAuthors(query, limit, offset).map(AudiobookAuthorSearchResultMapper(this))
    }

    override fun searchLiveChannels(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*> {
        return searchApi.searchLiveChannels(query, limit, offset).map(LiveChannelSearchResultMapper(this))
    }

    override fun searchLiveShows(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*> {
        return searchApi.searchLiveShows(query, limit, offset).map(LiveShowSearchMapper(this))
    }

    /** Karaoke hits are searched as songs, as the category screen searches them (SearchCategoryPresenter). */
    fun searchKaraoke(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*> = searchSongs(limit, offset, query)

    /** Mixes are the stations shown under the mixes heading (SearchActivity), so they are searched as stations. */
    fun searchMixes(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*> = searchStations(limit, offset, query)

    override fun getPopularSearchTerms(): io.reactivex.rxjava3.core.Single<*> {
        // Popular terms are drawn from the top five trending artists; TrendingTermsSearchMapper is
        // passed as one shared instance rather than built per call.
        return searchApi.getTrendingArtists(5).map(TrendingTermsSearchMapper)
    }

    /**
     * Sends one log entry holding the category label, the term, the entity kind, display name and
     * id, and the hit's position; every field except the term may be null.
     */
    override fun logSearchTerm(indexInResults: Int?, searchTerm: String,
                               entityType: SearchCategory?, entity: SearchResult?): io.reactivex.rxjava3.core.Single<*> {
        // Categories are matched by their position in SearchCategory
        val searchEntityType = when (entityType?.ordinal?.plus(1) ?: -1) {
            // Example: the first SearchCategory constant (ordinal 0) becomes 1 and logs "Artist";
            // a null category becomes -1 and, like any position above 22, falls to else and logs
            // null. Adding or reordering SearchCategory constants shifts these labels.
            1, 2, 3 -> "Artist"
            4, 5 -> "Album"
            6 -> "User"
            7, 8 -> "Station"
            9, 10 -> "Playlist"
            11, 12 -> "Song"
            13 -> "Video"
            14 -> "Channel"
            15 -> "Author"
            16 -> "Episode"
            17 -> "LiveChannel"
            18 -> "LiveShow"
            19, 20 -> "AudioBook"
            21, 22 -> "AudioBookAuthor"
            else -> null
        }
        // The kind comes from the result's runtime type, so it can differ from the category label:
        // a SongSearchResult logs "Track" and a PodcastSearchResult "Podcast", while the matching
        // categories log "Song" and "Channel".
        val entityKind = when (entity) {
            is StationSearchResult -> "Station"
            is AlbumSearchResult -> "Album"
            is ArtistSearchResult -> "Artist"
            is PlaylistSearchResult -> "Playlist"
            is SongSearchResult -> "Track"
            is VideoSearchResult -> "Video"
            is ProfileSearchResult -> "User"
            is PodcastSearchResult -> "Podcast"
            is PodcastHostSearchResult -> "Author"
            is EpisodeSearchResult -> "Episode"
            is LiveChannelSearchResult -> "LiveChannel"
            is LiveShowSearchResult -> "LiveShow"
            is AudiobookSearchResult -> "Audiobook"
            is AudiobookAuthorSearchResult -> "AudiobookAuthor"
            is KaraokeSearchResult -> "Karaoke"
            else -> null
        }
        // Playlist, live channel and live show names pass through context.localised before
        // logging; all other names are sent as stored.
        val entityName = when (entity) {
            is StationSearchResult -> entity.name
            is AlbumSearchResult -> entity.name
            is ArtistSearchResult -> entity.name
            is PlaylistSearchResult -> context.localised(entity.name)
            is SongSearchResult -> entity.name
            is VideoSearchResult -> entity.name
            is ProfileSearchResult -> entity.name
            is PodcastSearchResult -> entity.name
            is PodcastHostSearchResult -> entity.name
            is EpisodeSearchResult -> entity.name
            is LiveChannelSearchResult -> context.localised(entity.name)
            is LiveShowSearchResult -> context.localised(entity.name)
            is AudiobookSearchResult -> entity.name
            is AudiobookAuthorSearchResult -> entity.name
            is KaraokeSearchResult -> entity.name
            else -> null
        }
        // Live channels and live shows are identified by their guid; every other kind sends its id
        // as a string, and an unmatched or null entity sends null.
        val entityId = when (entity) {
            is StationSearchResult -> entity.id.toString()
            is AlbumSearchResult -> entity.id.toString()
            is ArtistSearchResult -> entity.id.toString()
            is PlaylistSearchResult -> entity.id.toString()
            is SongSearchResult -> entity.id.toString()
            is VideoSearchResult -> entity.id.toString()
            is ProfileSearchResult -> entity.id.toString()
            is PodcastSearchResult -> entity.id.toString()
            is PodcastHostSearchResult -> entity.id.toString()
            is EpisodeSearchResult -> entity.id.toString()
            is LiveChannelSearchResult -> entity.guid
            is LiveShowSearchResult -> entity.guid
            is AudiobookSearchResult -> entity.id.toString()
            is AudiobookAuthorSearchResult -> entity.id.toString()
            is KaraokeSearchResult -> entity.id.toString()
            else -> null
        }

        // The SearchTermLogRequest arguments are positional, so their order must follow its
        // constructor; the raw API reply is returned unmapped.
        return searchApi.logSearchTerm(SearchTermLogRequest(searchEntityType, searchTerm, entityKind, entityName, entityId, indexInResults))
    }

    // Joins the countries of the rights that name one, or falls back to worldwide
    fun joinElasticRightCountries(rights: List<ElasticSearchResult.Results.Hits.Hit.Source.ElasticRight>?): String {
        // Example: countries "GR", null and "CY" give "gr,cy"; a null list, an empty list or one
        // with no country at all gives "WW". The filter step is what keeps the !! below from
        // throwing.
        return rights?.takeIf { it.any { right -> right.country != null } }
                ?.filter { it.country != null }
                ?.joinToString(separator = ",") {
                    // Locale.US keeps the lowercasing independent of the device language, so "IT"
                    // stays "it" even under a Turkish locale.
                    it.country!!.lowercase(Locale.US)
                } ?: "WW"
    }

    // Joins the countries of the rights that name one, or falls back to worldwide
    fun joinRightCountries(rights: List<ElasticRight>?): String {
        // Same joining as joinElasticRightCountries, but for the ElasticRight type of the response
        // package rather than the one nested in ElasticSearchResult.
        return rights?.takeIf { it.any { right -> right.country != null } }
                ?.filter { it.country != null }
                ?.joinToString(separator = ",") {
                    it.country!!.lowercase(Locale.US)
                } ?: "WW"
    }
}
