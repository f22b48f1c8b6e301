package app.bottomsheet.presenter

import bottomsheet.ProductPickerType

/**
 * The product sheet's option groups (SelectionAction), indexed by ProductPickerType ordinal; 0 for
 * a type in no group. 1 to 4 are the songs that can be played next, 5 the audiobook chapter and 6
 * and 7 the episodes that can be marked as played, 8 the playlists of other users (their creator's
 * profile), 9 the podcast, 10 the mix and 11 the artist (votes to clear), 12 to 14 the user's own
 * playlists (songs added, renamed).
 */
object PlaylistViewModelHelper {

    @JvmField
    val productTypeMap = IntArray(ProductPickerType.entries.size).also { map ->
        map[ProductPickerType.SONG.ordinal] = 1
        map[ProductPickerType.ARTIST_SONG.ordinal] = 2
        map[ProductPickerType.ALBUM_SONG.ordinal] = 3
        map[ProductPickerType.PLAYLIST_SONG.ordinal] = 4
        map[ProductPickerType.AUDIOBOOK_CHAPTER.ordinal] = 5
        map[ProductPickerType.EPISODE_DESCRIPTION.ordinal] = 6
        map[ProductPickerType.EPISODE.ordinal] = 7
        map[ProductPickerType.PLAYLIST_PUBLIC.ordinal] = 8
        map[ProductPickerType.PUBLIC_PLAYLIST.ordinal] = 8
        map[ProductPickerType.PODCAST.ordinal] = 9
        map[ProductPickerType.MIX.ordinal] = 10
        map[ProductPickerType.ARTIST.ordinal] = 11
        map[ProductPickerType.PLAYLIST_OWNER.ordinal] = 12
        map[ProductPickerType.PLAYLIST_VERIFIED_OWNER.ordinal] = 13
        map[ProductPickerType.PLAYLIST_VERIFIED_PUBLIC_OWNER.ordinal] = 14
    }
}
