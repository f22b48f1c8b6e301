/*
 * Shows product images in a RecyclerView, either once each or, with showAsCarousel, repeated to
 * form a long looping list. Every position maps to products[position % size], and getRealPosition
 * turns a position into one near the middle of the repeated range. Tracks are bound directly,
 * while albums and releases go through bindRelease. Both paths load images through the shared
 * imageManager, set a placeholder only when the URL changes, and use the same ProductViewHolder
 * layout.
 */
package app.player.callbacks

import com.galraro.R
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import adex.config.AppConfig
import android.view.ViewGroup
import app.lanranex.FooterClickListener
import app.lanranex.MediaType2
import app.loader.ImageManager
import app.notification2.ViewUtils
import app.presentation.actions.PlayerViewUpdater
import com.galraro.data.album.model.Album
import com.galraro.data.album.model.Release
import com.galraro.data.product.model.Product
import com.galraro.data.product.model.TrackProduct

class ProductAdapter(
        val config: AppConfig,
        val imageManager: ImageManager,
        val clickListener: ((Any?) -> Unit)?
) : Adapter<ViewHolder>() {

    init {
        setHasStableIds(true)
    }

    var imageSize: Int = 0
    var mediaType: MediaType2? = null
    var showAsCarousel = false
    var forceEnable = false
    var explicitVisible = true
    val products = ArrayList<Product>()
    var selectedId = -1

    /**
     * In carousel mode the count is the largest multiple of the product count not above
     * Int.MAX_VALUE; with 3 products that is 715827882 × 3 = 2147483646, and with none it is 0.
     */
    override fun getItemCount(): Int = when {
        showAsCarousel -> {
            (when {
                products.isNotEmpty() -> Int.MAX_VALUE / products.size
                else -> 0
            } * products.size)
        }
        else -> products.size
    }

    override fun getItemId(position: Int): Long {
        return when {
            // Ids follow the product, so every copy of a product in the carousel reports the same
            // id; an empty list gives -1.
            products.isNotEmpty() -> products[position % products.size].id.toLong()
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder as ProductViewHolder
        val element = products[position % products.size]
        when (element) {
            is TrackProduct -> {
                val binding = viewHolder.binding
                binding.root.layoutParams.let {
                    it.height = imageSize
                    it.width = imageSize
                }
                (0 until binding.root.getChildCount()).forEach {
                    val childAt = binding.root.getChildAt(it) ?: throw IndexOutOfBoundsException()
                    // Explicit tracks are drawn at half opacity when explicitVisible is off.
                    childAt.alpha = when {
                        element.isExplicit && !explicitVisible -> 0.5f
                        else -> 1f
                    }
                }
                // Uses the localised source image only when the track has a source playlist and
                // the config does not force the product image.
                val url = if (config.alwaysUseProductImage || element.playerSource?.sourcePlaylist == null) {
                    element.image
                } else {
                    val sourceImage = element.playerSource!!.sourceImage
                    val pickSourceImage = ViewUtils.localise(viewHolder.itemView.context, sourceImage)
                    pickSourceImage
                }
                val currentImageUrl = viewHolder.currentImageUrl
                val imageView = binding.ivPlayerImage
                // The placeholder is set only when the URL differs from the last one bound to this
                // holder, so rebinding the same image does not show the placeholder first.
                if (currentImageUrl == null || currentImageUrl != url) {
                    imageView.setImageResource(R.drawable.img_placeholder_song)
                    imageView.setBackgroundResource(R.drawable.image_background)
                }
                viewHolder.currentImageUrl = url
                // A null URL loads nothing and leaves the placeholder set just above.
                url?.let {
                    imageManager.attachTo(binding.root)
                    imageManager.load(it)
                    imageManager.resize(imageSize)
                    imageManager.into(imageView)
                }
                // A null mediaType gives -1, which hides the overlay; mapped values 4 and 5 show
                // one of two logo drawables.
                val i = mediaType?.let { FooterClickListener.mediaTypeSwitchMap[it.ordinal] } ?: -1
                val imageView2 = binding.coverImageOverlay
                when(i) {
                    1, 2, 3 -> {
                        ViewUtils.hideView(imageView2, null)
                    }
                    4 -> {
                        imageView2.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.dolby_logo))
                        ViewUtils.showView(imageView2, null)
                    }
                    5 -> {
                        imageView2.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.dolby_vision_logo))
                        ViewUtils.showView(imageView2, null)
                    }
                    else -> {
                        ViewUtils.hideView(imageView2, null)
                    }
                }
                val btnPlay = binding.ivPlay
                ViewUtils.hideView(btnPlay, null)
            }
            is Album -> {
                bindRelease(viewHolder, element.primaryRelease)
            }
            is Release -> {
                bindRelease(viewHolder, element)
            }
            else -> throw IllegalArgumentException("This product type is not supported")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ProductViewHolder(this, ViewUtils.inflateView(parent, R.layout.item_image), clickListener)

    fun bindRelease(viewHolder: ProductViewHolder, release: Release) {
        val binding = viewHolder.binding
        binding.root.layoutParams.let {
            it.height = imageSize
            it.width = imageSize
        }
        val currentImageUrl = viewHolder.currentImageUrl
        val imageView = binding.ivPlayerImage
        if (currentImageUrl == null || currentImageUrl != release.image) {
            imageView.setImageResource(R.drawable.img_placeholder_album)
            imageView.setBackgroundResource(R.drawable.image_background)
        }
        viewHolder.currentImageUrl = release.image
        imageManager.attachTo(binding.root)
        imageManager.load(release.image)
        imageManager.resize(imageSize)
        imageManager.into(imageView)

        // The play button is hidden for the selected release, matched by release id or album id,
        // unless forceEnable is set; in every other case it is shown.
        binding.ivPlay.let { imageButton ->
            ViewUtils.setVisibleIf(imageButton, !((selectedId == release.id || selectedId == release.albumId) && !forceEnable), PlayerViewUpdater(6, binding, this), 2)
        }
    }

    // In carousel mode positions start in the middle of the repeated range.
    fun getRealPosition(position: Int): Int {
        return if (products.isEmpty()) {
            0
        } else {
            var itemCount = when {
                showAsCarousel -> (when {
                    products.isNotEmpty() -> Int.MAX_VALUE / products.size
                    else -> 0
                } / 2)
                else -> 0
            }
            // With 3 products in carousel mode, (715827882 / 2) × 3 = 1073741823, so position 4
            // maps to 1073741824; outside carousel mode the result is position % size.
            itemCount *= products.size
            position % products.size + itemCount
        }
    }

    fun setProducts(value: List<Product>) {
        products.clear()
        products.addAll(value)
        // Replaces the whole list and refreshes every item.
        notifyDataSetChanged()
    }
}
