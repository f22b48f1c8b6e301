/*
 * Provides setup steps for BasicVideoPlayerActivity as no-argument functions, with the branch
 * number picking the step. Most branches wire a click listener on a control button or record
 * control geometry and return Unit. Branches 4 and 5 return a newly inflated screen binding and a
 * controls binding. Branch 2 has no case of its own and, like any other unmatched number, wires
 * the skip-next button.
 */
package app.presentation.actions

import databinding.PlayerControlsBinding as BasicVideoPlayerControlsBinding
import app.videoplayer.PlaybackQueueManager
import app.binding.PlayerScreenBinding
import events.setOnSingleClickListener
import com.galraro.R
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity

class PlayerViewFactory(private val activity: BasicVideoPlayerActivity, private val branch: Int) : () -> Any {
    override fun invoke(): Any {
        val activity = activity
        return when (branch) {
            0 -> {
                activity.controlsBinding.btSkipPrevious.apply {
                    setOnSingleClickListener {
                        activity.skipToPreviousPlayerTrack()
                    }
                }
                Unit
            }
            1 -> {
                // The product picker's finished callback (a removed download of the video that
                // plays): the current video leaves the queue and the next one plays.
                activity.playerController.removeFromQueue(null, false)
                Unit
            }
            // Views report y and height as 0 before layout, so this must run after the controls
            // have been laid out to record real values.
            3 -> {
                activity.apply {
                    topControlY = controlsBinding.topControl.y
                    topControlHeight = controlsBinding.topControl.height.toFloat()
                    bottomControlY = controlsBinding.bottomControl.y
                    bottomControlHeight = controlsBinding.bottomControl.height.toFloat()
                }
                Unit
            }
            4 -> PlayerScreenBinding.inflate(activity.layoutInflater)
            // Needs rootBinding already set, since the controls are looked up by id inside its
            // root view.
            5 -> BasicVideoPlayerControlsBinding.bind(activity.rootBinding.root.findViewById(R.id.root))
            6 -> {
                activity.controlsBinding.btShuffle.apply {
                    setOnSingleClickListener {
                        // Shuffle and repeat change queue state through PlaybackQueueManager
                        // rather than through the activity.
                        PlaybackQueueManager.toggleShuffle(activity.playerController)
                    }
                }
                Unit
            }
            7 -> {
                activity.controlsBinding.btRepeat.apply {
                    setOnSingleClickListener {
                        PlaybackQueueManager.cycleRepeatMode(activity.playerController)
                    }
                }
                Unit
            }
            else -> {
                // Reached for branch 2 and any other number without a case, so each of them wires
                // the skip-next button.
                activity.controlsBinding.btSkipNext.apply {
                    setOnSingleClickListener {
                        activity.playerController.advance()
                    }
                }
                Unit
            }
        }
    }
}
