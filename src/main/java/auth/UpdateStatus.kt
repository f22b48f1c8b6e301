package auth

/**
 * Holder for an update status with optional data.
 */
data class UpdateStatus(val status: VersionStatusType, val data: String?)
