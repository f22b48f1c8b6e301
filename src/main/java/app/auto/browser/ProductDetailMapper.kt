package app.auto.browser

import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import app.deeplink.MediaType2
import com.galraro.data.product.model.Product
import com.galraro.data.product.model.toMediaBrowserCompat
import io.reactivex.rxjava3.functions.Function

/**
 * Maps the chapters of audiobook [productId] (kind 0) or the episodes of podcast [productId]
 * (kind 2) to playable items whose media id names that parent.
 */
class ProductDetailMapper(
    private val loader: ContentBrowseLoader,
    private val context: Context,
    private val productId: Int,
    private val kind: Int
) : Function<Any, List<MediaBrowserCompat.MediaItem>> {

    constructor(context: Context, loader: ContentBrowseLoader, productId: Int, kind: Int) :
        this(loader, context, productId, kind)

    override fun apply(value: Any): List<MediaBrowserCompat.MediaItem> {
        val parent = if (kind == 0) MediaType2.AUDIOBOOK else MediaType2.PODCAST
        return (value as List<*>).map { item ->
            (item as Product).toMediaBrowserCompat(context, loader.config, null, productId, parent.productName, false)
        }
    }
}
