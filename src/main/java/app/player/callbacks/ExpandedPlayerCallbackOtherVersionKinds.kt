// Kind 2 of ExpandedPlayerCallback from another version of the app: the waveform's offset kept on
// the player and its scroll view moved to it. No code in this tree builds it (the lyric list's kind 2
// goes to PlayerViewCallback, which scrolls the list itself). Left out of the build.
package app.player.callbacks

import com.galraro.presentation.player.view.ExpandedPlayerContentView

class ExpandedPlayerCallbackOtherVersionKinds(
    val playerView: ExpandedPlayerContentView,
    val mode: Int
) : (Any) -> Any {
    override fun invoke(param: Any): Any {
        when (mode) {
            2 -> {
                val offset = param as Int
                playerView.waveOffset = offset
                // While the wave animates, only waveOffset is stored and the scroll view stays
                // where it is.
                if (!playerView.isWaveAnimating) {
                    playerView.binding.scrollView.scrollToOffset(offset)
                }
            }
        }
        return Unit
    }
}
