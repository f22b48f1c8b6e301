package sync.download

/**
 * What storing a synced product's images asks of the sync service (SyncDownloadManager): a stored
 * image to show offline, or a stored image that is no longer needed.
 */
sealed class Action {

    /** The product's image was stored for offline viewing; [viewable] is the stored file's path. */
    class Add(val viewable: String) : Action()

    /** The image stored at [filePath] is no longer needed; null when none was stored. */
    class Remove(val filePath: String?) : Action()
}
