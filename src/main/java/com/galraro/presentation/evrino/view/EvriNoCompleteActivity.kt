/*
 * Confirms an earned offline reward and starts its listening time. On create it takes the
 * presenter from the application component and makes itself both the presenter's view and router.
 * It also registers a back handler and styles the footer. When setStartOfflineTime runs, it hands
 * the presenter's reward duration to PlayerSettings. Then it either opens the downloads screen,
 * whose return is handled by a completion handler, or sets RESULT_OK and closes.
 */
package com.galraro.presentation.evrino.view

import app.ads.RewardViewWrapper
import android.os.Bundle
import androidx.core.view.ViewCompat
import app.ads.LifecycleActivity
import com.bumptech.glide.c_2
import app.utils.AppHelpers
import com.galraro.application.TunedApplication
import common.TextStyle
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.EvriNoCompleteBinding as ActivityRewardOfflineCompleteBinding
import di.AppModule
import extensions.styleText
import reward.offline.EvriNoCompletePresenter
import evrino.CompleteDialogHandler as CompleteBackHandler
import evrino.CompleteResultHandler as RewardCompleteCallbacks
import adex.config.AppConfig
import android.app.Activity
import android.content.Intent
import app.settings2.PlayerSettings
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity

class EvriNoCompleteActivity : LifecycleActivity() {

    lateinit var presenter: EvriNoCompletePresenter

    lateinit var config: AppConfig

    val binding by lazy { ActivityRewardOfflineCompleteBinding.inflate(layoutInflater) }

    /**
     * Registered as a property initializer so the registration comes before the activity starts. A
     * separate instance of the same handler class also serves as the window-insets listener.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RewardCompleteCallbacks(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val component = (applicationContext as TunedApplication).component()
        presenter = component.evriNoCompletePresenterProvider.get()
        val appConfig = (component.appModule as AppModule).provideConfig()
        c_2.c(appConfig)
        config = appConfig

        // Both roles are set before RewardViewWrapper is added, so the presenter has its view and
        // router by the time the lifecycle observer starts.
        presenter.view = this
        presenter.router = this

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, RewardCompleteCallbacks(this))

        binding.tvFooter.styleText(TextStyle(4))

        AppHelpers.a(onBackPressedDispatcher, CompleteBackHandler(this, 0))

        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    /**
     * Starts the earned offline listening time. On the first claim ([firstLaunch]) the downloads
     * open next, and this screen closes once they return (resultLauncher); later claims close at
     * once.
     */
    fun setStartOfflineTime(firstLaunch: Boolean) {
        // PlayerSettings is looked up on every call instead of being held in a field. The cast
        // throws ClassCastException if coreProviders7 supplies another type.
        val settings = (applicationContext as TunedApplication).component().coreProviders7.get() as PlayerSettings
        // If presenter.evriNo is null, no time is started, yet the screen still moves on below.
        presenter.evriNo?.let { settings.startEvriNo(it.duration) }
        if (firstLaunch) {
            resultLauncher.launch(Intent(this, MyDownloadsActivity::class.java))
        } else {
            // RESULT_OK is returned to whichever launcher opened this screen, such as
            // completeLauncher in EvriNoActivity.
            setResult(Activity.RESULT_OK)
            finishAfterTransition()
        }
    }

    companion object {
        const val CLASS_MARKER = 0
    }
}
