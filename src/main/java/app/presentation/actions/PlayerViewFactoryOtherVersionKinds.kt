// PlayerViewFactory's branch 2 (the basic video player's info button), moved here verbatim: it comes from another
// version of the app (the screen's info member exists nowhere here), and no project code constructs PlayerViewFactory
// with branch 2.
package app.presentation.actions

import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity

import events.setOnSingleClickListener

class PlayerViewFactoryOtherVersionKinds(private val activity: BasicVideoPlayerActivity, private val branch: Int) : () -> Any {
    override fun invoke(): Any {
        val activity = activity
        return when (branch) {
            2 -> {
                activity.controlsBinding.infoButton.apply {
                    setOnSingleClickListener {
                        activity.showInfo()
                    }
                }
                Unit
            }
            else -> Unit
        }
    }
}
