package app.loader

import adex.config.AppConfig
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import okhttp3.OkHttpClient
import java.io.File

/**
 * Loads the catalogue's images. A request is built in steps on the shared instance (the context
 * to load in, the image, its size and Thumbor filters) and runs when it is put into a view or
 * fetched as a bitmap; that ends the request. Images are resized by the Thumbor server of
 * [AppConfig.thumborUrl].
 */
class ImageManager(
        private val appContext: Context,
        private val client: OkHttpClient?,
        private val config: AppConfig,
        private val cacheRepository: Any?
) {
    private var context: Context? = null
    private var url: String? = null
    private var width = 0
    private var height = 0
    private var filters: Array<String>? = null
    private var radius = 0
    private var placeholder = 0
    private var position: ImagePosition? = null
    /** The view that [display] hands the loaded image to (see attachTo). */
    private var target: View? = null

    fun from(context: Context): ImageManager = also { this.context = context }

    fun with(view: View): ImageManager = from(view.context)

    fun with(context: Context): ImageManager = from(context)

    fun setContext(context: Context): ImageManager = from(context)

    fun attach(context: Context): ImageManager = from(context)

    fun bind(view: View): ImageManager = from(view.context)

    fun setTarget(view: View): ImageManager = from(view.context)

    fun attachTo(view: View): ImageManager = from(view.context).also { target = view }

    fun withTarget(view: View): ImageManager = from(view.context)

    fun load(url: String?): ImageManager = also { this.url = url }

    fun load(uri: Uri?): ImageManager = load(uri?.toString())

    fun setUrl(url: String?): ImageManager = load(url)

    fun withImage(url: String?): ImageManager = load(url)

    fun resize(width: Int, height: Int = 0, scaleType: ImageView.ScaleType? = null,
               transformations: Array<String>? = null): ImageManager = also {
        this.width = width
        this.height = height
        this.filters = transformations
    }

    /** The size to load at, the crop keeping the [position] edge of the image. */
    fun resize(width: Int, height: Int, position: ImagePosition): ImageManager =
        resize(width, height).also { this.position = position }

    fun withContext(context: Context): ImageManager = from(context)

    /** The width to load at, from a dimension read in fractional pixels. */
    fun resize(width: Float): ImageManager = resize(width.toInt(), 0)

    fun size(width: Int, height: Int = 0, scaleType: ImageView.ScaleType? = null): ImageManager = resize(width, height)

    fun size(width: Int, scaleType: ImageView.ScaleType?): ImageManager = resize(width, 0)

    fun resize(width: Int, scaleType: ImageView.ScaleType?): ImageManager = resize(width, 0)

    fun setSize(width: Int, transformation: Array<String>? = null): ImageManager = resize(width, 0, null, transformation)

    fun withSize(width: Int): ImageManager = resize(width, 0)

    /** The drawable shown while the image loads (and if it fails). */
    fun placeholder(resId: Int): ImageManager = also { this.placeholder = resId }

    /** Rounds the corners of the next image by [radius] pixels. */
    fun sized(radius: Int): ImageManager = also { this.radius = radius }

    /** Rounds the image's corners by [radius] pixels. */
    fun rounded(radius: Int): ImageManager = sized(radius)

    /**
     * The Thumbor address of the image at the requested size, e.g.
     * http://host/unsafe/300x0/filters:blur(50, 10)/http://cdn/a.jpg. Images that are not on the
     * web, or with no size asked, load as they are.
     */
    fun thumborUrl(url: String?): String? {
        if (url == null || !url.startsWith("http") || config.thumborUrl.isEmpty() || (width <= 0 && height <= 0)) return url
        val base = if (config.thumborUrl.endsWith("/")) config.thumborUrl else config.thumborUrl + "/"
        val filterPart = filters?.takeIf { it.isNotEmpty() }?.joinToString(":", "filters:", "/") ?: ""
        val alignPart = position?.let { "${it.thumborAlign}/" } ?: ""
        return "${base}unsafe/${maxOf(width, 0)}x${maxOf(height, 0)}/$alignPart$filterPart$url"
    }

    private fun <T> request(builder: RequestBuilder<T>, circle: Boolean, cornerRadius: Int): RequestBuilder<T> {
        var request = builder.load(thumborUrl(url))
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder)
        if (circle) request = request.transform(CircleCrop())
        else if (cornerRadius > 0) request = request.transform(RoundedCorners(cornerRadius))
        return request
    }

    private fun reset() {
        context = null
        url = null
        width = 0
        height = 0
        filters = null
        radius = 0
        placeholder = 0
        position = null
        target = null
    }

    private fun loadInto(view: ImageView, circle: Boolean, cornerRadius: Int, callback: ((Bitmap) -> Any?)?) {
        val glide = Glide.with(context ?: view.context)
        if (callback == null) {
            request(glide.asDrawable(), circle, cornerRadius).into(view)
        } else {
            request(glide.asBitmap(), circle, cornerRadius).into(BitmapTarget(callback))
        }
        reset()
    }

    /** Shows the image in [view]; with a [callback] the bitmap goes to it instead. */
    @JvmOverloads
    fun into(view: ImageView, radius: Number? = null, callback: ((Bitmap) -> Any?)? = null) =
        loadInto(view, false, radius?.toInt() ?: this.radius, callback)

    /** Shows the image in [view] and hands the loaded bitmap to [callback] too. */
    fun into(view: ImageView, callback: (Bitmap) -> Any?) = loadInto(view, false, radius) {
        view.setImageBitmap(it)
        callback(it)
    }

    fun intoRounded(view: ImageView, radius: Number) = loadInto(view, false, radius.toInt(), null)

    /** Shows the image in [view], then tells [failed] whether the load failed (true) or not. */
    fun intoReporting(view: ImageView, failed: (Boolean) -> Any?) {
        request(Glide.with(context ?: view.context).asDrawable(), false, radius).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                failed(true)
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                failed(false)
                return false
            }
        }).into(view)
        reset()
    }

    /** Shows the image in [view] and hands the loaded bitmap to [onLoaded] (e.g. to colour the frame behind it). */
    fun into(view: ImageView, onLoaded: (Bitmap) -> Any?, cornerRadius: Int = radius) = loadInto(view, false, cornerRadius) {
        view.setImageBitmap(it)
        onLoaded(it)
    }

    fun view(view: View): ImageManager = from(view.context)

    /** Shows the image in [view], then tells [onLoaded] whether it loaded (true) or failed (false). */
    fun observeLoad(view: ImageView, onLoaded: (Boolean) -> Any?) = intoReporting(view) { failed -> onLoaded(!failed) }

    @JvmOverloads
    fun intoCircle(view: ImageView, callback: ((Bitmap) -> Any?)? = null) = loadInto(view, true, 0, callback)

    /** Loads the image as a bitmap and hands it to [callback]. */
    fun fetch(callback: (Bitmap) -> Any?) {
        request(Glide.with(context ?: appContext).asBitmap(), false, radius).into(BitmapTarget(callback))
        reset()
    }

    fun loadBitmap(callback: (Bitmap) -> Any?) = fetch(callback)

    /**
     * Loads the image as a bitmap and hands [callback] the attached view (see attachTo; null when
     * none), the loaded image and, when the load failed, its error (the image is then null).
     */
    fun display(callback: (View?, LoadedImage?, Throwable?) -> Any?) {
        val view = target
        val address = url
        request(Glide.with(context ?: appContext).asBitmap(), false, radius).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback(view, LoadedImage(address, resource), null)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback(view, null, IllegalStateException("image not loaded: $address"))
            }

            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
        reset()
    }

    /** An image that [display] loaded: its address and its bitmap. */
    class LoadedImage(val url: String?, val bitmap: Bitmap?)

    /** Without a view: the bitmap goes to [callback], which shows it itself. */
    fun into(callback: (Bitmap) -> Any?) = fetch(callback)

    /** Loads the image, then runs [onResourceReady] once it is there, or [onFailure] if it can't be had. */
    fun listen(onResourceReady: () -> Any?, onFailure: () -> Any?) {
        request(Glide.with(context ?: appContext).asBitmap(), false, radius).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                onResourceReady()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                onFailure()
            }

            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
        reset()
    }

    fun loadInto(callback: (Bitmap) -> Any?) = fetch(callback)

    /**
     * Downloads the image at [uri], [size] pixels wide with the Thumbor [filters], into Glide's
     * disk cache and returns that file; blocks, so call it off the main thread.
     */
    fun loadFile(context: Context, uri: Uri, size: Int, filters: Array<String>?): File {
        val manager = ImageManager(appContext, client, config, cacheRepository)
        val address = manager.thumborUrl(manager.from(context).load(uri).setSize(size, filters).url)
        manager.reset()
        return Glide.with(context).asFile().load(address).submit().get()
    }

    // The playlist sheet's collage cover (PresenterCallback kind 9), step by step.

    fun attachToContext(context: Context): ImageManager = from(context)

    fun prepareCollection(url: String?): ImageManager = load(url)

    /** The width and Thumbor [filters] of the image to make; no height keeps its proportions. */
    fun startWithFillerUri(width: Int, scaleType: ImageView.ScaleType?, position: ImagePosition?,
                           filters: Array<String>?): ImageManager =
        resize(width, 0, scaleType, filters).also { this.position = position }

    /** Hands [callback] the address the image will load from, at once. */
    fun observeUrl(callback: (String) -> Unit): ImageManager = also { callback(thumborUrl(url) ?: "") }

    /** Downloads the image into Glide's disk cache in the background and hands the file to [callback]. */
    fun completeIntoFile(callback: (File) -> Any?) {
        Glide.with(context ?: appContext).asFile().load(thumborUrl(url)).into(object : CustomTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                callback(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
        reset()
    }

    private class BitmapTarget(private val callback: (Bitmap) -> Any?) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            callback(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) = Unit
    }

    // Search results (app.search.results)

    fun from(view: View): ImageManager = from(view.context)

    /** Rounds the next image's corners by [radius] pixels; [placeholder] (null: none) shows while it loads. */
    fun roundCorners(radius: Int, placeholder: Int? = this.placeholder): ImageManager =
        sized(radius).also { this.placeholder = placeholder ?: 0 }

    /** Shows the image in [view], then runs [onLoaded] (e.g. to clear the placeholder background). */
    fun setCallback(view: ImageView, onLoaded: () -> Any?) = intoReporting(view) { failed ->
        if (!failed) onLoaded()
    }

    // The add-product rows (app.productpicker)

    fun prepareView(view: View): ImageManager = setTarget(view)

    fun loadInto(view: ImageView) = into(view)

    /** Shows the image in [view] (a feed row's square target image), the request's placeholder until it loads. */
    fun loadPlaceholder(view: View) = into(view as ImageView)

    /** Drops the request that a recycled row's [view] still has running, and loads next in its context. */
    fun clear(view: View): ImageManager {
        Glide.with(view).clear(view)
        return from(view)
    }

    /** As [intoRounded], the rounded bitmap going to [callback] instead of the view. */
    fun intoRounded(view: ImageView, radius: Number, callback: (Bitmap) -> Any?) = loadInto(view, false, radius.toInt(), callback)

    // The request's steps under the names the reward message screen calls them by.

    /** The image of the request being built. */
    var source: String?
        get() = url
        set(value) {
            load(value)
        }

    fun loadInto(width: Int, height: Int): ImageManager = resize(width, height)

    /** The size the image is loaded at, under the name the live channel header calls. */
    fun load(width: Int, height: Int): ImageManager = resize(width, height)

    fun showIn(view: ImageView, callback: ((Bitmap) -> Any?)?) = into(view, null, callback)

    companion object {
        /** The shrunk callers' static form of [resize]; [mask] only marks which arguments were left at their defaults. */
        @JvmStatic
        fun resize(manager: ImageManager, width: Number, height: Number?, scaleType: ImageView.ScaleType?,
                   transformations: Array<String>?, mask: Int): ImageManager =
            manager.resize(width.toInt(), height?.toInt() ?: 0, scaleType, transformations)

        /** The shrunk callers' static form of [into]. */
        @JvmStatic
        fun into(manager: ImageManager, view: ImageView, radius: Number?, callback: ((Bitmap) -> Any?)?, mask: Int) =
            manager.into(view, radius, callback)
    }
}
