package app.reward.message

import analytics.AnalyticsTracker
import app.mapping.PodcastRepoHolder2
import app.mapping.RewardRepositoryProvider
import app.podcast.presenter.PodcastHostShelvesPresenter
import javax.inject.Provider

/**
 * Index-based provider that AppServices builds: each kind builds one product from what the given
 * providers yield, in the order they are passed. A kind whose product is not known throws.
 */
class MessageProvider private constructor(
    private val providers: List<Provider<*>>,
    private val kind: Int
) : Provider<Any> {
    constructor(p1: Provider<*>, p2: Provider<*>, kind: Int) : this(listOf(p1, p2), kind)

    override fun get(): Any = when (kind) {
        0 -> RewardInboxPresenter(
            providers[0].get() as RewardRepositoryProvider,
            providers[1].get() as AnalyticsTracker
        )
        2 -> PodcastHostShelvesPresenter(
            providers[0].get() as PodcastRepoHolder2,
            providers[1].get() as AnalyticsTracker
        )
        else -> throw IllegalStateException("MessageProvider: no product for kind $kind")
    }
}
