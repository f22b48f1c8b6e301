/*
 * Reports one asset's download: bytes read, total length and status.
 */
package com.galraro.data.download.model

data class TrackProductDownloadProgress(
    val assetId: Int,
    val bytesRead: Long,
    val contentLength: Long,
    val status: TrackProductDownloadStatus
)
