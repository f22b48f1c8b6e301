/*
 * Drives a product screen header of up to three rows: a product row with play, more, sync and
 * cloud controls, an optional description, and an optional sort header. Callers set the plain
 * fields isSelectionMode, description, sortLabel, isLoading and downloadState; nothing here
 * notifies RecyclerView, so new values appear only when rows are rebound. getItemCount and
 * getItemViewType both read description and sortLabel, so those two decide which rows exist and in
 * what order. onCreateViewHolder builds one holder type per view type, and onBindViewHolder picks
 * its branch from the holder's class.
 */
package app.download

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.galraro.R
import com.galraro.data.product.model.ProductDownloadState
import com.galraro.data.realm.model.ProductType
import com.galraro.presentation.common.ExpandableTextView
import com.wang.avi.AVLoadingIndicatorView
import app.binding.FiveImageBinding
import databinding.ItemProductBinding
import app.binding.ItemSortHeaderBinding
import app.binding.ToolbarHeaderBinding
import adex.config.AppConfig
import app.notification2.gone
import app.notification2.hide
import app.notification2.show
import app.notification2.showIf
import extensions.toSpanned
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * Listener lambdas are not called here; they are passed to the holders at creation, so changing
 * them needs new holders. The optional cloud and sort listeners may be null, and a null sort
 * listener hides the sort button.
 */
internal class ProductListAdapter(
    private val config: AppConfig,
    private val productType: ProductType,
    private val onPlaySelectedListener: () -> Unit,
    private val onSyncListener: () -> Unit,
    private val onRemoveSyncListener: () -> Unit,
    private val onDownloadToCloudListener: (() -> Unit)? = null,
    private val onMoreSelectedListener: () -> Unit,
    private val onSortListener: (() -> Unit)? = null
) : Adapter<ViewHolder>() {

    /**
     * When true, the More button stays visible even for playlists whose config hides it.
     */
    var isSelectionMode = false
    /**
     * A blank or null description removes the description row entirely.
     */
    var description: String? = null

    var sortLabel: String? = null

    /**
     * Starts true, so the first bind of a playlist row shows the spinner until a caller clears it
     * and rebinds.
     */
    var isLoading = true

    var downloadState: ProductDownloadState =
        ProductDownloadState.READY

    /**
     * Counts the product row plus one row per non-blank text: description "a" with sortLabel null
     * gives 2, and both non-blank gives 3.
     */
    override fun getItemCount() = when {
        description.isNullOrBlank().not() && sortLabel.isNullOrBlank().not() -> 3
        description.isNullOrBlank().not() || sortLabel.isNullOrBlank().not() -> 2
        else -> 1
    }

    // View types: 0 = product item, 1 = description, 2 = sort header
    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> 0
        // With a blank description and a non-blank sortLabel, position 1 falls through to the sort
        // header; with both set, positions 1 and 2 map to 1 and 2.
        description.isNullOrBlank().not() && position == 1 -> 1
        else -> 2
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ProductViewHolder) {
            holder.binding.apply {
                // Playlist example: not loading, showPlayButtonText true and useUpdateLabel false
                // hides the spinner and icon and shows playlist_resync on the button.
                if (productType == ProductType.PLAYLIST) {
                    if (isLoading.not()) {
                        pbPlayButton.hide()
                        if (config.showPlayButtonText) {
                            ivPlayIcon.hide()
                            btnPlay.setText(
                                if (config.useUpdateLabel) {
                                    R.string.playlist_update
                                } else {
                                    R.string.playlist_resync
                                }
                            )
                        } else {
                            ivPlayIcon.show()
                        }
                    } else {
                        // While a playlist loads, only the spinner is visible, and the button text
                        // is cleared so no stale label remains.
                        pbPlayButton.show()
                        ivPlayIcon.hide()
                        btnPlay.text = ""
                    }
                } else {
                    // For other product types only the not-loading case changes views; while
                    // loading, the spinner, icon and text keep whatever the layout or the previous
                    // bind left.
                    if (isLoading.not()) {
                        pbPlayButton.hide()
                        if (config.showPlayButtonText) {
                            ivPlayIcon.hide()
                            btnPlay.setText(R.string.playlist_sync)
                        } else {
                            ivPlayIcon.show()
                        }
                    }
                }
                // The More button is removed only for a playlist whose config hides it outside
                // selection mode; every other case shows it.
                if (productType == ProductType.PLAYLIST && config.hideMoreButton && isSelectionMode.not()) {
                    buttonMore.gone()
                } else buttonMore.show()

                // Holders are reused, so every bind first restores a visible, fully opaque sync
                // control with the cloud icon gone before the state below adjusts it.
                layoutSync.root.show()
                layoutSync.root.alpha = 1f
                syncDownloadToCloud.gone()
                // Each download state from READY to RE_DOWNLOAD_READY shows exactly one of the
                // five sync icons; ProductViewHolder reads syncDownload's visibility to decide
                // between sync and remove on click.
                when (downloadState) {
                    ProductDownloadState.READY -> {
                        layoutSync.run {
                            syncDownload.show()
                            syncProgress.hide()
                            syncCompleted.hide()
                            syncPending.hide()
                            syncReDownload.hide()
                        }
                    }
                    ProductDownloadState.PROGRESSING -> {
                        layoutSync.run {
                            syncDownload.hide()
                            syncProgress.show()
                            syncCompleted.hide()
                            syncPending.hide()
                            syncReDownload.hide()
                        }
                    }
                    ProductDownloadState.COMPLETE -> {
                        layoutSync.run {
                            syncDownload.hide()
                            syncProgress.hide()
                            syncCompleted.show()
                            syncPending.hide()
                            syncReDownload.hide()
                        }
                    }
                    ProductDownloadState.PENDING -> {
                        layoutSync.run {
                            syncDownload.hide()
                            syncProgress.hide()
                            syncCompleted.hide()
                            syncPending.show()
                            syncReDownload.hide()
                        }
                    }
                    ProductDownloadState.RE_DOWNLOAD_READY -> {
                        layoutSync.run {
                            syncDownload.hide()
                            syncProgress.hide()
                            syncCompleted.hide()
                            syncPending.hide()
                            syncReDownload.show()
                        }
                    }
                    // HIDDEN removes both the sync control and the cloud icon, so neither can be
                    // tapped.
                    ProductDownloadState.HIDDEN -> {
                        layoutSync.root.gone()
                        syncDownloadToCloud.gone()
                    }
                    // NO_RIGHT only dims the control; its icons keep the visibility set by the
                    // previous bind, or the layout's defaults on a first bind.
                    ProductDownloadState.NO_RIGHT -> {
                        layoutSync.root.alpha = .5f
                    }
                    // The cloud icon replaces the sync control, routing taps to the cloud listener
                    // instead of sync or remove.
                    ProductDownloadState.DOWNLOAD_TO_CLOUD_READY -> {
                        layoutSync.root.gone()
                        syncDownloadToCloud.show()
                    }
                }
            }
        } else if (holder is DescriptionViewHolder) {
            holder.binding.run {
                val descriptionView = root as ExpandableTextView
                descriptionView.setTextViewProperties { }
                // Text is written only while the view is blank, so later rebinds keep the first
                // description even if the field changes.
                if (descriptionView.text.isNullOrBlank()) {
                    descriptionView.text = description?.toSpanned()
                }
            }
        } else if (holder is SortHeaderViewHolder) {
            val b = holder.binding

            b.tvSortTitle.text = sortLabel

            // The sort button appears only when a sort listener was supplied, matching the
            // holder's null-safe click.
            b.btnSort.showIf(onSortListener != null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            0 -> {
                val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = layoutInflater.inflate(2131558601, parent, false)
                // missingId always holds the ID currently being looked up, so when a lookup fails
                // the exception names the first child that was absent.
                var missingId = 2131362115
                val btnPlay = ViewBindings.findChildViewById<Button>(view, 2131362115)
                if (btnPlay != null) {
                    missingId = 2131362172
                    val buttonMore = ViewBindings.findChildViewById<ImageView>(view, 2131362172)
                    if (buttonMore != null) {
                        missingId = 2131362186
                        val syncView = ViewBindings.findChildViewById<View>(view, 2131362186)
                        if (syncView != null) {
                            val layoutSync = FiveImageBinding.bind(syncView)
                            missingId = 2131362786
                            val ivPlayIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362786)
                            if (ivPlayIcon != null) {
                                missingId = 2131363392
                                val pbPlayButton = ViewBindings.findChildViewById<AVLoadingIndicatorView>(view, 2131363392)
                                if (pbPlayButton != null) {
                                    missingId = 2131363854
                                    val syncDownloadToCloud = ViewBindings.findChildViewById<ImageView>(view, 2131363854)
                                    if (syncDownloadToCloud != null) {
                                        // Reached only when all six child lookups succeed; any
                                        // null lookup falls out of the nesting to the throw below.
                                        val binding = ItemProductBinding(
                                                view as LinearLayout,
                                                btnPlay,
                                                buttonMore,
                                                layoutSync,
                                                ivPlayIcon,
                                                pbPlayButton,
                                                syncDownloadToCloud
                                        )

                                        return ProductViewHolder(
                                                binding,
                                                onPlaySelectedListener,
                                                onSyncListener,
                                                onRemoveSyncListener,
                                                onDownloadToCloudListener,
                                                onMoreSelectedListener
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Failing fast here keeps a layout without these children from producing a holder
                // whose bind would dereference missing views.
                throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            1 -> {
                val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = layoutInflater.inflate(2131558602, parent, false)
                    ?: throw NullPointerException("rootView")
                val descriptionView = view as ExpandableTextView
                val binding = ToolbarHeaderBinding(descriptionView, descriptionView, 2)
                DescriptionViewHolder(binding)
            }
            else -> {
                val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val binding = ItemSortHeaderBinding.inflate(layoutInflater, parent)

                // Passing the possibly null sort listener lets the holder ignore clicks when
                // sorting is unsupported.
                SortHeaderViewHolder(binding, onSortListener)
            }
        }
    }

    /** The product row's loading spinner, under the name the playlist screen sets it by. */
    var loadingStatus: Boolean
        get() = isLoading
        set(value) {
            isLoading = value
        }

    /** Sets the product row's download button state; callers rebind row 0 after it. */
    @JvmName("applyDownloadState")
    fun setDownloadState(state: ProductDownloadState) {
        // Setting the state does not refresh anything; the product row shows it only after its
        // next bind.
        downloadState = state
    }
}
