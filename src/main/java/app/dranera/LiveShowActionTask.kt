/*
 * Each constructor slot takes a different meaning depending on type, so each branch casts the
 * untyped values to what it needs. Type 0 puts the player controller into live-show mode with an
 * empty full-stream pending queue. It then asks SocialRadio to join the broadcast by the radio's
 * string id and unbinds the service connection. Any other type expects a Bitmap argument, picks a
 * colour from its palette and starts the expanded player's waveform transition with values read
 * from Ref holders.
 */
package app.dranera

import android.content.Context
import android.graphics.Bitmap
import app.callbacks.ProductActionDispatcher
import app.callbacks.SwitchedIntentLambda
import compat.ColorCompat
import app.dispatch4.Logger
import app.palette.PaletteBuilder
import app.palette.PaletteSwatch
import app.palette.getColor
import com.galraro.data.product.model.TrackProduct
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.radio.SocialRadio
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.music.dranera.model.DraneraRadio
import com.galraro.service.music.dranera.model.DraneraWaveformDataAndTransition
import com.galraro.service.music.model.TrackQueue
import kotlin.jvm.internal.Ref

// type 0 joins a live show, any other type runs the waveform transition on the expanded player
class LiveShowActionTask(playerService: Any?, draneRaRadio: Any?, socialRadioFactory: Any?, contextTyped: Any?, serviceConnectionTyped: Any?, resultCallback: Any?, tunedServiceConnectionTyped: Any?, type: Int) : (Any?) -> Unit {
    /**
     * A caller that passes values not matching the branch for its type gets a ClassCastException
     * at invoke time, not at construction.
     */
    private val mPlayerService = playerService
    private val mDraneRaRadio = draneRaRadio
    private val mSocialRadioFactory = socialRadioFactory
    private val mContextTyped = contextTyped
    private val mServiceConnectionTyped = serviceConnectionTyped
    private val mResultCallback = resultCallback
    private val mTunedServiceConnectionTyped = tunedServiceConnectionTyped
    private val type = type

    override fun invoke(any: Any?) {
        when (type) {
            0 -> {
                val playerService = mPlayerService as MusicPlayerServiceImpl
                val liveShow = mDraneRaRadio as DraneraRadio
                val draneraPlayer = playerService.controller
                draneraPlayer.isLiveShow = true
                val queue = TrackQueue(emptyList())
                draneraPlayer.pendingQueue = queue
                // The queue type is set after assignment, which still takes effect because
                // pendingQueue holds the same object.
                queue.queueType = TrackQueue.Companion.TrackQueueType.FULL_STREAM
                Logger.debug("Dranera RadioSDK --> ACTION: joinLiveShow $liveShow")
                val stringIdField = liveShow.stringIdField
                // The join result reaches the dispatcher through DispatchLambda case 0.
                val callback = DispatchLambda(mResultCallback as ProductActionDispatcher, 0)
                val userActionHost = mTunedServiceConnectionTyped as UserActionHost
                val socialRadio = mSocialRadioFactory as SocialRadio
                val context = mContextTyped as Context
                socialRadio.joinLiveBroadcast(context, stringIdField, callback, SwitchedIntentLambda(userActionHost, socialRadio, context, 2))
                // Unbinding happens right after the join request is issued, without waiting for
                // the join result callback.
                context.unbindService(mServiceConnectionTyped as DraneraServiceConnection)
            }
            else -> {
                val bitmap = (any as Bitmap)
                val view = mPlayerService as ExpandedPlayerContentView
                val startColor = ColorCompat.getColor(view.context, 2131100698)

                // The resource colour read above is passed to getColor as the fallback for the
                // DEFAULT swatch.
                val startColor2 = PaletteBuilder(bitmap).generate().getColor(PaletteSwatch.DEFAULT, startColor)

                // The Ref holders are read through element only when invoke runs, so values the
                // caller changes after building the task are the ones used.
                val duration = mSocialRadioFactory as Ref.IntRef
                val start = mContextTyped as Ref.BooleanRef
                val end = mServiceConnectionTyped as Ref.IntRef

                val exitingTrack = mResultCallback as Ref.ObjectRef<*>
                val enteringTrack = mTunedServiceConnectionTyped as Ref.ObjectRef<*>

                // Both track references are cast to nullable TrackProduct, so an empty holder
                // passes null on to the transition.
                ExpandedPlayerContentView.doTransitionAnimation(view, mDraneRaRadio as DraneraWaveformDataAndTransition, duration.element, start.element, end.element, startColor2, exitingTrack.element as TrackProduct?, enteringTrack.element as TrackProduct?)
            }
        }
    }
}
