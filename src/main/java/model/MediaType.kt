package model

/**
 * Where what plays now comes from, as the media session metadata carries it ("media_source"): the
 * player views badge external (radio) and offline (downloaded) media.
 */
enum class MediaType {
    STREAM, OFFLINE, EXTERNAL
}
