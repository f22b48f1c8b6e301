package reward.offline

import analytics.AnalyticsTracker
import app.mapping.LiveAuthHolder
import facade.RewardOfflineRepository
import live.channel.LiveChannelPresenter
import javax.inject.Provider as Provider2

/**
 * Builds the presenters that take a facade and the analytics tracker. The index picks which: 0 the
 * offline reward's completion screen, any other the live channel screen. Every call builds a new
 * presenter from the wrapped providers' values.
 */
class OfflineProvider<T : Any?>(
    private val provider: Provider2<*>,
    private val analyticsProvider: Provider2<*>,
    private val index: Int
) : Provider2<T> {

    override fun get(): T {
        val analytics = analyticsProvider.get() as AnalyticsTracker
        return when (index) {
            0 -> EvriNoCompletePresenter(provider.get() as RewardOfflineRepository, analytics) as T
            else -> LiveChannelPresenter(provider.get() as LiveAuthHolder, analytics) as T
        }
    }
}
