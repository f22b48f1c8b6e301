/*
 * Shows the native ads the user watches to earn an offline reward. The reward arrives as the
 * "ad_reward" intent extra. Without it, the screen shows a toast and closes. Each loadAd call
 * shows the progress bar, sets the title to the current ad's position, and builds a new AdLoader
 * whose callbacks receive this activity. onDestroy marks the screen destroyed, frees the current
 * ad and cancels refreshTask. The companion formats remaining seconds into the countdown label.
 */
package com.galraro.presentation.evrino.view

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import android.os.Build
import android.os.Bundle
import androidx.core.view.ViewCompat
import app.base.BaseActivity
import app.dispatch.CallbackDispatcher
import com.bumptech.glide.c_2
import app.utils.AppHelpers
import com.galraro.application.TunedApplication
import common.InsetsHandler
import app.callbacks.IntentExtras
import databinding.ActivityRewardNativeAdBinding
import di.AppModule
import app.notification2.hide
import extensions.onViewReady
import app.notification2.show
import app.notification2.showToast
import java.io.Serializable
import java.util.concurrent.ScheduledFuture
import evrino.AdReward
import evrino.NativeAdActivityAction
import evrino.RewardBackHandler as NativeAdBackHandler
import evrino.AdEventListener
import adex.config.AppConfig
import kotlin.jvm.internal.Ref

class RewardNativeAdActivity : BaseActivity() {

    lateinit var config: AppConfig

    val binding by lazy { ActivityRewardNativeAdBinding.inflate(layoutInflater) }

    /**
     * Zero-based. The title shows adIndex + 1, so index 0 reads as the first of adNumber ads.
     */
    var adIndex: Int = 0

    var adReward: AdReward? = null

    var nativeAd: NativeAd? = null

    /**
     * Cancelled and cleared in onDestroy.
     */
    var refreshTask: ScheduledFuture<*>? = null
    /**
     * Set only in onDestroy, then read through isAdClosed and by onAdUnavailable.
     */
    var destroyed: Boolean = false

    /**
     * Backing field for failedLoadCount.
     */
    var retryCount = 0

    var elapsedSeconds = 0

    /** The ad slot's measured width and height in pixels and its width/height ratio (0 until measured). */
    var adWidth = 0
    var adHeight = 0
    var adRatio = 0f
    var loadState = 0
    var progress = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        val appConfig = ((applicationContext as TunedApplication).component().appModule as AppModule).provideConfig()
        c_2.c(appConfig)
        config = appConfig

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsHandler(this, 5))

        // From API 33 the typed getSerializableExtra overload is used. Older versions use the
        // deprecated untyped one with a safe cast, so a wrong type becomes null rather than
        // throwing.
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("ad_reward", AdReward::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("ad_reward") as? AdReward
        }
        // A missing or mismatched extra leaves adReward null, which loadAd turns into a toast and
        // closing the screen.
        adReward = serializable as AdReward?

        binding.adContainer.onViewReady(NativeAdActivityAction(this, 1))

        loadAd()

        AppHelpers.a(onBackPressedDispatcher, NativeAdBackHandler(this, 0))
    }

    fun loadAd() {
        // Checked on every call, so a retry with no reward also ends the screen instead of
        // reaching the adReward!! below.
        if (adReward == null) {
            showToast(2131952205, this, 0)
            finishAfterTransition()
            return
        }
        // Hides the ad and the countdown and shows the progress bar until an ad arrives.
        hideAdViews()
        binding.tvTitle.text =
            getString(2131952013, adIndex + 1, adReward!!.adNumber)

        // Video ads start with sound and ask for custom playback controls.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(false)
            .setCustomControlsRequested(true)
            .build()

        // Fails fast when the config was never set.
        config
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .setMediaAspectRatio(3)
            .setAdChoicesPlacement(1)
            .build()

        // Shared with the loaded-ad listener, which needs the loader once it is built.
        val loaderRef = Ref.ObjectRef<AdLoader?>()
        config
        val adLoader = AdLoader.Builder(this, getString(2131951673))
            .forNativeAd(CallbackDispatcher(7, loaderRef, this))
            .withAdListener(AdEventListener(this, 0))
            .withNativeAdOptions(adOptions)
            .build()
        loaderRef.element = adLoader

        val request = AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .build()
        // Each loadAd call sends one request on a freshly built loader, so retries never reuse an
        // earlier AdLoader.
        adLoader.loadAd(request)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The flag is set first so that later callbacks see the screen as gone. cancel(true)
        // interrupts the task if it is already running.
        destroyed = true
        nativeAd?.destroy()
        refreshTask?.cancel(true)
        refreshTask = null
    }

    /** The failed loads counted so far, under the name the loaded-ad callback resets. */
    var failedLoadCount: Int
        get() = retryCount
        set(value) {
            retryCount = value
        }

    /** Whether the screen is gone, so a late ad is thrown away. */
    val isAdClosed: Boolean get() = destroyed

    /**
     * Another entry point into loadAd with the same reset of views and title.
     */
    fun loadNativeAd() = loadAd()

    /** An ad came while the loader was still busy: it is treated as a failed load. */
    fun onAdUnavailable() {
        // The alert is skipped on a destroyed or finishing activity, where showing a dialog can
        // throw a window BadTokenException.
        if (!destroyed && !isFinishing) {
            app.notification2.ViewUtils.showAlert(this, NativeAdBackHandler(this, 2))
        }
    }

    fun hideAdViews() {
        binding.adView.hide(null)
        binding.progressBar.show(null)
        binding.tvCountDown.hide(null)
    }

    companion object {
        const val CLASS_MARKER = 0

        // Shows the given number of seconds as [h:]mm:ss, or m:ss below one hour.
        @JvmStatic
        fun showCountdown(activity: RewardNativeAdActivity, totalSeconds: Int) {
            // Worked examples: 3725 gives hour 1, minute 62 - 60 = 2 and second 3725 - 120 - 3600
            // = 5, shown as "1:02:05". 125 gives hour 0, minute 2 and second 5, shown as "2:05".
            val hour: Int = totalSeconds / 3600
            val minute: Int = totalSeconds / 60 - hour * 60
            val second: Int = totalSeconds - minute * 60 - hour * 3600
            val builder = StringBuilder()
            if (hour > 0) {
                builder.append(hour)
                builder.append(":")
            }
            if (minute >= 10) {
                builder.append(minute)
            } else {
                // The builder holds text only when an hour was written, so single-digit minutes
                // are zero-padded only after an hour.
                if (builder.isNotEmpty()) {
                    builder.append(0)
                }
                builder.append(minute)
            }
            builder.append(":")
            // Seconds are always padded to two digits, so 5 becomes "05".
            if (second < 10) {
                builder.append(0)
            }
            val text = builder.append(second)
            activity.binding.tvCountDown.text = text.toString()
        }
    }
}
