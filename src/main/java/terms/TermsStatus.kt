package terms

/** Whether the user has accepted the latest terms and conditions, or has new ones to accept. */
enum class TermsStatus {
    PENDING,
    ACCEPTED
}
