// The ExoPlayer listener half of PlayerCallbacks: it only ever listened to the old crossfade engine's
// players (app.player.HlsAssetPlayer and the other ForwardingPlayer kinds, with the service as target).
// The project builds PlayerCallbacks only as a playlist-track mapper and a subscribe callback and never
// registers it on a player, so these members were moved here verbatim and stay out of the build with
// the engine.
package app.player3

import app.album.callback.AlbumPresenter
import com.galraro.data.album.model.Album

import app.player.HlsAssetPlayer
import app.player4.PlayerTask
import app.work2.K_2
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Player.Listener
import com.google.android.exoplayer2.ExoPlaybackException
import com.galraro.data.player.PlayerNonFatalException
import com.galraro.service.music.MusicPlayerServiceImpl
import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class PlayerCallbacksOtherVersionKinds(private val target: Any, private val kind: Int) : Listener {

  override fun G() {
  }

  override fun u(timeline: Timeline, manifest: Any?) {
  }

  /**
   * Playback errors are only reported as non-fatal, never rethrown. An HlsAssetPlayer is reset and
   * resumes its current asset, if there is one, while other players move to the next track.
   */
  override fun onPlayerError(error: ExoPlaybackException) {
    val service = target as MusicPlayerServiceImpl
    if (service.currentPlayer is HlsAssetPlayer) {
      val tracker = service.controller
      K_2.m().b(PlayerNonFatalException("ExoPlayer External Radio Exception", error))
      C1.f_2.i(error)
      tracker.player.resetPlayer()
      tracker.currentAsset2?.let {
        tracker.player.resumePlayback(it)
      }
    } else {
      val tracker = service.controller
      var warning: PlayerNonFatalException = PlayerNonFatalException("ExoPlayer Exception", error)
      K_2.m().b(warning)
      C1.f_2.i(error)
      tracker.prepareNextTrack()
    }
  }

  override fun z(
    playbackState: Int,
    playWhenReady: Boolean
  ) {
    val service = target as MusicPlayerServiceImpl
    // This pre-buffer block runs on every callback, before the state-change check. Ready while
    // playing restarts polling; ready while paused stops it.
    if (service.currentPlayer is HlsAssetPlayer && playbackState == 3) {
      if (playWhenReady) {
        service.cancelPreBuffer()
        service.preBufferExecutor = Executors.newScheduledThreadPool(1)
        // The previous pre-buffer is cancelled first, then PlayerTask runs on one thread, starting
        // at once and then every 1000 ms.
        service.preBufferTask = service.preBufferExecutor!!.scheduleWithFixedDelay(PlayerTask(
          service, 1), 0, 1000, TimeUnit.MILLISECONDS)
      } else {
        service.cancelPreBuffer()
      }
    }
    // Repeated callbacks with an unchanged state do nothing past this point.
    if (service.playbackState != playbackState) {
      service.playbackState = playbackState
      // Only non-HLS players advance on state 4.
      if (playbackState == 4 && service.currentPlayer !is HlsAssetPlayer) {
        service.cancelProgressUpdates()
        service.controller.onTrackEnded(false)
      } else if (playbackState == 3 && playWhenReady) {
        val stateBuilder =
          service.mediaSession.controller.playbackState
        // The state is republished only if the session holds a state that is not already 3. The
        // position and elapsedRealtime are stamped at speed 1.0 so clients can extrapolate
        // progress.
        if (stateBuilder != null && stateBuilder.state != 3) {
          val position = service.currentPlayer.N()
          val updateTime = SystemClock.elapsedRealtime()
          service.publishPlaybackState(
            PlaybackStateCompat.Builder(stateBuilder)
              .setState(3, position, 1.0f, updateTime)
              .build()
          )
        }
      }
    }
  }

  override fun I() {
  }

  override fun c() {
  }

  override fun e() {
  }

  override fun j() {
  }

  override fun q() {
  }

  override fun s() {
  }

  override fun t() {
  }

  override fun w() {
  }

}

// Kind 1 of PlayerCallbacks' accept from another version of the app: the album screen's loaded album
// starting its track and new-release loads behind a facade restriction check (the album screen's
// facade has none here). Nothing in this tree builds kind 1. Left out of the build.
class PlayerCallbacksAlbumKind(private val target: Any, private val kind: Int) {

  fun accept(value: Any?) {
    when (kind) {
      1 -> sourceMetadataManager(target as AlbumPresenter, value as Album)
    }
  }

  private fun sourceMetadataManager(presenter: AlbumPresenter, album: Album) {
    presenter.tracksObservable = presenter.loadTracks(album)
    presenter.tracksDisposable = presenter.subscribeTracks()
    // Tracks always load, but new releases load only if the album has artists and the facade is
    // not restricted.
    if (album.primaryRelease.artists.isNotEmpty() && !presenter.facade.isRestricted()) {
      presenter.artistObservable = presenter.loadNewReleases(album)
      presenter.artistDisposable = presenter.subscribeArtist()
    }
  }
}
