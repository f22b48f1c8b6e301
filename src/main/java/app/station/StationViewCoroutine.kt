/*
 * Suspend click handler whose kind picks one of the feed screen's station actions: reload the
 * station, reload the tier state, download or refresh the offline sync, open the featuring or
 * similar product list, start or shuffle the station, or open its banner link. Each branch reads
 * state from the screen's presenter; most either hand work to the presenter's router or view, or
 * build an observable chain that reports back through ShelfResultHandler with a branch-specific
 * code. Neither the scope nor the view argument is read; the screen's bindings decide which sync
 * action runs.
 */
package app.station

import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.callbacks.DispatchingLambda
import app.coroutines.TaskScope
import app.device.NetworkStateRepository
import app.dialog.DialogContent
import app.dispatch5.MultiTaskHandler
import app.handlers.PresenterHandler
import app.mapping.ArtistShuffleMapper
import app.mapping.CallbackWrapper
import app.mapping.HistoryTrackMapper
import app.mapping.ProductRefreshAction
import app.mapping.SwitchedTask
import app.media.SessionGraph
import app.notification2.isDisplayed
import app.notification2.launchActivity
import app.notification2.openLink
import app.notification2.showDialog
import app.notification2.subscribeResult
import app.notification2.subscribeSuccess
import app.product.ProductQueries
import app.realm.RealmProductRepository
import app.schedulers.UiSchedulers
import app.single.zip.DoOnSubscribeObservable
import app.single.zip.FlatMapObservable
import app.single.zip.ObserveOnObservable
import app.station.shelf.ShelfResultHandler
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.realm.model.ProductType
import com.galraro.data.station.model.Station
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import com.galraro.presentation.evrino.view.EvriNoActivity

class StationViewCoroutine(private val screen: FeedScreen, private val kind: Int) : suspend (TaskScope, View) -> Unit {
    override suspend fun invoke(scope: TaskScope, view: View) {
        when (kind) {
            0 -> {
                val presenter = screen.presenter
                // The earlier station subscription is disposed first so only the latest load stays
                // subscribed; both the observable and its subscription are kept on the presenter,
                // with handler codes 5 and 6.
                presenter.stationSubscription?.dispose()
                val stationLoad = presenter.loadStation()
                presenter.stationLoad = stationLoad
                presenter.stationSubscription = stationLoad
                    .subscribeResult(ShelfResultHandler(presenter, 5), ShelfResultHandler(presenter, 6))
            }
            1 -> {
                val presenter = screen.presenter
                // Same pattern as kind 0, applied to the tier state with handler codes 3 and 4.
                presenter.tierSubscription?.dispose()
                val tierLoad = presenter.loadTierState()
                presenter.tierLoad = tierLoad
                presenter.tierSubscription = tierLoad
                    .subscribeResult(ShelfResultHandler(presenter, 3), ShelfResultHandler(presenter, 4))
            }
            2 -> {
                // The sync icons pick the action: a displayed download icon starts a download,
                // otherwise a displayed completed icon refreshes the synced product, and with
                // neither shown the click does nothing.
                val controls = screen.binding.syncStatus.syncDownload as ImageView
                if (controls.isDisplayed()) {
                    val presenter = screen.presenter
                    val interactor = presenter.interactor
                    val accessToken = interactor.authTokenRepository.getToken()
                    // A missing token is treated like one lacking the catalogue sync right, so
                    // both lead to the upgrade prompt.
                    if (accessToken == null || !accessToken.hasCatalogueSyncRight) {
                        presenter.view.showUpgradePrompt()
                    } else {
                        val settingsRepository = interactor.settingsRepository
                        // Without an active subscription, downloads need remaining reward time
                        if (presenter.appConfig.playStreamWithReward) {
                            val userDataRepo = interactor.userRepository as UserRepositoryImpl
                            val authUser = userDataRepo.currentUser
                            if (authUser == null || !authUser.hasActiveSub) {
                                val user2 = userDataRepo.currentUser
                                // The user is read again; if it now has an active subscription,
                                // the stored remaining time is cleared and 0 is used, which also
                                // reaches the EvriNo screen below.
                                val remainingListenTimeInMillis = if (user2 != null && user2.hasActiveSub) {
                                    settingsRepository.clearEvriNo()
                                    0L
                                } else {
                                    settingsRepository.getEvriNoRemaining()
                                }
                                // Zero or negative remaining time, e.g. 0 or -500 ms, opens
                                // EvriNoActivity and returns without starting the download.
                                if (remainingListenTimeInMillis <= 0L) {
                                    val context = presenter.router.context
                                    context.launchActivity(EvriNoActivity::class, null)
                                    return
                                }
                            }
                        }
                        // When mobile-data streaming is not allowed, a download needs Wi-Fi;
                        // without it the connection is rechecked and a DialogContent with code 19
                        // is shown instead.
                        if (!settingsRepository.isMobileDataStreamingAllowed() &&
                            !(interactor.networkRepository as NetworkStateRepository).isWifiConnected()
                        ) {
                            (interactor.networkRepository as NetworkStateRepository).checkConnection()
                            val context = presenter.view.context
                            context.showDialog(DialogContent(19))
                        } else {
                            val station = presenter.station
                            // With no station on the presenter, the click ends without a download.
                            if (station != null) {
                                val id = station.id
                                // The track load is subscribed with PresenterHandler code 13,
                                // flat-mapped through SessionGraph code 10 with the presenter and
                                // station, then observed on UiSchedulers.main() before
                                // DispatchingLambda code 21 and ShelfResultHandler code 0 receive
                                // the result.
                                val download = FlatMapObservable(
                                    DoOnSubscribeObservable(
                                        interactor.stationRepository.loadStationTracks(id),
                                        PresenterHandler(presenter, 13),
                                        1
                                    ),
                                    SessionGraph(10, presenter, station),
                                    0
                                )
                                ObserveOnObservable(download, UiSchedulers.main(), 0)
                                    .subscribeResult(DispatchingLambda(21, presenter, station), ShelfResultHandler(presenter, 0))
                            }
                        }
                    }
                } else {
                    val controls3 = screen.binding.syncStatus.syncCompleted as ImageView
                    if (controls3.isDisplayed()) {
                        val presenter = screen.presenter
                        val station2 = presenter.station
                        if (station2 != null) {
                            val id = station2.id
                            val interactor = presenter.interactor
                            val value = ProductType.STATION.value
                            // The stored station product is looked up by the station id and the
                            // STATION product type value, with -1L as the last argument.
                            val product = ProductQueries.fetchProduct(interactor.productRepository, id, value, -1L)
                            // Each FlatMapObservable stage runs on the previous stage's output:
                            // refresh the product, pass it through SwitchedTask, then
                            // MultiTaskHandler for this id, before the callback wrapper and
                            // SYNC_RESULT mapping.
                            val refreshed = FlatMapObservable(product, ProductRefreshAction(interactor), 0)
                            val switched = FlatMapObservable(refreshed, SwitchedTask(interactor, 9), 0)
                            val handled = FlatMapObservable(switched, MultiTaskHandler(interactor, id, 25), 0)
                            val mapped = DoOnSubscribeObservable(handled, CallbackWrapper(interactor, 16), 2)
                                .map(HistoryTrackMapper.SYNC_RESULT)
                            // Only a success handler is attached here, ShelfResultHandler code 8.
                            ObserveOnObservable(mapped, UiSchedulers.main(), 0)
                                .subscribeSuccess(ShelfResultHandler(presenter, 8))
                        }
                    }
                }
            }
            3 -> {
                val presenter = screen.presenter
                val station3 = presenter.station
                if (station3 != null) {
                    val router4 = presenter.router
                    router4.openProductList(ProductListType.STATION_FEATURE_ARTIST, station3.id)
                }
            }
            4 -> {
                val presenter = screen.presenter
                val station4 = presenter.station
                if (station4 != null) {
                    val router5 = presenter.router
                    router5.openProductList(ProductListType.STATION_SIMILAR, station4.id)
                }
            }
            5 -> {
                val controls = screen.binding.progressBarStation
                // While the station progress bar is displayed, the click is ignored.
                if (!controls.isDisplayed()) {
                    val presenter = screen.presenter
                    // The station is required here; the non-null assertion throws if the presenter
                    // has none.
                    val componentCount = presenter.station!!
                    val stationType = componentCount.type
                    val singleArtist = Station.StationType.SINGLE_ARTIST
                    val interactor = presenter.interactor
                    // Only single-artist stations need the artist shuffle right; other station
                    // types skip this check.
                    if (stationType == singleArtist) {
                        val authenticationToken = interactor.authTokenRepository.getToken()
                        if (authenticationToken == null || !authenticationToken.hasArtistShuffleRight) {
                            presenter.view.showUpgradePrompt()
                            return
                        }
                    }
                    // In offline mode the tracks come from the local product repository, are
                    // mapped as a shuffle source and shuffled through ArtistShuffleMapper before
                    // ShelfResultHandler code 7 receives them; online, the view starts the station
                    // with the presenter's track hash.
                    if (interactor.settingsRepository.isOfflineMode()) {
                        val station = presenter.station!!
                        val id = station.id
                        val value = ProductType.STATION.value
                        val tracks = (interactor.productRepository as RealmProductRepository).loadProductTracks(id, value)
                            .map(HistoryTrackMapper.SHUFFLE_SOURCE)
                        val shuffled = FlatMapObservable(tracks, ArtistShuffleMapper(interactor, 14), 0)
                        ObserveOnObservable(shuffled, UiSchedulers.main(), 0)
                            .subscribeSuccess(ShelfResultHandler(presenter, 7))
                    } else {
                        val router2 = presenter.view
                        val station = presenter.station!!
                        router2.startStation(station, presenter.trackHash)
                    }
                }
            }
            else -> {
                val presenter = screen.presenter
                val station5 = presenter.station
                if (station5 != null) {
                    val bannerURL = station5.bannerURL
                    // Null and empty banner URLs are both skipped, so Uri.parse only ever sees a
                    // non-empty string.
                    if (bannerURL != null && bannerURL.length != 0) {
                        val router6 = presenter.router
                        val parse: Uri = Uri.parse(station5.bannerURL!!)
                        val context = router6.context
                        context.openLink(parse)
                    }
                }
            }
        }
    }
}
