package app.home

/**
 * The kind of recently played items a recents page lists; its name travels in the "recent_type"
 * argument (RecentActivity's pages).
 */
enum class RecentType {
    ALBUM,
    ARTIST,
    AUDIOBOOK,
    PLAYLIST,
    PODCAST,
    STATION,
    TRACK,
    USER,
    VIDEO
}
