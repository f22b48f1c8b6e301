package app.constraints

import app.work2.PlayerServiceCommand

/**
 * Holds only the log tag, built with the shared prefix from tagWithPrefix.
 */
object StorageNotLowTag {
    val TAG = PlayerServiceCommand.tagWithPrefix("StorageNotLowTracker")
}
