/*
 * Holds the RewardRepository given at construction and adds no members to Factory.
 */
package app.mapping

import repository.RewardRepository
import usecase.Factory

class RewardRepositoryProvider(val rewardRepository: RewardRepository) : Factory
