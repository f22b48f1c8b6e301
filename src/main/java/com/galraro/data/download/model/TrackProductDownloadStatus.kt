package com.galraro.data.download.model

/**
 * The states a TrackProductDownloadProgress can report.
 */
enum class TrackProductDownloadStatus {
    DOWNLOADING,
    CANCELLED,
    FINISHED,
    /** The download ended with an error; the sync moves on to the next track. */
    FAILED
}
