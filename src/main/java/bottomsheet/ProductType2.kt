package bottomsheet

/**
 * What a product sheet (BottomSheetProductPicker) is opened for: the product's kind and the place
 * it is shown from. It decides which BottomSheetOptions the sheet lists. The program uses
 * ProductPickerType, which holds all of these constants, under this name.
 */
enum class ProductType2 {
    ALBUM,
    ARTIST,
    AUDIOBOOK,
    AUDIOBOOK_CHAPTER,
    MIX,
    PLAYLIST,
    PLAYLIST_PUBLIC,
    PLAYLIST_OWNER,
    PLAYLIST_VERIFIED_OWNER,
    PLAYLIST_VERIFIED_PUBLIC_OWNER,
    SONG,
    ARTIST_SONG,
    ALBUM_SONG,
    PLAYLIST_SONG,
    SONG_PLAYER,
    SONG_QUEUE,
    VIDEO,
    PLAYLIST_VIDEO,
    BASIC_VIDEO_PLAYER,
    PREMIUM_VIDEO_PLAYER,
    VIDEO_QUEUE,
    PROFILE,
    PODCAST,
    EPISODE_DESCRIPTION,
    EPISODE,
    PODCAST_EPISODE;

    fun isPlaylistType(): Boolean = this == PLAYLIST || this == PLAYLIST_PUBLIC || this == PLAYLIST_OWNER ||
        this == PLAYLIST_VERIFIED_OWNER || this == PLAYLIST_VERIFIED_PUBLIC_OWNER

    fun isSongType(): Boolean = this == SONG || this == ARTIST_SONG || this == ALBUM_SONG ||
        this == PLAYLIST_SONG || this == SONG_PLAYER || this == SONG_QUEUE

    fun isVideoType(): Boolean = this == VIDEO || this == PLAYLIST_VIDEO || this == BASIC_VIDEO_PLAYER ||
        this == PREMIUM_VIDEO_PLAYER || this == VIDEO_QUEUE

    /** The product is a Track: a song or a video. */
    fun isTrackItemType(): Boolean = isSongType() || isVideoType()
}
