/*
 * Bundles the user and subscription repositories so they pass as one dependency.
 */
package app.mapping

import com.galraro.data.subscription.SubscriptionRepository
import com.galraro.data.user.UserRepository

class UserSubscriptionRepos(
    val userRepository: UserRepository,
    val subscriptionRepository: SubscriptionRepository
)
