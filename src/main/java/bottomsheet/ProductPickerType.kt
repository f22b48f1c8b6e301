package bottomsheet

/**
 * The product kind that a product sheet's presenter (BottomSheetProductPresenter) loads and acts
 * on, grouped by what the product is: songs and videos are Tracks, the rest are their own models.
 */
enum class ProductPickerType(val typeGroup: TypeGroup) {
    TRACK(TypeGroup.SONG_TYPE),
    SONG(TypeGroup.SONG_TYPE),
    SONG_QUEUE(TypeGroup.SONG_TYPE),
    SONG_PLAYER(TypeGroup.SONG_TYPE),
    ALBUM_TRACK(TypeGroup.SONG_TYPE),
    PLAYLIST_TRACK(TypeGroup.SONG_TYPE),
    PLAYLIST_SONG(TypeGroup.SONG_TYPE),
    MIX_TRACK(TypeGroup.SONG_TYPE),
    PODCAST_TRACK(TypeGroup.SONG_TYPE),
    VIDEO(TypeGroup.VIDEO_TYPE),
    MOVIE(TypeGroup.VIDEO_TYPE),
    ALBUM_VIDEO(TypeGroup.VIDEO_TYPE),
    MIX_VIDEO(TypeGroup.VIDEO_TYPE),
    PLAYLIST_VIDEO(TypeGroup.VIDEO_TYPE),
    ALBUM(TypeGroup.NONE),
    ARTIST(TypeGroup.NONE),
    AUDIOBOOK(TypeGroup.NONE),
    AUDIOBOOK_CHAPTER(TypeGroup.NONE),
    MIX(TypeGroup.NONE),
    PLAYLIST(TypeGroup.PLAYLIST_TYPE),
    PUBLIC_PLAYLIST(TypeGroup.PLAYLIST_TYPE),
    PLAYLIST_PUBLIC(TypeGroup.PLAYLIST_TYPE),
    PLAYLIST_VERIFIED_OWNER(TypeGroup.PLAYLIST_TYPE),
    PLAYLIST_VERIFIED_PUBLIC_OWNER(TypeGroup.PLAYLIST_TYPE),
    PODCAST(TypeGroup.NONE),
    PODCAST_EPISODE(TypeGroup.NONE),
    PODCAST_EPISODE_OFFLINE(TypeGroup.NONE),
    STATION(TypeGroup.NONE),
    PROFILE(TypeGroup.NONE);

    enum class TypeGroup { NONE, SONG_TYPE, VIDEO_TYPE, PLAYLIST_TYPE }

    val isSongType: Boolean get() = typeGroup == TypeGroup.SONG_TYPE
    val isVideoType: Boolean get() = typeGroup == TypeGroup.VIDEO_TYPE
    val isPlaylistType: Boolean get() = typeGroup == TypeGroup.PLAYLIST_TYPE

    /** The product is a Track: a song or a video. */
    val isTrackItemType: Boolean get() = isSongType || isVideoType
}
