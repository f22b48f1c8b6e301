package app.sync

import com.galraro.service.sync.model.SyncStatus

/**
 * A screen or view that follows the download sync: SyncServiceImpl calls its listeners with each
 * product's error, the progress of the running sync and its stop. A listener overrides the events
 * it shows.
 */
interface ExpandedPlayerContract {
    fun onSyncProductError(syncStatus: SyncStatus) = Unit

    fun onSyncProgressUpdate(current: Long, total: Long, syncStatus: SyncStatus) = Unit

    fun onSyncStopped(syncStatus: SyncStatus) = Unit
}
