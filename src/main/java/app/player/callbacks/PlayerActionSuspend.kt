/*
 * Runs one player-screen action, picked by label, when the object is invoked, reading the
 * presenter, binding and context from the player view. Labels 0 to 8 open the settings screen,
 * send fixed PlayerServiceCommand codes to MusicPlayerServiceImpl, or handle a seek-bar drag. For
 * the drag, 2 marks the start, and 3, on release, maps the progress onto a segment of metadataList
 * and either seeks inside it or switches to it. Label 9 toggles the favourite state, 10 opens the
 * add-to-playlist dialog, 11 builds a download request, and any other label reloads the product.
 * The Rx chains are subscribed with presenter callbacks.
 */
package app.player.callbacks

import androidx.core.content.ContextCompat

import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.ProductType
import com.galraro.presentation.player.view.HPPlayerContentView
import com.galraro.presentation.player.view.PlayerSettingActivity
import com.galraro.presentation.evrino.view.EvriNoActivity
import com.galraro.service.music.MusicPlayerServiceImpl

import catalogue.CatalogueRequests
import app.callbacks.ResultCallback
import common.TrackItems
import dialog.AddToPlaylistDialog
import download.DownloadCallback
import interactor.DownloadTracksMapper
import interactor.FavouriteMapper
import interactor.InteractorAction
import interactor.ProductMapper
import interactor.StateMapper
import mapper.InteractorMapper
import offline.ProductCallback
import playerpresenter.PresenterCallback
import analytics.FollowUserReceiver as ActionCallback
import app.product.RealmSeekAction
import app.notification2.ViewUtils

class PlayerActionSuspend(
    val label: Int,
    val view: HPPlayerContentView
) {
    /**
     * Labels outside 0 to 11, including negative ones, fall through to the else branch.
     */
    operator fun invoke() {

        val view = this.view
        when (this.label) {
            // Uses the router's context rather than the view's own context.
            0 -> ViewUtils.startActivity(view.presenter.router.context, PlayerSettingActivity::class)
            // Labels 1 and 4 to 8 only send a command code to the service and change no view
            // state.
            1 -> ViewUtils.sendServiceCommand(view.context, MusicPlayerServiceImpl::class, PlayerServiceCommand(17))
            2 -> {
                // Stays true while the thumb is held; label 3 resets it and swaps the thumb
                // drawable back.
                view.isSeeking = true
                view.binding.seekBar.setThumb(
                    ContextCompat.getDrawable(
                        view.context,
                        2131231033
                    )
                )
            }
            3 -> {
                view.isSeeking = false
                view.binding.seekBar.setThumb(
                    ContextCompat.getDrawable(
                        view.context,
                        2131231032
                    )
                )
                // First segment whose range contains the current seek position
                var index = -1
                // The labelled run lets return@search leave forEachIndexed at the first match; a
                // plain return would exit invoke instead.
                run search@{
                    // Ranges are half-open: with start 30 and duration 20, progress 30 to 49
                    // matches and 50 does not, so a boundary value goes to the segment that starts
                    // there.
                    view.metadataList.forEachIndexed { i, metadata ->
                        if (view.binding.seekBar.progress >= metadata.start && view.binding.seekBar.progress < metadata.start + metadata.duration) {
                            index = i
                            return@search
                        }
                    }
                }
                when {
                    // A progress outside every segment, or an empty metadataList, sends nothing
                    // and leaves currentIndex unchanged.
                    index == -1 -> return
                    (view.currentIndex == index) -> {
                        // Offset into the current segment, scaled by 1000: progress 45 in a
                        // segment starting at 30 gives 15000.
                        val position =
                            ((view.binding.seekBar.progress - view.metadataList[index].start) * 1000).toLong()

                        ViewUtils.sendServiceCommand(
                            view.context,
                            MusicPlayerServiceImpl::class,
                            RealmSeekAction(position, 8)
                        )
                    }
                    else -> {
                        // A different segment is selected by index alone; the offset inside it is
                        // not sent.
                        ViewUtils.sendServiceCommand(
                            view.context,
                            MusicPlayerServiceImpl::class,
                            ActionCallback(index, 29)
                        )
                    }
                }

                // Updated after sending, so the next release compares against the segment just
                // chosen.
                view.currentIndex = index
            }
            4 -> ViewUtils.sendServiceCommand(view.context, MusicPlayerServiceImpl::class, PlayerServiceCommand(18))
            5 -> ViewUtils.sendServiceCommand(view.context, MusicPlayerServiceImpl::class, PlayerServiceCommand(19))
            6 -> ViewUtils.sendServiceCommand(view.context, MusicPlayerServiceImpl::class, PlayerServiceCommand(20))
            7 -> ViewUtils.sendServiceCommand(view.context, MusicPlayerServiceImpl::class, PlayerServiceCommand(21))
            8 -> ViewUtils.sendServiceCommand(view.context, MusicPlayerServiceImpl::class, PlayerServiceCommand(22))
            9 -> {
                val presenter = view.presenter
                // With no content the request uses sourceId 0.
                val sourceId = view.content?.sourceId ?: 0
                val isPlaylist = view.isPlaylist
                val interactor = presenter.interactor
                // A null user counts as a guest and gets the prompt.
                if (interactor.userRepository.user?.isGuestUser ?: true) {
                    presenter.view.showSubscriptionPrompt(false)
                } else if (presenter.favouriteRequest == null && !interactor.offlineManager.isOfflineMode()) {
                    // Skipped while a favouriteRequest is still held or in offline mode; this
                    // branch only sets favouriteRequest and never clears it.
                    val request = ViewUtils.applySchedulers(
                        app.single.zip.FlatMapObservable(
                            interactor.loadFavourite(sourceId, isPlaylist),
                            FavouriteMapper(isPlaylist, interactor, sourceId, 1),
                            0
                        )
                    )
                    presenter.favouriteRequest = request
                    // Captured before the flip below, so ResultCallback receives the state from
                    // before the toggle.
                    val wasFavourite = presenter.isFavourite
                    presenter.favouriteDisposable = ViewUtils.subscribeResult(
                        request,
                        PresenterCallback(presenter, 8),
                        ResultCallback(presenter, wasFavourite, 5)
                    )
                    // The UI flips at once, before the request completes.
                    presenter.isFavourite = !presenter.isFavourite
                    presenter.view.setFavourited(presenter.isFavourite)
                }
            }
            10 -> {
                val presenter = view.presenter
                // With tiers enabled, a tier below 2 is restricted; a null user counts as tier 0.
                val restricted = presenter.features.contentTierEnabled &&
                    (presenter.interactor.userRepository.user?.contentTier ?: 0) < 2
                if (restricted) {
                    presenter.view.showSubscriptionPrompt(true)
                } else {
                    val contentView = presenter.view
                    val tracks = contentView.tracks
                    // With null tracks the tap does nothing.
                    if (tracks != null) {
                        val context = contentView.context
                        // TrackItems.addTo appends each track's entries to items; tracks.size only
                        // sets the starting capacity.
                        val items = ArrayList<Any>(tracks.size)
                        for (track in tracks) {
                            TrackItems.addTo(track, items)
                        }
                        AddToPlaylistDialog(context, items, false, 12).show()
                    }
                }
            }
            11 -> {
                val presenter = view.presenter
                val product = view.content as Product?
                val tracks = view.tracks
                val interactor = presenter.interactor
                val token = interactor.authenticationRepository.getToken()
                // A missing token or one without catalogue sync right shows the prompt and builds
                // no request.
                if (token == null || !token.hasCatalogueSyncRight) {
                    presenter.view.showSubscriptionPrompt(false)
                } else {
                    val userRepository = interactor.userRepository
                    val offlineManager = interactor.offlineManager
                    if (presenter.features.evriNoEnabled) {
                        val user = userRepository.user
                        if (user == null || !user.hasActiveSub) {
                            // The user is read again here: if it now has an active subscription,
                            // the reward time is cleared and counted as 0; otherwise the remaining
                            // reward time is used.
                            val remaining = if (userRepository.user?.hasActiveSub ?: false) {
                                offlineManager.clearRewardTime()
                                0L
                            } else {
                                offlineManager.remainingRewardTime()
                            }
                            // Zero or negative remaining time opens EvriNoActivity and stops
                            // before any download is built.
                            if (remaining <= 0L) {
                                ViewUtils.startActivity(presenter.router.context, EvriNoActivity::class)
                                return
                            }
                        }
                    }
                    // Blocked only when canDownload is false and Wi-Fi is off; the no-connection
                    // notice and dialog then replace the request.
                    if (!offlineManager.canDownload() && !interactor.connectivity.isWifiConnected()) {
                        interactor.connectivity.notifyNoConnection()
                        ViewUtils.showDialog(presenter.view.context, PlayerServiceCommand(15))
                    } else if (product != null && tracks != null) {
                        // Null settings make the limit flag false.
                        val settings = userRepository.getSettings()
                        // The limit flag starts the chain, DownloadTracksMapper maps it over the
                        // tracks, and the second stage receives the product and tracks.
                        val request = app.single.zip.FlatMapObservable(
                            app.single.zip.FlatMapObservable(
                                io.reactivex.rxjava3.core.Single.just(settings != null && settings.limitDownloads),
                                DownloadTracksMapper(interactor, tracks, 0),
                                0
                            ),
                            io.realm.v_2(product, interactor, tracks, 23),
                            0
                        )
                        // DownloadCallback runs when the chain is subscribed, and the results are
                        // delivered on the main thread.
                        val observed = app.single.zip.ObserveOnObservable(
                            app.single.zip.DoOnSubscribeObservable(request, DownloadCallback(presenter, 16), 1),
                            io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread(),
                            0
                        )
                        // The returned subscription is not stored, unlike favouriteDisposable in
                        // label 9.
                        ViewUtils.subscribeResult(
                            observed,
                            ProductCallback(13, presenter, product),
                            PresenterCallback(presenter, 7)
                        )
                    }
                }
            }
            else -> {
                val presenter = view.presenter
                val sourceId = view.content?.sourceId ?: 0
                val isPlaylist = view.isPlaylist
                val interactor = presenter.interactor
                // The type value sent to the catalogue follows isPlaylist, so playlists and albums
                // are fetched with different values.
                val value = (if (isPlaylist) ProductType.PLAYLIST else ProductType.ALBUM).value
                val productRequest = CatalogueRequests.getProduct(interactor.catalogueService, sourceId, value, -1L)
                // The product goes through InteractorMapper, ProductMapper and FavouriteMapper in
                // order, with InteractorAction run on subscribe, and is then converted by
                // StateMapper.TO_STATE.
                val mapped = app.single.zip.DoOnSubscribeObservable(
                    app.single.zip.FlatMapObservable(
                        app.single.zip.FlatMapObservable(
                            app.single.zip.FlatMapObservable(productRequest, InteractorMapper(interactor, 27), 0),
                            ProductMapper(interactor, 1),
                            0
                        ),
                        FavouriteMapper(isPlaylist, interactor, sourceId, 0),
                        0
                    ),
                    InteractorAction(interactor, 4),
                    2
                ).e(StateMapper.TO_STATE)
                // Only a success callback is passed here, unlike the two-callback subscriptions
                // above.
                ViewUtils.subscribeSuccess(
                    app.single.zip.ObserveOnObservable(mapped, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread(), 0),
                    PresenterCallback(presenter, 6)
                )
            }
        }
    }
}
