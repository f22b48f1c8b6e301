package app.itemutils

import com.galraro.data.search.model.TrackSearchResult
import media.MediaItem

/** Whether a picker's search item is explicit; null for an item that carries no such flag. */
fun isExplicit(item: MediaItem): Boolean? = (item as? TrackSearchResult)?.isExplicit

/** The key that tells a picker's items apart: the catalogue id of a track result, else the item itself. */
fun key(item: MediaItem): Any = (item as? TrackSearchResult)?.id ?: item
