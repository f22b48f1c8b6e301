/*
 * Shows a user's recent products of one kind as a two-column grid or a divided list, and acts as
 * both view and router for a presenter it takes from a fresh dependency subcomponent. The init
 * block fills the dependency fields, binds the presenter and sets up the list. dispatchArguments
 * then registers the playlist-update receiver, reads the recent type and installs a grid adapter,
 * which the later adapter casts rely on. Edits recorded in the pending fields are applied to the
 * matching adapter row on the next resume and then reset. The receiver is unregistered in
 * dispatchStop.
 */
package app.home2

import adex.config.AppConfig
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.LifecycleFrameLayout
import app.ads.RewardViewWrapper
import app.binding.RecentProductsBinding
import app.callbacks.ViewCallbackHandler
import compat.ColorCompat
import app.constraints.MultiBroadcastReceiver
import app.di2.AppComponent
import app.home.ProductListView
import app.home.RecentProductsPresenter
import app.home.RecentType
import app.home2.ProductPickerSheetLambda as ProductMenuCallback
import app.loader.ImageManager
import app.notification2.ViewUtils
import app.productlist.adapter.MediaItemAdapter2
import app.productlist.adapter.MediaItemAdapter3
import app.productlist.adapter.ProductListAdapter
import app.productpicker.BottomSheetProductPicker
import app.resources.ResourceUtils
import app.service.DividerItemDecoration
import decorations.SpacingItemDecoration
import com.bumptech.glide.util.Preconditions
import app.home2.ProductListLambda as ProductClickCallback
import com.google.gson.Gson
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.album.model.Album
import com.galraro.data.album.model.Release
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.data.util.LocalisedString
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.galraro.service.music.MusicPlayerServiceImpl

class RecentProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LifecycleFrameLayout(context, attrs), ProductListView {

    /**
     * Inflated with attachToParent true, so the layout's children join this frame at construction.
     * It is declared above init, so it is set before init touches it.
     */
    val binding: RecentProductsBinding = RecentProductsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The init block assigns all five lateinit fields, so they are usable as soon as the
     * constructor returns.
     */
    lateinit var presenter: RecentProductsPresenter
    lateinit var imageManager: ImageManager
    lateinit var config: AppConfig
    lateinit var gson: Gson
    lateinit var mediaSession: MediaSessionCompat

    /**
     * -1 means no pending edit, and dispatchResume then returns without doing anything else.
     */
    var pendingProductId: Int = -1
    /**
     * When true, the matching row is removed on resume and the other pending values are ignored.
     */
    var pendingRemove = false

    /**
     * null leaves the cover untouched. A blank string nulls every localized cover value. Any other
     * string replaces the whole list with one "en" entry.
     */
    var pendingCoverImage: String? = null
    /**
     * Only replaces an existing "en" name. If the playlist has no "en" entry, the name stays
     * unchanged.
     */
    var pendingName: String? = null
    /**
     * Values below zero leave the field unchanged, so 0 is applied but -1 is not. The duration
     * field below follows the same rule.
     */
    var pendingTrackCount: Int = -1
    var pendingDuration: Int = -1

    /**
     * Registered in dispatchArguments and unregistered in dispatchStop.
     */
    val playlistUpdateReceiver = MultiBroadcastReceiver(this, 12)

    /**
     * Set by setViewMode: the minimum_widget_margin dimension in grid mode and 0 in list mode.
     */
    var spacing: Int = 0
    /**
     * Grid mode uses item_spacing plus minimum_widget_gap, for example 8px + 4px = 12px. List mode
     * uses item_spacing alone.
     */
    var decorationOffset: Int = 0

    /**
     * Stays null until arguments carry "recent_type". showEmptyState throws on null.
     */
    var recentType: RecentType? = null

    init {
        // The presenter and every dependency below come from this one subcomponent. Its
        // componentContext is cast to AppComponent for the shared objects.
        val component = (context.applicationContext as TunedApplication).createSubcomponent()

        presenter = component.recentProductsPresenterProvider.get() as RecentProductsPresenter
        val appComponent = component.componentContext as AppComponent

        val providedImageManager = appComponent.getDownloadManager()
        // A null dependency fails here, at construction, rather than at its first use.
        Preconditions.checkNotNull(providedImageManager)
        imageManager = providedImageManager

        val providedConfig = appComponent.cache
        Preconditions.checkNotNull(providedConfig)
        config = providedConfig

        val providedMediaSession = appComponent.getMediaSession()
        Preconditions.checkNotNull(providedMediaSession)
        mediaSession = providedMediaSession

        val providedGson = appComponent.gson
        Preconditions.checkNotNull(providedGson)
        gson = providedGson

        // Presenter callbacks for both display and navigation come back into this view.
        presenter.view = this
        presenter.router = this

        // Keeps the list out of nested scrolling, so an enclosing scrolling parent handles the
        // scroll.
        binding.recentProductList.isNestedScrollingEnabled = false

        // Registers the presenter, wrapped, among this layout's lifecycle components.
        lifecycleComponents.add(RewardViewWrapper(presenter))
        ViewUtils.applyInsets(binding.recentProductList, ViewCallbackHandler(this, 7))
    }

    /**
     * Applies at most one recorded edit per resume, locating the row by product id.
     */
    override fun dispatchResume() {
        super.dispatchResume()
        if (pendingProductId == -1)
            return

        val adapter = binding.recentProductList.adapter as ProductListAdapter
        val productIndex = adapter.products.indexOfFirst { it.id == pendingProductId }

        // Returns without clearing the pending fields, so the same edit is tried again on the next
        // resume.
        if (productIndex == -1)
            return

        if (pendingRemove) {
            adapter.products.removeAt(productIndex)
            adapter.notifyItemRemoved(productIndex)
        } else {
            // The update branch assumes the matched row is a Playlist; the cast throws otherwise.
            val playlist = adapter.products[productIndex] as Playlist

            // Example: a cover of "" nulls each existing cover value, while "a.jpg" becomes the
            // single "en" cover.
            pendingCoverImage?.let { cover ->
                if (cover.isBlank()) {
                    playlist.coverImage.forEach { it.value = null }
                } else {
                    playlist.coverImage = mutableListOf(LocalisedString("en", cover))
                }
            }

            pendingName?.let { name ->
                val names = playlist.name.toMutableList()
                val nameIndex = names.indexOfFirst { it.language == "en" }
                if (nameIndex != -1) {
                    names[nameIndex] = LocalisedString("en", name)
                    playlist.name = names
                }
            }

            if (pendingTrackCount >= 0)
                playlist.playlistTrackCount = pendingTrackCount

            if (pendingDuration >= 0)
                playlist.duration = pendingDuration

            // Writes back the object mutated above and notifies the change so the row rebinds with
            // the new values.
            adapter.products[productIndex] = playlist
            adapter.notifyItemChanged(productIndex)
        }

        // Resetting after a successful apply keeps later resumes from applying the edit twice.
        pendingProductId = -1
        pendingRemove = false
        pendingCoverImage = null
        pendingName = null
        pendingTrackCount = -1
        pendingDuration = -1
    }

    override fun dispatchArguments(args: Bundle?) {
        super.dispatchArguments(args)

        // Receives broadcasts for this playlist-update action string.
        val intentFilter = IntentFilter("com.galraro.android.PLAYLIST_UPDATE_INTENT")
        ViewUtils.registerReceiverCompat(context, playlistUpdateReceiver, intentFilter)

        if (args != null) {
            // valueOf throws for a name that is not a RecentType. A null bundle or a missing key
            // leaves recentType as it was.
            recentType = args.getString("recent_type")?.let { RecentType.valueOf(it) }
        }

        // Always starts in grid mode, which installs the list adapter.
        setViewMode(true)
    }

    override fun dispatchStop() {
        super.dispatchStop()
        context.unregisterReceiver(playlistUpdateReceiver)
    }

    /**
     * The tracks are copied into a new ArrayList and handed, with the start index and the
     * background flag, to the connection used to bind the music player service.
     */
    fun playQueue(index: Int, products: List<Track>, backgroundPlayback: Boolean) {
        val playerInitializer = PlayerServiceConnection(ArrayList(products), index, backgroundPlayback, this, 1)
        ViewUtils.bindService(context, MusicPlayerServiceImpl::class, playerInitializer)
    }

    fun playVideo(track: Track) {
        val adapter = binding.recentProductList.adapter as ProductListAdapter
        // Finds the track by equality in the adapter's list. If it is not shown, nothing is
        // launched.
        val index = adapter.products.indexOf(track)
        if (index == -1)
            return

        // The config flag decides which video player activity opens. Both get an initializer built
        // from the same adapter and index.
        if (config.premiumVideoEnabled) {
            ViewUtils.launchActivity(context, PremiumVideoPlayerActivity::class, false, TracksIntentInitializer(this, adapter, index, 0))
        } else {
            ViewUtils.launchActivity(context, BasicVideoPlayerActivity::class, false, TracksIntentInitializer(this, adapter, index, 1))
        }
    }

    /**
     * Removes the row with the given id. When this empties the adapter, for example 1 row down to
     * 0, the empty panel is shown.
     */
    fun removeProduct(id: Int) {
        val adapter = binding.recentProductList.adapter as ProductListAdapter
        val productIndex = adapter.products.indexOfFirst { it.id == id }
        adapter.products.removeAt(productIndex)
        adapter.notifyItemRemoved(productIndex)
        if (adapter.itemCount == 0)
            showEmptyState()
    }

    /**
     * Opens a bottom-sheet picker whose callback variant depends on the product type. Release and
     * Album share a variant, and any other type opens no menu.
     */
    fun showProductMenu(product: Product) {
        when (product) {
            is Artist ->
                BottomSheetProductPicker(context, ProductMenuCallback(product, this, 0)).show()
            is Release, is Album ->
                BottomSheetProductPicker(context, ProductMenuCallback(product, this, 1)).show()
            is Playlist ->
                BottomSheetProductPicker(context, ProductMenuCallback(product, this, 2)).show()
            is Track ->
                BottomSheetProductPicker(context, ProductMenuCallback(product, this, 3)).show()
            is Station ->
                BottomSheetProductPicker(context, ProductMenuCallback(product, this, 4)).show()
            is Podcast ->
                BottomSheetProductPicker(context, ProductMenuCallback(product, this, 5)).show()
            is Audiobook ->
                BottomSheetProductPicker(context, ProductMenuCallback(product, this, 6)).show()
            else -> {
            }
        }
    }

    /**
     * Hides the list and shows the empty panel, with title and subtitle picked by recentType and
     * the config label flags. For example, ARTIST with useCreatorLabels true gives the creator
     * texts.
     */
    fun showEmptyState() {
        ViewUtils.hide(binding.recentProductList, null)
        ViewUtils.show(binding.recentProductEmpty, null)

        when (recentType) {
            RecentType.ALBUM -> {
                binding.title.text = context.getString(R.string.emptyState_album_title)
                binding.subtitle.text = context.getString(R.string.emptyState_album_subtitle)
            }
            RecentType.ARTIST -> {
                binding.title.text = context.getString(if (config.useCreatorLabels) R.string.emptyState_creator_title else R.string.emptyState_artist_title)
                binding.subtitle.text = context.getString(if (config.useCreatorLabels) R.string.emptyState_creator_description else R.string.emptyState_artist_description)
            }
            RecentType.AUDIOBOOK -> {
                binding.title.text = context.getString(if (config.useInterviewLabels) R.string.emptyState_interview_title else R.string.emptyState_audiobook_title)
                binding.subtitle.text = context.getString(if (config.useInterviewLabels) R.string.emptyState_interview_description else R.string.emptyState_audiobook_description)
            }
            RecentType.PLAYLIST -> {
                binding.title.text = context.getString(R.string.emptyState_playlist_title)
                binding.subtitle.text = context.getString(R.string.emptyState_playlist_subtitle)
            }
            RecentType.PODCAST -> {
                binding.title.text = context.getString(R.string.emptyState_podcast_title)
                binding.subtitle.text = context.getString(R.string.emptyState_podcast_description)
            }
            RecentType.TRACK -> {
                binding.title.text = context.getString(R.string.emptyState_track_title)
                binding.subtitle.text = context.getString(R.string.emptyState_track_subtitle)
            }
            RecentType.STATION -> {
                binding.title.text = context.getString(R.string.emptyState_radio_title)
                binding.subtitle.text = context.getString(R.string.emptyState_radio_subtitle)
            }
            RecentType.VIDEO -> {
                binding.title.text = context.getString(if (config.useChannelLabels) R.string.emptyState_channel_title else R.string.emptyState_release_title)
                binding.subtitle.text = context.getString(if (config.useChannelLabels) R.string.emptyState_channel_description else R.string.emptyState_release_description)
            }
            else -> throw IllegalArgumentException("invalid type")
        }
    }

    /**
     * The reverse of showEmptyState: the list is shown again and the products go to the adapter.
     */
    fun showProducts(products: List<Product>) {
        ViewUtils.show(binding.recentProductList, null)
        ViewUtils.hide(binding.recentProductEmpty, null)

        (binding.recentProductList.adapter as ProductListAdapter).setProducts(products)
    }

    /**
     * Rebuilds the layout manager, decorations and adapter on every call. The new adapter starts
     * empty until showProducts runs again.
     */
    override fun setViewMode(grid: Boolean) {
        with(binding) {
            // Removes every existing decoration first, so switching modes never stacks spacings or
            // dividers.
            while (recentProductList.itemDecorationCount > 0) {
                recentProductList.removeItemDecorationAt(0)
            }
            with(recentProductList) {
                if (grid) {
                    // Two columns, matching the span count of 2 passed to the grid adapter below.
                    layoutManager = GridLayoutManager(context, 2)
                    spacing = ResourceUtils.getDimenPx(R.dimen.minimum_widget_margin, context)
                    val gap = ResourceUtils.getDimenPx(R.dimen.minimum_widget_gap, context)
                    decorationOffset = ResourceUtils.getDimenPx(R.dimen.item_spacing, context) + gap
                    ViewUtils.prepareList(this)
                    addItemDecoration(SpacingItemDecoration(spacing))
                    adapter = MediaItemAdapter2(imageManager, config, 2, ProductClickCallback(this@RecentProductView, 0))
                } else {
                    val dividerItemDecoration = DividerItemDecoration(context)
                    // The !! throws if the divider drawable cannot be loaded.
                    dividerItemDecoration.setDrawable(ColorCompat.getDrawable(context, R.drawable.item_decoration_line)!!)
                    layoutManager = LinearLayoutManager(context)
                    addItemDecoration(dividerItemDecoration)
                    spacing = 0
                    decorationOffset = ResourceUtils.getDimenPx(R.dimen.item_spacing, context)
                    ViewUtils.prepareList(this)
                    adapter = MediaItemAdapter3(imageManager, config, ProductClickCallback(this@RecentProductView, 5))
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
