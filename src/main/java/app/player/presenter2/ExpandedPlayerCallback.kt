/*
 * Turns the outcome of each Rx request that ExpandedPlayerPresenter starts into view updates, with
 * one handler per caseId. Cases 0 and 1 end the loadSongs request, 3 and 4 end loadTracks, 6 and 7
 * end observeSongs, and 2 ends removeDownload. Cases 0, 1, 3, 4, 6 and 7 first null the
 * presenter's matching pending field. That lets the presenter's "== null" guard start a fresh
 * request, and it stops onResume from subscribing to a request that has already ended.
 */
package app.player.presenter2

import android.widget.Toast
import com.galraro.data.realm.model.ProductType
import com.galraro.presentation.common.LimitReachedException

/**
 * Success and error callbacks for the requests of [ExpandedPlayerPresenter]; [caseId] selects the handler.
 */
class ExpandedPlayerCallback(
    @JvmField val presenter: ExpandedPlayerPresenter,
    @JvmField val caseId: Int
) : Function1<Any, Unit> {

    override operator fun invoke(p1: Any) {
        when (this.caseId) {
            0 -> {
                val tracks = p1 as List<com.galraro.data.track.model.LyricRow>
                this.presenter.pendingSongsRequest = null
                // The list is cached so a later loadSongs call shows it at once without building a
                // new request.
                this.presenter.cachedTracks = tracks
                this.presenter.view.setLyrics(tracks, true)
            }
            1 -> {
                p1 as Throwable
                this.presenter.pendingSongsRequest = null
                // The error itself is not used; only the empty state is shown.
                this.presenter.view.showEmptyLyric(true)
            }
            2 -> {
                // Uses the same button call and message resource as HPPlayerCallback case 6.
                this.presenter.view.showDownloadButton()
                Toast.makeText(
                    this.presenter.view.getContext(),
                    2131952907,
                    0
                ).show()
            }
            3 -> {
                val songs = p1 as List<com.galraro.data.track.model.LyricRow>
                this.presenter.pendingTracksRequest = null
                // Cached for loadTracks, which reads cachedSongs before building any request.
                this.presenter.cachedSongs = songs
                this.presenter.view.setLyrics(songs, false)
            }
            4 -> {
                p1 as Throwable
                this.presenter.pendingTracksRequest = null
                this.presenter.view.showEmptyLyric(false)
            }
            5 -> {
                val error = p1 as Throwable
                this.presenter.view.showDownloadButton()
                // Limit errors get their own message plus the dialog; every other error gets one
                // shared message.
                if (error is LimitReachedException) {
                    Toast.makeText(
                        this.presenter.view.getContext(),
                        2131951992,
                        0
                    ).show()
                    this.presenter.view.showDialog()
                } else {
                    Toast.makeText(
                        this.presenter.view.getContext(),
                        2131951990,
                        0
                    ).show()
                }
            }
            6 -> {
                val synced = p1 as Boolean
                this.presenter.pendingSyncRequest = null
                // A false result means the album is not among the downloaded songs. The sync
                // service then decides between progress and button for currentIndex. A null
                // service does not compare equal to true, so it falls to the button.
                if (!synced) {
                    if (this.presenter.view.syncService?.containsProduct(
                            this.presenter.view.currentIndex,
                            ProductType.SONGS.value
                        ) == true
                    ) {
                        this.presenter.view.showDownloadProgress()
                    } else {
                        this.presenter.view.showDownloadButton()
                    }
                } else {
                    this.presenter.view.showDownloadComplete()
                }
            }
            else -> {
                // Covers caseId 7 and any other unmatched value. The error is ignored, and the
                // same progress-or-button check as a false result in case 6 decides the view.
                p1 as Throwable
                this.presenter.pendingSyncRequest = null
                if (this.presenter.view.syncService?.containsProduct(
                        this.presenter.view.currentIndex,
                        ProductType.SONGS.value
                    ) == true
                ) {
                    this.presenter.view.showDownloadProgress()
                } else {
                    this.presenter.view.showDownloadButton()
                }
            }
        }
    }
}
