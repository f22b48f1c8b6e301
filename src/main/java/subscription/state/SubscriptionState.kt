package subscription.state

/** Where a signed-in user goes next: the status, and the service's error code when it is unavailable. */
data class SubscriptionState(val status: SubscriptionStatus, val code: Int?)
