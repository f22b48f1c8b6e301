package app.lanranex

/**
 * Kind of content that sets the playback actions offered to the media session.
 */
enum class ContentType {
    EXTERNAL_RADIO
}
