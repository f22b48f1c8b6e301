package app.sync

import com.galraro.service.sync.model.SyncStatus

/**
 * A screen or view that follows the download sync: SyncServiceImpl calls its listeners with each
 * product's error, the progress of the running sync and its stop, and the other steps of a sync.
 * A listener overrides the events it shows.
 */
interface ExpandedPlayerContract {
    fun onSyncProductError(syncStatus: SyncStatus) = Unit

    /** The bytes of the track that downloads now, as the service reports them; the screens show them as [onSyncProgress]. */
    fun onSyncProgressUpdate(current: Long, total: Long, syncStatus: SyncStatus) = onSyncProgress(current, total, syncStatus)

    fun onSyncStopped(syncStatus: SyncStatus) = Unit

    fun onSyncStarted(syncStatus: SyncStatus) = Unit

    fun onSyncStatusStarted(syncStatus: SyncStatus) = Unit

    fun onSyncStatusChanged(syncStatus: SyncStatus) = Unit

    fun onSyncPaused(syncStatus: SyncStatus) = Unit

    fun onSyncQueued(syncStatus: SyncStatus) = Unit

    fun onSyncCancelled(syncStatus: SyncStatus) = Unit

    fun onSyncFinished(syncStatus: SyncStatus) = Unit

    fun onSyncProgress(syncStatus: SyncStatus) = Unit

    fun onSyncProgress(progress: Long, total: Long, syncStatus: SyncStatus) = Unit

    fun onSyncProductDone(syncStatus: SyncStatus) = Unit

    fun onTrackSynced(syncStatus: SyncStatus) = Unit

    fun onTrackSyncFailed(syncStatus: SyncStatus) = Unit

    // The steps the catalogue screens (album, playlist, podcast, audiobook, product list) follow.

    fun onSyncTrackSynced(syncStatus: SyncStatus) = Unit

    fun onSyncIdle(syncStatus: SyncStatus) = Unit

    fun onSyncRetrying(syncStatus: SyncStatus) = Unit

    fun onSyncError(syncStatus: SyncStatus) = Unit

    fun onSyncProgressing(syncStatus: SyncStatus) = Unit

    fun onSyncComplete(syncStatus: SyncStatus) = Unit

    fun onSyncPending(syncStatus: SyncStatus) = Unit

    fun onSyncFailed(syncStatus: SyncStatus) = Unit

    fun onSyncCompleted(syncStatus: SyncStatus) = Unit

    fun onSyncResumed(syncStatus: SyncStatus) = Unit

    fun onSyncRemoved(syncStatus: SyncStatus) = Unit

    fun onSyncSkipped(syncStatus: SyncStatus) = Unit

    fun onWaitingForSyncSlot(syncStatus: SyncStatus) = Unit

    fun onGenericSyncError(syncStatus: SyncStatus) = Unit

    fun onProductInfoChanged(syncStatus: SyncStatus) = Unit

    fun onStartingSync(syncStatus: SyncStatus) = Unit

    fun onProductDownloadStateChanged(current: Long, total: Long, syncStatus: SyncStatus) = Unit
}
