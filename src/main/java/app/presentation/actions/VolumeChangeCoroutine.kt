/*
 * Handles seek-bar progress changes for two hosts, chosen by stateIndex: 0 for
 * PremiumVideoPlayerActivity and any other value for ExpandedPlayerContentView. invoke casts
 * target to the host for its index, copies progress into level on a fresh instance and runs
 * invokeSuspend synchronously. For the activity, level is shown as formatted time in tvPosition.
 * For the expanded view, level becomes the stream volume and drives the mute or unmute icons and
 * alpha.
 */
package app.presentation.actions

import Gb.SuspendLambda
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function5
import kotlinx.coroutines.CoroutineScope
import app.dispatch4.Logger
import app.notification2.ViewUtils
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import android.view.KeyEvent
import android.widget.SeekBar

class VolumeChangeCoroutine(
    val target: KeyEvent.Callback,
    completion: Continuation<Any?>?,
    val stateIndex: Int,
) : SuspendLambda(5, completion) , Function5<CoroutineScope, SeekBar, Int, Boolean, Continuation<Unit>, Any?> {

    /**
     * Set only by invoke before invokeSuspend runs; if left at 0, index 1 treats it as mute.
     */
    var level:Int = 0

    override fun invoke(
        coroutineScope: CoroutineScope,
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean,
        suspendCallback: Continuation<Unit>
    ): Unit {
        return when (stateIndex){
            0->{
                // A target of the wrong host type for the index throws ClassCastException.
                val adapter=VolumeChangeCoroutine(target as PremiumVideoPlayerActivity,suspendCallback as Continuation<Any?>,0)
                adapter.level=progress
                adapter.invokeSuspend(Unit) as Unit
            }
            else->{
                val adapter=VolumeChangeCoroutine(target as ExpandedPlayerContentView,suspendCallback as Continuation<Any?>,1)
                adapter.level=progress
                adapter.invokeSuspend(Unit) as Unit
            }
        }

    }

    override fun invokeSuspend(result: Any?): Any? {
        val target=this.target
        val level=level
        when(stateIndex){
            0->{
                val activity=target as PremiumVideoPlayerActivity
                activity.layoutBinding.tvPosition.setText(ViewUtils.formatTime(level , activity , false, 30));
            }
            else->{
                val view=target as ExpandedPlayerContentView
                // Stream 3 is the music stream, and flags 0 ask for no system volume UI.
                Logger.getAudioManager(view.getContext()).setStreamVolume(3, level, 0);
                // Level 0 dims the volume bar to half alpha. Any other level also resets the
                // static isProgressReset, which is shared across all ExpandedPlayerContentView
                // instances.
                if (level == 0) {
                    view.binding.sbVolumeControl.setAlpha(0.5f);
                    view.binding.ivVolume.setImageResource(2131231222);
                    view.binding.ivVolumeControl.setImageResource(2131231222);
                } else {
                    ExpandedPlayerContentView.isProgressReset = false;
                    view.binding.sbVolumeControl.setAlpha(1.0f);
                    view.binding.ivVolume.setImageResource(2131231221);
                    view.binding.ivVolumeControl.setImageResource(2131231221);
                }

            }
        }
        return Unit
    }

}
