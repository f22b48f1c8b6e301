/*
 * Shows a bottom sheet that lets the user share a Product as a story to Instagram, to Facebook or
 * through other options. onCreate pulls a share repository and services from the application
 * component, builds a TaggedHolder with this dialog as both its view and router, logs a share
 * event for the product's type, tints the header and the three option rows, and passes each row
 * click to the presenter. The public helpers draw a sticker PNG from a label layout, write a
 * background JPEG once and cache it, and turn those files into ADD_TO_STORY intents with
 * FileProvider URIs. createStickerFile should run before either intent builder when the artwork
 * colour matters, because it is the only place that sets backgroundColor. Every type switch here
 * accepts the same nine Product subclasses and throws IllegalStateException for anything else.
 */
package app.productpicker

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.FileProvider
import app.binding.FragmentBinding
import app.binding.LabelRowBinding
import app.dispatch2.DispatchAdapter
import app.dispatch3.MultiModeDispatcher
import app.dispatch4.TaggedHolder
import localisation.localisedValue as localise
import app.notification2.showIf
import app.loader.ImageManager
import app.palette.PaletteBuilder
import app.palette.PaletteSwatch
import app.palette.getColor
import app.ui.dialog.LoadingDialogHelper
import viewhelpers.setClickAction as setOnClickAction
import adex.config.AppConfig
import analytics.AnalyticsTracker
import analytics.ProductEventFunction
import com.galraro.application.TunedApplication
import com.galraro.data.album.model.Album
import com.galraro.data.album.model.Release
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.profile.model.Profile
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import java.io.File
import java.io.FileOutputStream

/**
 * The product is fixed for the dialog's lifetime and decides the analytics event, the sticker
 * texts, the image url and the default icon; onDismissCallback may be null.
 */
class StoryShareDialog(
    context: Context,
    val product: Product,
    private val onDismissCallback: (() -> Unit)?
) : BaseBottomSheet(context) {

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate, so the views
     * are only usable from then on.
     */
    val binding by lazy { FragmentBinding.inflate(layoutInflater) }
    /**
     * Assigned in onCreate; reading this or the other lateinit fields before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: TaggedHolder
    lateinit var mediaHelper: ImageManager
    /** The image loader under the name the share actions use. */
    val imageManager: ImageManager get() = mediaHelper
    lateinit var analytics: AnalyticsTracker
    /**
     * Supplies every colour used for the header and rows; it is built from config.useAltTheme, so
     * config must be assigned before it.
     */
    private lateinit var themeHelper: MultiModeDispatcher
    lateinit var config: AppConfig

    /**
     * Packed ARGB colour used as the top story background when no background file exists; it stays
     * 0 unless createStickerFile ran with a non-null bitmap and config.useArtworkColor, which
     * replaces it with the palette background swatch (falling back to 0).
     */
    private var backgroundColor = 0
    /**
     * Set only after a background JPEG has been fully written; once non-null it short-circuits
     * later saveBackgroundImage calls.
     */
    private var cachedBackgroundFile: File? = null

    /**
     * The callback runs before the sheet is actually dismissed and fires on every dismiss call.
     */
    override fun dismiss() {
        onDismissCallback?.invoke()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Resolve dependencies from the application component
        val component = (context.applicationContext as TunedApplication).component()
        val repository = component.shareRepositoryProvider.get()
        // presenterConfig and appConfig below both come from separate calls to
        // dependencies.config().
        val dependencies = component.dependencies
        val presenterConfig = dependencies.config()
        com.bumptech.glide.c_2.c(presenterConfig)
        presenter = TaggedHolder(repository, presenterConfig)
        val imageManager = dependencies.imageManager()
        com.bumptech.glide.c_2.c(imageManager)
        mediaHelper = imageManager
        val analyticsTracker = dependencies.analytics()
        com.bumptech.glide.c_2.c(analyticsTracker)
        analytics = analyticsTracker
        val appConfig = dependencies.config()
        com.bumptech.glide.c_2.c(appConfig)
        config = appConfig

        // Wiring happens after the repository and config are in place, and analytics and config
        // are assigned just before it.
        presenter.view = this
        presenter.router = this

        // Must exist before applyMode and the tinting further down, which all read colours from
        // it.
        themeHelper = MultiModeDispatcher(context, config.useAltTheme)
        applyMode(SheetStates.SECONDARY, themeHelper.getAcceptColor())

        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(binding.root, DispatchAdapter(27))

        // Album and Release use logAlbumShare; Track logs only a service event (video_share or
        // song_share by isVideo); the other six types log to both trackers and services. An
        // unsupported type throws here, so the dialog fails during onCreate.
        when (product) {
            is Album -> analytics.logAlbumShare(product.id, product.name)
            is Release -> analytics.logAlbumShare(product.id, product.name)
            is Station -> {
                // A missing localised station name becomes an empty string, so both events still
                // get a non-null name.
                val name = context.localise(product.name) ?: ""

                // The numeric argument to ProductEventFunction differs per type and is passed
                // through unchanged.
                AnalyticsTracker.logSimpleEvent(analytics.trackers, "station_share",
                    ProductEventFunction(name, product.id, 14))
                analytics.logServiceSimpleEvent(analytics.services, "station_share", mapOf(
                    "name" to name,
                    "id" to product.id))
            }
            is Artist -> {
                val name = product.getDisplayName(context)
                AnalyticsTracker.logSimpleEvent(analytics.trackers, "artist_share",
                    ProductEventFunction(name, product.id, 8))
                analytics.logServiceSimpleEvent(analytics.services, "artist_share", mapOf(
                    "name" to name,
                    "id" to product.id))
            }
            is Playlist -> {
                val name = context.localise(product.name) ?: ""
                AnalyticsTracker.logSimpleEvent(analytics.trackers, "playlist_share",
                    ProductEventFunction(name, product.id, 9))
                analytics.logServiceSimpleEvent(analytics.services, "playlist_share", mapOf(
                    "name" to name,
                    "id" to product.id))
            }
            is Track -> {
                if (product.isVideo) {
                    analytics.logServiceSimpleEvent(analytics.services, "video_share", mapOf(
                        "name" to product.getDisplayName(context),
                        "id" to product.id))
                } else {
                    analytics.logServiceSimpleEvent(analytics.services, "song_share", mapOf(
                        "name" to product.getDisplayName(context),
                        "id" to product.id))
                }
            }
            is Profile -> {
                // A null profile name is logged as an empty string, as for stations and playlists.
                val name = product.name ?: ""
                AnalyticsTracker.logSimpleEvent(analytics.trackers, "profile_share",
                    ProductEventFunction(name, product.id, 6))
                analytics.logServiceSimpleEvent(analytics.services, "profile_share", mapOf(
                    "name" to name,
                    "id" to product.id))
            }
            is Podcast -> {
                // Podcast and Audiobook titles are logged as they are, without localisation.
                val name = product.title
                AnalyticsTracker.logSimpleEvent(analytics.trackers, "podcast_share",
                    ProductEventFunction(name, product.id, 5))
                analytics.logServiceSimpleEvent(analytics.services, "podcast_share", mapOf(
                    "name" to name,
                    "id" to product.id))
            }
            is Audiobook -> {
                val name = product.title
                AnalyticsTracker.logSimpleEvent(analytics.trackers, "audiobook_share",
                    ProductEventFunction(name, product.id, 0))
                analytics.logServiceSimpleEvent(analytics.services, "audiobook_share", mapOf(
                    "name" to name,
                    "id" to product.id))
            }
            else -> throw IllegalStateException("This product type is not supported")
        }


        // The header uses the accept, decline and icon colours, while all three option rows share
        // one tint list and one text colour.
        binding.ivIcon.setImageTintList(ColorStateList.valueOf(themeHelper.getDeclineColor()))
        binding.viewHeader.setBackgroundTintList(ColorStateList.valueOf(themeHelper.getAcceptColor()))
        binding.tvTitle.setTextColor(themeHelper.getIconColor())

        binding.llInstagramStory.setBackgroundTintList(themeHelper.getTintList())
        binding.tvInstagramStory.setTextColor(themeHelper.getTextColor())

        binding.llFacebookStory.setBackgroundTintList(themeHelper.getTintList())
        binding.tvFacebookStory.setTextColor(themeHelper.getTextColor())

        binding.llMoreOptions.setBackgroundTintList(themeHelper.getTintList())
        binding.tvMoreOptions.setTextColor(themeHelper.getTextColor())

        // The dialog does no sharing work on click; each row only forwards to its presenter
        // method.
        binding.llMoreOptions.setOnClickAction { presenter.onMoreOptionsSelected() }
        binding.llInstagramStory.setOnClickAction { presenter.onInstagramStorySelected() }
        binding.llFacebookStory.setOnClickAction { presenter.onFacebookStorySelected() }
    }

    /**
     * Create a PNG sticker image file
     */
    fun createStickerFile(bitmap: Bitmap?, @DrawableRes defaultImageRes: Int): File {
        // Title and optional subtitle for the sticker; a null subtitle hides the description row
        // below, while Station, Artist, Playlist and Profile always set one through getString.
        var imageTextContent = ""
        var subTextContent: String? = null

        // Get text values
        when (product) {
            is Album -> {
                imageTextContent = product.getDisplayName(context)
                subTextContent =
                    product.primaryRelease.getArtistString(context, config)
            }
            is Release -> {
                imageTextContent = product.getDisplayName(context)
                subTextContent =
                    product.getArtistString(context, config)
            }
            is Station -> {
                val name = context.localise(product.name) ?: ""
                imageTextContent = name

                // The station subtitle is a string resource chosen by station type and the two
                // label flags.
                subTextContent = context.getString(
                    when (product.type) {
                        Station.StationType.ARTIST -> {
                            // The combined-flag case must be tested first, or the
                            // altStationLabels-only branch would catch it; for example ARTIST with
                            // altStationLabels true and altArtistLabels false picks the second
                            // entry.
                            when {
                                config.altStationLabels && config.altArtistLabels -> 2131952333
                                config.altStationLabels -> 2131952331
                                config.altArtistLabels -> 2131953075
                                else -> 2131953069
                            }
                        }
                        Station.StationType.SINGLE_ARTIST -> {
                            when {
                                config.altArtistLabels -> 2131953076
                                else -> 2131953070
                            }
                        }
                        Station.StationType.USER -> {
                            when {
                                config.altStationLabels -> 2131952334
                                else -> 2131953077
                            }
                        }
                        else -> {
                            when {
                                config.altStationLabels -> 2131952332
                                else -> 2131953071
                            }
                        }
                    }
                )
            }
            is Artist -> {
                imageTextContent = product.getDisplayName(context)
                subTextContent =
                    context.getString(if (config.altArtistLabels) 2131953016 else 2131951739)
            }
            is Playlist -> {
                val playlistTitle = product.name
                // A missing localised playlist name gives an empty title.
                imageTextContent = context.localise(playlistTitle) ?: ""
                // creatorName is passed as a format argument to the first resource; without a
                // creator a different fixed string is used.
                subTextContent =
                    if (product.creatorName != null) context.getString(2131952762,
                        product.creatorName) else context.getString(2131952778)
            }
            is Track -> {
                imageTextContent =
                    product.getDisplayName(context)
                subTextContent =
                    product.getArtistString(context, config)
            }
            is Profile -> {
                imageTextContent = product.name ?: ""
                subTextContent =
                    context.getString(2131952858)
            }
            is Podcast -> {
                imageTextContent = product.title
                subTextContent =
                    product.getHostString(context)
            }
            is Audiobook -> {
                imageTextContent = product.title
                subTextContent = product.getAuthorString(context)
            }
            else -> throw IllegalStateException("This product type is not supported")
        }

        val binding = LabelRowBinding.inflate(layoutInflater)
        val view = binding.root

        // getIdentifier returns 0 when this build has no such drawable, in which case the logo
        // view keeps whatever its layout gives it.
        val logoImageRes =
            context.resources.getIdentifier("img_instagram_story_logo",
                "drawable",
                context.packageName)

        if (logoImageRes != 0) {
            binding.ivLogo.setImageResource(logoImageRes)
        }

        // If the bitmap failed to load, use the default product icon.
        if (bitmap == null) {
            binding.ivImage.setImageResource(defaultImageRes)
        } else {
            binding.ivImage.setImageBitmap(bitmap)

            // Artwork colour is only sampled from a real bitmap; when the default icon is used,
            // backgroundColor keeps its previous value rather than being reset.
            if (config.useArtworkColor) {
                backgroundColor =
                    PaletteBuilder(bitmap).generate()
                        .getColor(PaletteSwatch.BACKGROUND, 0)
            }
        }

        binding.tvTitle.text = imageTextContent

        // The description is only shown when there is one
        binding.tvDescription.showIf(subTextContent != null) {
            binding.tvDescription.text = subTextContent
        }

        // UNSPECIFIED in both directions lets the detached view report its natural size; layout
        // must follow measure before draw, and createBitmap throws IllegalArgumentException if
        // that size comes out as zero.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // ARGB_8888 keeps the transparency around the label so the sticker can sit over the story
        // background.
        val sticker = Bitmap.createBitmap(view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888)
        val canvas = Canvas(sticker)
        view.draw(canvas)

        // The stream below opens with append false, so the file getCacheFile returns is truncated
        // and rewritten on each call.
        val stickerFile = presenter.repository.fileManager.getCacheFile("social_story_sticker", true)

        try {
            val fos = FileOutputStream(stickerFile, false)

            // PNG is lossless, so the quality value of 90 has no effect here.
            sticker.compress(Bitmap.CompressFormat.PNG, 90, fos)
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return stickerFile
    }

    /**
     * Returns null when the build has no background drawable or the file cannot be written;
     * otherwise returns the cached file after the first successful call.
     */
    fun saveBackgroundImage(): File? {
        // The background drawable is looked up by name; 0 means this build has none, and the
        // method returns null without touching the cache.
        val backgroundImageRes =
            context.resources.getIdentifier("img_instagram_story_bg",
                "drawable",
                context.packageName)

        if (backgroundImageRes != 0) {
            // The cache check sits inside the resource check, so a cached file is only returned
            // while the drawable exists.
            if (cachedBackgroundFile != null) {
                return cachedBackgroundFile
            }

            val bitmap = BitmapFactory.decodeResource(context.resources, backgroundImageRes)!!
            val file = presenter.repository.fileManager.getCacheFile("social_story_background", false)

            try {
                val fos = FileOutputStream(file, false)

                // The cache field is set only after close succeeds, so a failed write leaves it
                // null and the next call decodes and writes again.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                fos.close()
                cachedBackgroundFile = file
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return cachedBackgroundFile
        }

        return null
    }

    /**
     * There are three outcomes: with no sticker only black top and bottom colours are sent and no
     * image; with a sticker but no background file the top colour comes from backgroundColor;
     * otherwise the background JPEG becomes the intent data. For example backgroundColor
     * 0xFF336699 formats as "#ff336699", because %x prints an Int as unsigned, and the default 0
     * gives "#00000000".
     */
    fun buildInstagramStoryIntent(stickerImageFile: File?): Intent {
        val storyIntent = Intent("com.instagram.share.ADD_TO_STORY")
        storyIntent.putExtra("source_application", context.packageName)

        // Without a sticker only a plain black background is shared
        if (stickerImageFile == null) {
            storyIntent.type = "image/*"
            storyIntent.putExtra("top_background_color", "#000000")
            storyIntent.putExtra("bottom_background_color", "#000000")
            return storyIntent
        } else {
            // A non-null return means cachedBackgroundFile is set, which the !! below relies on.
            if (saveBackgroundImage() == null) {
                storyIntent.type = "image/*"
                storyIntent.putExtra("top_background_color",
                    String.format("#%08x", backgroundColor))

                storyIntent.putExtra("bottom_background_color", "#000000")
            } else {
                storyIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                // getUriForFile throws IllegalArgumentException if the "<package>.fileprovider"
                // authority is not declared or the file lies outside its configured paths.
                storyIntent.setDataAndType(FileProvider.getUriForFile(context,
                    "${context.packageName}.fileprovider",
                    cachedBackgroundFile!!),
                    "image/*")
            }
        }

        // The sticker URI travels as an extra, not as intent data, so the read flag on the intent
        // does not cover it; grantUriPermission gives the Instagram package read access
        // explicitly.
        val stickerUri = FileProvider.getUriForFile(context,
            "${context.packageName}.fileprovider", stickerImageFile)

        storyIntent.putExtra("interactive_asset_uri", stickerUri)
        context.grantUriPermission("com.instagram.android",
            stickerUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION)

        return storyIntent
    }

    /**
     * Follows the same three outcomes as the Instagram builder and differs only in the action, the
     * application id extra read from a string resource, and the package granted read access to the
     * sticker.
     */
    fun buildFacebookStoryIntent(stickerImageFile: File?): Intent {
        val storyIntent = Intent("com.facebook.stories.ADD_TO_STORY")
        storyIntent.putExtra("com.facebook.platform.extra.APPLICATION_ID",
            context.getString(2131952157))

        // Without a sticker only a plain black background is shared
        if (stickerImageFile == null) {
            storyIntent.type = "image/*"
            storyIntent.putExtra("top_background_color", "#000000")
            storyIntent.putExtra("bottom_background_color", "#000000")
            return storyIntent
        } else {
            // As in the Instagram builder, a non-null result guarantees the cached file that the
            // !! below reads.
            if (saveBackgroundImage() == null) {
                storyIntent.type = "image/*"
                storyIntent.putExtra("top_background_color",
                    String.format("#%08x", backgroundColor))

                storyIntent.putExtra("bottom_background_color", "#000000")
            } else {
                storyIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                storyIntent.setDataAndType(FileProvider.getUriForFile(context,
                    "${context.packageName}.fileprovider",
                    cachedBackgroundFile!!),
                    "image/*")
            }
        }

        val stickerUri = FileProvider.getUriForFile(context,
            "${context.packageName}.fileprovider", stickerImageFile)

        storyIntent.putExtra("interactive_asset_uri", stickerUri)
        context.grantUriPermission("com.facebook.katana",
            stickerUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION)

        return storyIntent
    }

    /**
     * Get the image url for a product.
     */
    fun getProductImageUrl(product: Product): String? =
        when (product) {
            is Album -> product.primaryRelease.image
            is Station -> context.localise(product.coverImage)
            is Artist -> product.image
            is Playlist -> context.localise(product.coverImage)
            is Track -> product.image
            is Profile -> product.image
            is Release -> product.image
            is Podcast -> product.image
            is Audiobook -> product.image
            else -> throw IllegalStateException("This product type is not supported")
        }

    /**
     * Only calls LoadingDialogHelper.show with false; no window or sheet state changes here.
     */
    fun setFullscreen() {
        LoadingDialogHelper.show(context, false)
    }

    /**
     * getProductIconRes returns a fixed drawable id per type: Album and Release share one, Track
     * picks one of two by isVideo, and any other type throws like the rest of this class.
     */
    companion object {
        /**
         * Get the default content image res for a product.
         */
        @JvmStatic
        fun getProductIconRes(product: Product): Int =
            when (product) {
                is Album -> 2131231378
                is Release -> 2131231378
                is Station -> 2131231389
                is Artist -> 2131231379
                is Playlist -> 2131231384
                is Track -> if (product.isVideo) 2131231391 else 2131231388
                is Profile -> 2131231387
                is Podcast -> 2131231385
                is Audiobook -> 2131231380
                else -> throw IllegalStateException("This product type is not supported")
            }
    }
}
