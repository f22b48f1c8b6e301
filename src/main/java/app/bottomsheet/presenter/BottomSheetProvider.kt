package app.bottomsheet.presenter

import analytics.AnalyticsTracker
import app.mapping.DeviceSettingsReference
import app.mapping.PodcastRepoHolder
import app.podcast.presenter.PodcastHostPresenter
import com.galraro.data.podcast.PodcastRepository
import app.mapping.SessionDependencies
import app.mapping.UserRepositoryHolder
import app.tour.AdRewardTourPresenter
import javax.inject.Provider
import subscription.process.SubscribeProcessPresenter

/**
 * Index-based provider that AppServices builds: each kind builds one product from what the given
 * providers yield, in the order they are passed. A kind whose product is not known throws.
 */
class BottomSheetProvider private constructor(
    private val providers: List<Provider<*>>,
    private val kind: Int
) : Provider<Any> {
    constructor(p1: Provider<*>, p2: Provider<*>, kind: Int) : this(listOf(p1, p2), kind)

    override fun get(): Any = when (kind) {
        1 -> SubscribeProcessPresenter(
            providers[0].get() as SessionDependencies,
            providers[1].get() as AnalyticsTracker
        )
        2 -> AdRewardTourPresenter(
            providers[0].get() as DeviceSettingsReference,
            providers[1].get() as AnalyticsTracker
        )
        0 -> ConsentPresenter(
            providers[0].get() as UserRepositoryHolder,
            providers[1].get() as AnalyticsTracker
        )
        4 -> PodcastHostPresenter(
            PodcastRepoHolder(providers[0].get() as PodcastRepository),
            providers[1].get() as AnalyticsTracker
        )
        else -> throw IllegalStateException("BottomSheetProvider: no product for kind $kind")
    }
}
