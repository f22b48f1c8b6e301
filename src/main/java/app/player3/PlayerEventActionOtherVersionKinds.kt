// PlayerEventAction kind 5: publishes the playback state at the old crossfade engine's current player
// position (service.currentPlayer). Only PlayerTaskOtherVersionKinds (the engine's tick) built it, so
// the branch was moved here verbatim and stays out of the build with the engine.
package app.player3

import android.content.Context
import com.galraro.service.music.MusicPlayerServiceImpl
import app.notification2.playbackStateBuilder

class PlayerEventActionOtherVersionKinds(
    val playerService: MusicPlayerServiceImpl,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        5 -> {
            val context = p1 as Context
            with(playerService) {
                val playbackState = mediaSession.playbackStateBuilder(false).apply {
                    d = currentPlayer.currentPosition
                }.build()
                publishPlaybackState(playbackState)
            }
            Unit
        }
        else -> Unit
    }
}
