/*
 * Starts the music service from the collapsed player view's context with a PlayerIntentConfigurer
 * whose code depends on mode. Mode 0 gives 23, mode 1 gives 24, and any other mode gives 25.
 */
package app.player.callbacks

import com.galraro.presentation.player.view.CollapsedPlayerContentView
import com.galraro.service.music.MusicPlayerServiceImpl
import app.presentation.actions.PlayerIntentConfigurer
import app.notification2.ViewUtils

internal class PlayerViewSuspendLambda(
        private val view: CollapsedPlayerContentView, private val mode: Int
) {

    operator fun invoke() {
        when (mode) {
0 -> ViewUtils.startService(
    view.context,
    MusicPlayerServiceImpl::class,
    PlayerIntentConfigurer(23)
)
1 -> ViewUtils.startService(
    view.context,
    MusicPlayerServiceImpl::class,
    PlayerIntentConfigurer(24)
)
            else -> ViewUtils.startService(view.context, MusicPlayerServiceImpl::class, PlayerIntentConfigurer(25))
        }
    }

}
