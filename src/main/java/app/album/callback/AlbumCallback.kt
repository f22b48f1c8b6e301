/*
 * Routes the results of the album screen's reactive requests back into AlbumPresenter and its
 * view. Each AlbumCallback is bound to one caseIndex, and invoke casts the incoming value to the
 * type that case expects: Throwable, Album, List<Track>, roProduct, Boolean or List<Album>. Most
 * cases first set to null the presenter field holding the request they answer, then update
 * presenter state and toggle view bindings. Case 13 chains further requests and subscribes new
 * callbacks for cases 6, 7, 10 and 11, so one loaded track drives the album load, its result
 * handling and the collection-state lookup.
 */
package app.album.callback

import albumlist.AlbumDataSuspendLambda
import albumlist.AlbumErrorAction
import albumlist.AlbumViewInitializer
import android.os.Handler
import android.os.Looper
import app.audiobook.ui.SyncServiceConnection
import app.consumer.PresenterConsumer
import app.dispatch2.DispatchRunnable
import app.notification2.bindService
import app.notification2.bufferingMediaMetaData
import app.notification2.downloadLimitText
import app.notification2.gone
import app.notification2.networkSchedulers
import app.notification2.safeSubscribe
import app.notification2.showError
import app.notification2.showToast
import app.notification2.toast
import app.notification2.trackId
import app.notification2.visible
import app.notification2.visibleIf
import app.notification2.withHidden
import app.offline.OfflineRepository
import app.premium.PremiumDialog
import app.tracklist.TrackAdapter
import app.view.setSuspendClickListener
import com.galraro.R
import com.galraro.data.album.TrackFetchHandler
import com.galraro.data.album.model.Album
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.data.setting.model.AudioQuality
import com.galraro.data.track.model.Track
import com.galraro.data.user.UserRepository
import com.galraro.presentation.common.LimitReachedException
import app.productlist.adapter.ShelfAdapter as ProductListShelfAdapter
import com.galraro.service.sync.SyncServiceImpl
import retrofit2.HttpException

// Handles the album presenter's request results; caseIndex selects which result is handled.
class AlbumCallback(val presenter:AlbumPresenter,val caseIndex: Int):(Any)->Unit{
    /**
     * Each instance must be paired with the value type its case expects, because a mismatched
     * value fails the cast with a ClassCastException. Any index outside 0 to 14 is handled as the
     * related-albums success case.
     */
    override fun invoke(value: Any) {
        when(caseIndex){
            0->{
                val throwable = value as Throwable
                presenter.artistObservable = null
                val view = presenter.view
                // A 404 is taken to mean there are no related albums, so the section is hidden.
                // Any other error shows the section with its error layout and stops the spinner.
                if (throwable is HttpException && throwable.code() == 404) {
                    view.hideMoreContainer()
                } else {
                    view.binding.layoutViewMore.visible()
                    view.binding.moreContainer.visible()
                    view.binding.layoutMoreError.visible()
                    view.binding.progressBarMore.gone()
                }
            }
            1->{
                presenter.offlineObservable = null

                // offlineFlag, which case 10 sets, chooses between the two limit messages. Both
                // messages embed the same download limit text.
                if (presenter.offlineFlag) {
                    val view = presenter.view
                    view.config
                    view.toast(view.getString(R.string.offline_album_limit_reached, view.downloadLimitText(false)))
                } else {
                    val view = presenter.view
                    view.config
                    view.toast(view.getString(R.string.offline_album_add_limit_reached, view.downloadLimitText(false)))
                }
            }
            2->{
                val view = presenter.view
                // The !! means the album must already be loaded, which case 6 does, before this
                // case runs.
                val productId = presenter.album!!.id
                showToast(R.string.product_sync, view, 0)
                val service = view.syncService
                // With no bound service, a SyncServiceConnection carrying the product id is
                // created and the sync service is bound. Otherwise the existing service starts the
                // album sync at once.
                if (service == null) {
                    view.serviceConnection = SyncServiceConnection(view, productId, 5)
                    view.bindService(SyncServiceImpl::class, view.serviceConnection!!)
                } else {
                    service.startProductSync(productId, ProductType.ALBUM)
                }
            }
            3->{
                val throwable = value as Throwable
                presenter.syncing = false
                val view = presenter.view
                view.showSyncDownload()
                // A limit error also opens PremiumDialog after the toast, while any other failure
                // only shows the generic sync error.
                if (throwable is LimitReachedException) {
                    showToast(R.string.limit_reached, view, 0)
                    PremiumDialog(view, false).show()
                } else {
                    showToast(R.string.sync_error, view, 0)
                }
            }
            4->{
                val product = value as roProduct

                // Any non-negative lastSyncDate counts as syncing: 0 gives true and -1 gives
                // false.
                presenter.syncing = product.lastSyncDate >= 0
                presenter.updateSyncState(product.isFullyDownloaded)
            }
            5->{
                value as Throwable
                presenter.syncing = false
                val view = presenter.view
                val albumId = presenter.album!!.id
                val service = view.syncService
                // Even after an error, the view shows progress if the service still lists this
                // album. When no service is bound (null), the album counts as not syncing.
                val isSyncing = service?.containsProduct(albumId, ProductType.ALBUM.value) ?: false
                if (isSyncing) {
                    view.showSyncProgress()
                } else {
                    view.showSyncDownload()
                }
            }
            6->{
                val album = value as Album
                presenter.albumRequest = null
                presenter.album = album
                val view = presenter.view
                view.bindAlbum(album)
                // In offline mode the album goes through showAlbumLoading instead of
                // showAlbumLoaded. Either way, subscribeProductStatus runs only after
                // presenter.album has been set.
                if (presenter.facade.isOfflineMode) {
                    view.showAlbumLoading(album)
                } else {
                    view.showAlbumLoaded(album)
                }
                presenter.subscribeProductStatus()
            }
            7->{
                value as Throwable
                presenter.albumRequest = null
                val view = presenter.view
                view.showError(AlbumErrorAction(presenter.view, 4))
            }
            8->{
                val list = value as List<Track>
                presenter.tracksObservable = null
                presenter.tracks = list
                val view = presenter.view
                val songId = presenter.songId
                val facade = presenter.facade
                facade.isOfflineMode
                // The cast requires the facade's userRepository to be a UserRepository. When there
                // is no current user, the lossless logo stays hidden.
                val user = (facade.userRepository as UserRepository).currentUser
                val isLossless = user?.audioQuality == AudioQuality.LOSSLESS
                view.binding.ivLosslessLogo.visibleIf(isLossless)
                view.binding.progressBarAlbum.gone()

                // When showPlayButton is set, the icon is hidden and the button text is resume or
                // play depending on resumeEnabled. Otherwise the icon is shown and the button text
                // is left unchanged.
                if (view.config.showPlayButton) {
                    view.binding.ivPlayIcon.gone()

                    val stringRes = if (view.config.resumeEnabled) {
                        R.string.resume
                    } else {
                        R.string.play
                    }
                    view.binding.buttonPlayAlbum.setText(stringRes)
                } else {
                    view.binding.ivPlayIcon.visible()
                }

                view.binding.buttonPlayAlbum.setSuspendClickListener(AlbumDataSuspendLambda(view, null, 9))

                val metadataCompat = view.mediaSession.dispatchHolder?.mediaMetadataCompat

                // Highlighting is skipped only when the current metadata reports buffering.
                // Missing metadata still calls highlightTrack, which can then receive a null id.
                if (metadataCompat?.bufferingMediaMetaData() != true) {
                    val id = view.mediaSession.dispatchHolder?.mediaMetadataCompat?.trackId()
                    view.highlightTrack(id)
                }

                // The adapter may be absent, so every assignment is null-safe, and tracks is
                // assigned last, after currentTrackId and highlightEnabled.
                val adapter = view.binding.recyclerViewTracks.adapter as TrackAdapter?

                adapter?.currentTrackId = songId
                adapter?.highlightEnabled = true
                adapter?.tracks = list

                view.binding.layoutTracksEmpty.gone()
                view.binding.layoutTracksError.gone()
                view.binding.progressBarTracks.gone()

                // The runnable receives the adapter, view and song id and runs 200 ms later on the
                // main thread.
                Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(adapter, view, songId, 27), 200L)


                if (view.hasPendingUpdate) {
                    view.binding.progressBarTracks.withHidden(AlbumViewInitializer(view, 0))
                }

                // all returns true for an empty list, so an album with no tracks is reported as
                // fully downloaded.
                presenter.updateSyncState(list.all { it.isDownloaded })

                if (presenter.autoPlay) {
                    // A songId of 0 means no song was requested. If the id is 0 or absent from the
                    // list, the whole album plays; for example, songId 7 with no matching track
                    // gives index -1 and calls playAll.
                    val index = if (songId != 0) list.indexOfFirst { it.id == songId } else -1
                    if (index == -1) {
                        presenter.playAll()
                    } else {
                        presenter.playTrack(songId)
                    }
                }

            }
            9->{
                val throwable = value as Throwable
                presenter.tracksObservable = null
                val view = presenter.view

                // Both branches dim the play button to alpha 0.5 and hide the spinner and the
                // lossless logo. A 404 shows the empty-tracks layout, and any other error shows
                // the tracks error layout.
                if (throwable is HttpException && throwable.code() == 404) {
                    view.showPlayControls()
                    view.binding.buttonPlayAlbum.alpha = 0.5f
                    view.binding.layoutTracksEmpty.visible()
                    view.binding.layoutTracksError.gone()
                    view.binding.progressBarTracks.gone()
                    view.binding.ivLosslessLogo.gone()
                } else {
                    view.showPlayControls()
                    view.binding.buttonPlayAlbum.alpha = 0.5f
                    view.binding.layoutTracksEmpty.gone()
                    view.binding.layoutTracksError.visible()
                    view.binding.progressBarTracks.gone()
                    view.binding.ivLosslessLogo.gone()
                }
            }
            10->{
                val flag = value as Boolean

                presenter.albumObservable = null
                // The flag is stored so that case 1 can later pick its limit message.
                presenter.offlineFlag = flag
                presenter.view.setInCollection(flag)
            }
            11->{
                value as Throwable
                presenter.albumObservable = null
                // A failed collection lookup is shown as not in the collection.
                val isInCollection = false
                presenter.view.setInCollection(isInCollection)
            }
            12->{
                // The value is not read here. Syncing is cleared, the track list is refreshed and
                // the download control is restored before the toast.
                presenter.syncing = false
                presenter.updateTrackList()
                val view = presenter.view
                view.showSyncDownload()
                showToast(R.string.sync_removed, view, 0)
            }
            13->{
                val song = value as Track

                presenter.songRequest = null
                val albumId = song.releaseId
                val forceRefresh = presenter.forceRefresh
                val facade = presenter.facade
                // When connectivity reports offline, the album comes from the offline repository.
                // Otherwise the repository chain starts from the forceRefresh flag.
                val albumSingle = if (facade.connectivity.isOffline()) {
                    (facade.offlineRepository as OfflineRepository).getAlbum(albumId)
                } else {
                    val albumRepository = facade.albumRepository
                    // loads the album from the repository and falls back to a second source on error
                    app.single.zip.FlatMapObservable(app.single.zip.FlatMapObservable(io.reactivex.rxjava3.core.Single.just(forceRefresh), TrackFetchHandler(albumRepository, albumId, 1), 0), TrackFetchHandler(albumRepository, albumId, 0), 2)
                }
                // The request is stored before subscribing, so the presenter holds it while it
                // runs, and case 6 or 7 clears it when it ends.
                val scheduledRequest = albumSingle.networkSchedulers()
                presenter.albumRequest = scheduledRequest
                presenter.albumRequestDisposable = app.single.zip.DoOnSubscribeObservable(scheduledRequest, PresenterConsumer(presenter, 1), 2)
                    .safeSubscribe(AlbumCallback(presenter,6), AlbumCallback(presenter,7))
                // Collection state is queried only outside offline mode, and its results go to
                // cases 10 and 11.
                if (!facade.isOfflineMode) {
                    presenter.albumObservable = presenter.loadAlbum(song.releaseId)

                    presenter.albumDisposable = presenter.albumObservable!!.safeSubscribe(AlbumCallback(presenter,10), AlbumCallback(presenter,11))
                }
            }
            14->{
                value as Throwable
                presenter.songRequest = null
                val view = presenter.view
                // A failed song load shows the same error action, index 4, as a failed album load
                // in case 7.
                view.showError(AlbumErrorAction(presenter.view, 4))
            }
            else -> {
                val albums = value as List<Album>

                presenter.artistObservable = null
                // When no album is loaded, the list is ignored and the section is left unchanged.
                val albumId = presenter.album?.id

                if (albumId != null) {
                    // The current album is removed from the shelf; for example, [A, B] while
                    // viewing A leaves [B]. If nothing remains, the section is hidden.
                    val filteredAlbums = albums.filter { it.id != albumId }
                    if (filteredAlbums.isEmpty()) {
                        presenter.view.hideMoreContainer()
                    } else {
                        presenter.view.binding.layoutViewMore.visible()
                        presenter.view.binding.moreContainer.visible()
                        (presenter.view.binding.recyclerViewAlbums.adapter as ProductListShelfAdapter).setAlbums(filteredAlbums)
                        presenter.view.binding.layoutMoreError.gone()
                        presenter.view.binding.progressBarMore.gone()
                    }
                }
            }
        }

    }
}
