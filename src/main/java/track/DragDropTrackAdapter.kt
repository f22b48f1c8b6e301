package track

/** The drag-to-reorder track list (app.tracklist.TrackListAdapter) under the name its callers import. */
typealias DragDropTrackAdapter = app.tracklist.TrackListAdapter
