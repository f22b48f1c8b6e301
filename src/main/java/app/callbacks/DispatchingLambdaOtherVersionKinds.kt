// DispatchingLambda's kind 2, moved here verbatim: it pre-buffers a resolved track onto one of the old
// crossfade engine's track players (findAvailablePlayer, trackPlayers, prepare), which is left out for good.
// No project code constructs DispatchingLambda with kind 2.
//
// DispatchingLambda's indexes 3, 4, 15, 19 and 25, moved here verbatim: they were written against
// other versions' playback controller (stakkar state), onboarding genre screen, station overview
// fragment and alarm picker, whose members this version lacks, and no code here constructs these
// indexes.
package app.callbacks

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.lanranex.PlaybackController
import app.lanranex.StakkarAsset
import app.dispatch4.Logger
import app.mapping.HistoryTrackMapper
import app.bottomsheet.presenter.AddToPlaylistPresenter2
import app.station.shelf.RatingCallback
import app.productpicker.ActionIntentHandler
import app.search.results.SongSelectionListener
import app.search.results.AlertClickListener
import app.notification2.ViewUtils
import analytics.ActionDispatcher
import analytics.AnalyticsTracker
import com.galraro.R
import com.galraro.data.playlist.model.PlaylistTrack
import com.galraro.data.station.model.LikedTrack
import com.galraro.data.station.model.Stakkar
import com.galraro.data.track.model.Track
import com.galraro.presentation.search.view.AdvancedSongSearchActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import app.playback.playStakkar
import app.station.StationOverviewFragment
import app.lanranex.TrackProductAsset
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.stream.model.MediaAsset

/**
 * Callback that picks its behaviour by caseIndex and casts argument, firstArg and secondArg to the
 * types each case expects, so building it with one case's arguments and another case's index
 * throws ClassCastException on invoke; any index not listed does nothing.
 */
class DispatchingLambdaOtherVersionKinds(val caseIndex: Int, val firstArg: Any?, val secondArg: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        when (caseIndex) {
            2 -> {
                // Case 2 takes a Pair of a resolved MediaAsset and a Boolean; when the Boolean is
                // false the case does nothing at all.
                val pair = argument as Pair<*, *>
                val mediaAsset = pair.component1() as MediaAsset
                if (pair.component2() as Boolean) {
                    val trackProduct = secondArg as TrackProduct
                    val asset = TrackProductAsset(trackProduct)
                    val controller = firstArg as PlaybackController
                    // The new TrackProductAsset becomes currentAsset3 before the media asset's
                    // location, cache path, session id and stream timestamp are copied onto it, so
                    // every later read through currentAsset3 sees the resolved stream fields.
                    controller.currentAsset3 = asset
                    asset.location = mediaAsset.location
                    controller.currentAsset3!!.cachePath = mediaAsset.cachePath
                    controller.currentAsset3!!.sessionId = mediaAsset.sessionId
                    controller.currentAsset3!!.streamLocationTimestamp = mediaAsset.streamLocationTimestamp
                    // Position is reset to 0 for a fresh preparation; the already-loaded branch
                    // below overwrites it on player.controller with -1 instead.
                    controller.currentTime = 0L
                    val player = controller.player
                    val preparedAsset = controller.currentAsset3!!
                    val trackPlayer = player.findAvailablePlayer(preparedAsset)
                    val loadedAssetId = trackPlayer.assetId
                    // A null loaded id or an id that differs from the prepared asset means the
                    // chosen player holds something else, so it becomes the current player by its
                    // index in trackPlayers and is prepared with false; a matching id only logs
                    // and skips preparing again.
                    if (loadedAssetId == null || loadedAssetId != preparedAsset.id) {
                        player.currentPlayerIndex = player.trackPlayers.indexOf(trackPlayer)
                        trackPlayer.prepare(preparedAsset, false)
                    } else {
                        Logger.log("--------> Pre-buffered track already exist " + preparedAsset.id)
                        player.controller.currentTime = -1L
                    }
                }
            }
            3 -> {
                // Case 3 stores and shows the stakkar whatever the flag is; the flag then sets
                // stakkarActive, which case 4 reads later, and chooses between logging and playing
                // the stakkar or showing the data alert.
                val canStream = argument as Boolean
                val controller = firstArg as PlaybackController
                val stakkar = secondArg as Stakkar
                controller.currentStakkar = stakkar
                controller.showStakkar(stakkar)
                if (canStream) {
                    controller.stakkarActive = true
                    val analytics: AnalyticsTracker = controller.analytics
                    // The "stakkar_view" event is logged before playback starts; the cast of
                    // currentAsset2 to StakkarAsset throws if the current asset is of another
                    // type.
                    val eventParams = ActionDispatcher(stakkar, 2)
                    AnalyticsTracker.logEvent2(analytics.firebaseAnalytics, "stakkar_view", eventParams)
                    controller.player.playStakkar(controller.currentAsset2 as StakkarAsset)
                } else {
                    controller.stakkarActive = false
                    controller.player.showDataAlert()
                }
            }

            4 -> {
                // Case 4 ignores its argument; an active stakkar only requests audio focus,
                // otherwise the player is moved to lastUpdateTime and its state updated with true.
                Logger.log("Dranera --> MSG: load track success")
                val controller = firstArg as PlaybackController
                if (controller.stakkarActive) {
                    controller.requestAudioFocus2()
                } else {
                    controller.player.updatePosition(controller.lastUpdateTime)
                    controller.player.updatePlaybackState(true)
                }
                // lastUpdateTime is cleared in both branches so a later load does not reuse the
                // old position.
                controller.lastUpdateTime = 0L
                // secondArg is an optional zero-argument callback, run last, after the reset; null
                // skips it.
                val callback = secondArg as Function0<*>?
                if (callback != null) callback.invoke()
            }

            15 -> {
                // Case 15 only configures the builder it is given; it does not create or show the
                // dialog.
                val builder = argument as AlertDialog.Builder
                builder.setTitle(R.string.label_advanced_search_hint)
                val activity = firstArg as AdvancedSongSearchActivity
                // When the selected genres text still equals the hint nothing is chosen; otherwise
                // the text is split on ", ", so "Rock, Jazz" gives ["Rock", "Jazz"] and those
                // genres start checked.
                val chosenGenres: List<String> = if (activity.binding.selectedGenres.text == activity.getString(R.string.label_advanced_search_hint)) emptyList() else activity.binding.selectedGenres.text.split(", ")
                val genres = secondArg as List<String>
                // The same mutable options list goes to both SongSelectionListener and
                // AlertClickListener, while items and checkedItems are copies taken once when the
                // dialog is built.
                val options = genres.map { genre -> Pair(genre, chosenGenres.contains(genre)) }.toMutableList()
                val items = options.map { option -> option.first }.toTypedArray()
                val checkedItems = options.map { option -> option.second }.toBooleanArray()
                builder.setMultiChoiceItems(items, checkedItems, SongSelectionListener(options))
                builder.setPositiveButton(R.string.prompt_ok, null)
                builder.setNegativeButton(R.string.prompt_deselect_all, AlertClickListener(options, activity, 1))
            }

            19 -> {
                val tracks = argument as List<Track>
                val presenter = firstArg as AddToPlaylistPresenter2
                // Tracks are appended to pendingTracks, so they accumulate across calls and
                // duplicates are kept.
                presenter.pendingTracks.addAll(tracks)
                val playlistTracks = secondArg as List<PlaylistTrack>
                // Keep the playlist entries whose track is among the pending tracks
                val matching = playlistTracks.filter { playlistTrack ->
                    presenter.pendingTracks.map { track -> track.id }.contains(playlistTrack.trackId)
                }
                // The two lists stay index-aligned: entries (id 7, track 3) and (id 9, track 5)
                // with pending track 5 give [9] and [5].
                val playlistTrackIds = matching.map { playlistTrack -> playlistTrack.id }
                val trackIds = matching.map { playlistTrack -> playlistTrack.trackId }
                presenter.updatePlaylistTracks(playlistTrackIds, trackIds)
            }

            25 -> {
                // Case 25 does nothing when the liked track has no track; a track equal to
                // lastTrackId starts the music service with ActionIntentHandler(21) instead of
                // rating it.
                val likedTrack = argument as LikedTrack
                val track = likedTrack.track
                if (track != null) {
                    val fragment = firstArg as StationOverviewFragment
                    if (track.id == fragment.lastTrackId) {
                        ViewUtils.startServiceFor(secondArg as Context, MusicPlayerServiceImpl::class, ActionIntentHandler(21))
                    } else {
                        val presenter = fragment.presenter
                        // A non-null pendingObservable blocks a second rating request and shows
                        // the in-progress toast instead.
                        if (presenter.pendingObservable != null) {
                            ViewUtils.showToast(R.string.label_rating_in_progress, presenter.view.context, 0)
                        } else {
                            // station!! throws if no station is set; pendingObservable is assigned
                            // before subscribing so the guard above sees the request as in flight,
                            // and RatingCallback kinds 0 and 1 are the two callbacks given to
                            // subscribeTo.
                            val station = presenter.station!!
                            val ratedTrack = likedTrack.track!!
                            val request = presenter.stationUserHolder.stationRepository.rateTrack(station.id, ratedTrack.id).map(HistoryTrackMapper.TRACK_MAPPER)
                            val pending = ViewUtils.toStream(request)
                            presenter.pendingObservable = pending
                            presenter.ratingDisposable = ViewUtils.subscribeTo(
                                pending,
                                RatingCallback(presenter, 0),
                                RatingCallback(presenter, 1)
                            )
                        }
                    }
                }
            }

            else -> Unit
        }
        return Unit
    }
}
