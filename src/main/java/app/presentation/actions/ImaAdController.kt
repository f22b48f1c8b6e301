/*
 * Runs IMA ads ahead of the content video. requestAds always queues the content first; it then
 * either builds a fresh AdsLoader and sends an ad request, or resumes the content at once. The
 * loader calls back into onAdsManagerLoaded, which sets up the AdsManager and, once it reports
 * LOADED, either starts the ads or drops them and resumes the content. Errors from the loader or
 * the manager both lead back to the content. adsLoader, adsManager and playAdsAfterTime are shared
 * by these callbacks, and release clears them.
 */
package app.presentation.actions

import adex.config.AppConfig
import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import localization.currentLocale
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.galraro.R
import java.util.Locale

class ImaAdController(
    private val context: Context,
    private val containerView: FrameLayout,
    val adVideoPlayer: VideoAdController,
    private val configuration: AppConfig
) : AdsLoader.AdsLoadedListener, AdErrorEvent.AdErrorListener {

    private val sdkFactory = ImaSdkFactory.getInstance()

    private var adsLoader: AdsLoader? = null
    var adsManager: AdsManager? = null

    /**
     * Every assignment in this class sets this to -1; it is passed to the rendering settings and
     * to seekTo when ads load or the loader fails.
     */
    private var playAdsAfterTime = -1L
    /**
     * Read once at construction; a blank value turns off ads for every request (see the check in
     * requestAds).
     */
    private var adTagUrl = context.getString(R.string.ad_tag_url)

    fun requestAds(contentVideoUrl: String, sessionId: String?, closedCaptions: List<*>, autoPlay: Boolean) {
        adVideoPlayer.queueContent(contentVideoUrl, sessionId, closedCaptions)
        Log.d("Ad Debug", "Queue content : $contentVideoUrl")

        // Ads need all three: a non-blank tag, ads enabled in the configuration, and autoplay;
        // otherwise the queued content resumes with no ad request.
        if (adTagUrl.isNotBlank() && configuration.adsEnabled && autoPlay) {
            // Sends true here, before the request; the LOADED path later sends false just before
            // the ads start.
            adVideoPlayer.onStartContent?.invoke(true)
            adVideoPlayer.savePosition()

            // Keeps the content from starting under the ad while the request is in flight.
            adVideoPlayer.exoPlayer.playWhenReady = false

            playAdsAfterTime = -1L

            // Drops the manager from any earlier request so its ads and listeners stop before a
            // new one is loaded.
            adsManager?.destroy()
            adsManager = null

            val imaSdkSettings = sdkFactory.createImaSdkSettings()
            // The locale string is lowercased, so a locale printed as "en_US" is sent as "en_us".
            imaSdkSettings.setLanguage(context.currentLocale().toString().lowercase(Locale.getDefault()))

            val adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(containerView, adVideoPlayer.adPlayerAdapter)

            // Listeners are removed before release so the old loader cannot call back into this
            // controller for a stale request.
            adsLoader?.removeAdErrorListener(this)
            adsLoader?.removeAdsLoadedListener(this)
            adsLoader?.release()
            adsLoader = sdkFactory.createAdsLoader(context, imaSdkSettings, adDisplayContainer)
            adsLoader?.addAdErrorListener(this)
            adsLoader?.addAdsLoadedListener(this)

            val request = sdkFactory.createAdsRequest()
            request.setAdTagUrl(adTagUrl)
            // The SDK reads content progress from the player's updater to know where the content
            // stands relative to the ad cue points.
            request.setContentProgressProvider(adVideoPlayer.progressUpdater)
            adsLoader?.requestAds(request)

            Log.d("Ad Debug", "Request and Play Ads!")
        } else {
            adVideoPlayer.resumeContent()
        }
    }

    /**
     * Seeks first; the ad resumes only when a manager exists and the player reports an ad playing,
     * otherwise the content plays.
     */
    fun resume() {
        adVideoPlayer.seekToAppropriatePosition()
        if (adsManager != null && adVideoPlayer.adPlaying) {
            adsManager?.resume()
        } else {
            adVideoPlayer.playPlayback()
        }
    }

    /**
     * After this, the next requestAds builds a new loader, since both references are null.
     */
    fun release() {
        playAdsAfterTime = -1L
        adsManager?.destroy()
        adsManager = null
        adsLoader?.release()
        adsLoader = null
    }

    /**
     * Loader-level failures, such as a failed ad request, land here and return straight to the
     * content.
     */
    override fun onAdError(error: AdErrorEvent) {
        adVideoPlayer.seekTo(playAdsAfterTime)
        adVideoPlayer.resumeContent()
    }

    override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
        adsManager = adsManagerLoadedEvent.getAdsManager()
        // A manager-level error discards the manager before resume, so resume takes the content
        // branch.
        adsManager?.addAdErrorListener(AdErrorEvent.AdErrorListener {
            adsManager?.destroy()
            adsManager = null
            resume()
        })
        adsManager?.addAdEventListener { adEvent ->
            if (adEvent.type == AdEvent.AdEventType.LOADED) {
                // Zero cue points means nothing to play; a null list does not equal 0, so it takes
                // the start branch.
                if (adsManager?.adCuePoints?.size == 0) {
                    adsManager?.destroy()
                    adsManager = null
                    resume()
                } else {
                    adVideoPlayer.onStartContent?.invoke(false)
                    adsManager?.start()
                }
            }
        }

        // init runs before the seek; the loader listener above only acts once the manager reports
        // LOADED.
        val adsRenderingSettings = sdkFactory.createAdsRenderingSettings()
        adsRenderingSettings.setPlayAdsAfterTime(playAdsAfterTime.toDouble())
        adsManager?.init(adsRenderingSettings)
        adVideoPlayer.seekTo(playAdsAfterTime)
    }
}
