package com.galraro.presentation.product

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adex.config.AppConfig
import app.binding.ProductHeaderBinding
import com.galraro.R
import com.galraro.data.product.model.ProductDownloadState
import com.galraro.data.realm.model.ProductType

/**
 * The header row at the top of a podcast or audiobook page: the description, the button that
 * lists the episodes or chapters, the download button in its current state, the options button
 * and the sort label.
 *
 * The download button starts a download (removeFromCollectionCallback) while the product is ready
 * to download or the user lacks the right (NO_RIGHT: dimmed, the presenter offers premium) and
 * stops or deletes it (stopDownloadCallback) once a download is pending, running or complete; it
 * is hidden for HIDDEN.
 */
class ProductHeaderAdapter(
    val config: AppConfig,
    val productType: ProductType,
    val addToCollectionCallback: () -> Any,
    val removeFromCollectionCallback: () -> Any,
    val stopDownloadCallback: () -> Any,
    val playCallback: (() -> Any)? = null,
    val rateListener: (() -> Any)? = null,
    val showRatingListener: (() -> Any)? = null
) : RecyclerView.Adapter<ProductHeaderAdapter.HeaderViewHolder>() {

    var description: String? = null
    var descriptionTitle: String? = null
    var sortLabel: String? = null
    var isLoading = true
    var downloadState = ProductDownloadState.HIDDEN
        private set

    fun setDownloadState(state: ProductDownloadState) {
        downloadState = state
    }

    fun updateDownloadState(state: ProductDownloadState) = setDownloadState(state)

    class HeaderViewHolder(val binding: ProductHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val holder = HeaderViewHolder(ProductHeaderBinding.inflate(inflater, parent, false))
        holder.binding.btnPrimary.setOnClickListener { addToCollectionCallback() }
        holder.binding.ivDownload.setOnClickListener {
            when (downloadState) {
                ProductDownloadState.READY, ProductDownloadState.RE_DOWNLOAD_READY,
                ProductDownloadState.DOWNLOAD_TO_CLOUD_READY, ProductDownloadState.NO_RIGHT -> removeFromCollectionCallback()
                else -> stopDownloadCallback()
            }
        }
        holder.binding.ivOptions.setOnClickListener { (playCallback ?: rateListener)?.invoke() }
        holder.binding.tvSortLabel.setOnClickListener { showRatingListener?.invoke() }
        return holder
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        val binding = holder.binding
        binding.tvDescriptionTitle.text = descriptionTitle
        binding.tvDescriptionTitle.visibility = if (descriptionTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvDescription.text = description
        binding.btnPrimary.setText(if (productType == ProductType.PODCAST) R.string.episodes else R.string.catalog_chapters)
        binding.tvSortLabel.text = sortLabel
        binding.tvSortLabel.visibility = if (sortLabel == null) View.GONE else View.VISIBLE
        binding.ivOptions.visibility = if (playCallback ?: rateListener == null) View.GONE else View.VISIBLE
        binding.pbLoading.visibility = if (isLoading) View.VISIBLE else View.GONE

        val downloading = downloadState == ProductDownloadState.PENDING || downloadState == ProductDownloadState.PROGRESSING
        binding.pbDownload.visibility = if (downloading) View.VISIBLE else View.GONE
        binding.ivDownload.visibility = if (downloadState == ProductDownloadState.HIDDEN) View.GONE else View.VISIBLE
        // Without the right it shows dimmed, as the product list's does.
        binding.ivDownload.alpha = if (downloadState == ProductDownloadState.NO_RIGHT) .5f else 1f
        val (image, word) = when (downloadState) {
            ProductDownloadState.COMPLETE -> R.drawable.ic_audio_tick to "Downloaded"
            ProductDownloadState.PENDING, ProductDownloadState.PROGRESSING -> R.drawable.ic_cancel_white to "Cancel"
            else -> R.drawable.catalog_download to "Download"
        }
        binding.ivDownload.setImageResource(image)
        // Its word (drawn by WordImageView over the placeholder art) tells the state as the image does.
        binding.ivDownload.contentDescription = word
    }
}
