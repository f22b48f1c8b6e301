package app.mapping

import adex.config.AppConfig
import app.cache2.MediaCacheManager
import app.interceptors.SortOrder
import app.settings2.PlayerSettings
import com.galraro.data.album.AlbumRepository
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.audiobook.AudiobookRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.live.LiveChannelClient
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.playlist.PlaylistResultsExtractor
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.product.model.Product
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.realm.model.roProduct
import com.galraro.data.realm.model.ProductType
import com.galraro.data.station.StationRepository
import com.galraro.data.tag.TagRepository
import com.galraro.data.tag.model.TagType
import com.galraro.data.tag.model.TargetTimeTag
import com.galraro.data.track.TrackRepository
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.data.user.UserRepository as UserRepo
import app.notification2.filterByContentTier as withContentTier
import helpers.CommonHelpers
import io.reactivex.rxjava3.core.Single
import loaders.UserContentLoader
import app.history.recentlyPlayed
import app.extensions.bindRealm
import com.galraro.data.playlist.PlaylistRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import app.product.ProductRepository
import java.util.ArrayList
import java.util.Calendar

/**
 * Several methods below cast a repository to a concrete class and throw if the instance is of
 * another type.
 */
class CatalogRepositoryHub(val artistRepository: ArtistRepository,
                           val albumRepository: AlbumRepository,
                           val playlistRepository: PlaylistRepository,
                    val stationRepository: StationRepository, val trackRepository: TrackRepository,
                    val podcastRepository: PodcastRepository,
                    val tagRepository: TagRepository,
                    val userRepository: UserRepository,
                    val authenticationTokenRepository: AuthenticationManager,
                    val realmRepository: RealmRepository,
                    val cacheRepository: MediaCacheManager,
                    val settingRepository: PlayerSettings,
                   val liveRepository : LiveChannelClient,
                    val audiobookRepository: AudiobookRepository, val config: AppConfig) {

    fun isSettingEnabled() = settingRepository.isExplicitContentEnabled

    /** The app's configuration, under the name the product list's filter item reads it by. */
    val preferences: AppConfig get() = config

    companion object {
        // Orders the products by the value paired with each product id; throws if an id has no pair
        @JvmStatic
        fun pairProducts(list: List<Product>, list1: List<Pair<Number, Number>>, function: kotlin.jvm.functions.Function1<Product, Any?>?): ArrayList<Product> {
            // When function is not null, it runs on every product before that product's pair is
            // looked up. It has already run for a product whose lookup then throws.
            var action = function
            val retList: ArrayList<Pair<Product, Long>> = ArrayList(list.size)
            for (item in list) {
                if (action != null) {
                    action.invoke(item)
                }
                // first() throws NoSuchElementException when no pair has this id. With duplicate
                // ids the earliest pair wins. Both numbers are truncated: a pair (2.7, 5.9)
                // matches id 2 with value 5.
                val me = list1.first { it.first.toInt() == item.id }
                retList.add(Pair(item, me.second.toLong()))
            }
            // sortedWith is stable, so products with equal values keep their input order.
            var objectList = retList.sortedWith(OrderComparator(10))
            val list2: ArrayList<Product> = ArrayList(objectList.size)
            for (item2 in objectList) {

                list2.add(item2.first)
            }
            return list2
        }
    }

    fun targetTimeTag(limit: Int, pageSize: Int, timeTagValue: String): Single<*> {
        // AM_PM yields AM or PM, not the hour, taken in the device's default time zone.
        val hour = Calendar.getInstance().get(Calendar.AM_PM)
        val value =
                when (hour) {
                    Calendar.AM -> {
                        // The tag key is the AM or PM tag value, a colon, then timeTagValue.
                        tagRepository.getTagGroupAlbums(limit, pageSize, CommonHelpers.concatThree(TargetTimeTag.AM.value, ":", timeTagValue), TagType.TARGET_TIME.value)
                    }
                    Calendar.PM -> {
                        tagRepository.getTagGroupAlbums(limit, pageSize, CommonHelpers.concatThree(TargetTimeTag.PM.value, ":", timeTagValue), TagType.TARGET_TIME.value)
                    }
                    else -> {
                        com.appsflyer.internal.h_2.g("Unable to determine am/pm", "error(...)")
                    }
                }

        return value
    }

    /**
     * The content tier is read when this method is called, not when the result is subscribed, and
     * is null with no current user. The same holds for every withContentTier call below.
     */
    fun getStation(id: Int) =
            stationRepository.getStationsFromMetadata(id)
                .withContentTier((userRepository as UserRepo).currentUser?.contentTier)

    /**
     * Differs from popularTracks only in sort order and in passing 30 rather than null as the last
     * argument.
     */
    fun newReleaseTracks(id: Int) =
            artistRepository.getTracksByRequestType(id, 1, 25, TrackRequestType.AUDIO, SortOrder.NEW_RELEASE, 30)

    fun popularTracks(id: Int) =
            artistRepository.getTracksByRequestType(id, 1, 25, TrackRequestType.AUDIO, SortOrder.POPULARITY, null)

    fun fetchAlbums() =
            (realmRepository as ProductRepository).queryProductsByType(ProductType.ALBUM.value).map(ProductMapper2.FOR_ALBUMS)
                    .flatMap(AlbumDownloadMapper(this, 1))

    fun fetchAudiobooks() =
            (realmRepository as ProductRepository).queryProductsByType(ProductType.AUDIOBOOK.value).map(ProductMapper2.FOR_AUDIOBOOKS)
                    .flatMap(CacheSyncHandler(this, 1))

    fun fetchPlaylists() =
            (realmRepository as ProductRepository).queryProductsByType(ProductType.PLAYLIST.value).map(ProductMapper2.FOR_PLAYLISTS)
                    .flatMap(AlbumDownloadMapper(this, 2))

    fun fetchPodcasts() =
            (realmRepository as ProductRepository).queryProductsByType(ProductType.PODCAST.value).map(ProductMapper2.FOR_PODCASTS)
                    .flatMap(CacheSyncHandler(this, 2))

    /**
     * Unlike the other product fetches, CacheSyncHandler runs before the mapper here. FOR_STATIONS
     * therefore receives its output rather than the raw query result, and CacheWriter gets the
     * mapped result.
     */
    fun fetchStations() =
            (realmRepository as ProductRepository).queryProductsByType(ProductType.STATION.value)
                    .flatMap(CacheSyncHandler(this, 3)).map(ProductMapper2.FOR_STATIONS)
                    .flatMap(CacheWriter(this, 0))

    fun fetchUserContent(limit: Int, pageSize: Int) =
            com.bumptech.glide.c_2.k(userRepository, false, 3)
                .flatMap(UserContentLoader(this, limit, pageSize))
                .withContentTier((userRepository as UserRepo).currentUser?.contentTier)

    fun fetchStationPage(limit: Int, pageSize: Int) =
            stationRepository.getStationsPage(limit, pageSize, null).withContentTier((userRepository as UserRepo).currentUser?.contentTier)

    fun fetchPlaylistTracks(limit: Int, pageSize: Int) =
            (playlistRepository as PlaylistRepositoryImpl).getTracksByType(limit, pageSize, TrackRequestType.ALL).withContentTier((userRepository as UserRepo).currentUser?.contentTier)

    fun fetchPlaylistItems(limit: Int, pageSize: Int) =
            (playlistRepository as PlaylistRepositoryImpl).playlistService.getPlaylistItems(limit, pageSize).map(PlaylistResultsExtractor.ITEMS)
                .withContentTier((userRepository as UserRepo).currentUser?.contentTier)

    fun fetchTagTracks(limit: Int, pageSize: Int, timeTag: String) =
            tagRepository.getTagPlaylists(timeTag,limit, pageSize, TrackRequestType.ALL).withContentTier((userRepository as UserRepo).currentUser?.contentTier)

    fun fetchRecentlyPlayed() =
            realmRepository.recentlyPlayed().map(ProductMapper2.FOR_RECENTLY_PLAYED)
                    .flatMap(AlbumDownloadMapper(this, 3))


    fun fetchPlaylistSummaries(limit: Int, pageSize: Int) =
            (playlistRepository as PlaylistRepositoryImpl).playlistService.getPlaylistSummaries(limit, pageSize).map(PlaylistResultsExtractor.SUMMARIES)
                .withContentTier((userRepository as UserRepo).currentUser?.contentTier)

    fun fetchStationTracks(limit: Int, pageSize: Int) =
            stationRepository.getRecommendedStations(limit, pageSize).withContentTier((userRepository as UserRepo).currentUser?.contentTier)

    fun fetchStationById(id: Int) =
            stationRepository.getStationsForCategory(id).withContentTier((userRepository as UserRepo).currentUser?.contentTier)

    fun fetchTaggedItems(limit: Int, pageSize: Int, tag: String) =
            tagRepository.getTagStations(limit, pageSize, tag).withContentTier((userRepository as UserRepo).currentUser?.contentTier)

    fun fetchMixes(limit: Int, pageSize: Int) =
            stationRepository.getStationsForArtist(limit, pageSize).withContentTier((userRepository as UserRepo).currentUser?.contentTier)

    fun fetchAllPlaylists(limit: Int, pageSize: Int) =
            (playlistRepository as PlaylistRepositoryImpl).getTracksByTypePage(limit, pageSize, TrackRequestType.ALL).withContentTier((userRepository as UserRepo).currentUser?.contentTier)

    fun fetchIndustryTags(limit: Int, pageSize: Int) =
            tagRepository.getTrendingRhIndustryPlaylists(limit, pageSize).withContentTier((userRepository as UserRepo).currentUser?.contentTier)

    fun fetchFeatured() =
            stationRepository.getFeaturedStations().withContentTier((userRepository as UserRepo).currentUser?.contentTier)

    /**
     * Same call as fetchStationPage, except that param is forwarded where fetchStationPage passes
     * null.
     */
    fun fetchAlbumPage(limit: Int, pageSize: Int, param: Int?) =
            stationRepository.getStationsPage(limit,pageSize, param).withContentTier((userRepository as UserRepo).currentUser?.contentTier)


    // The product list screen's sources (ProductListPresenter): each hands on to the repository
    // that serves that data and gives the presenter's list type.

    val user get() = userRepository.currentUser

    fun isExplicitContentAllowed() = settingRepository.isExplicitContentEnabled

    fun getAuthenticationToken() = authenticationTokenRepository.getAuthenticationToken()

    fun getTagInfo(tag: String) = tagRepository.getTagByName(tag)

    /**
     * A page of the audiobooks in the user's collection (the services API's audiobooks list, which
     * takes no user: FAV_AUDIOBOOKS and USER_AUDIOBOOKS both read it).
     */
    fun getPlaylists(offset: Int, limit: Int, userId: Int?) =
            productList(audiobookRepository.getAudiobooks(offset, limit, null))

    /** A page of the favourite podcasts of the user (the signed-in one when null). */
    fun getStations(offset: Int, limit: Int, userId: Int?) =
            productList(podcastRepository.getFavouritePodcasts(offset, limit, userId))

    /** A page of the trending podcasts (TRENDING_PODCASTS). */
    fun getAllStations(offset: Int, limit: Int) = productList(podcastRepository.getTrendingPodcasts(offset, limit))

    fun getPlaylistTracks(playlistId: Int, offset: Int, limit: Int) =
            productList(playlistRepository.getTracksPage(playlistId, offset, limit))

    fun getPlaylistsByTag(offset: Int, limit: Int, tag: String) =
            productList(tagRepository.getTagPlaylists(tag, offset, limit, TrackRequestType.ALL))

    fun getAlbumsByTag(offset: Int, limit: Int, tag: String) = productList(tagRepository.getTagAlbums(offset, limit, tag, null))

    /** As targetTimeTag, for the artists of the AM or PM tag. */
    fun getTargetTimeArtists(offset: Int, limit: Int, timeTagValue: String): Single<List<Product>> {
        val timeTag = if (Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM) TargetTimeTag.AM else TargetTimeTag.PM
        return productList(tagRepository.getTagGroupArtists(offset, CommonHelpers.concatThree(timeTag.value, ":", timeTagValue), TagType.TARGET_TIME.value))
    }

    /** A page of the catalogue's stations (SUGGESTED_STATIONS; the TV list's mixes, fetchMixes). */
    fun getNewReleases(offset: Int, limit: Int) = productList(stationRepository.getStationsForArtist(offset, limit))

    /** A page of the stations recommended to the user (RECOMMENDED_STATIONS). */
    fun getPodcasts(offset: Int, limit: Int) = productList(stationRepository.getRecommendedStations(offset, limit))

    /** A page of the playlists of the onboarding's tag preferences (ONBOARDING_TAG_PLAYLISTS). */
    fun getPodcastHosts(offset: Int, limit: Int) =
            productList((playlistRepository as PlaylistRepositoryImpl).servicesApi.getAlbumsByType(offset, limit).map { it.results })

    fun getSimilarArtists(artistId: Int) = productList(artistRepository.getRelatedArtists(artistId))

    /** The author's audiobooks, first page of 99 (AUDIOBOOKS_BY_AUTHOR, the author page's "see all"). */
    fun getArtistTopTracks(authorId: Int) = productList(audiobookRepository.getAuthorAudiobooks(authorId, 1, 99))

    fun getArtistNewReleases(artistId: Int) = productList(newReleaseTracks(artistId))

    fun getArtistVideos(artistId: Int, offset: Int, limit: Int) = productList(
            artistRepository.getTracksByRequestType(artistId, offset, limit, TrackRequestType.VIDEO, SortOrder.POPULARITY, null))

    fun getReleaseTracks(albumId: Int) = albumRepository.getReleaseTracks(albumId, TrackRequestType.ALL)

    fun getLiveShowsByChannel(channelId: String) = productList(liveRepository.listShows(channelId))

    /** The tracks recommended to the user (MY_IQ_RECOMMENDED_TRACKS). */
    fun getRecentlyPlayedTracks() = productList(trackRepository.getIqRecommendations())

    /** A page of the artists the user follows (the signed-in user when null). */
    fun getArtistList(offset: Int, limit: Int, userId: Int?) = productList(artistRepository.getArtistAlbums(offset, limit, userId))

    /** A page of the albums in the user's collection (the signed-in user when null). */
    fun getArtistAlbums(offset: Int, limit: Int, userId: Int?) = productList(albumRepository.getCollection(offset, limit, userId))

    /** A page of the stations in the user's collection (USER_STATIONS). */
    fun getTracks(offset: Int, limit: Int, userId: Int?) = productList(stationRepository.getStationsPage(offset, limit, userId))

    /** A page of the releases the artist appears on. */
    fun getArtistReleases(artistId: Int, offset: Int, limit: Int) = productList(artistRepository.getReleasesPage(artistId, SortOrder.NEW_RELEASE, offset, limit))

    fun getArtistNewAlbums(artistId: Int) = productList(artistRepository.getAlbums(artistId, SortOrder.NEW_RELEASE, 1, 25))

    fun getArtistsByTag(offset: Int, limit: Int, tag: String, sortType: String?) = productList(tagRepository.getTagArtists(offset, limit, tag))

    // The user's collection, first page of 99.
    fun getFavouriteTracks() = productList(trackRepository.getCollectionTracks(1, 99, TrackRequestType.AUDIO))

    fun getFollowedVideos() = productList(trackRepository.getCollectionTracks(1, 99, TrackRequestType.VIDEO))

    fun getFollowedAlbums() = productList(albumRepository.getCollection(1, 99, null))

    fun getFollowedPodcasts() = productList(podcastRepository.getFavouritePodcasts(1, 99, null))

    /** The artists recommended to the user (MY_IQ_RECOMMENDED_ARTISTS). */
    fun getFollowedArtists() = productList(artistRepository.getArtistsList())

    /** The artist's most played tracks (ARTIST_TRACKS; the TV list's popularTracks). */
    fun getHostPodcasts(artistId: Int) = productList(popularTracks(artistId))

    /** A page of the podcast hosts (PODCASTS_HOSTS). */
    fun getFeaturedStations(offset: Int, limit: Int) = productList(podcastRepository.getPodcastHosts(offset, limit))

    fun getTrackVideos(trackId: Int) = productList(trackRepository.getSimilarTracks(trackId, TrackRequestType.VIDEO))

    /** The audiobooks finished, from their stored read records (AUDIOBOOK_BOOKS_FINISHED, as the library page). */
    fun getOfflineTracks() = productList(readAudiobooks(14))

    // The stored audiobooks of the read records that ResultMapper's query [kind] gives, in their
    // order, with each record's progress bound to them.
    private fun readAudiobooks(kind: Int): Single<Any> =
            app.notification2.realmQuery(app.tagcache.ResultMapper(kind)).flatMap { records ->
                realmRepository.queryAudiobooks((records as List<com.galraro.data.realm.model.roAudiobookReadHistory>).map { it.audiobookId })
            }.bindRealm(realmRepository)

    /** The host's episodes, first page of 99 (HOST_EPISODE). */
    fun getPodcastEpisodes(hostId: Int) = productList(podcastRepository.getAuthorEpisodes(hostId, 1, 99))

    /** The TV list's name for the host's episodes (HOST_EPISODE, its ordinal 44). */
    fun fetchProductList(hostId: Int) = getPodcastEpisodes(hostId)

    /** A page of the artists recommended to the user (RECOMMENDED_ARTISTS). */
    fun getAllArtists(offset: Int, limit: Int) = productList(artistRepository.getArtistPage(offset, limit))

    /** A page of the trending artists (TRENDING_ARTISTS). */
    fun getFeaturedArtists(offset: Int, limit: Int) = productList(artistRepository.getTrendingArtists(offset, limit))

    fun getAllAlbums(offset: Int, limit: Int) = productList(albumRepository.getTrendingAlbums(offset, limit))

    /** A page of the trending playlists of the industry tag type (TRENDING_PLAYLISTS_BYTAGTYPE). */
    fun getLatestAlbums(offset: Int, limit: Int) = productList(tagRepository.getTrendingRhIndustryPlaylists(offset, limit))

    /** The album with its tracks, from the device for a downloaded album. */
    fun getAlbumTracks(album: com.galraro.data.album.model.Album, downloaded: Boolean) =
            (if (downloaded) realmRepository.queryTracks(album.primaryRelease.trackIds)
            else albumRepository.getReleaseTracks(album.primaryRelease.id, TrackRequestType.ALL)).map { Pair(album, it) }

    /** A downloaded album with its tracks, both read from the device. */
    fun getDownloadedReleaseTracks(albumId: Int) = realmRepository.queryAlbum(albumId).flatMap { stored ->
        val album = stored as com.galraro.data.album.model.Album
        realmRepository.queryTracks(album.primaryRelease.trackIds).map { Pair(album, it) }
    }

    // The user's collections, first page of 99, as the other collection lists.
    fun getFavouriteStations() = productList(stationRepository.getStationsPage(1, 99, null))

    fun getFollowedPlaylists() = productList(playlistRepository.getTracksByType(1, 99, TrackRequestType.ALL))

    /** The station's featured artists (STATION_FEATURE_ARTIST). */
    fun getSimilarStations(stationId: Int) = productList(artistRepository.fetchStation(stationId))

    /** The playlists with the artist (ARTIST_PLAYLIST). */
    fun getPlaylistsByCategory(artistId: Int, offset: Int, limit: Int) =
            productList(playlistRepository.getUserPlaylists(artistId))

    /** The recently played products that are stations (RECENT_STATION). */
    fun getRecentPlaylists() = productList(fetchRecentlyPlayed()).map { it.filterIsInstance<com.galraro.data.station.model.Station>() as List<Product> }

    /** A page of the user's own playlists (my playlists). */
    fun getArtistAlbumsAll(offset: Int, limit: Int) = productList(playlistRepository.getTracksByType(offset, limit, TrackRequestType.ALL))

    // The downloads lists (MY_DOWNLOADS_*): what the device holds, newest first where it keeps the
    // date each product was added.
    fun getDownloadedSongs() = productList(realmRepository.querySongs().flatMap { stored ->
        realmRepository.queryTracks((stored as roProduct).trackProductIds)
    })

    fun getDownloadedAlbums() = productList(fetchAlbums())

    fun getDownloadedStations() = productList(fetchStations())

    fun getDownloadedPlaylists() = productList(fetchPlaylists())

    fun getDownloadedPodcasts() = productList(fetchPodcasts())

    fun getDownloadedAudiobooks() = productList(fetchAudiobooks())

    /** A page of the trending playlists (TRENDING_PLAYLISTS). */
    fun getFeaturedAlbums(offset: Int, limit: Int) =
            productList(playlistRepository.getTracksByTypePage(offset, limit, TrackRequestType.ALL))

    /** A page of the playlists recommended to the user (RECOMMENDED_PLAYLISTS). */
    fun getAudiobooks(offset: Int, limit: Int) =
            productList((playlistRepository as PlaylistRepositoryImpl).servicesApi.getTracksByType2(offset, limit).map { it.results })

    /** A page of the tag's audiobooks (TAGGED_AUDIOBOOKS). */
    fun getPlaylistsForFav(offset: Int, limit: Int, tag: String) = productList(tagRepository.getTagAudiobooks(offset, limit, tag))

    /** A page of the artist's albums, newest first (ARTIST_ALBUM). */
    fun getRelatedStations(artistId: Int, offset: Int, limit: Int) =
            productList(artistRepository.getAlbums(artistId, SortOrder.NEW_RELEASE, offset, limit))

    /** The tag's albums, first page of 99 (DISCOVER_BYTAG). */
    fun getProductsByTags(tag: String) = productList(tagRepository.getTagAlbums(1, 99, tag, null))

    /** The trending playlists' page serves the featured playlists list, as for albums and artists. */
    fun getFeaturedPlaylists(offset: Int, limit: Int) =
            productList(playlistRepository.getTracksByTypePage(offset, limit, TrackRequestType.ALL))

    // The list types that the TV product list (productlist.ProductListPresenter) loads through
    // this hub under its own names, at the same ProductListType ordinal: each hands on to that.
    fun getFilteredMoods(offset: Int, limit: Int, tag: String) = productList(fetchTaggedItems(offset, limit, tag))

    fun getInstruments() = productList(fetchFeatured())

    fun getArtistHighlights(artistId: Int) = productList(fetchStationById(artistId))

    /** A page of the user's collected stations (the favourite stations list). */
    fun getAlbumByMoodInstrument(offset: Int, limit: Int) = productList(stationRepository.getStationsPage(offset, limit, null))

    /** The artist's stations (ARTIST_STATION; the TV list's getStation). */
    fun getAuthorAudiobooks(artistId: Int) = productList(getStation(artistId))

    /** A page of the user's favourite playlists. */
    fun getArtistByMoodInstrument(offset: Int, limit: Int) = productList(playlistRepository.getPlaylistTracks(offset, limit, null))

    /** A page of the user's collected songs or videos. */
    fun getArtistRecentTracksAudio(offset: Int, limit: Int) =
            productList(trackRepository.getCollectionTracks(offset, limit, TrackRequestType.AUDIO))

    fun getArtistRecentTracksVideo(offset: Int, limit: Int) =
            productList(trackRepository.getCollectionTracks(offset, limit, TrackRequestType.VIDEO))

    /** A page of the tag's podcasts (TAGGED_PODCASTS). */
    fun getMoodsForFav(offset: Int, limit: Int, tag: String) = productList(tagRepository.getTagPodcasts(offset, limit, tag))

    /** The verified profiles that carry the tag (TAGGED_USERS). */
    fun getTagProducts(tag: String) = productList(tagRepository.getVerifiedUsersByTags(tag))

    /** A page of the new releases (NEW_RELEASES). */
    fun getProfiles(offset: Int, limit: Int) = productList(albumRepository.getNewReleases(offset, limit))

    /** The podcasts like this one (PODCAST_SIMILAR). */
    fun getPlaylistSuggestions(podcastId: Int) = productList(podcastRepository.getSimilarPodcasts(podcastId))

    /** A page of the host's podcasts (HOST_PODCAST). */
    fun getStationsByGenre(hostId: Int, offset: Int, limit: Int) = productList(podcastRepository.getAuthorPodcasts(hostId, offset, limit))

    /** The podcasts published since the from date (dd/MM/yyyy). */
    fun getNewStations(offset: Int, limit: Int, from: String) = productList(podcastRepository.getNewPodcasts(offset, limit, from))

    /** The audiobooks published since the from date (dd/MM/yyyy; NEW_AUDIOBOOKS, as the new-audiobooks shelf). */
    fun getNewPlaylists(offset: Int, limit: Int, from: String) = productList(audiobookRepository.getNewAudiobooks(offset, limit, from))

    /**
     * The summed duration of what the fully downloaded products of one type hold (episodes for
     * podcasts, tracks otherwise), for the downloads list's header.
     */
    fun getDownloadedProducts(type: ProductType): Single<Long> =
            (realmRepository as ProductRepository).queryProductsByType(type.value).flatMap { stored ->
                val ids = (stored as List<roProduct>).filter { it.isFullyDownloaded }.flatMap { it.trackProductIds }.distinct()
                if (type == ProductType.PODCAST) realmRepository.queryEpisodes(ids) else realmRepository.queryTracks(ids)
            }.map { items -> (items as List<TrackProduct>).sumOf { it.duration } }

    /** The audiobooks being read, from their stored read records (AUDIOBOOK_READING_NOW, as the library page). */
    fun getOfflineProducts(): Single<List<Product>> = productList(readAudiobooks(6))

    /** Marks the product as no longer downloaded and hands it back for the list to update. */
    fun removeDownload(product: Product): Single<Product> {
        val type = when (product) {
            is com.galraro.data.album.model.Album -> ProductType.ALBUM
            is com.galraro.data.playlist.model.Playlist -> ProductType.PLAYLIST
            is com.galraro.data.station.model.Station -> ProductType.STATION
            is com.galraro.data.podcast.model.Podcast -> ProductType.PODCAST
            else -> ProductType.AUDIOBOOK
        }
        return realmRepository.setProductDownloaded(type.value, product.id, false).map { product }
    }

    /** The repositories' lists (typed or not) as the products that a list screen shows. */
    private fun productList(source: Single<*>): Single<List<Product>> = source.map { it as List<Product> }

    /**
     * Whether the car's lists hold back tracks: a user whose plays are limited (missing settings
     * count as limited) and whose token lacks the sequential playback right.
     */
    fun shouldLimitTracks(): Boolean =
        authenticationTokenRepository.loadStoredToken()?.hasSequentialPlaybackRight != true &&
            ((userRepository as UserRepo).getSettings()?.limitPlays ?: true)
}
