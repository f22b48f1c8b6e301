package playback

import app.callbacks.SwitchServiceConnection
import com.galraro.presentation.player.view.CollapsedPlayerContentView
import com.galraro.presentation.player.view.PlayerView
import com.galraro.service.music.MusicPlayerServiceImpl
import extensions.bindToService

/**
 * The sheet is back in front with a queued item: each of its collapsed players (the expanded and
 * HP views bind no collapsed layout) reads the service's queue again into its looping track list.
 * SwitchServiceConnection kind 9 fills the list and unbinds once it has.
 */
fun PlayerView.resumeCollapsedPlayers() {
    contentViewsOf.filterIsInstance<CollapsedPlayerContentView>()
        .filter { it.collapsedBinding != null }
        .forEach { context.bindToService(MusicPlayerServiceImpl::class, SwitchServiceConnection(it, 9)) }
}
