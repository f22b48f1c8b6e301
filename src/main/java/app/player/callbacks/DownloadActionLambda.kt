/*
 * Handles a click on the expanded player, with the action picked by method: 0 and 1 switch between
 * the lyric and chord panels and load their content, 2 runs a download flow, and any other value
 * runs a Realm-backed track lookup. Each branch reads the presenter from view and the track id
 * from metadata through getMid. The download flow checks the sync right, the reward downloads and
 * Wi-Fi in that order, returning at the first failure, and then builds an RxJava Single chain
 * observed on the Android main thread.
 */
package app.player.callbacks

import android.support.v4.media.MediaMetadataCompat
import android.view.View
import app.auto.DeviceInfoProvider
import app.errors.ErrorFallback
import query.RealmQueries
import app.mapping.SyncDependencies
import app.mapping.ProductTrackHandler
import app.mapping.TrackMapper
import app.notification2.ViewUtils
import app.notification2.getMid
import app.notification2.ViewUtils.launchActivity
import app.notification2.subscribeOnSuccess
import app.notification2.subscribeWithErrors
import app.player.presenter2.ExpandedPlayerCallback
import app.presentation.actions.PlayerIntentConfigurer
import app.product.ProductRepository
import app.productpicker.BottomSheetProductPicker
import app.queue.ShowEmptyStateRunnable
import app.tuned.handlers.MultiTypeHandler
import com.galraro.data.realm.model.ProductType
import com.galraro.data.terms.CallbackDispatcher
import com.galraro.data.user.UserRepository
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.evrino.view.EvriNoActivity
import io.reactivex.rxjava3.core.Single
import app.search.actions.flatMap
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope

class DownloadActionLambda(
    val view: ExpandedPlayerContentView,
    val metadata: MediaMetadataCompat,
    val method: Int
) : suspend (CoroutineScope, View?) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, clicked: View?) {
        when (method) {
            0 -> {
                // When lyric mode is already on, a second tap closes the panels instead of
                // reloading; when the chord panel is open, the state is switched in place before
                // the tracks are reloaded.
                if (view.isLyricMode) {
                    view.closeLyricAndChordPanels(true)
                } else if (view.chordPanelOpen) {
                    ExpandedPlayerContentView.updateLyricState(view, true)
                    val p = view.presenter
                    val mid = getMid(metadata)
                    // MediaMetadataCompat.getString returns null when "lyric_find_id" is absent,
                    // so loadTracks can receive null.
                    p.loadTracks(mid, metadata.getString("lyric_find_id"))
                } else {
                    view.setLyricMode(true, false)
                    val p = view.presenter
                    val mid = getMid(metadata)
                    p.loadTracks(mid, metadata.getString("lyric_find_id"))
                }
            }

            // Mirrors branch 0 with the two checks swapped: an open chord panel is closed, and
            // lyric mode is switched with updateLyricState(view, false) before loadSongs runs.
            1 -> {
                if (view.chordPanelOpen) {
                    view.closeLyricAndChordPanels(true)
                } else if (view.isLyricMode) {
                    ExpandedPlayerContentView.updateLyricState(view, false)
                    view.presenter.loadSongs(getMid(metadata))
                } else {
                    view.setLyricMode(true, true)
                    view.presenter.loadSongs(getMid(metadata))
                }
            }

            2 -> {
                val p = view.presenter
                val mid = getMid(metadata)
                val dialog = p.interactor as SyncDependencies
                val token = dialog.authenticationTokenRepository.getToken()

                // A missing token is treated the same as one without the catalogue sync right: the
                // presenter's view shows a dialog and nothing else happens.
                if (token == null || !token.hasCatalogueSyncRight) {
                    p.view.showDialog()
                } else {
                    val settingsRepository = dialog.settingRepository
                    val userRepository = dialog.userRepository

                    // Users without an active subscription need remaining reward downloads
                    if (p.config.evriNoEnabled) {
                        // A null currentUser counts as having no active subscription, because !=
                        // true holds for null as well as for false.
                        if ((userRepository as UserRepository).currentUser?.hasActiveSub != true) {
                            val remaining = if ((userRepository as UserRepository).currentUser?.hasActiveSub == true) {
                                settingsRepository.clearEvriNo()
                                0L
                            } else {
                                settingsRepository.evriNoRemaining
                            }
                            // With zero or fewer reward downloads left, the user is sent to
                            // EvriNoActivity and no download starts.
                            if (remaining <= 0L) {
                                launchActivity(p.router.context, EvriNoActivity::class, null, 4)
                                return
                            }
                        }
                    }

                    // The Wi-Fi state is checked only when mobile data streaming is disallowed;
                    // off Wi-Fi, the network is refreshed and an alert is shown instead of
                    // downloading.
                    if (!settingsRepository.isMobileDataStreamingAllowed()) {
                        val connectivity = dialog.deviceRepository
                        if (!(connectivity as DeviceInfoProvider).isOnWifi()) {
                            dialog.network.refresh()
                            ViewUtils.showAlert(p.view.context, IntentConfigurator(25))
                            return
                        }
                    }

                    val action = userRepository.settings
                    // Null settings give false here, so the chain can start with true only when
                    // settings exist and limitDownloads is set.
                    val limitFlag = Single.just(action != null && action.limitDownloads)
                    val download = limitFlag
                        .flatMap(MultiTypeHandler(dialog, 26))
                        .flatMap(ProductTrackHandler(dialog, mid, 3))
                        .flatMap(ShowEmptyStateRunnable(dialog, 29))
                        .doOnSubscribe(CallbackDispatcher(p, 17))
                        .observeOn(AndroidSchedulers.mainThread())
                    // On success, track sync starts only if syncService is not null, while the
                    // download progress is shown either way; errors go to the presenter callback
                    // with code 5.
                    subscribeWithErrors(
                        download,
                        { p.view.syncService?.startTrackSync(mid); p.view.showDownloadProgress() },
                        ExpandedPlayerCallback(p, 5)
                    )
                }
            }

            else -> {
                val p = view.presenter
                val mid = getMid(metadata)
                val dialog = p.interactor as SyncDependencies

                // Any method other than 0, 1 or 2 lands here. The current time is read when the
                // second flatMap runs, after the first product query has emitted, not when the
                // chain is built.
                val playlistSrc = dialog.realmRepository.queryProduct(-22, ProductType.SONGS.value)
                val result = playlistSrc
                    .flatMap(ProductTrackHandler(mid, dialog, 0))
                    .flatMap { RealmQueries.getProductAssetByUpdatedAt(dialog.realmRepository, -22, ProductType.SONGS.value, System.currentTimeMillis()) }
                    .flatMap(ProductTrackHandler(dialog, mid, 2))
                    .map(TrackMapper.IGNORE_LIST)
                    .onErrorReturn(ErrorFallback(10))
                    .observeOn(AndroidSchedulers.mainThread())
                // Because onErrorReturn turns a failure into the ErrorFallback value, a failing
                // lookup still reaches the success callback ExpandedPlayerCallback with code 2.
                subscribeOnSuccess(result, ExpandedPlayerCallback(p, 2))
            }
        }
    }
}
