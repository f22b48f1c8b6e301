/*
 * Shows a full-screen ad between tracks, with the upcoming track's title, artist, image and a
 * countdown read from the media session's current metadata. When that metadata carries VAST XML,
 * or test ads are on, it plays an IMA video ad with a companion slot; when the metadata marks the
 * ad as AdMob, it loads a native ad instead. Every exit (close button, ad completion, load error
 * or the five-second timer) goes through stopMusicAndDismiss, which asks the music service to skip
 * to the next track. onCreate must run before show and dismiss, because both use the lateinit
 * fields it assigns.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import app.binding.AdDialogBinding
import app.di2.AppComponent
import extensions.setClickAction as setDefaultClickListener
import util.connectToService
import app.extensions.countDownMs
import app.notification2.displayWidth
import app.extensions.fadeSystemBarIconsLight
import app.notification2.navigationBarHeight
import app.extensions.nextTrackPositionMs
import extensions.setClickAction
import app.notification2.statusBarHeight
import app.extensions.statusBarIconsDark
import app.extensions.toMediaMetaData
import app.notification2.visible
import app.loader.ImageManager
import app.resources.bitmapForResource
import app.threading.mainThread
import app.ui.insets.setPaddingBottom
import app.ui.insets.setPaddingTop
import analytics.AnalyticsTracker
import adex.config.AppConfig
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MediaAspectRatio
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.service.music.MusicPlayerServiceImpl
import kotlin.math.abs

/**
 * The dialog cannot be cancelled by back or outside touches, so it closes only through the dismiss
 * paths below.
 */
class NextTrackAdDialog(dialogContext: Context) : BaseDialog(
    R.style.full_screen_dialog,
    dialogContext,
    1
) {

    val binding: AdDialogBinding by lazy { AdDialogBinding.inflate(layoutInflater) }

    var adIndex = -1
    var lastTimeoutMs = -1L
    /**
     * Only checked for null by the content progress provider; the progress it reports is gated on
     * this being set.
     */
    var adMediaInfo: AdMediaInfo? = null
    /**
     * Countdown length in milliseconds, copied from the metadata in onCreate and shown in whole
     * seconds.
     */
    var countDownMs: Long = -1L
    /**
     * Registered on the media session controller in show and unregistered in dismiss.
     */
    var playbackListener: MediaSessionCallback? = null
    /**
     * Set by the STARTED ad event and required before content progress is reported.
     */
    var adStarted = false
    /**
     * Holds the metadata's next-track position; this class only stores it.
     */
    var nextTrackPosition = -1
    var startTimeMs = 0L

    val pendingItems = ArrayList<VideoAdPlayer.VideoAdPlayerCallback>()

    lateinit var imageManager: ImageManager
    lateinit var mediaSession: MediaSessionCompat
    lateinit var analytics: AnalyticsTracker
    lateinit var config: AppConfig

    /**
     * Main-looper handler for the five-second auto-close; dismiss clears all of its pending
     * callbacks.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Kept as fields so the loaded listener can store the manager that the ad events then start.
     */
    var adsLoader: AdsLoader? = null
    var adsManager: AdsManager? = null

    /**
     * While true, dismiss only restores the system bar icons and leaves the dialog, callback and
     * timers in place; both close helpers clear it first so a real dismiss happens.
     */
    var pendingNextTrack = false

    /**
     * Resumes playback through the bound music service, then closes for real.
     */
    fun resumeAndDismiss() {
        context.connectToService(MusicPlayerServiceImpl::class) { it.controller.resume() }
        pendingNextTrack = false
        dismiss()
    }

    /**
     * Asks the service to skip to the next track, then closes. Ad errors, completion, the close
     * button and the timeouts all end here.
     */
    fun stopMusicAndDismiss() {
        context.connectToService(MusicPlayerServiceImpl::class) { it.controller.skipToNext(false) }
        pendingNextTrack = false
        dismiss()
    }

    companion object {

        /**
         * Prefers 320x480, then 300x300, then 300x250; otherwise picks the size whose long/short
         * ratio is nearest 1, after dropping zero sides. Example: [(728,90),(300,600),(400,300)]
         * gives ratios 8.09, 2 and 1.33, so (400,300) wins. An empty list, or one with only zero
         * sides, yields (-2,-2).
         */
        @JvmStatic
        fun pickCompanionSize(list: List<Pair<Int, Int>>):
                Pair<Int, Int> {
            return list.firstOrNull { it.first == 320 && it.second == 480 }
                ?: list.firstOrNull { it.first == 300 && it.second == 300 }
                ?: list.firstOrNull { it.first == 300 && it.second == 250 }
                // otherwise the size closest to a square
                ?: list
                    .filter { (w, h) -> w != 0 && h != 0 }
                    .minByOrNull { (w, h) ->
                        abs((if (w > h) w / h.toFloat() else h / w.toFloat()) - 1)
                    }
                ?: Pair(-2, -2)
        }
    }


    /**
     * The icon fade runs on every call, even while pendingNextTrack keeps the dialog open.
     */
    override fun dismiss() {
        if (config.customSystemBars) {
            window?.fadeSystemBarIconsLight(1)
        }
        // Teardown order: stop media session updates, clear queued timeouts on the main thread,
        // then close the window.
        if (!pendingNextTrack) {
            playbackListener?.let { mediaSession.controller.unregisterCallback(it) }
            context.mainThread {
                handler.removeCallbacksAndMessages(null)
            }
            // If the base dismiss throws IllegalArgumentException, the close button's click action
            // is cleared instead of propagating the error.
            try {
                super.dismiss()
            } catch (e: IllegalArgumentException) {
                binding.buttonClose.setClickAction(null)
            }
        }
    }

    /**
     * Wires dependencies, lays out around the system bars, then picks an ad path from the current
     * track metadata.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setCancelable(false)

        // Fills the lateinit fields; dismiss and show both rely on mediaSession and config being
        // set here.
        val appSubComponent = (context.applicationContext as TunedApplication)
            .createSubcomponent()

        imageManager = appSubComponent.downloadManager()
        mediaSession = appSubComponent.mediaSession
        analytics = appSubComponent.session
        config = appSubComponent.cache

        // Dark status bar icons here pair with the light fade in dismiss.
        if (config.customSystemBars) {
            window?.statusBarIconsDark(3)
        }

        binding.apply {

            // Pads the root below the status bar and the info area above the navigation bar, and
            // forces full display width.
            layoutRoot.setPaddingTop(context.statusBarHeight())
            llNextTrackInfoContainer.setPaddingBottom(context.navigationBarHeight())
            layoutRoot.layoutParams.width = context.displayWidth()
            layoutRoot.requestLayout()

            // Closing manually skips to the next track, the same as a finished ad.
            buttonClose.setDefaultClickListener {
                stopMusicAndDismiss()
            }

            // With no controller or no convertible metadata, nothing is shown or loaded, but the
            // analytics event at the end still fires.
            mediaSession
                .controller
                ?.let {
                    it.metadata.toMediaMetaData()?.let { mediaMetaData ->
                        mediaMetaData.apply {
                            // Values come from the extension properties of the converted metadata
                            // and are copied into this dialog's fields.
                            nextTrackPosition = nextTrackPositionMs
                            this@NextTrackAdDialog.countDownMs = this.countDownMs

                            val vastXML = getString("ad_vast_xml")

                            // The ad UI is only set up when there is VAST XML, test ads are
                            // enabled, or the metadata flags an AdMob ad.
                            if (vastXML != null || config.useTestAds || getLong("is_admob_ad") == 1L) {

                                tvNextTrackTitle.text = getString("next_track_title")
                                tvNextTrackArtist.text = getString("next_track_artist")

                                // Integer seconds, e.g. 15000 ms shows as 15.
                                tvCountDown.text = (this@NextTrackAdDialog.countDownMs / 1000).toString()
                                tvCountDown.visible()

                                buttonClose.visible()

                                // A missing image key leaves the image view as laid out.
                                getString("next_track_image")?.let {

                                    val placeholderImage = bitmapForResource(
                                        R.drawable.placeholder_blurred_image,
                                        context
                                    )

                                    // The also block runs before loadInto, so the blurred
                                    // placeholder is already on the view when the loader receives
                                    // it.
                                    imageManager.attach(context)
                                        .load(it)
                                        .also { ivNextSongImage.setImageBitmap(placeholderImage) }
                                        .loadInto(ivNextSongImage)
                                }

                                // Not AdMob, so IMA is used; since this branch needs is_admob_ad
                                // != 1, a null vastXML here implies test ads are on.
                                if (getLong("is_admob_ad") != 1L) {

                                    val imaSdkFactory = ImaSdkFactory
                                        .getInstance()

                                    // The adapter gets this dialog so the IMA video player can
                                    // reach its state.
                                    val adDisplayContainer =
                                        ImaSdkFactory.createAdDisplayContainer(
                                            adContainer,
                                            AdPlayerCallbackAdapter(this@NextTrackAdDialog)
                                        )

                                    // Sizes come from the test tag resource when test ads are on,
                                    // otherwise from Companion elements in the VAST XML; both
                                    // lists go through pickCompanionSize.
                                    val companionWH =
                                        if (config.useTestAds) {
                                            // read the companion sizes from the test ad tag
                                            context.getString(R.string.google_ad_dummy_tag)
                                                .split(*charArrayOf())
                                                .firstOrNull { it.startsWith("") }
                                                ?.substringAfter('=')
                                                ?.split("")
                                                .orEmpty()
                                                .map { size ->
                                                    val (width, height) = size.split(*charArrayOf())

                                                    // Unparsable parts become 0, which pickCompanionSize
                                                    // filters out of its ratio step.
                                                    val w = width.toIntOrNull() ?: 0
                                                    val h = height.toIntOrNull() ?: 0

                                                    Pair(w, h)
                                                }.let(::pickCompanionSize)
                                        } else {
                                            // collect the companion sizes declared in the VAST response
                                            "<Companion width=\"\\d+\" height=\"\\d+\">"
                                                .toRegex()
                                                .findAll(vastXML.orEmpty())
                                                .fold(mutableListOf<Pair<Int, Int>>()) { listAcc, ad ->
                                                    listAcc.apply {
                                                        // The outer regex only matches width then height
                                                        // followed directly by a closing bracket, e.g.
                                                        // <Companion width="300" height="250"> gives
                                                        // (300,250).
                                                        add(
                                                            Pair(
                                                                "width=\"\\d+\""
                                                                    .toRegex()
                                                                    .find(ad.value)
                                                                    ?.value
                                                                    ?.filter { it.isDigit() }
                                                                    ?.toIntOrNull() ?: 0,
                                                                "height=\"\\d+\""
                                                                    .toRegex()
                                                                    .find(ad.value)
                                                                    ?.value
                                                                    ?.filter { it.isDigit() }
                                                                    ?.toIntOrNull() ?: 0
                                                            )
                                                        )
                                                    }
                                                }
                                                .let(::pickCompanionSize)
                                        }

                                    val size = companionWH

                                    // One companion slot, rendered into companionSlot with the
                                    // chosen size, possibly (-2,-2) when nothing matched.
                                    val companionAdSlot = imaSdkFactory.createCompanionAdSlot()
                                    companionAdSlot.setContainer(binding.companionSlot)
                                    companionAdSlot.setSize(size.first, size.second)

                                    adDisplayContainer.setCompanionSlots(listOf(companionAdSlot))

                                    val sdkSettings =
                                        imaSdkFactory.createImaSdkSettings()
                                            .apply {
                                                setDebugMode(false)
                                            }
                                    // The loader is built with the display container, so the
                                    // companion slot set above is part of it.
                                    adsLoader =
                                        imaSdkFactory
                                            .createAdsLoader(
                                                context,
                                                sdkSettings,
                                                adDisplayContainer
                                            )
                                    adsLoader?.apply {
                                        // Any IMA error skips ahead without waiting for the timer.
                                        addAdErrorListener { stopMusicAndDismiss() }
                                        // The manager must be stored and init called before LOADED
                                        // arrives and calls start.
                                        addAdsLoadedListener { adsLoadedEvent ->
                                            adsManager =
                                                adsLoadedEvent.adsManager.apply {
                                                    addAdEventListener { adEvent ->
                                                        when (adEvent.type) {
                                                            // The loaded ad plays at once.
                                                            AdEvent.AdEventType.LOADED -> start()
                                                            // Enables the progress reported by the content
                                                            // progress provider.
                                                            AdEvent.AdEventType.STARTED -> {
                                                                adStarted = true
                                                            }
                                                            // A fully watched ad moves on to the next track.
                                                            AdEvent.AdEventType.COMPLETED -> {
                                                                stopMusicAndDismiss()
                                                            }
                                                            else -> {
                                                            }
                                                        }
                                                    }
                                                    init()
                                                }
                                        }
                                    }

                                    val adsRequest = imaSdkFactory
                                        .createAdsRequest()

                                    // Test ads, or no VAST, request the dummy tag from resources;
                                    // otherwise the inline XML response is used.
                                    if (config.useTestAds || vastXML == null) {
                                        adsRequest.adTagUrl = context.getString(R.string.google_ad_dummy_tag)
                                    } else {
                                        adsRequest.adTagUrl = ""
                                        adsRequest.setAdsResponse(vastXML)
                                    }

                                    // Reports position 0 and the countdown as duration once the ad
                                    // has started and adMediaInfo is set; before that the SDK is
                                    // told the time is not ready.
                                    adsRequest.contentProgressProvider = object : ContentProgressProvider {
                                        override fun getContentProgress(): VideoProgressUpdate {
                                            if (adStarted) {
                                                adMediaInfo?.let {
                                                    return VideoProgressUpdate(0, this@NextTrackAdDialog.countDownMs)
                                                }
                                            }
                                            return VideoProgressUpdate.VIDEO_TIME_NOT_READY
                                        }
                                    }

                                    // Requests after all listeners are attached, so load and error
                                    // events are not missed.
                                    adsLoader?.requestAds(adsRequest)

                                    // Fixed five-second limit from the request, whatever the ad's
                                    // state; dismiss removes it if the dialog closes first.
                                    handler.postDelayed({ stopMusicAndDismiss() }, 5000)
                                } else {

                                    // show native ad here

                                    val adLoader = AdLoader
                                        .Builder(
                                            context,
                                            context.getString(R.string.admob_ad_unit_id)
                                        )
                                        .forNativeAd {
                                            // For native ads the five seconds start only once an
                                            // ad has loaded.
                                            handler.postDelayed({
                                                stopMusicAndDismiss()
                                            }, 5000)
                                        }
                                        .withAdListener(object : AdListener() {
                                            // Load failure skips ahead immediately.
                                            override fun onAdFailedToLoad(error: LoadAdError) {
                                                stopMusicAndDismiss()
                                            }
                                        })
                                        .withNativeAdOptions(
                                            NativeAdOptions.Builder()
                                                .setVideoOptions(
                                                    VideoOptions.Builder()
                                                        .setCustomControlsRequested(false)
                                                        .setClickToExpandRequested(true)
                                                        .build()
                                                )
                                                .setMediaAspectRatio(MediaAspectRatio.PORTRAIT)
                                                .build()
                                        )
                                        .build()

                                    // Starts the native load; success and failure are both handled
                                    // by the builder callbacks above.
                                    adLoader.loadAd(
                                        AdRequest
                                            .Builder()
                                            .addTestDevice("")
                                            .build()
                                    )
                                }
                            }
                        }
                    }
                }
        }
        // Fires on every creation, whether or not any ad path was taken.
        analytics.songAd()
    }

    /**
     * super.show runs onCreate on first show, so mediaSession is ready before the callback is
     * registered.
     */
    override fun show() {
        super.show()
        // A fresh callback per show; dismiss unregisters whichever one is current.
        playbackListener = MediaSessionCallback(this)
        mediaSession.controller
            .registerCallback(playbackListener!!)
    }
}
