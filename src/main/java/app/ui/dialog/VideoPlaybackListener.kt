/*
 * Drives the dialog's countdown from ad video events, sharing one CountDownTimer through
 * timerHolder so each event can cancel or replace it. Play starts a timer only if none exists, and
 * start always replaces it.
 */
package app.ui.dialog

import android.os.CountDownTimer
import app.lanranex.UiCountDownTimer
import com.google.android.gms.ads.nativead.NativeAd as zzbsh
import kotlin.jvm.internal.Ref
import s3.x_2
import app.playersettings.U0_2

class VideoPlaybackListener(
    val dialog: NextTrackAdDialog,
    val timerHolder: Ref.ObjectRef<CountDownTimer?>,
    val videoAd: zzbsh
) : x_2() {
    override fun onVideoPlay() {
        dialog.pendingNextTrack = true
        if (timerHolder.element == null) {
            timerHolder.element = UiCountDownTimer(dialog.startTimeMs, dialog, 9).start()
        }
    }

    override fun onVideoStart() {
        dialog.pendingNextTrack = true
        timerHolder.element?.cancel()
        // The value from a() is scaled by 1,000. `!!` throws if mediaContent is null.
        val timeLeftMs = ((videoAd.mediaContent!! as U0_2).a() * 1_000).toLong()
        timerHolder.element = UiCountDownTimer(timeLeftMs, dialog, 9).start()
    }

    override fun onVideoPause() {
        dialog.pendingNextTrack = false
        timerHolder.element?.cancel()
        // Clearing the timer makes the next onVideoPlay start over from startTimeMs.
        timerHolder.element = null
    }

    override fun onVideoEnd() {
        dialog.pendingNextTrack = false
        timerHolder.element?.cancel()
        timerHolder.element = null
        stopMusicServiceAndDismiss(dialog)
    }
}
