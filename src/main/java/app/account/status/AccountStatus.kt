package app.account.status

/** The account that an e-mail sign-in reached: a known user, a new one, or one without a subscription. */
enum class AccountStatus {
    ExistingUser,
    NewUser,
    NoSubscription
}
