package bottomsheet

/**
 * Whether an artist's station can be started from the artist's sheet: PENDING_UPDATE while it is
 * being looked up, READY when it exists, DISABLED when it doesn't, NONE before any look-up.
 */
enum class ArtistStationStatus {
    NONE,
    PENDING_UPDATE,
    READY,
    DISABLED
}
