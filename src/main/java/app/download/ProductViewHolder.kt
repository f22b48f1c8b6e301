/*
 * Wires the product row's four tap targets to the adapter's listeners once, when the holder is
 * created, instead of on each bind. The sync control's action is chosen at tap time from the icon
 * visibility that the adapter's last bind left, so binding and clicking share that view state.
 */
package app.download

import android.view.View
import clicks.safeClick
import databinding.ItemProductBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class ProductViewHolder(
    val binding: ItemProductBinding,
    onPlaySelectedListener: () -> Unit,
    onSyncListener: () -> Unit,
    onRemoveSyncListener: () -> Unit,
    onDownloadToCloudListener: (() -> Unit)?,
    onMoreSelectedListener: () -> Unit
) : ViewHolder(binding.root) {

    init {
        binding.btnPlay.safeClick {
            onPlaySelectedListener()
        }
        // The sync control starts a sync while the download icon is shown, otherwise it removes the sync
        binding.layoutSync.root.safeClick {
            // Only the READY state leaves syncDownload visible, so a tap there syncs; a tap in
            // PROGRESSING, COMPLETE, PENDING or RE_DOWNLOAD_READY removes the sync.
            if (binding.layoutSync.syncDownload.visibility == View.VISIBLE) {
                onSyncListener()
            } else {
                onRemoveSyncListener()
            }
        }
        binding.syncDownloadToCloud.safeClick {
            onDownloadToCloudListener?.invoke()
        }
        binding.buttonMore.safeClick {
            onMoreSelectedListener()
        }
    }
}
