package app.queue

/**
 * TrackLoader's last step: SavedQueueResolver drops the taken down tracks from the saved queue, under
 * the name the loader uses.
 */
typealias UserActionHost = SavedQueueResolver
