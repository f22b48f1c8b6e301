package app.di3

import javax.inject.Provider
import app.analytics.MacFactory
import app.di2.ServiceProviders
import app.reward.facade.MessageFacade
import app.mapping.RewardRepositoryProvider
import repository.RewardRepository

/**
 * Case 0 gives the reward messages' MessageFacade and any other value a RewardRepositoryProvider; the input must
 * resolve to a RewardRepository.
 */
class RewardUseCaseProvider(macFactory: MacFactory, val f1: ServiceProviders, val case: Int) : Provider<Any> {
    override fun get(): Any {
        var _f1 = f1.get()

        when (case) {
            0 -> return MessageFacade(_f1 as RewardRepository)
            else -> return RewardRepositoryProvider(_f1 as RewardRepository)
        }
    }
}
