package subscription.state

/** The outcome of signing in or creating an account, as the subscription process routes it. */
enum class SubscriptionStatus {
    SUCCESS,
    SUB_REQUIRED,
    ONBOARDING_REQUIRED,
    SERVICE_NOT_AVAILABLE
}
