/*
 * Hooks a PremiumVideoPlayerActivity up to the video service when it binds, or detaches it,
 * depending on mode. With mode 0, the activity's view shows the service's player, and the IMA ad
 * controller is rebuilt for the activity's ad container. The activity then joins the service's
 * listeners, and every listener is brought up to date with the live show or current track and with
 * the view state for the repeat mode. Any other mode releases the ad controller and removes the
 * activity from the listeners.
 */
package app.presentation.actions

import android.content.ComponentName
import android.os.IBinder
import videoservice.PremiumVideoBinder
import app.service.ServiceConnectionListener
import com.galraro.data.track.model.Track
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity

class ActivityServiceConnection(
    val activity: PremiumVideoPlayerActivity,
    val mode: Int
) : ServiceConnectionListener {

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when (mode) {
            0 -> {
                // The binder must be a PremiumVideoBinder; any other IBinder makes this cast
                // throw.
                val service = (binder as PremiumVideoBinder).service
                val adUiContainer = activity.playerBinding.adUiContainer
                val videoPlayerView = activity.playerBinding.videoPlayerView

                // Attach the service's player to the video view
                videoPlayerView.player = service.player

                val playbackController = service.playerController
                // The service must already have a videoAdController, because the !! throws if it
                // is null.
                val adVideoPlayer = service.videoAdController!!
                // Release the current ad controller
                playbackController.imaAdController?.release()
                // Create a new ad controller for the ad UI container
                playbackController.imaAdController = ImaAdController(service, adUiContainer, adVideoPlayer, playbackController.config)

                // Register the activity as a service callback
                service.listeners.add(activity)

                // This runs after the add above, so the activity itself is included. Every
                // listener is cast to PremiumVideoPlayerActivity, so the list must hold only such
                // activities.
                service.listeners.forEach { listener ->
                    if (service.queueLoaded) {
                        val liveChannel = service.liveChannel
                        val liveShow = service.liveShow
                        // Live state is pushed only when both channel and show are present; if
                        // either is null, nothing is shown for that listener.
                        if (liveChannel != null && liveShow != null) {
                            val presenter = (listener as PremiumVideoPlayerActivity).presenter
                            presenter.liveChannel = liveChannel
                            presenter.liveShow = liveShow
                            presenter.view.showLiveShow(liveChannel, liveShow)
                            presenter.view.refreshControls()
                        }
                    } else {
                        // Show the currently loaded track
                        val track: Track? = service.playerController.queue?.current()
                        if (track != null) {
                            // A missing queue counts as having no next or previous track.
                            val hasNext = service.playerController.queue?.hasNext() ?: false
                            val hasPrevious = service.playerController.queue?.hasPrevious() ?: false
                            (listener as PremiumVideoPlayerActivity).onTrackLoaded(track, hasNext, hasPrevious)
                        }
                    }
                }

                // Update the view for the current state
                when (service.repeatMode) {
                    3 -> service.listeners.forEach {
                        val callback = it as PremiumVideoPlayerActivity
                        callback.trackLanguages(service.availableTracks())
                        callback.captionLanguage(service.selectedCaption())
                    }
                    4 -> service.listeners.forEach {
                        (it as PremiumVideoPlayerActivity).url(false)
                    }
                    else -> service.listeners.forEach {
                        (it as PremiumVideoPlayerActivity).presenter.view.resetPlayback()
                    }
                }
            }
            else -> {
                val service = (binder as PremiumVideoBinder).service
                val playbackController = service.playerController
                // Release the ad controller and unregister the activity
                playbackController.imaAdController?.release()
                // Cleared so that later code finds no ad controller rather than the released one.
                playbackController.imaAdController = null
                service.listeners.remove(activity)
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {}

}
