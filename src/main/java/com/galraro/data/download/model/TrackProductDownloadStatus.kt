package com.galraro.data.download.model

/**
 * The states a TrackProductDownloadProgress can report.
 */
enum class TrackProductDownloadStatus {
    DOWNLOADING,
    CANCELLED,
    FINISHED
}
