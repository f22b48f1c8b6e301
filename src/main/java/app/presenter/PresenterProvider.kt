package app.presenter

import adex.config.AppConfig
import analytics.AnalyticsTracker
import app.login.state.SplashPresenter
import app.mapping.StartupChecker
import com.galraro.data.translation.TranslationStore
import javax.inject.Provider

/**
 * Builds the splash screen's presenter from the startup checker, the translations, the analytics
 * tracker and the config. Both of its bindings in AppServices (kinds 0 and 1) build this
 * presenter; SplashActivity reads the one of kind 1. Each get() builds a new presenter.
 */
class PresenterProvider(
    val facadeProvider: Provider<*>,
    val translationsProvider: Provider<*>,
    val analyticsProvider: Provider<*>,
    val configProvider: Provider<*>,
    val kind: Int
) : Provider<Any> {

    override fun get(): Any = SplashPresenter(
        facadeProvider.get() as StartupChecker,
        translationsProvider.get() as TranslationStore,
        analyticsProvider.get() as AnalyticsTracker,
        configProvider.get() as AppConfig
    )
}
