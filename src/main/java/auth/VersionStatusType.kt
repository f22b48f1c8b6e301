package auth

/**
 * The outcome of the app version check: the service is closed or not offered, an update is forced
 * or suggested, or none is needed.
 */
enum class VersionStatusType {
    SERVICE_STOPPED,
    SERVICE_NOT_AVAILABLE,
    FORCE,
    SUGGEST,
    NONE
}
