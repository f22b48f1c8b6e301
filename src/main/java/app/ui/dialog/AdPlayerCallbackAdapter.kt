package app.ui.dialog

import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/**
 * The IMA ad player of NextTrackAdDialog. The music service plays the ad in its queue, so this
 * player only keeps the IMA callbacks (the dialog's pendingItems, which MediaSessionCallback tells
 * of the ad's load, play, progress and end) and reports the progress the session last gave.
 */
class AdPlayerCallbackAdapter(val dialog: NextTrackAdDialog) : VideoAdPlayer {

    override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        dialog.pendingItems.add(callback)
    }

    override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        dialog.pendingItems.remove(callback)
    }

    override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
        dialog.adMediaInfo = adMediaInfo
    }

    // Playback itself is the music service's; these follow the session (MediaSessionCallback).
    override fun playAd(adMediaInfo: AdMediaInfo) = Unit

    override fun pauseAd(adMediaInfo: AdMediaInfo) = Unit

    override fun stopAd(adMediaInfo: AdMediaInfo) {
        dialog.adMediaInfo = null
    }

    override fun release() {
        dialog.pendingItems.clear()
    }

    override fun getAdProgress(): VideoProgressUpdate =
        if (dialog.adStarted && dialog.lastTimeoutMs >= 0) VideoProgressUpdate(dialog.lastTimeoutMs, dialog.countDownMs)
        else VideoProgressUpdate.VIDEO_TIME_NOT_READY

    override fun getVolume(): Int = 100
}
