package app.mapping

import com.galraro.data.subscription.SubscriptionRepository
import repository.UserRepository

/**
 * Bundles the user and subscription repositories for passing as one argument.
 */
class UserSubscriptionRepos(
    val userRepository: UserRepository,
    val subscriptionRepository: SubscriptionRepository
)
