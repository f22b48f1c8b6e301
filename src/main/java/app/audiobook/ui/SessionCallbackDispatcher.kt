/*
 * Routes media session callbacks to one of several screens, sheets or the music service. The
 * handler is chosen by the integer kind fixed at construction, and target is cast to the class
 * that branch expects. Each of the three overridden callbacks switches on the same kind, so a kind
 * must be paired with a target of the matching class, or the cast throws ClassCastException.
 * Metadata changes move highlights, playback changes record elapsed time, sync icons or bind a
 * player, and session events read Bundle extras to mark items cached or played or to show
 * progress. Several targets also keep the last value seen, so repeated callbacks with the same
 * value are skipped.
 */
package app.audiobook.ui

import app.productpicker.OptionsAdapter as BottomSheetOptionsAdapter
import app.productpicker.PlayerQueueSheet
import app.productpicker.AddProductDialog
import app.productpicker.BottomSheetProductPicker as ProductBottomSheet
import extensions.setVisibleAnimated as animateVisibility
import extensions.getMediaId
import extensions.getTrackId
import app.notification2.hideView
import extensions.isAudiobook
import app.notification2.isNullOrEmpty
import extensions.isPodcastEpisode
import app.extensions.isVideoTrack
import bottomsheet.BottomSheetOption
import app.lanranex.PlaybackController
import track.DragDropTrackAdapter
import app.tracklist.TrackAdapter
import app.ui.dialog.StakkarDialog as VideoPlayerView
import app.ui.dialog.StakkarDialog.Companion.showBanner

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import app.utils.AppHelpers
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.podcast.model.Episode
import com.galraro.data.track.model.Track
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.player.view.PlayerSettingActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.service.alarm.AlarmReceiver
import com.galraro.service.alarm.DismissAlarmReceiver
import com.galraro.service.music.MusicPlayerServiceImpl

import java.util.concurrent.TimeUnit

/**
 * Holds no mutable state of its own: target and kind are vals, so one instance always drives the
 * same target, and a kind with no branch in a callback makes that callback a no-op.
 */
class SessionCallbackDispatcher(
    val target: Any,
    val kind: Int
) : MediaControllerCompat.Callback() {

    // Intentionally left empty.
    private fun ignorePlaybackState(state: PlaybackStateCompat?) {}

    /**
     * Kinds 0 and 7 act only on non-null audiobook or episode metadata, while kinds 6 and 9 act on
     * null or non-episode metadata. When the metadata is null, kinds 6 and 9 pass a null id to
     * their highlight method.
     */
    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        when (kind) {
            // Null or non-audiobook metadata leaves the current chapter selection untouched.
            0 -> if (metadata != null && metadata.isAudiobook()) {
                val currentId = metadata.getTrackId()
                (target as AudiobookActivity).updateSelectedChapter(currentId)
            }

            // Ignores the metadata argument and reads the current metadata and queue from the
            // sheet's own controller and service instead.
            2 -> {
                val sheet = target as PlayerQueueSheet
                val mediaController = sheet.mediaSession.controller
                if (mediaController != null) {
                    val presenter = sheet.presenter
                    mediaController.metadata?.getMediaId()
                    val trackId = mediaController.metadata?.getTrackId()
                    // Null when musicService or its queue info is null; updateSelection receives
                    // the nullable id and index as they are.
                    val index = sheet.musicService?.buildQueueInfo()?.indexInDisplayOrder
                    mediaController.playbackState
                    presenter.updateSelection(trackId, index)
                }
            }

            // Metadata null gives highlightCurrentTrack(null), and a podcast episode skips the
            // call entirely.
            6 -> if (metadata == null || !metadata.isPodcastEpisode()) {
                (target as PlaylistActivity).highlightCurrentTrack(
                    if (metadata != null) metadata.getTrackId() else null
                )
            }

            // Podcast screen counterpart of kind 6: only podcast episode metadata reaches
            // highlightEpisode.
            7 -> if (metadata != null && metadata.isPodcastEpisode()) {
                val currentId = metadata.getTrackId()
                (target as PodcastActivity).highlightEpisode(currentId)
            }

            8 -> {
                val player = target as VideoPlayerView
                // Null or non-video metadata shows the banner. A video track hides the refresh
                // button, cancels the pending hideBannerRunnable on videoContainer, and sets
                // shouldUnbind.
                if (metadata == null || !metadata.isVideoTrack()) {
                    player.showBanner()
                } else {
                    player.binding.refreshButton.hideView(null)
                    // The callback supplies only metadata, so the current playback state is read
                    // from the controller and passed alongside it.
                    player.updateMetadata(metadata, player.mediaSession.controller.playbackState)
                    player.binding.videoContainer.removeCallbacks(player.hideBannerRunnable)
                    player.shouldUnbind = true
                }
            }

            9 -> if (metadata == null || !metadata.isPodcastEpisode()) {
                val currentId = if (metadata != null) metadata.getTrackId() else null
                (target as AlbumActivity).highlightTrack(currentId)
            }

            // Ignores the metadata argument and hands the service itself to AppHelpers.K.
            11 -> AppHelpers.K(target as MusicPlayerServiceImpl)
        }
    }

    /**
     * Uses the same kind switch as onMetadataChanged, but most branches pair the new state with
     * metadata or modes read from the target's controller. A null state is handled per branch.
     */
    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        when (kind) {
            0 -> {
                val activity = target as AudiobookActivity
                val metadata = activity.mediaSession.controller?.metadata
                // The !! below depends on isNullOrEmpty returning true for null metadata, and a
                // null state skips the whole update.
                if (!metadata.isNullOrEmpty() && state != null) {
                    if (metadata!!.isAudiobook() && state.state == PlaybackStateCompat.STATE_PLAYING) {
                        // Position is in milliseconds, and integer division truncates, so 61,999
                        // ms is recorded as 61 seconds.
                        val elapsedTimeInSeconds = state.position / 1000
                        // Passes false with the elapsed seconds while playing; the
                        // track_product_ended event passes true with -1 for the same method.
                        activity.updateAudiobookPlayedTime(metadata.getTrackId(), false, elapsedTimeInSeconds)
                    }
                }
            }

            1 -> {
                val sheet = target as AddProductDialog
                // A null state or a changed state is stored, with null stored as 0. Only a move
                // into STATE_PLAYING stops the preview: stored 2 with new 3 stores 3 and calls
                // stopPreview(true), and a second callback with 3 does nothing.
                if (state == null || sheet.playbackState != state.state) {
                    sheet.playbackState = state?.state ?: 0
                    if (state != null && state.state == PlaybackStateCompat.STATE_PLAYING) {
                        sheet.stopPreview(true)
                    }
                }
            }

            2 -> {
                val sheet = target as PlayerQueueSheet
                val mediaController = sheet.mediaSession.controller
                if (mediaController != null) {
                    // Modes come from the controller, not from state, so any playback callback can
                    // refresh the shuffle and repeat icons.
                    val shuffleMode = mediaController.shuffleMode
                    val repeatMode = mediaController.repeatMode
                    // pendingValue holds the last state seen, so the selection is refreshed once
                    // per state change; a null state compares as null.
                    if (state?.state != sheet.pendingValue) {
                        val presenter = sheet.presenter
                        mediaController.metadata?.getMediaId()
                        val trackId = mediaController.metadata?.getTrackId()
                        val index = sheet.musicService?.buildQueueInfo()?.indexInDisplayOrder
                        mediaController.playbackState
                        presenter.updateSelection(trackId, index)
                        sheet.pendingValue = state?.state
                    }
                    // Each icon is redrawn only when the mode differs from the cached value, and
                    // the cache is then updated so an unchanged mode does nothing next time.
                    if (shuffleMode != sheet.currentShuffleMode) {
                        sheet.updateShuffleIcon(shuffleMode)
                        sheet.currentShuffleMode = shuffleMode
                    }
                    if (repeatMode != sheet.currentRepeatMode) {
                        sheet.updateRepeatIcon(repeatMode)
                        sheet.currentRepeatMode = repeatMode
                    }
                }
            }

            3 -> {
                val sheet = target as ProductBottomSheet
                val metadataCompat = sheet.mediaSession.controller?.metadata
                // The !! below depends on isNullOrEmpty rejecting null metadata; the episode and
                // audiobook checks that follow are independent ifs.
                if (!metadataCompat.isNullOrEmpty() && state != null) {
                    val isPodcast = metadataCompat!!.isPodcastEpisode()
                    val positionMs = state.position
                    val playbackState = state.state
                    if (isPodcast) {
                        // Updates only when the sheet shows this very episode and it is playing;
                        // 90,500 ms becomes 90 seconds through toSeconds.
                        val episode = sheet.product as? Episode
                        if (episode != null
                            && episode.id == metadataCompat.getTrackId()
                            && playbackState == PlaybackStateCompat.STATE_PLAYING
                        ) {
                            (sheet.product as Episode).elapsedTime =
                                TimeUnit.MILLISECONDS.toSeconds(positionMs)
                            sheet.updateEpisodeInfo()
                        }
                    }

                    if (metadataCompat.isAudiobook()) {
                        // Same check for a chapter; played is reset to false while it plays, and
                        // track_product_ended later sets it back to true.
                        val chapter = sheet.product as? AudiobookChapter
                        if (chapter != null
                            && chapter.id == metadataCompat.getTrackId()
                            && playbackState == PlaybackStateCompat.STATE_PLAYING
                        ) {
                            (sheet.product as AudiobookChapter).apply {
                                played = false
                                elapsedTime = TimeUnit.MILLISECONDS.toSeconds(positionMs)
                            }
                            sheet.updateAudiobookChapterProgress()
                        }
                    }
                }
            }

            7 -> {
                val activity = target as PodcastActivity
                val metadata = activity.mediaSession.controller?.metadata
                if (!metadata.isNullOrEmpty() && state != null) {
                    if (metadata!!.isPodcastEpisode() && state.state == PlaybackStateCompat.STATE_PLAYING) {
                        // Same millisecond-to-second truncation as kind 0, passed with false to
                        // the static updateEpisodePlayState.
                        val elapsedTimeInSeconds = state.position / 1000
                        PodcastActivity.updateEpisodePlayState(activity, metadata.getTrackId(), false, elapsedTimeInSeconds)
                    }
                }
            }

            8 -> {
                // A null state returns before lastPlaybackState is written, so the next comparison
                // still uses the previous state.
                if (state == null) return
                val playbackState = state.state
                val player = target as VideoPlayerView
                // Acts only on transitions. With no textureView, PLAYING or PAUSED hides the
                // progress view and binds the service, ERROR shows the banner, and PLAYING with a
                // textureView present does nothing.
                if (playbackState != player.lastPlaybackState) {
                    if (player.textureView == null && (playbackState == PlaybackStateCompat.STATE_PLAYING || playbackState == PlaybackStateCompat.STATE_PAUSED)) {
                        player.binding.videoProgress.hideView(null)
                        player.bindPlayerService()
                    } else if (playbackState == PlaybackStateCompat.STATE_ERROR) {
                        player.showBanner()
                    }
                }
                // Written after every non-null state, whether or not anything changed, so it
                // always holds the latest state for the next comparison.
                player.lastPlaybackState = state.state
            }

            11 -> {
                val musicService = target as MusicPlayerServiceImpl
                AppHelpers.K(musicService)
                // Needs at least one alarm id and a STATE_PLAYING state; a null state skips both
                // the restart and the flag, while AppHelpers.K runs on every callback.
                if (AlarmReceiver.alarmIds.isNotEmpty() && state != null
                    && state.state == PlaybackStateCompat.STATE_PLAYING
                ) {
                    musicService.controller.restartPlayback(false)
                    DismissAlarmReceiver.shouldResumeMusicOnDismiss = true
                }
            }
        }
    }

    /**
     * The extras Bundle returns 0, false or 0f for missing keys, so the ?: defaults below apply
     * only when extras itself is null.
     */
    override fun onSessionEvent(command: String?, extras: Bundle?) {
        when (kind) {
            // A null command is ignored for this kind, and unrecognised commands match no branch.
            0 -> if (command != null) {
                val activity = target as AudiobookActivity
                when (command) {
                    "track_product_ended" -> if (extras != null && extras.getBoolean(
                            "extra_is_audiobook_chapter"
                        )
                    ) {
                        // A finished chapter is recorded with true and elapsed time -1 before the
                        // overall play time is refreshed.
                        activity.updateAudiobookPlayedTime(
                            extras.getInt("extra_track_product_id"),
                            true,
                            -1L
                        )
                        activity.updateAudiobookPlayTime()
                    }

                    "audiobook_update" -> {
                        // Id 0 is used when extras is null; events for a different audiobook
                        // return early.
                        val id = extras?.getInt("audiobook_id") ?: 0
                        if (id != activity.audiobookId) {
                            return
                        }

                        // Gives -1 only for null extras; a Bundle lacking the key yields 0, which
                        // keeps the progress container hidden below.
                        val elapsedTime =
                            extras?.getLong("audiobook_elapsed_time")
                                ?: -1L
                        val isFinished =
                            extras?.getBoolean("audiobook_is_finished")
                                ?: false
                        // If the presenter has no audiobook yet, apply is skipped and only the
                        // progress view is updated.
                        activity.presenter.audiobook?.apply {
                            this.isFinished = isFinished
                            totalElapsedTime = elapsedTime
                        }

                        // The fraction becomes a truncated percent: 0.457 gives 45.7, then 45.
                        val progress =
                            ((extras?.getFloat("audiobook_current_progress")
                                ?: 0f) * 100).toInt()
                        // The container is shown only when elapsedTime is above 0; the updater
                        // receives the computed percent.
                        activity.binding.progressContainer.animateVisibility(
                            elapsedTime > 0L,
                            AudiobookProgressUpdater(activity, progress, 1)
                        )
                    }

                    "track_product_loaded" -> {
                        val isEpisode = extras?.getBoolean("extra_is_episode")
                            ?: false
                        val isChapter =
                            extras?.getBoolean("extra_is_audiobook_chapter") ?: false
                        // Only chapter events with extras proceed, and episode events or plain
                        // tracks return.
                        if (isEpisode || !isChapter || extras == null) {
                            return
                        }

                        val cachedAudiobookId = extras.getInt("extra_track_product_id")
                        // The id from the extras is matched against the adapter's chapter ids, and
                        // -1 means the chapter is not listed.
                        val cachedChapterIndex =
                            activity.audiobookChapterAdapter.chapters.indexOfFirst { it.id == cachedAudiobookId }
                        if (cachedChapterIndex == -1) {
                            return
                        }

                        val cachedTrack = activity.audiobookChapterAdapter.chapters[cachedChapterIndex]
                        // Flipping the flag once means a repeated load event for the same chapter
                        // does not redraw its row again.
                        if (!cachedTrack.isCached) {
                            cachedTrack.isCached = true
                            activity.audiobookChapterAdapter.notifyItemChanged(cachedChapterIndex)
                        }
                    }
                }
            }

            2 -> {
                val sheet = target as PlayerQueueSheet
                when (command) {
                    "track_product_loaded" -> {
                        val isEpisode = extras?.getBoolean("extra_is_episode") ?: false
                        val isChapter =
                            extras?.getBoolean("extra_is_audiobook_chapter") ?: false
                        // Only plain tracks count here; episode or chapter events and null extras
                        // are ignored.
                        if (!isEpisode && !isChapter && extras != null) {
                            val cachedTrackId = extras.getInt("extra_track_product_id")
                            // The list adapter must be a DragDropTrackAdapter or the cast throws.
                            // Null entries are skipped, and every matching row is updated, so a
                            // track queued twice is marked in both places.
                            val adapter = sheet.binding.trackList.adapter as DragDropTrackAdapter
                            adapter.tracks.forEachIndexed { position, track ->
                                if (track != null && track.id == cachedTrackId && !track.isCached) {
                                    track.isCached = true
                                    adapter.notifyItemChanged(position)
                                }
                            }
                        }
                    }

                    "queue_refill" -> {
                        // Returns without change when there is no service or no queue info;
                        // filterIsInstance drops entries that are not Track.
                        val queueInfo = sheet.musicService?.buildQueueInfo() ?: return
                        sheet.presenter.setTracks(queueInfo.queueInDisplayOrder.filterIsInstance<Track>())
                    }
                }
            }

            3 -> {
                val sheet = target as ProductBottomSheet
                when (command) {
                    "track_product_ended" -> {
                        // With null extras both flags are false and cachedTrackId is null, so
                        // neither branch below runs.
                        val isEpisode = extras != null && extras.getBoolean("extra_is_episode")
                        val isChapter = extras != null && extras.getBoolean("extra_is_audiobook_chapter")
                        val cachedTrackId = extras?.getInt("extra_track_product_id")
                        if (isEpisode) {
                            if ((sheet.product as? Episode)?.id == cachedTrackId) {
                                (sheet.product as Episode).played = true
                                sheet.updateEpisodeInfo()

                                // Replaces the played action with UNMARK_AS_PLAYED at the same
                                // index in a copy, then hands the copy to setItems; a negative
                                // index leaves the options unchanged.
                                val adapter = sheet.binding.optionsList.adapter as BottomSheetOptionsAdapter
                                val bottomSheetOptions = adapter.items.toMutableList()
                                val indexOfMarkOption = ProductBottomSheet.indexOfPlayedAction(bottomSheetOptions)
                                if (indexOfMarkOption >= 0) {
                                    bottomSheetOptions.removeAt(indexOfMarkOption)
                                    bottomSheetOptions.add(
                                        indexOfMarkOption,
                                        BottomSheetOption.UNMARK_AS_PLAYED
                                    )
                                    adapter.setItems(
                                        bottomSheetOptions
                                    )
                                }
                            }
                        }

                        if (isChapter) {
                            // Chapter counterpart of the episode branch above, with the same
                            // option swap.
                            if ((sheet.product as? AudiobookChapter)?.id == cachedTrackId) {
                                (sheet.product as AudiobookChapter).played = true
                                sheet.updateAudiobookChapterProgress()

                                val adapter = sheet.binding.optionsList.adapter as BottomSheetOptionsAdapter
                                val bottomSheetOptions = adapter.items.toMutableList()
                                val indexOfMarkOption = ProductBottomSheet.indexOfPlayedAction(bottomSheetOptions)
                                if (indexOfMarkOption >= 0) {
                                    bottomSheetOptions.removeAt(indexOfMarkOption)
                                    bottomSheetOptions.add(
                                        indexOfMarkOption,
                                        BottomSheetOption.UNMARK_AS_PLAYED
                                    )
                                    adapter.setItems(
                                        bottomSheetOptions
                                    )
                                }
                            }
                        }
                    }

                    "audiobook_update" -> {
                        val id = extras?.getInt("audiobook_id") ?: 0
                        // productId takes precedence over the product's own id; a missing extras
                        // gives 0, which must match for the update to run.
                        if (id != (sheet.productId ?: sheet.product?.id)) {
                            return
                        }

                        // For example, 0.5 becomes 50, shown as progress 50 and text "50%"; the
                        // nullable bindings are skipped when absent.
                        val progress =
                            ((extras?.getFloat("audiobook_current_progress")
                                ?: 0f) * 100).toInt()
                        sheet.binding.progressBar?.progress = progress
                        sheet.binding.percentText?.text = "$progress%"
                    }
                }
            }

            // Only this command is handled for the settings screen.
            5 -> if (command == "dranera_on_off_completed") {
                val activity = target as PlayerSettingActivity
                // The switch is restored from the extra only when the key is present, and this
                // must come before setSectionEnabled, which reads isChecked.
                if (extras != null && extras.containsKey("extra_dranera_on_off_state_after_error")) {
                    activity.setDraneraChecked(extras.getBoolean("extra_dranera_on_off_state_after_error"))
                }
                // Clears suppressUpdates before updateDraneraEnabled(true) is called.
                activity.suppressUpdates = false
                activity.updateDraneraEnabled(true)
                // The section is enabled only while the dranera switch is off.
                activity.setSectionEnabled(!activity.binding.draneraSwitch.isChecked)
            }

            6 -> if (command == "track_product_loaded") {
                val isEpisode = extras?.getBoolean("extra_is_episode") ?: false
                val isAudiobook =
                    extras?.getBoolean("extra_is_audiobook_chapter") ?: false
                // Only plain track events with extras continue.
                if (isEpisode || isAudiobook || extras == null) {
                    return
                }

                val cachedTrackId = extras.getInt("extra_track_product_id")
                val activity = target as PlaylistActivity
                // trackRow is checked against both adapter types in turn; if it is neither, no row
                // is updated.
                val dragDropAdapter = activity.trackRow as? DragDropTrackAdapter
                if (dragDropAdapter != null) {
                    dragDropAdapter.tracks.forEachIndexed { position, track ->
                        if (track.id == cachedTrackId && !track.isCached) {
                            track.isCached = true
                            dragDropAdapter.notifyItemChanged(position)
                        }
                    }
                }
                val trackAdapter = activity.trackRow as? TrackAdapter
                if (trackAdapter != null) {
                    trackAdapter.tracks.forEachIndexed { position, track ->
                        if (track.id == cachedTrackId && !track.isCached) {
                            track.isCached = true
                            trackAdapter.notifyItemChanged(position)
                        }
                    }
                }
            }

            7 -> {
                val activity = target as PodcastActivity
                when (command) {
                    "track_product_loaded" -> {
                        val isEpisode = extras?.getBoolean("extra_is_episode") ?: false
                        val isAudiobook =
                            extras?.getBoolean("extra_is_audiobook_chapter") ?: false
                        // Only episode events proceed; chapter events, plain tracks and null
                        // extras return early.
                        if (!isEpisode || isAudiobook || extras == null) {
                            return
                        }

                        val cachedTrackId = extras.getInt("extra_track_product_id")
                        // -1 means the episode is not in the adapter, and the event is dropped.
                        val position =
                            activity.episodeAdapter.episodes.indexOfFirst { it.id == cachedTrackId }
                        if (position == -1) {
                            return
                        }

                        val cachedTrack = activity.episodeAdapter.episodes[position]
                        // Marks the episode only once, so only the first load event redraws its
                        // row.
                        if (!cachedTrack.isCached) {
                            cachedTrack.isCached = true
                            activity.episodeAdapter.notifyItemChanged(position)
                        }
                    }

                    "track_product_ended" -> {
                        // Update play state only if the ended product is a podcast episode
                        if (extras != null && extras.getBoolean("extra_is_episode")) {
                            PodcastActivity.updateEpisodePlayState(activity,
                                extras.getInt("extra_track_product_id"),
                                true,
                                -1L
                            )
                        }
                    }
                }
            }

            9 -> if (command == "track_product_loaded") {
                val isEpisode = extras?.getBoolean("extra_is_episode") ?: false
                val isChapter =
                    extras?.getBoolean("extra_is_audiobook_chapter") ?: false
                // Plain tracks only, as in the other track_product_loaded branches.
                if (!isEpisode && !isChapter && extras != null) {
                    val cachedTrackId = extras.getInt("extra_track_product_id")
                    // The nullable cast lets a missing adapter be skipped, but an adapter of
                    // another type throws.
                    val adapter = (target as AlbumActivity).binding.trackList.adapter as TrackAdapter?
                    if (adapter != null) {
                        // tracks may be null or hold non-Track items; only Track rows with
                        // matching id and isCached false are marked and redrawn.
                        adapter.tracks?.forEachIndexed { position, item ->
                            if ((item as? Track)?.id == cachedTrackId && (item as? Track)?.isCached == false) {
                                (item as Track).isCached = true
                                adapter.notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
        }
    }
}
