package app.mediaplayer2

/** A listed and previewable catalogue item (songs and videos of a search), as the select view names it. */
typealias MediaItem = media.MediaItem
