package app.account.status

/** Where a newly created account goes: the app, the premium offer, or the onboarding. */
enum class CreateAccountResultState {
    SUCCESS,
    SUB_REQUIRED,
    ONBOARDING_REQUIRED
}
