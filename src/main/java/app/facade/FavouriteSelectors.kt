package app.facade

import app.mapping.StreamMapper

/**
 * The play history's (productId, lastPlayedDate) pairs of one product type, newest first, as the
 * Android Auto history screen's sections select them.
 */
object FavouriteSelectors {
    @JvmField val ALBUMS = StreamMapper.ALBUM_HISTORY_19
    @JvmField val ARTISTS = StreamMapper.ARTIST_HISTORY_24
    @JvmField val STATIONS = StreamMapper.STATION_HISTORY_28
    @JvmField val PODCASTS = StreamMapper.PODCASTS_HISTORY_27
    @JvmField val AUDIOBOOKS = StreamMapper.AUDIOBOOK_HISTORY_25
}
