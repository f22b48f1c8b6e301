package app.lanranex

/**
 * What the music service plays now, as its media session metadata carries it ("media_type"):
 * the notification and the player views pick their controls by it.
 */
enum class MediaType2 {
    Track, Podcast, Audiobook, AudiobookChapter, LiveBroadcast, Radio,
    DraneraTrack, DraneraUserVibe, DraneraArtistVibe, DraneraCollectionVibe, Ad, Notification,
    // A station's video stakkar (Stakkar.fromMediaMetadata reads it as a video)
    VIDEO_STAKKAR
}
