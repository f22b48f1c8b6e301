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
    VIDEO;

    companion object {
        /** RecentProductsPresenter's name for the playlists page: its source reads the user's played playlists. */
        val USER = PLAYLIST
    }
}
