/*
 * Turns the results of the player presenter's pending requests into screen updates. Each
 * PlayerResultHandler is a one-argument function whose kind code picks the branch. Most branches
 * first null the presenter source they came from, so the next onResume does not subscribe that
 * source again. Then they update the view or start the video service. Any kind outside 0–7 goes to
 * undoToggle. That branch clears trackSource and shows a toast naming the collection, with the
 * message chosen from the presenter's playing flag.
 */
package app.player.presenter

import app.callbacks.ServiceConnectionHandler
import app.mapping.TrackMapper
import app.notification2.ViewUtils
import app.extensions.withService as serviceConnection
import app.notification2.showToast
import app.presentation.actions.ActionCallback
import com.galraro.R
import com.galraro.data.live.model.LiveChannel
import com.galraro.data.track.model.Track
import com.galraro.service.video.PremiumVideoPlayerServiceImpl
import retrofit2.HttpException

/**
 * Used as a subscription callback: the presenter passes one instance for success and another for
 * error, each with its own kind.
 */
class PlayerResultHandler(
    private val presenter: PremiumVideoPlayerPresenter,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * The value is cast to whatever the branch expects, so a handler given the wrong kind for its
     * source throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Track>
                // The playlist request has finished, so it is dropped; subscribeToPlaylist then
                // returns null instead of starting it again.
                presenter.playlistSource = null
                presenter.view.onPlaylistOnResume(list)
            }
            1 -> {
                val error = value as Throwable
                presenter.playlistSource = null
                // A 404 means there is no playlist to show, so the bottom layers are hidden rather
                // than showing the playlist error.
                if (error is HttpException && error.code() == 404) {
                    presenter.view.hideBottomLayers()
                } else {
                    presenter.view.onPlaylistError()
                }
            }
            2 -> {
                val channel = value as LiveChannel
                presenter.liveChannelSource = null
                presenter.liveChannel = channel
                // Needs liveShow to be set already, as onCreate ensures before it builds the
                // channel request; if it is null, the !! throws.
                presenter.view.showLiveStream(channel, presenter.liveShow!!)
                // Code 9 and the fresh channel and show go to the service, the same way onCreate
                // starts a live stream it already has.
                presenter.view.serviceConnection(
                    PremiumVideoPlayerServiceImpl::class,
                    ServiceConnectionHandler(
                        9,
                        presenter.liveChannel!!,
                        presenter.liveShow!!,
                    ),
                )
            }
            3 -> {
                presenter.liveChannelSource = null
                // A failed channel load leaves only the fullscreen listener, the same fallback
                // onCreate uses when it has nothing to play.
                presenter.view.setupFullscreenListener()
            }
            4 -> {
                val flag = value as Boolean
                presenter.flagSource = null
                // The received flag becomes both the presenter's state and the icon, so later
                // toggles flip from the loaded value.
                presenter.playing = flag
                presenter.view.setFullscreenIcon(flag)
            }
            5 -> presenter.flagSource = null
            6 -> {
                val track = value as Track
                presenter.videoByIdSource = null
                // Only a streamable track starts the service, as a one-track list at index 0 with
                // the presenter's autoPlay setting.
                if (track.allowStream) {
                    presenter.view.serviceConnection(
                        PremiumVideoPlayerServiceImpl::class,
                        ActionCallback(
                            listOf(track),
                            0,
                            null,
                            false,
                            false,
                            presenter.autoPlay,
                        ),
                    )
                } else {
                    presenter.view.setupFullscreenListener()
                }
            }
            7 -> {
                presenter.videoByIdSource = null
                presenter.view.setupFullscreenListener()
            }
            else -> undoToggle()
        }
    }

    /**
     * By the time this runs, toggleFavorite has already flipped playing. For example, false
     * becomes true on tapping, so true here selects the favourite message.
     */
    private fun undoToggle() {
        // Clearing this lets toggleFavorite start another request, since it does nothing while
        // trackSource is set.
        presenter.trackSource = null
        if (presenter.playing) {
            presenter.view.showToast(
                presenter.view.getString(
                    R.string.alert_favorite_error_msg,
                    presenter.view.contentTypeName(false),
                ),
            )
        } else {
            presenter.view.showToast(
                presenter.view.getString(
                    R.string.alert_unfavorite_error_msg,
                    presenter.view.contentTypeName(false),
                ),
            )
        }
    }
}

/** What a favourite toast names as the place favourites go: the library tab's title. */
private fun android.content.Context.contentTypeName(short: Boolean) = ViewUtils.libraryTabTitle(this, short)
