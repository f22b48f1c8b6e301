/*
 * Passes each asynchronous result or error from the search screen to the presenter and its view,
 * with an integer selector fixed at construction choosing the branch. Every branch casts the
 * single argument to the type its selector expects, sets one presenter field to null, and then
 * updates the view. Depending on the branch, the view update adds search pages to the presenter's
 * result list, starts playback, asks for confirmation through an alert, or closes the shared
 * LoadingDialogHelper dialog and shows a failure toast. Selectors pair up as value and error: 0
 * and 3 for search, 1 and 2 for video, 4 and 5 for episodes, 6 and 7 for albums, 8 and 9 for
 * tracks, and 10 with every other number for album playback at an index.
 */
package app.search.actions

import app.notification2.ViewUtils
import app.search.results.AlertContentAction
import app.search.results.MultiActionLambda
import app.ui.dialog.LoadingDialogHelper
import com.galraro.R
import com.galraro.data.album.model.Album
import com.galraro.data.podcast.model.Episode
import com.galraro.data.track.model.Track
import lazy.AlbumTrackTriple
import retrofit2.HttpException

/**
 * Implements (Any?) -> Unit, so an instance can be passed wherever a one-argument handler is
 * taken. Only the selector decides how the argument is read, so a selector paired with the wrong
 * kind of value fails with ClassCastException at the cast.
 */
class SearchCategoryCallback(
    private val presenter: SearchCategoryPresenter,
    private val selector: Int
) : (Any?) -> Unit {

    /**
     * Each branch clears its presenter field before calling the view, so the field is already null
     * by the time any view method runs.
     */
    override fun invoke(object_: Any?) {
        when (selector) {
            0 -> {
                val result = object_ as List<com.galraro.data.search.model.SearchResult>
                presenter.searchSingle = null
                // An empty page shows the empty state only when nothing was loaded before. An
                // empty later page falls through and redraws the kept list, with the more flag
                // false unless pageSize is 0.
                if (result.isEmpty() && presenter.results.isEmpty()) {
                    presenter.view.showNoResults()
                } else {
                    presenter.results.addAll(result)
                    // The second argument tells whether another page may exist. With pageSize 20,
                    // a page of 20 gives true and a page of 7 gives false, so a full last page
                    // still reports true.
                    presenter.view.showResults(
                        presenter.results,
                        result.size == presenter.pageSize
                    )
                }
            }
            1 -> {
                val track = object_ as Track
                presenter.videoSingle = null
                // Only video tracks are handled on this branch; an audio track delivered here is
                // treated as a player failure.
                if (track.isVideo) {
                    val activity = presenter.view

                    // With the media session off, the video opens without checking what is
                    // currently playing.
                    if (activity.config.isMediaSessionEnabled) {
                        val mediaSession = activity.mediaSession
                        // The code given to MultiActionLambda matches the first AlertContentAction
                        // argument (6 here, 4 and 5 below); keep each pair equal.
                        val alertAction = MultiActionLambda(6)
                        // A session with no controller, or a controller with no metadata, skips
                        // the alert and plays at once.
                        val metadata = mediaSession.controller?.metadata
                        // confirm first when the current media metadata requires it
                        if (metadata != null && ViewUtils.isActiveMetadata(metadata)) {
                            ViewUtils.showAlert(
                                activity,
                                AlertContentAction(6, activity, alertAction, activity, track)
                            )
                        } else {
                            activity.openVideoPlayer(track)
                        }
                    } else {
                        activity.openVideoPlayer(track)
                    }
                } else {
                    val activity = presenter.view
                    val dialog = LoadingDialogHelper.dialog
                    if (dialog != null) {
                        // Any exception from dismiss is dropped, so the static reference below is
                        // still cleared and the toast is still shown.
                        try {
                            dialog.dismiss()
                        } catch (e: Exception) {
                            // ignored
                        }
                    }
                    // Cleared whether or not dismiss succeeded, so the helper keeps no dialog from
                    // this request.
                    LoadingDialogHelper.dialog = null
                    ViewUtils.showToast(R.string.general_failed_player, activity, 0)
                }
            }
            2 -> {
                // The error itself is not read; every video failure gets the same toast.
                val `throwable` = object_ as Throwable
                presenter.videoSingle = null
                val activity = presenter.view
                val dialog = LoadingDialogHelper.dialog
                if (dialog != null) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                        // ignored
                    }
                }
                LoadingDialogHelper.dialog = null
                ViewUtils.showToast(R.string.general_failed_player, activity, 0)
            }
            3 -> {
                val `throwable` = object_ as Throwable
                presenter.searchSingle = null
                // Pages already shown stay visible after a later page fails, with the more flag
                // passed as false.
                if (presenter.results.isNotEmpty()) {
                    presenter.view.showResults(
                        presenter.results,
                        false
                    )
                } else if (`throwable` is HttpException && `throwable`.code() == 404) {
                    presenter.view.showNoResults()
                } else {
                    presenter.view.showNoResultsTitle()
                }
            }
            4 -> {
                val episode = object_ as Episode
                presenter.episodeSingle = null
                // Read on each delivery, so a change to the setting applies to the next episode.
                val canPlayExplicit = presenter.facade.settingRepository.isExplicitContentEnabled
                val activity = presenter.view
                // The confirmation check is reached only when the media session is enabled and the
                // episode is not explicit or explicit content is allowed; otherwise an episode that
                // may play plays directly, and an explicit one with explicit content off gets the
                // explicit warning instead.
                if (activity.config.isMediaSessionEnabled && (canPlayExplicit || !episode.isExplicit)) {
                    val mediaSession = activity.mediaSession
                    val alertAction = MultiActionLambda(4)
                    val metadata = mediaSession.controller?.metadata
                    // confirm first when the current media metadata requires it
                    if (metadata != null && ViewUtils.isActiveMetadata(metadata)) {
                        ViewUtils.showAlert(
                            activity,
                            AlertContentAction(4, activity, alertAction, activity, episode)
                        )
                    } else {
                        activity.playEpisode(episode)
                    }
                } else if (canPlayExplicit || !episode.isExplicit) {
                    activity.playEpisode(episode)
                } else {
                    // Only an explicit episode with explicit content turned off gets here. The
                    // loading dialog is closed through the helper before the warning appears.
                    LoadingDialogHelper.dismiss()
                    ViewUtils.showErrorExplicitable(activity)
                }
            }
            5 -> {
                val `throwable` = object_ as Throwable
                presenter.episodeSingle = null
                val activity = presenter.view
                val dialog = LoadingDialogHelper.dialog
                if (dialog != null) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                        // ignored
                    }
                }
                LoadingDialogHelper.dialog = null
                // Episode failures use their own message, unlike the player and song failures.
                ViewUtils.showToast(R.string.general_failed_episode, activity, 0)
            }
            6 -> {
                val pair =
                    object_ as Pair<Album, List<Track>>
                // These casts restate the Pair's declared types and do not check the list's
                // elements, because generic types are erased at run time.
                val album = pair.first as Album
                val tracks = pair.second as List<Track>
                presenter.albumSingle = null
                // The null third argument passes no track index, unlike branch 10.
                presenter.view.playAlbum(album, tracks, null)
            }
            7 -> {
                val `throwable` = object_ as Throwable
                // An album failure only clears the field; this branch closes no dialog and shows
                // no message.
                presenter.albumSingle = null
            }
            8 -> {
                val track = object_ as Track
                presenter.songNoTierSingle = null
                // The reverse of branch 1: here only non-video tracks play, and a video track gets
                // the song failure toast.
                if (!track.isVideo) {
                    val canPlayExplicit = presenter.facade.settingRepository.isExplicitContentEnabled
                    val activity = presenter.view
                    // Applies the same gating as branch 4, using track.isExplicit in place of the
                    // episode flag.
                    if (activity.config.isMediaSessionEnabled && (canPlayExplicit || !track.isExplicit)) {
                        val mediaSession = activity.mediaSession
                        val alertAction = MultiActionLambda(5)
                        val metadata = mediaSession.controller?.metadata
                        // confirm first when the current media metadata requires it
                        if (metadata != null && ViewUtils.isActiveMetadata(metadata)) {
                            ViewUtils.showAlert(
                                activity,
                                AlertContentAction(5, activity, alertAction, activity, track)
                            )
                        } else {
                            activity.playTrack(track)
                        }
                    } else if (canPlayExplicit || !track.isExplicit) {
                        activity.playTrack(track)
                    } else {
                        LoadingDialogHelper.dismiss()
                        ViewUtils.showErrorExplicitable(activity)
                    }
                } else {
                    val activity = presenter.view
                    val dialog = LoadingDialogHelper.dialog
                    if (dialog != null) {
                        try {
                            dialog.dismiss()
                        } catch (e: Exception) {
                            // ignored
                        }
                    }
                    LoadingDialogHelper.dialog = null
                    ViewUtils.showToast(R.string.general_failed_song, activity, 0)
                }
            }
            9 -> {
                // Same cleanup as the video failure branch, but clears songNoTierSingle and shows
                // the song message.
                val `throwable` = object_ as Throwable
                presenter.songNoTierSingle = null
                val activity = presenter.view
                val dialog = LoadingDialogHelper.dialog
                if (dialog != null) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                        // ignored
                    }
                }
                LoadingDialogHelper.dialog = null
                ViewUtils.showToast(R.string.general_failed_song, activity, 0)
            }
            10 -> {
                val result =
                    object_ as AlbumTrackTriple
                val album = result.album
                val tracks = result.tracks
                // The index picks the track within tracks for playAlbum, where branch 6 passes
                // null.
                val index = result.index
                presenter.songSingle = null
                val activity = presenter.view
                activity.playAlbum(album, tracks, index)
            }
            else -> {
                val `throwable` = object_ as Throwable
                presenter.songSingle = null
                val activity = presenter.view
                val dialog = LoadingDialogHelper.dialog
                if (dialog != null) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                        // ignored
                    }
                }
                LoadingDialogHelper.dialog = null
                // Shares the song failure message with branches 8 and 9, so these failures look
                // the same to the user.
                ViewUtils.showToast(R.string.general_failed_song, activity, 0)
            }
        }
    }
}
