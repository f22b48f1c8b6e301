package app.deeplink

/**
 * The kinds of product that a car-browser playable link names as the parent of its tracks; the
 * link's parent_product parameter is the product class's simple name (see ResourceUtils.buildPlayableUri).
 */
enum class MediaType2(val productName: String) {
    TRACK("Track"),
    ALBUM("Album"),
    RELEASE("Release"),
    ARTIST("Artist"),
    PLAYLIST("Playlist"),
    STATION("Station"),
    PODCAST("Podcast"),
    AUDIOBOOK("Audiobook"),
    TAG("Tag")
}
