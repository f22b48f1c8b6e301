package bottomsheet

/**
 * The product kind that a product sheet (BottomSheetProductPicker) is opened for and that its
 * presenter (BottomSheetProductPresenter) loads and acts on, grouped by what the product is: songs
 * and videos are Tracks, the rest are their own models. ProductType2 callers use it under that name.
 * The first 26 keep ProductType2's order with ALBUM first and MIX fifth, the ordinals that
 * BottomSheetProductPicker.toSyncProductType and ProductTracksRepository.getTracks branch on
 * (0 album, 2 audiobook, 4 mix, 5 to 9 playlists, 22 podcast).
 */
enum class ProductPickerType(val typeGroup: TypeGroup) {
    ALBUM(TypeGroup.NONE),
    ARTIST(TypeGroup.NONE),
    AUDIOBOOK(TypeGroup.NONE),
    AUDIOBOOK_CHAPTER(TypeGroup.NONE),
    MIX(TypeGroup.NONE),
    PLAYLIST(TypeGroup.PLAYLIST_TYPE),
    PLAYLIST_PUBLIC(TypeGroup.PLAYLIST_TYPE),
    PLAYLIST_OWNER(TypeGroup.PLAYLIST_TYPE),
    PLAYLIST_VERIFIED_OWNER(TypeGroup.PLAYLIST_TYPE),
    PLAYLIST_VERIFIED_PUBLIC_OWNER(TypeGroup.PLAYLIST_TYPE),
    SONG(TypeGroup.SONG_TYPE),
    ARTIST_SONG(TypeGroup.SONG_TYPE),
    ALBUM_SONG(TypeGroup.SONG_TYPE),
    PLAYLIST_SONG(TypeGroup.SONG_TYPE),
    SONG_PLAYER(TypeGroup.SONG_TYPE),
    SONG_QUEUE(TypeGroup.SONG_TYPE),
    VIDEO(TypeGroup.VIDEO_TYPE),
    PLAYLIST_VIDEO(TypeGroup.VIDEO_TYPE),
    BASIC_VIDEO_PLAYER(TypeGroup.VIDEO_TYPE),
    PREMIUM_VIDEO_PLAYER(TypeGroup.VIDEO_TYPE),
    VIDEO_QUEUE(TypeGroup.VIDEO_TYPE),
    PROFILE(TypeGroup.NONE),
    PODCAST(TypeGroup.NONE),
    EPISODE_DESCRIPTION(TypeGroup.NONE),
    EPISODE(TypeGroup.NONE),
    PODCAST_EPISODE(TypeGroup.NONE),
    PUBLIC_PLAYLIST(TypeGroup.PLAYLIST_TYPE),
    TRACK(TypeGroup.SONG_TYPE),
    ALBUM_TRACK(TypeGroup.SONG_TYPE),
    PLAYLIST_TRACK(TypeGroup.SONG_TYPE),
    MIX_TRACK(TypeGroup.SONG_TYPE),
    PODCAST_TRACK(TypeGroup.SONG_TYPE),
    MOVIE(TypeGroup.VIDEO_TYPE),
    ALBUM_VIDEO(TypeGroup.VIDEO_TYPE),
    MIX_VIDEO(TypeGroup.VIDEO_TYPE),
    PODCAST_EPISODE_OFFLINE(TypeGroup.NONE),
    STATION(TypeGroup.NONE);

    enum class TypeGroup { NONE, SONG_TYPE, VIDEO_TYPE, PLAYLIST_TYPE }

    @get:JvmName("songType") val isSongType: Boolean get() = typeGroup == TypeGroup.SONG_TYPE
    @get:JvmName("videoType") val isVideoType: Boolean get() = typeGroup == TypeGroup.VIDEO_TYPE
    @get:JvmName("playlistType") val isPlaylistType: Boolean get() = typeGroup == TypeGroup.PLAYLIST_TYPE

    /** The product is a Track: a song or a video. */
    @get:JvmName("trackItemType") val isTrackItemType: Boolean get() = isSongType || isVideoType

    /** The same tests in the call form that the sheet and its presenter use. */
    fun isSongType(): Boolean = isSongType
    fun isVideoType(): Boolean = isVideoType
    fun isPlaylistType(): Boolean = isPlaylistType
    fun isTrackItemType(): Boolean = isTrackItemType
}
