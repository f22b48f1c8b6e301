package app.tracklist

/** The drag-to-reorder track list under the name its callers import. */
typealias DragDropTrackAdapter = TrackListAdapter
