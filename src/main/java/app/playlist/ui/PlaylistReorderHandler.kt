/*
 * Handles two-argument track list events for the playlist activity, selected by kind: opening the
 * track sheet for a row, moving a track, selecting a track by index and renaming the playlist. The
 * move path sends the request through the playlist repository, stores the running request in
 * presenter.trackDownload and subscribes presenter callbacks. It then moves the track in the
 * presenter's list and the adapter's list before the request completes. The rename path is reached
 * by any kind outside 0 to 3; it updates the titles and the English name entry and sends a
 * broadcast.
 */
package app.playlist.ui

import android.content.Intent
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.track.model.Track
import com.galraro.presentation.playlist.view.PlaylistActivity
import app.playlist.presenter.PlaylistPresenterCallback
import app.productpicker.BottomSheetProductPicker
import recycler.TrackMoveMapper
import app.callbacks.SwitchedIntentLambda as TrackSheetAction
import app.tracklist.TrackListAdapter
import app.notification2.applySchedulers
import app.notification2.ViewUtils.sendBroadcastIntent as broadcast
import app.notification2.putExtras as putExtraPairs
import app.notification2.showToast
import app.notification2.subscribeSafely

/**
 * [プレイリスト再生画面][PlaylistActivity]の画面イベントをハンドリングするクラス。
 */
class PlaylistReorderHandler(
    val activity: PlaylistActivity,
    val kind: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(o: Any?, o1: Any?) {
        val b1 = activity
        when (kind) {

            // Kinds 0 and 1 open the same track sheet as PlaylistEventHandler kinds 3 and 4, but
            // pass the Int second argument where those pass null.
            0 -> {
    val track = o as Track
    val index = o1 as Int
    BottomSheetProductPicker(
        b1,
        TrackSheetAction(
            track,
            b1,
            index, 16
        )
    ).show()
    return Unit
            }

            1 -> {
    val track = o as Track
    val id = o1 as Int
    BottomSheetProductPicker(
        b1,
        TrackSheetAction(
            track,
            b1,
            id, 16
        )
    ).show()
    return Unit
            }

            2 -> {
    val startIndex = o as Int
    val toIndex = o1 as Int
    val presenter = b1.presenter
    val playlist = presenter.playlist
    // no new reordering while an earlier reordering request is still running
    if (playlist != null && presenter.trackDownload == null) {
        val track = presenter.tracks[startIndex]
        val id = playlist.id
        val playlistTrackId = track.playlistTrackId
        // The server position comes from the track at toIndex, read before the local lists change;
        // for example, moving row 0 to row 2 sends the position of the track that is in row 2 at
        // that moment.
        val position = presenter.tracks[toIndex].position
        val repository = presenter.playlistFacade.playlistRepository as PlaylistRepositoryImpl
        val request = repository.servicesApi.moveTrack(id, playlistTrackId, position)
        val mapper = TrackMoveMapper()
        mapper.repository = repository
        mapper.playlistId = id
        mapper.fromIndex = startIndex
        mapper.toIndex = toIndex
        // The mapper keeps the repository, the playlist id and both indexes for the response step.
        // The resulting request is stored on the presenter, which is what the guard above checks,
        // and its outcome goes to presenter callbacks 11 and 12.
        val trackDownload = request.flatMap(mapper).applySchedulers()
        presenter.trackDownload = trackDownload
        trackDownload.subscribeSafely(
            PlaylistPresenterCallback(presenter, 11),
            PlaylistPresenterCallback(presenter, 12)
        )
        // The local move does not wait for the request: for tracks [A, B, C, D] with startIndex 0
        // and toIndex 2, removeAt gives [B, C, D] and add gives [B, C, A, D].
        presenter.fromIndex = startIndex
        presenter.lastIndex = toIndex
        presenter.tracks.removeAt(startIndex)
        presenter.tracks.add(toIndex, track)
        presenter.updatePositions()
        // The adapter's tracks list gets the same remove and insert; if trackRow is not a
        // TrackListAdapter, only the presenter's list changes.
        val adapter = presenter.view.trackRow as? TrackListAdapter
        if (adapter != null) {
            val tracks = adapter.tracks
            val movedTrack = tracks[startIndex]
            (tracks as MutableList<Track>).removeAt(startIndex)
            (tracks as MutableList<Track>).add(toIndex, movedTrack)
            adapter.syncSelection()
        }
    }
    return Unit
            }

            3 -> {
    o as Track
    // Kind 3 only type-checks the track and selects by the given index.
    b1.presenter.onTrackSelected(o1 as Int)
    return Unit
            }

            else -> {
    // The rename kind expects an Int and the new name; the Int is only type-checked.
    o as Int
    val text = o1 as String
    b1.supportActionBar?.title = text
    b1.binding.tvTitle.text = text
    val presenter = b1.presenter
    val playlist = presenter.playlist
    if (playlist != null) {
        val names = playlist.name.toMutableList()
        // Only the entry whose language is "en" changes, and it keeps its place in the list; first
        // throws NoSuchElementException when the name has no such entry.
        val nameType = playlist.name.first { it.language == "en" }
        val index = names.indexOf(nameType)
        nameType.value = text
        names.removeAt(index)
        names.add(index, nameType)
        playlist.name = names
    }
    // The toast and the broadcast run even when the presenter has no playlist, and the broadcast
    // carries the activity's playlistId and the new text.
    showToast(2131952782, b1, 0)
    val intent = Intent("com.galraro.android.PLAYLIST_UPDATE_INTENT")
    intent.putExtraPairs(Pair("playlist_update_id", b1.playlistId))
    intent.putExtraPairs(Pair("playlist_update_updated_name", text))
    broadcast(b1, intent)
    return Unit
            }

        }
    }
}
