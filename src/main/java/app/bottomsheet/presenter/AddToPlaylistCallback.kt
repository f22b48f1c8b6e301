/*
 * Turns one presenter's asynchronous results into view updates, with the kind code given at
 * construction choosing the branch that runs when a stream delivers a value or an error. Kinds 0,
 * 3 and 6 report a removal's outcome, 4 and 5 an addition's, 1 and 2 a loaded sample, and 7 and 8
 * fill the track list. Kind 9 records a loaded album batch and starts adding it to the playlist.
 */
package app.bottomsheet.presenter

import app.callbacks.TextHelpers
import com.galraro.data.track.model.Track

class AddToPlaylistCallback(
    private val presenter: AddToPlaylistPresenter2,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                presenter.view.removeTracksDone()
            }
            1 -> {
                // The value must be a Track; any other type makes the cast throw.
                presenter.view.samplePlayed((value as Track).sample)
            }
            2 -> {
                presenter.view.closeSamplePlayed()
            }
            3 -> {
                presenter.view.removeTracksError()
            }
            4 -> {
                presenter.view.addTracksDone()
                presenter.analytics.logAppsFlyerEvent(
                    presenter.analytics.context,
                    "playlist_song_added",
                    mapOf("playlist_id" to presenter.playlistId)
                )
            }
            5 -> {
                presenter.view.addTracksError()
            }
            6 -> {
                presenter.view.removeTracksError()
            }
            7 -> {
                presenter.view.addTracks(value as List<Track>)
            }
            8 -> {
                presenter.view.addTracks(emptyList())
            }
            9 -> {
                // This appends to addedTracks, but the ids sent below cover only this batch.
                val batch = value as List<Track>
                presenter.addedTracks.addAll(batch)
                // Sized to the batch; ids are appended through TextHelpers.addTrackId, which
                // receives the list to fill.
                val trackIds = ArrayList<Int>(batch.size)
                for (track in batch) {
                    TextHelpers.addTrackId(track, trackIds)
                }
                presenter.addTracksToPlaylist(trackIds)
            }
            else -> {
                // Any kind outside 0 to 9 reports an add error.
                presenter.view.addTracksError()
            }
        }
    }
}
