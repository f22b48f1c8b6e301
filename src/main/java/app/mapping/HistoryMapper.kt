package app.mapping

/**
 * The play history's (productId, lastPlayedDate) pairs that the home screen's (HomePresenter2)
 * history sections take, newest first: its current section starts from the played playlists (the
 * played albums join them), its finished section from the played albums.
 */
object HistoryMapper {
    @JvmField val CURRENT_READING = StreamMapper.PLAYLIST_HISTORY_22
    @JvmField val FINISHED = StreamMapper.ALBUM_HISTORY_23
}
