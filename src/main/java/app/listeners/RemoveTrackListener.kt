package app.listeners

import app.mediaplayer2.MediaItem
import app.productpicker.TrackSearchAdapter

/** Told when the selected-products panel removes an item: its list's adapter, the item, and the items removed with it. */
typealias RemoveTrackListener = (TrackSearchAdapter, MediaItem, List<MediaItem>) -> Unit
