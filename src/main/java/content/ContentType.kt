package content

/**
 * Kind of content: of a product, and of what plays, which sets the playback actions offered to
 * the media session.
 */
enum class ContentType {
    TRACK, ARTIST, RELEASE, ALBUM, PLAYLIST, STATION, PODCAST, AUDIOBOOK, TAG, EXTERNAL_RADIO
}
