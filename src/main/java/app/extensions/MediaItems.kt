package app.extensions

import com.galraro.data.search.model.TrackSearchResult
import media.MediaItem

/** What identifies a listed item when selections are compared: a track hit's id, else the item itself. */
fun MediaItem.itemKey(): Any = (this as? TrackSearchResult)?.id ?: this
