/*
 * Extension functions that turn a search screen's (query, page, count) call into the search
 * repository's (page, count, query) call for one category, and widen its result to Single<Any> so
 * every category's request has the same type; for example searchSongs("abc", 2, 20) becomes
 * searchRepository.searchSongs(2, 20, "abc").
 */
package app.search.actions

import app.mapping.RepositoryBundle3
import io.reactivex.rxjava3.core.Single

// One page of a search category (SearchCategoryPresenter.loadResults): the search repository's
// request for that category, the page first and its size second as the repository takes them.

fun RepositoryBundle3.searchArtists(query: String, page: Int, count: Int) = results(searchRepository.searchArtists(page, count, query))

fun RepositoryBundle3.searchAlbums(query: String, page: Int, count: Int) = results(searchRepository.searchAlbums(page, count, query))

fun RepositoryBundle3.searchStations(query: String, page: Int, count: Int) = results(searchRepository.searchStations(page, count, query))

fun RepositoryBundle3.searchSongs(query: String, page: Int, count: Int) = results(searchRepository.searchSongs(page, count, query))

fun RepositoryBundle3.searchPlaylists(query: String, page: Int, count: Int) = results(searchRepository.searchPlaylists(page, count, query))

/**
 * Profiles are looked up with the repository's searchUsers.
 */
fun RepositoryBundle3.searchProfiles(query: String, page: Int, count: Int) = results(searchRepository.searchUsers(page, count, query))

fun RepositoryBundle3.searchVideos(query: String, page: Int, count: Int) = results(searchRepository.searchVideos(page, count, query))

/**
 * Podcasts use the repository's searchChannels.
 */
fun RepositoryBundle3.searchPodcasts(query: String, page: Int, count: Int) = results(searchRepository.searchChannels(page, count, query))

/**
 * Podcast hosts use the repository's searchAuthors.
 */
fun RepositoryBundle3.searchPodcastHosts(query: String, page: Int, count: Int) = results(searchRepository.searchAuthors(page, count, query))

fun RepositoryBundle3.searchEpisodes(query: String, page: Int, count: Int) = results(searchRepository.searchEpisodes(page, count, query))

fun RepositoryBundle3.searchLiveChannels(query: String, page: Int, count: Int) = results(searchRepository.searchLiveChannels(page, count, query))

fun RepositoryBundle3.searchLiveShows(query: String, page: Int, count: Int) = results(searchRepository.searchLiveShows(page, count, query))

fun RepositoryBundle3.searchAudiobooks(query: String, page: Int, count: Int) = results(searchRepository.searchAudiobooks(page, count, query))

fun RepositoryBundle3.searchAudiobookAuthors(query: String, page: Int, count: Int) =
    results(searchRepository.searchAudiobookAuthors(page, count, query))

/**
 * map { it } passes every item through unchanged; it only changes the static type to Single<Any>.
 */
private fun results(source: Single<*>): Single<Any> = source.map { it }
