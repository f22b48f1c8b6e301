package app.data

/** What the player prepares once a play has been logged: the track extras, or more queue. */
enum class PreloadAction {
    DO_TRACK_EXTRA,
    DO_QUEUE_REFILL
}
