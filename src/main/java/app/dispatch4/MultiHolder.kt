/*
 * Implements javax.inject.Provider by building a product on each get(), choosing its class by
 * kind. The four wrapped providers are read in the order given, so index 0 to 3 become the
 * product's first to fourth constructor arguments. Each value is cast to the type that argument
 * expects, so providers passed in the wrong order fail with a ClassCastException at get(), not at
 * construction. Kinds other than 7, 16, 17 and 19 throw IllegalStateException.
 */
package app.dispatch4

import adex.config.AppConfig
import analytics.AnalyticsTracker
import app.analytics.MacFactory
import app.login.state.SplashPresenter
import app.mapping.ArtistHintChecker
import app.mapping.HomeDependencies
import app.mapping.SessionDependencies2
import app.mapping.StartupChecker
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.device.DeviceRepository
import com.galraro.data.page.PageRepository
import com.galraro.data.translation.TranslationStore
import com.galraro.data.user.UserRepository
import javax.inject.Provider

/**
 * Index-based provider that AppServices builds: each kind builds one product from what the given
 * providers yield, in the order they are passed. A kind whose product is not known throws.
 */
class MultiHolder private constructor(
    private val providers: List<Provider<*>>,
    private val kind: Int
) : Provider<Any> {
    constructor(p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, p4: Provider<*>, kind: Int) : this(listOf(p1, p2, p3, p4), kind)
    constructor(macFactory: MacFactory, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, p4: Provider<*>, kind: Int) : this(listOf(p1, p2, p3, p4), kind)

    /**
     * Nothing is cached: each call invokes get() on all four providers and constructs a fresh
     * product, so any scoping comes from the wrapped providers.
     */
    override fun get(): Any = when (kind) {
        7 -> SplashPresenter(
            providers[0].get() as StartupChecker,
            providers[1].get() as TranslationStore,
            providers[2].get() as AnalyticsTracker,
            providers[3].get() as AppConfig
        )
        16 -> ArtistHintChecker(
            providers[0].get() as ArtistRepository,
            providers[1].get() as UserRepository,
            providers[2].get() as DeviceRepository,
            providers[3].get() as AppConfig
        )
        17 -> HomeDependencies(
            providers[0].get() as UserRepository,
            providers[1].get() as DeviceRepository,
            providers[2].get() as PageRepository,
            providers[3].get() as AppConfig
        )
        19 -> SessionDependencies2(
            providers[0].get() as UserRepository,
            providers[1].get() as DeviceRepository,
            providers[2].get() as AuthenticationManager,
            providers[3].get() as AppConfig
        )
        else -> throw IllegalStateException("MultiHolder: no product for kind $kind")
    }
}
