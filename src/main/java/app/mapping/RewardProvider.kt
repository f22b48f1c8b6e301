/*
 * Implements RewardSource over a private reward repository and adds no members of its own.
 */
package app.mapping

import repository.RewardRepository
import reward.RewardSource

class RewardProvider(private val rewardRepository: RewardRepository) : RewardSource
