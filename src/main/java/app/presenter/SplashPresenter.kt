/*
 * Checks the stored offline setting and a kick-out flag during onCreate to decide whether to clear
 * settings and log out. kind is stored, but both branches of each when run the same code. The
 * translations and analytics arguments are never stored. onResume does anything only when
 * config.refreshOnResume is true.
 */
package app.presenter

import android.os.Bundle
import analytics.AnalyticsTracker
import app.base.Presenter
import app.mapping.StartupChecker as SplashFacade
import adex.config.AppConfig
import com.galraro.data.translation.TranslationStore

class SplashPresenter(
    splashFacade: SplashFacade,
    translations: TranslationStore,
    analytics: AnalyticsTracker,
    config: AppConfig,
    kind: Int
) : Presenter {
    val kind: Int
    val splashFacade: SplashFacade
    val config: AppConfig

    init {
        this.kind = kind
        when (kind) {
        1 -> {
            this.splashFacade = splashFacade
            this.config = config
        }
        else -> {
            this.splashFacade = splashFacade
            this.config = config
        }
        }
    }

    override fun onDestroy() {
        when (kind) {
        1 -> {
        }
        else -> {
        }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        when (kind) {
        1 -> {
            // Read once per onCreate. Tracing the offline flag first: offline with no flag clears
            // settings, logs out and returns. Offline with the flag clears settings, logs out and
            // goes on to throw. Not offline with the flag logs out and throws. With neither, it
            // only throws.
            val isFirstLaunch = splashFacade.consumeKickOutFlag()
            val autoplayEnabled = splashFacade.settingRepository.isOffline
            val autoplayRecent = splashFacade.logoutManager
            if (autoplayEnabled) {
                if (!isFirstLaunch) {
                    splashFacade.clearSettings()
                    autoplayRecent.logout(true)
                    return
                }
                splashFacade.clearSettings()
            }
            if (isFirstLaunch) {
                autoplayRecent.logout(true)
            }
            savedInstanceState?.getBoolean("skip_background_refresh")
            throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
        }
        else -> {
            val isFirstLaunch = splashFacade.consumeKickOutFlag()
            val autoplayEnabled = splashFacade.settingRepository.isOffline
            val autoplayRecent = splashFacade.logoutManager
            if (autoplayEnabled) {
                if (!isFirstLaunch) {
                    splashFacade.clearSettings()
                    autoplayRecent.logout(true)
                    return
                }
                splashFacade.clearSettings()
            }
            if (isFirstLaunch) {
                autoplayRecent.logout(true)
            }
            savedInstanceState?.getBoolean("skip_background_refresh")
            throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
        }
        }
    }

    override fun onResume() {
        when (kind) {
        1 -> {
            // When refreshOnResume is false the method returns without doing anything.
            if (config.refreshOnResume) {
                throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
            }
        }
        else -> {
            if (config.refreshOnResume) {
                throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
            }
        }
        }
    }

    override fun onPause() {
        when (kind) {
        1 -> {
        }
        else -> {
        }
        }
    }

    private fun setupView() {}

    private fun startTimers() {}

    private fun stopTimers() {}

    private fun releaseView() {}
}
