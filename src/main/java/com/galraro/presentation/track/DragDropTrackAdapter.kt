package com.galraro.presentation.track

/** The queue and playlist track list whose rows are dragged to reorder, under the name its screens import. */
typealias DragDropTrackAdapter = app.tracklist.TrackListAdapter
