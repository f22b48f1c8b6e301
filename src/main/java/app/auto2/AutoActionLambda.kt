/*
 * A callback run with a Context that does one of two things, chosen by kind. Kind 0 sends an
 * action to the music player service and hides all player views. Any other kind puts the media
 * session into an error state with an authentication-expired code and a message.
 */
package app.auto2

import android.support.v4.media.session.PlaybackStateCompat
import android.content.Context

import app.mapping.ActivityActionHandler
import app.media.ResourceUtils
import app.notification2.ViewUtils
import com.galraro.presentation.player.view.PlayerView
import com.galraro.service.music.MusicPlayerServiceImpl

class AutoActionLambda(private val controller: AndroidAutoManager, private val kind: Int) : (Context) -> Unit {
    override fun invoke(context: Context) {
        when (kind) {
            0 -> {
                ViewUtils.runOnService(controller.applicationContext, MusicPlayerServiceImpl::class, ActivityActionHandler(19))
                val playerViews = PlayerView.attachedPlayerViews
                ResourceUtils.hideAllPlayers()
            }
            else -> {
                // The message is read from the manager's application context, not from the context
                // passed to invoke.
                val string = controller.applicationContext.getString(2131951723);
                val session = controller.mediaSessionCompat;
                val stateBuilder = ViewUtils.playbackStateBuilder(controller.mediaSessionCompat, true);
                // Publishes an error playback state carrying the message
                stateBuilder.setState(PlaybackStateCompat.STATE_ERROR, 0L, 1.0F);
                stateBuilder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_AUTHENTICATION_EXPIRED, string)
                session.setPlaybackState(stateBuilder.build())
            }
        }
    }
}
