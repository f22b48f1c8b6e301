package model

/**
 * Where what plays now comes from, as the media session metadata carries it ("media_source"): the
 * player views badge external (radio) and offline (downloaded) media. AD and IDENTIFIER are what
 * the service plays between items (an ad, a spoken notification): the widget offers no controls
 * for them.
 */
enum class MediaType {
    STREAM, OFFLINE, EXTERNAL, AD, IDENTIFIER
}
