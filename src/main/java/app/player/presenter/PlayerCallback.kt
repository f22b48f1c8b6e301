/*
 * Turns the outcome of the presenter's reactive requests into player actions, with index choosing
 * the handler: 0 and 1 for the track request, 2 and 3 for the live channel, and 4 or any higher
 * value for the media asset. Each handler first nulls its source field, so
 * VideoPlayerPresenter.onResume does not subscribe to a request that has already answered.
 */
package app.player.presenter

import com.galraro.R
import app.mapping.TrackMapper
import app.notification2.ViewUtils
import app.presentation.actions.PlayerEventHandler
import com.galraro.data.device.DeviceNotAvailableException
import com.galraro.data.live.model.LiveChannel
import com.galraro.data.stream.model.MediaAsset
import com.galraro.data.track.model.Track
import com.galraro.data.user.UserRepository
import retrofit2.HttpException
import java.util.UUID

class PlayerCallback(val presenter: VideoPlayerPresenter, val index: Int) : Function1<Any, Unit> {
  override fun invoke(p1: Any): Unit = when (index) {
    0 -> {
      val track = p1 as Track
      // Queues the single fetched track, though loadQueue still drops it if its allowStream is
      // false.
      presenter.videoSource = null
      presenter.loadQueue(listOf(track))
    }
    1 -> {
      presenter.videoSource = null
      presenter.view.finishWithConfirm()
    }
    2 -> {
      val channel = p1 as LiveChannel
      presenter.liveChannelSource = null
      presenter.liveChannel = channel

      // liveShow is asserted non-null here, and restoreState builds the channel request only when
      // a show is present.
      presenter.view.showLiveChannel(channel, presenter.liveShow!!)
      val playbackId = UUID.randomUUID().toString()

      presenter.playbackSessionId = playbackId

      val url = presenter.liveChannel?.mediaUrl

      if (url.isNullOrBlank()) {
        presenter.view.finishWithConfirm()
      } else {
        presenter.view.playVideo(url, playbackId)
      }
    }
    3 -> {
      presenter.liveChannelSource = null
      presenter.view.finishWithConfirm()
    }
    4 -> {
      val mediaAsset = p1 as MediaAsset
      presenter.mediaAssetSource = null
      // The asset's session id becomes the controller's session id and starts a playback session
      // before the video is played.
      mediaAsset.sessionId.also {
        presenter.playerController.apply {
          sessionId = it
          playbackManager.startSession(it)
        }
      }


      val url = mediaAsset.location

      if (url != null) {
        presenter.view.playVideo(url, mediaAsset.sessionId)
      } else {
        presenter.view.finishWithConfirm()
      }
    }
    else -> {
      val error = p1 as Throwable
      presenter.mediaAssetSource = null
      // Reactions by error kind: HTTP 426 shows a toast unless toasts are hidden and then goes
      // fullscreen, a 403 without the play right only goes fullscreen, and anything unmatched
      // closes the player.
      when {
        (error is HttpException && error.code() == 426) -> {
          if (!presenter.view.config.hideToasts) ViewUtils.showToast(R.string.preroll_error, presenter.view, 0)
          presenter.view.enterFullscreen()
        }
        ((error is HttpException) && error.code() == 403 && presenter.facade.authenticationTokenRepository.currentToken()?.hasVideoPlayRight == true)
            || (error is DeviceNotAvailableException) -> {
          (presenter.facade.userRepository as UserRepository).setShouldKickOut(true)

          // A 403 for a token that holds the play right, or a DeviceNotAvailableException, marks
          // the user for kick-out before the alert is shown.
          ViewUtils.showAlert(presenter.view, app.presentation.actions.PlayerEventHandler(presenter.view, 3))
          // Keeps this branch's value Unit, matching the Unit return type of invoke.
          Unit
        }
        (error is HttpException) && error.code() == 403 && presenter.facade.authenticationTokenRepository.currentToken()?.hasVideoPlayRight != true -> presenter.view.enterFullscreen()

        else -> presenter.view.finishWithConfirm()
      }
    }
  }
}
