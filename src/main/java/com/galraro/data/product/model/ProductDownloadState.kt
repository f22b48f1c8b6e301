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
    NO_RIGHT;

    companion object {
        /** A product with nothing stored yet: ready to download. */
        @JvmField
        val NOT_DOWNLOADED = READY

        /** A product whose download has completed. */
        @JvmField
        val DOWNLOADED = COMPLETE
    }
}
