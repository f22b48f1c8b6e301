package com.galraro.service.sync.model

import com.galraro.data.realm.model.ProductType

/**
 * Progress snapshot. "InProduct" counters restart for each product, while "InAll" runs across
 * every product; e.g. three albums of 10 tracks give totalTrackProducts 30. currProductType may be
 * null.
 */
data class SyncStatus(val currProductId: Int,
                      val currProductType: ProductType?,
                      val currProductIndex: Int,
                      val totalProducts: Int,
                      val currTrackProductId: Int,

                      /**
                       * Current index of a track product _within_ a product for which it belongs.
                       * e.g. The second track product of an album might have an index of "2" during a sync, and total of "10"
                       * (where the album had a total of 10 tracks).
                       */
                      val currTrackProductIndexInProduct: Int,

                      /**
                       * Total # of track products for the current product
                       */
                      val totalTrackProductsInProduct: Int,
                      val currTrackProductIndexInAll: Int,
                      /**
                       * Total # of track products across all products to sync
                       */
                      val totalTrackProducts: Int,
                      val totalSkippedTracks: Int)
