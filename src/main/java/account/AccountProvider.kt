package account

import adex.config.AppConfig
import analytics.AnalyticsTracker
import app.home.LandingPresenter
import app.queue.TrackLoader
import library.LibraryRepository
import javax.inject.Provider

/**
 * Index-based provider that AppServices builds: each kind builds one product from what the given
 * providers yield, in the order they are passed. A kind whose product is not known throws.
 */
class AccountProvider private constructor(
    private val providers: List<Provider<*>>,
    private val kind: Int
) : Provider<Any> {
    constructor(p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, p4: Provider<*>, kind: Int) : this(listOf(p1, p2, p3, p4), kind)

    override fun get(): Any = when (kind) {
        0 -> AccountPresenter(
            providers[0].get() as AccountFacade,
            providers[1].get() as TrackLoader,
            providers[2].get() as AnalyticsTracker,
            providers[3].get() as AppConfig
        )
        1 -> LandingPresenter(
            providers[0].get() as LibraryRepository,
            providers[1].get() as TrackLoader,
            providers[2].get() as AnalyticsTracker,
            providers[3].get() as AppConfig
        )
        else -> throw IllegalStateException("AccountProvider: no product for kind $kind")
    }
}
