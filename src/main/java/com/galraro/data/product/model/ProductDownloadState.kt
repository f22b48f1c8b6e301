package com.galraro.data.product.model

/**
 * Download states of a product. Reordering the constants changes their ordinal values.
 */
enum class ProductDownloadState {
    READY,
    DOWNLOAD_TO_CLOUD_READY,
    PROGRESSING,
    COMPLETE,
    PENDING,
    RE_DOWNLOAD_READY,
    HIDDEN,
    NO_RIGHT
}
