/*
 * Offers the offline-reward choices and sends the user on to watch ads or straight to completion.
 * On create it takes its presenter and config from the application component and becomes the
 * presenter's router. It gives each tappable view a RewardClaimCoroutine, told apart by index.
 * openNextScreen stores the chosen AdReward and starts the next screen through one of two result
 * launchers, whose results go to OfflineResultHandler instances.
 */
package com.galraro.presentation.evrino.view

import app.ads.RewardViewWrapper
import android.os.Bundle
import androidx.core.view.ViewCompat
import app.ads.LifecycleActivity
import org.jetbrains.anko.sdk27.coroutines.onClick
import com.bumptech.glide.c_2
import com.galraro.application.TunedApplication
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.EvriNoBinding as ActivityRewardOfflineBinding
import di.AppModule
import app.notification2.hide
import reward.offline.EvriNoRouter
import app.extensions.launchActivity
import evrino.AdReward
import evrino.RewardIntentExtras as AdRewardExtras
import evrino.OfflineResultHandler
import evrino.RewardClaimCoroutine
import adex.config.AppConfig

class EvriNoActivity : LifecycleActivity() {
    lateinit var presenter: EvriNoRouter

    lateinit var config: AppConfig

    val binding by lazy { ActivityRewardOfflineBinding.inflate(layoutInflater) }

    var rewardAd: AdReward? = null

    /**
     * Registered as a property initializer, because registerForActivityResult must run before the
     * activity reaches STARTED. completeLauncher passes tag 0 to OfflineResultHandler and
     * nativeAdLauncher passes tag 1, so the handler can tell which screen returned.
     */
    val completeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OfflineResultHandler(this, 0))

    val nativeAdLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OfflineResultHandler(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val component = (applicationContext as TunedApplication).component()
        presenter = component.evriNoPresenterProvider.get()
        // The config must be assigned before the shortRewardsOnly check further down reads it.
        val appConfig = (component.appModule as AppModule).provideConfig()
        c_2.c(appConfig)
        config = appConfig

        presenter.router = this

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, OfflineResultHandler(this, 2))

        // The five click handlers share one class, RewardClaimCoroutine, and differ only by the
        // index 0 to 4 passed with this activity.
        binding.ivCross.onClick(handler = RewardClaimCoroutine(this, 0))

        binding.button2hours.onClick(handler = RewardClaimCoroutine(this, 1))

        binding.button4hours.onClick(handler = RewardClaimCoroutine(this, 2))

        binding.button8hours.onClick(handler = RewardClaimCoroutine(this, 3))

        binding.llUpgradePremium.onClick(handler = RewardClaimCoroutine(this, 4))

        // With shortRewardsOnly set, both longer-offer containers are hidden and the title and
        // description get other strings. Otherwise the layout's own texts stay.
        if (config.shortRewardsOnly) {
            binding.watch12AdsContainer.hide(null)
            binding.watch24AdsContainer.hide(null)
            binding.tvTitle.setText(2131952276)
            binding.tvDescription.setText(2131952275)
        }

        // Added after presenter.router is set, so the presenter has its router once the observer
        // starts.
        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    companion object {
        @JvmStatic
        fun openNextScreen(activity: EvriNoActivity, adReward: AdReward) {
            // The reward is kept on the activity while the next screen runs.
            activity.rewardAd = adReward
            // An adNumber of 0 means no ads are needed, so the completion screen opens directly
            // and the method returns. Any other count, for example 2, opens RewardNativeAdActivity
            // instead. Each launch passes AdRewardExtras built from the same reward.
            if (adReward.adNumber == 0) {
                activity.launchActivity(
                    EvriNoCompleteActivity::class,
                    activity.completeLauncher,
                    false,
                    AdRewardExtras(adReward, 1),
                )
                return
            }
            activity.launchActivity(
                RewardNativeAdActivity::class,
                activity.nativeAdLauncher,
                false,
                AdRewardExtras(adReward, 0),
            )
        }
    }
}
