/*
 * Handles results for the My Downloads screen: one class serves many outcomes, and the index given
 * at construction fixes which branch each invoke runs. Most branches clear a presenter field tied
 * to one content kind, then show a list or its empty state on the presenter's view; others start
 * album playback, run a version check, or add or remove one product on a shelf. Branches that read
 * input cast it without checks, so input must have the type that index's branch expects.
 */
package app.mydownloads

import app.contents.AlbumPlayAction
import app.home2.IntentMapperAction
import app.mapping.VersionCheckMapper
import app.productlist.adapter.ShelfAdapter
import settings.updateSettings
import app.notification2.ViewUtils
import com.galraro.data.album.model.Album
import com.galraro.data.album.model.Release
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.data.version.model.VersionInfo
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import support.MiscHelpers
import util.fireAndForget

/**
 * Used as a plain (Any) -> Unit function; the index, not the input, decides what happens, so the
 * same input type can lead to different handling.
 */
class MyDownloadsCallback(private val presenter: MyDownloadsPresenter,index: Int) :  (Any) -> Unit {
    private val index: Int = index

    override fun invoke(input: Any) {
        when (this.index) {
            0 -> {
                // Branches 0, 1, 3, 7, 10 and 16 share one shape: an empty list shows the empty
                // state, a non-empty list is shown as is.
                var stations: List<Station> = input as List<Station>
                this.presenter.stations = null
                if (stations.isEmpty()) {
                    this.presenter.view.showStationsEmpty()
                } else {
                    this.presenter.view.showStations(stations)
                }
            }
            1 -> {
                var albums: List<Album> = input as List<Album>
                this.presenter.albums = null
                if (albums.isEmpty()) {
                    this.presenter.view.showAlbumsEmpty()
                } else {
                    this.presenter.view.showAlbums(albums)
                }
            }
            // Branches 2, 4, 8, 9, 11 and the final else ignore input and show the empty state for
            // their kind.
            2 -> {
                this.presenter.albums = null
                this.presenter.view.showAlbumsEmpty()
            }
            3 -> {
                var audiobooks: List<Audiobook> = input as List<Audiobook>
                this.presenter.audiobooks = null
                if (audiobooks.isEmpty()) {
                    this.presenter.view.showAudiobooksEmpty()
                } else {
                    this.presenter.view.showAudiobooks(audiobooks)
                }
            }
            4 -> {
                this.presenter.audiobooks = null
                this.presenter.view.showAudiobooksEmpty()
            }
            5 -> {
                // Expects the album paired with its full track list.
                var pair: Pair<Album, List<Track>> = input as Pair<Album, List<Track>>
                var album: Album = pair.first
                var tracks: List<Track> = pair.second
                this.presenter.extras = null
                val view = this.presenter.view

                // Only streamable tracks reach playback: an album of 10 tracks with 3 having
                // allowStream false plays 7, and an album with none allowed still passes an empty
                // list on.
                val mediaTracks = ArrayList<Track>()
                for (item in tracks) {
                    if (item.allowStream)
                        mediaTracks.add(item)
                }

                // Settings are refreshed before the play action is built and handed to
                // runWithService.
                presenter.facade.settingRepository.refresh()

                val callback = AlbumPlayAction(mediaTracks, album, view, 6)
                ViewUtils.runWithService(view, MusicPlayerServiceImpl::class, callback)
            }
            6 -> {
                // Branches 6 and 15 only clear the presenter field and leave the view as is.
                this.presenter.extras = null
            }
            7 -> {
                var playlists: List<Playlist> = input as List<Playlist>
                this.presenter.playlists = null
                if (playlists.isEmpty()) {
                    this.presenter.view.showPlaylistsEmpty()
                } else {
                    this.presenter.view.showPlaylists(playlists)
                }
            }
            8 -> {
                this.presenter.playlists = null
                this.presenter.view.showPlaylistsEmpty()
            }
            9 -> {
                this.presenter.stations = null
                this.presenter.view.showStationsEmpty()
            }
            10 -> {
                var tracks: List<Track> = input as List<Track>
                this.presenter.songs = null
                if (tracks.isEmpty()) {
                    this.presenter.view.showSongsEmpty()
                } else {
                    this.presenter.view.showSongs(tracks)
                }
            }
            11 -> {
                this.presenter.songs = null
                this.presenter.view.showSongsEmpty()
            }
            12 -> {
                var versionInfo: VersionInfo = input as VersionInfo
                presenter.facade.settingRepository.updateSettings()

                // minVersionForOS is compared as exact text: only "999" or "998" sends the user to
                // SplashActivity; any other value, such as "5", keeps the screen and goes on to
                // device registration.
                if (versionInfo.minVersionForOS == "999" || versionInfo.minVersionForOS == "998") {
                    val intentAction = IntentMapperAction(7)
                    ViewUtils.runWithContext(presenter.router, SplashActivity::class, false, intentAction)
                } else {
                    presenter.updateOfflineState()

                    // Registers this device by its unique id, chains VersionCheckMapper on the
                    // result and subscribes fire-and-forget, so nothing here waits on or sees the
                    // outcome.
                    val uid = presenter.facade.deviceRepository.uniqueId
                    val single = presenter.facade.authenticationTokenRepository.registerDevice(uid, true)
                    val mappedSingle = single.flatMap(VersionCheckMapper(presenter.facade, 3))
                    fireAndForget(ViewUtils.applySchedulers(mappedSingle))
                }
            }
            13 -> {
                // Takes the same route to SplashActivity as the 999/998 case, without reading
                // input.
                presenter.facade.settingRepository.updateSettings()
                val intentAction = IntentMapperAction(7)
                ViewUtils.runWithContext(presenter.router, SplashActivity::class, false, intentAction)
            }
            14 -> {
                var product: Product = input as Product
                this.presenter.productSource = null
                val view = this.presenter.view
                // forceRefresh picks the direction: true inserts the product at the top of its
                // shelf, false removes it.
                val add = this.presenter.forceRefresh

                // The shelf is chosen by the product's runtime type; Release and Album share the
                // albums list, and any other type throws IllegalArgumentException before anything
                // changes.
                val ownership = when(product) {
                    is Track -> { view.binding.songsList.adapter }
                    is Release, is Album -> { view.binding.albumsList.adapter }
                    is Station -> { view.binding.stationsList.adapter }
                    is Playlist -> { view.binding.playlistsList.adapter }
                    is Podcast -> { view.binding.podcastsList.adapter }
                    is Audiobook -> { view.binding.audiobooksList.adapter }
                    else -> { throw IllegalArgumentException("This product type is not supported") }
                } as ShelfAdapter
                val items = ownership.products
                if(add) {
                    // Inserting at position 0 and notifying a one-item range keeps the adapter in
                    // step with its list.
                    items.add(0, product)
                    ownership.notifyItemRangeInserted(0, 1)
                    when(product) {
                        is Track -> { view.showSongs(null) }
                        is Release -> { view.showAlbums(null) }
                        is Station -> { view.showStations(null) }
                        is Playlist -> { view.showPlaylists(null) }
                        is Podcast -> { view.showPodcasts(null) }
                        is Audiobook -> { view.showAudiobooks(null) }
                    }
                } else {
                    // Finds the first position whose id matches: ids [a, b, c] with product b map
                    // to [-1, 1, -1], filter to [1], giving index 1; with no match index stays -1.
                    val subitems = items.mapIndexed { index, it ->
                        if (it.id == product.id) index else -1
                    }.filter{ it >= 0 }
                    val index: Int
                    if(subitems.isEmpty()) {
                        index = -1
                    } else {
                        index = subitems[0]
                    }
                    MiscHelpers.removeAtIndex(items, "null cannot be cast to non-null type kotlin.collections.MutableList<com.galraro.data.product.model.Product>", items, index)
                    // The adapter is told about the removal only after the list change, at the
                    // same index.
                    ownership.notifyItemRemoved(index)

                    //update state empty
                    if(ownership.itemCount == 0) {
                        // Once the shelf has no items left, the empty state for the product's kind
                        // is shown.
                        when (product) {
                            is Track -> {
                                view.showSongsEmpty()
                            }
                            is Release -> {
                                view.showAlbumsEmpty()
                            }
                            is Station -> {
                                view.showStationsEmpty()
                            }
                            is Playlist -> {
                                view.showPlaylistsEmpty()
                            }
                            is Podcast -> {
                                view.showPodcastsEmpty()
                            }
                            is Audiobook -> {
                                view.showAudiobooksEmpty()
                            }
                        }
                    }
                }
            }
            15 -> {
                this.presenter.productSource = null
            }
            16 -> {
                var podcasts: List<Podcast> = input as List<Podcast>
                this.presenter.podcasts = null
                if (podcasts.isEmpty()) {
                    this.presenter.view.showPodcastsEmpty()
                } else {
                    this.presenter.view.showPodcasts(podcasts)
                }
            }
            else -> {
                this.presenter.podcasts = null
                this.presenter.view.showPodcastsEmpty()
            }
        }
    }
}
