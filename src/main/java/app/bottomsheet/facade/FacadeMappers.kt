package app.bottomsheet.facade

import app.mapping.CatalogMapper

/**
 * The product sheet presenter's mappers under the names it reads: CatalogMapper's. The five sync
 * statuses are its state mappers (the stored product's synced and fully downloaded pair), one per
 * product kind; TO_PRODUCT passes the loaded product on.
 */
object FacadeMappers {
    @JvmField val ALBUM_SYNC_STATUS = CatalogMapper.SYNC_STATE
    @JvmField val STATION_SYNC_STATUS = CatalogMapper.DOWNLOAD_STATE
    @JvmField val PLAYLIST_SYNC_STATUS = CatalogMapper.OFFLINE_STATE
    @JvmField val PODCAST_SYNC_STATUS = CatalogMapper.STORAGE_STATE
    @JvmField val AUDIOBOOK_SYNC_STATUS = CatalogMapper.PRODUCT_STATE
    @JvmField val TO_PRODUCT = CatalogMapper.TO_PRODUCT
}
