package playback

import app.callbacks.SwitchServiceConnection
import com.galraro.presentation.player.view.CollapsedPlayerContentView
import com.galraro.presentation.player.view.PlayerView
import com.galraro.service.music.MusicPlayerServiceImpl
import extensions.bindToService

/**
 * The sheet is back in front with a queued item: each of its collapsed players (the expanded and
 * HP views bind no collapsed layout) reads the service's queue again into its looping track list.
 * SwitchServiceConnection kind 9 fills the list and unbinds once it has. A sheet made after the
 * item was loaded holds no content view yet: its collapsed band makes the collapsed player first.
 */
fun PlayerView.resumeCollapsedPlayers() {
    if (contentViewsOf.isEmpty()) onSlide(slideOffset, false)
    contentViewsOf.filterIsInstance<CollapsedPlayerContentView>()
        .filter { it.collapsedBinding != null }
        .forEach { context.bindToService(MusicPlayerServiceImpl::class, SwitchServiceConnection(it, 9)) }
}
