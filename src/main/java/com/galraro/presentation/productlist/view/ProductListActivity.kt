/*
 * Shows one list of products, such as favourites, downloads, playlists, recent stations or tag
 * results, chosen by the "product_list_type" intent extra, and lets the user open, play, sort or
 * change the items. onCreate reads the intent extras, builds a ProductListPresenter with this
 * activity as both its view and its router, sizes its pages from the screen height and fills in
 * the empty-state texts; the presenter then answers through showProducts, showEmptyState or
 * showErrorState. Rows are held twice, in the RecyclerView adapter's products and in
 * presenter.items, and every add, remove or replace here edits both at the same index so the two
 * stay aligned. Favourite, download and sync-completion events add or drop rows only when they
 * match the page type, and the public pending* fields are applied to a playlist row on the next
 * onResume. The sync service is bound in each onResume and unbound in the following onPause.
 */
package com.galraro.presentation.productlist.view

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import adex.config.AppConfig
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import app.binding.ProductListBinding
import app.callbacks.SpanSizeProvider
import app.callbacks.SwitchServiceConnection
import app.callbacks.ViewCallbackHandler
import app.contents.CardShape
import app.contents.LiveShowIntentConfigurer
import app.di2.AppServices
import app.listing.ProductListPresenter
import app.loader.ImageManager
import app.notification2.ViewUtils
import extensions.bindToServiceWithFlags
import app.player.callbacks.IdIntentAction
import app.player3.UiEventAction
import app.premium.PremiumDialog
import app.productlist.adapter.MediaItemAdapter3 as MediaItemAdapter
import app.productlist.adapter.MediaItemAdapter2
import app.productlist.adapter.MediaItemAdapter3
import app.productlist.adapter.PlaybackServiceConnection
import app.productlist.adapter.PlaylistUpdateReceiver
import app.productlist.adapter.ProductListActions
import app.productlist.adapter.ProductListAdapter as ProductListBaseAdapter
import app.productlist.adapter.ProductListIntentAction
import app.productlist.adapter.ProductListInvoker
import app.productlist.adapter.ProductListListener
import app.productlist.adapter.ProductListLoadAction
import app.productlist.adapter.ProductPickerAction
import app.productpicker.BottomSheetProductPicker
import app.productpicker.TickedOptionsBottomSheet
import decorations.SpacingItemDecoration as GridSpacingDecoration
import shelf.ShelfDividerDecoration as ListDividerDecoration
import app.service.TopBottomSpacingDecoration
import app.sync.ExpandedPlayerContract
import app.tuned.handlers.InsetsHelper
import com.google.gson.Gson
import com.galraro.application.TunedApplication
import com.galraro.data.album.model.Album
import com.galraro.data.album.model.Release
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.download.model.SortOption
import com.galraro.data.live.model.LiveShow
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.product.model.Product
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.profile.model.Profile
import com.galraro.data.realm.model.ProductType
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.data.util.LocalisedString
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.contents.view.ContentActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.service.sync.model.SyncStatus
import compat.ColorCompat
import app.dispatch4.Logger
import network.isNetworkAvailable
import contracts.ContractFactory
import app.extensions.ViewExtensions
import app.resources.ResourceUtils
import app.audiobook.ui.AudiobookAuthorIntentExtra
import app.audiobook.ui.AudiobookIntentExtra
import app.callbacks.ArtistIntentAction
import app.callbacks.StationIntentAction
import app.contents.PodcastHostIntentConfigurer
import app.contents.PodcastIntentConfigurer
import app.contents.ProfileIntentConfigurer
import com.galraro.data.audiobook.model.AudiobookAuthor
import com.galraro.data.podcast.model.PodcastHost
import com.galraro.data.tag.model.Tag
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.audiobook.view.AudiobookAuthorActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.presentation.podcast.view.PodcastHostActivity
import com.galraro.presentation.profile.view.ProfileActivity
import com.galraro.presentation.station.view.StationActivity
import com.galraro.presentation.tag.view.TagActivity
import java.util.Locale
import kotlin.math.ceil

/**
 * As an ExpandedPlayerContract it receives the onSync* callbacks at the bottom, and of those only
 * onSyncCompleted changes the list.
 */
class ProductListActivity : LifecycleActivity(), ExpandedPlayerContract {

    companion object {
        /**
         * List types whose layout-toggle menu item stays hidden; checked both when the menu is
         * built and each time showListState runs.
         */
        val excludedMenuProductTypes = listOf(
            ProductListType.DISCOVER_BYTAG, ProductListType.LIVEBROADCAST_LIVE, ProductListType.LIVEBROADCAST_UPCOMING)

        /**
         * Removes the row only on favourites pages, so un-favouriting an item while any other page
         * is shown leaves the list as it is; onFavoriteChanged is the caller here.
         */
        private fun removeProductFromList(activity: ProductListActivity, productId: Int) {
            if (activity.isFavoritesPage()) {
                activity.removeProductById(productId)
            }
        }
    }

    // SYNC SERVICE
    var syncService: SyncServiceImpl? = null
    /**
     * Created anew in every onResume, then unbound and set to null in onPause, so a non-null value
     * means a bind was requested during the current resumed period.
     */
    private var syncServiceConnection: SwitchServiceConnection? = null

    // PENDING DOWNLOAD VALUES
    var pendingProductId: Int = -1
    /**
     * With pendingProductId, which is -1 when nothing is pending, this chooses what onResume does
     * to the matching row: true removes it, false rewrites it from the values below. All six
     * fields are reset together once applied or when nothing was pending.
     */
    var pendingRemoval: Boolean = false
    /**
     * Null leaves the cover alone, a blank string nulls the value of every localized cover entry,
     * and any other string replaces the whole cover list with a single "en" entry holding it.
     */
    var pendingCoverValue: String? = null
    /**
     * Replaces only an existing "en" name entry; if the playlist has no "en" entry the new name is
     * dropped and the name list stays as it was.
     */
    var pendingNameValue: String? = null
    /**
     * Any negative count, the -1 default included, leaves playlistTrackCount unchanged;
     * pendingDuration follows the same rule for duration.
     */
    var pendingTrackCount: Int = -1
    var pendingDuration: Int = -1

    /**
     * Pixel spacings recomputed by every configureRecyclerLayout call; both linear modes set the
     * horizontal spacing and edge offset to 0 and keep only a vertical value.
     */
    var gridHorizontalSpacing: Int = 0
    var gridVerticalSpacing: Int = 0
    var gridEdgeOffset: Int = 0

    /**
     * Both receivers are registered with their custom-action intent filters at the end of onCreate
     * and unregistered in onDestroy.
     */
    private val addToPlaylistReceiver = PlaylistUpdateReceiver(this, 0)
    private val playlistUpdateReceiver = PlaylistUpdateReceiver(this, 1)

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. openAlbum and openPlaylist launch through it only on
     * favourites pages, and ProductListListener receives the result.
     */
    private val activityResultLauncher = registerForActivityResult(ContractFactory(3), ProductListListener(this, 2))

    lateinit var presenter: ProductListPresenter
    private lateinit var imageManager: ImageManager
    lateinit var config: AppConfig
    private lateinit var mediaSession: MediaSessionCompat
    lateinit var gson: Gson

    /**
     * Assigned from the intent early in onCreate; reading it before then throws
     * UninitializedPropertyAccessException, and most menu and event handlers below branch on it.
     */
    lateinit var productType: ProductListType

    /**
     * Stays null until onCreateOptionsMenu runs. The show*State methods touch it with safe calls,
     * and the menu itself reads isLoading to choose a starting visibility.
     */
    var layoutToggleMenuItem: MenuItem? = null
    private var sortMenuItem: MenuItem? = null

    /**
     * Every show*State method sets this to false; while it is true, onCreateOptionsMenu hides the
     * layout toggle and sort items.
     */
    var isLoading = false
    /**
     * The default of 2 is kept when the intent has no "num_columns" extra; it is the grid span
     * count and multiplies the grid page size.
     */
    var numColumns = 2

    /**
     * When the list is not a grid, true selects the padded linear layout and false selects the
     * divider-separated one in configureRecyclerLayout.
     */
    private var isPaddedList = false
    var routeToContent = false
    var displayTitle = true
    var itemDisplayType = CardShape.SQUARE

    /**
     * countText and durationText are the two parts of the action-bar subtitle; whichever one is
     * written, the subtitle is rebuilt as countText followed by durationText.
     */
    private var countText = ""
    private var durationText = ""

    /**
     * Inflated on first access, which is setContentView in onCreate; every later use shares the
     * same binding.
     */
    val binding: ProductListBinding by lazy { ProductListBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The application must be a TunedApplication or this cast throws ClassCastException. The
        // same getCache() object is passed to the presenter and kept as config.
        val appComponent = (applicationContext as TunedApplication).appComponent()
        val appServices = appComponent.appServices as AppServices
        presenter = ProductListPresenter(appComponent.catalogRepositoryHubProvider.get(),
            appServices.getCache())
        imageManager = appServices.getImageManager()
        config = appServices.getCache()
        mediaSession = appServices.getMediaSession()
        gson = appServices.getGson()
        appServices.getSession()

        // A missing extra falls back to UNSUPPORTED, but a string that names no ProductListType
        // makes valueOf throw IllegalArgumentException, and the activity fails in onCreate.
        productType = intent.getStringExtra("product_list_type")
            ?.let {
                ProductListType.valueOf(
                    it
                )
            } ?: ProductListType.UNSUPPORTED
        // A missing "activity_name" leaves the toolbar title empty.
        val activityName = intent.getStringExtra("activity_name")
            ?: ""
        isPaddedList = intent.getBooleanExtra("is_padded_list", false)
        // numColumns is passed as its own default, so the initial 2 survives an absent extra.
        numColumns = intent.getIntExtra("num_columns", numColumns)
        routeToContent = intent.getBooleanExtra("route_to_content", false)
        displayTitle = intent.getBooleanExtra("display_title", true)
        // Only DISCOVER_BYTAG defaults to landscape cards; the chosen shape is passed to
        // fromValueOrDefault as the fallback for the "item_display_type" extra.
        val defaultItemDisplayType = when(productType) {
            ProductListType.DISCOVER_BYTAG -> CardShape.LANDSCAPE
            else -> CardShape.SQUARE
        }
        itemDisplayType = CardShape.fromValueOrDefault(
            intent.getStringExtra(
                "item_display_type"), defaultItemDisplayType)


        // Grid page size is the full screen height from the system metrics, minus the status and
        // navigation bar heights, divided by a dimension resource, rounded up, then times
        // numColumns. For example, 2000 - 80 - 120 = 1800 px over 400 px gives 4.5; ceil makes
        // that 5, and 5 times 2 columns is 10 items.
        val listSize = ceil((Resources.getSystem().displayMetrics.heightPixels -
                ViewUtils.statusBarHeight(this) -
                ViewUtils.navigationBarHeight(this)) /
                resources.getDimension(2131166177)
        ).toInt() * numColumns

        // The same usable height divided by a different dimension resource, with no column factor;
        // 1800 px over 300 px gives 6, used as the presenter's listPageSize.
        val playlistListSize = ceil((Resources.getSystem().displayMetrics.heightPixels -
                ViewUtils.statusBarHeight(this) -
                ViewUtils.navigationBarHeight(this)) /
                resources.getDimension(2131166108)
        ).toInt()

        // The string form of the current locale, lowercased with the device default locale,
        // becomes the presenter's language.
        val defaultLocale: String = ViewUtils.currentLocale(this).toString().lowercase(Locale.getDefault())

        // onOptionsItemSelected calls back through presenter.view and presenter.router, so both
        // must point at this activity before any menu item can be picked.
        presenter.apply {
            view = this@ProductListActivity
            router = this@ProductListActivity
            gridPageSize = listSize
            listPageSize = playlistListSize
            language = defaultLocale
        }

        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = activityName
        }

        InsetsHelper.setOnApplyWindowInsetsListener(binding.root, ProductListListener(this, 0))
        ViewExtensions.applyRippleEffect(binding.btnPlay, ProductListLoadAction(this, null, 0))

        val playerLifecycle = PlayerLifecycle(this, true)
        playerLifecycle.applyWindowInsets(binding.root, binding.toolbarBinding.toolbar,
            actions = ProductListActions(this, 4))

        InsetsHelper.setOnApplyWindowInsetsListener(binding.recyclerViewProducts, ProductListListener(this, 1))

        lifecycleComponents.add(RewardViewWrapper(
            presenter
        )
        )

        lifecycleComponents.add(
            playerLifecycle
        )

        // Favourites pages show the starred empty image and hide the sync one, and downloads pages
        // do the reverse; other types keep the layout's visibility for both.
        if (isFavoritesPage()) {
            ViewUtils.showView(binding.ivStarredItemsEmpty, null)
            ViewUtils.hideView(binding.ivSyncItemsEmpty, null)

            binding.ivStarredItemsEmpty.setImageResource(2131231226)
        } else if (isDownloadsPage()) {
            ViewUtils.hideView(binding.ivStarredItemsEmpty, null)
            ViewUtils.showView(binding.ivSyncItemsEmpty, null)
        }

        // The three when blocks below name disjoint list types, so at most one sets the empty
        // texts, and a type none of them names keeps the layout's text. Wherever isWhiteLabelApp
        // is tested it comes first, so it wins over the availability flags.
        when (productType) {
            ProductListType.FAV_STATIONS -> {
                binding.tvItemsEmptyTitle.setText(
                    if (config.isStationsAvailable) 2131952315 else 2131952586)

                binding.tvItemsEmptyDescription.setText(when {
                    config.isWhiteLabelApp -> 2131952694
                    config.isStationsAvailable -> 2131952314
                    else -> 2131952585
                })
            }

            ProductListType.FOLLOWED_ARTISTS -> {
                binding.tvItemsEmptyTitle.setText(when {
                    config.isArtistAvailable -> 2131952580
                    config.isManagerAvailable -> 2131952582
                    else -> 2131952594
                })

                binding.tvItemsEmptyDescription.setText(when {
                    config.isWhiteLabelApp -> 2131952696

                    config.isArtistAvailable -> 2131952579
                    config.isManagerAvailable -> 2131952581
                    else -> 2131952593
                })
            }

            ProductListType.FAV_ALBUMS -> {
                binding.tvItemsEmptyTitle.setText(if (config.isAlbumsAvailable) 2131952588 else 2131952569)
                binding.tvItemsEmptyDescription.setText(when {
                    config.isWhiteLabelApp -> 2131952689
                    config.isAlbumsAvailable -> 2131952587
                    else -> 2131952568
                })
            }

            ProductListType.FAV_PLAYLISTS -> {
                binding.tvItemsEmptyTitle.setText(2131952575)

                binding.tvItemsEmptyDescription.setText(when {
                    config.isWhiteLabelApp -> 2131952691
                    else -> 2131952576
                })
            }

            ProductListType.MY_PLAYLISTS -> {
                binding.tvItemsEmptyTitle.setText(2131952607)
                binding.tvItemsEmptyDescription.setText(2131952606)
            }

            ProductListType.FAV_SONGS -> {
                binding.tvItemsEmptyTitle.setText(2131952584)
                binding.tvItemsEmptyDescription.setText(when {
                    config.isWhiteLabelApp -> 2131952693
                    else -> 2131952583
                })
            }

            ProductListType.FAV_VIDEOS -> {
                binding.tvItemsEmptyTitle.setText(2131952590)
                binding.tvItemsEmptyDescription.setText(when {
                    config.isWhiteLabelApp -> 2131952695
                    else -> 2131952589
                })
            }

            ProductListType.FAV_PODCAST -> {
                binding.tvItemsEmptyTitle.setText(2131952578)
                binding.tvItemsEmptyDescription.setText(when {
                    config.isWhiteLabelApp -> 2131952692
                    else -> 2131952577
                })
            }

            ProductListType.FAV_AUDIOBOOKS -> {
                binding.tvItemsEmptyTitle.setText(if (config.isAudiobooksAvailable) 2131952571 else 2131952573)
                binding.tvItemsEmptyDescription.setText(when {
                    config.isWhiteLabelApp -> 2131952690
                    config.isAudiobooksAvailable -> 2131952570
                    else -> 2131952572
                })
            }

            else -> {}
        }

        when (productType) {
            ProductListType.MY_DOWNLOADS_SONGS -> {
                binding.tvItemsEmptyTitle.setText(2131952653)
                binding.tvItemsEmptyDescription.setText(2131952652)
            }

            ProductListType.MY_DOWNLOADS_ALBUMS -> {
                binding.tvItemsEmptyTitle.setText(if (config.isAlbumsAvailable) 2131952651 else 2131952639)
                binding.tvItemsEmptyDescription.setText(if (config.isAlbumsAvailable) 2131952650 else 2131952638)
            }

            ProductListType.MY_DOWNLOADS_STATIONS -> {
                binding.tvItemsEmptyTitle.setText(if (config.isStationsAvailable) 2131952320 else 2131952645)
                binding.tvItemsEmptyDescription.setText(if (config.isStationsAvailable) 2131952319 else 2131952644)
            }

            ProductListType.MY_DOWNLOADS_PLAYLISTS -> {
                binding.tvItemsEmptyTitle.setText(2131952647)
                binding.tvItemsEmptyDescription.setText(2131952646)
            }

            ProductListType.MY_DOWNLOADS_PODCASTS -> {
                binding.tvItemsEmptyTitle.setText(2131952649)
                binding.tvItemsEmptyDescription.setText(2131952648)
            }

            ProductListType.MY_DOWNLOADS_AUDIOBOOKS -> {
                binding.tvItemsEmptyTitle.setText(if (config.isAudiobooksAvailable) 2131952641 else 2131952643)
                binding.tvItemsEmptyDescription.setText(if (config.isAudiobooksAvailable) 2131952640 else 2131952642)
            }

            else -> {
            }
        }

        // Recent stations put a different picture into the starred empty image view; that view's
        // visibility is whatever the favourites check above or the layout left.
        when (productType) {
            ProductListType.RECENT_STATION -> {
                binding.ivStarredItemsEmpty.setImageResource(2131231219)
                binding.tvItemsEmptyTitle.setText(2131952621)
                binding.tvItemsEmptyDescription.setText(2131952620)
            }

            else -> {
            }
        }

        ViewExtensions.applyRippleEffect(binding.retryButton, ProductListLoadAction(this, null, 1))

        // The add button shows only on MY_PLAYLISTS, and only when the presenter reports no
        // sub-profile.
        ViewUtils.setViewVisible(binding.fab,
            !presenter.isSubProfile() && productType == ProductListType.MY_PLAYLISTS,
            ProductListInvoker(this, 3))

        // Each filter matches one custom action string; onDestroy unregisters both receivers.
        ViewUtils.registerReceiverCompat(this, addToPlaylistReceiver,
            IntentFilter("com.galraro.android.ADD_TO_PLAYLIST_INTENT"))
        ViewUtils.registerReceiverCompat(this, playlistUpdateReceiver,
            IntentFilter("com.galraro.android.PLAYLIST_UPDATE_INTENT"))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The three items looked up here carry the ids that onOptionsItemSelected handles.
        menuInflater.inflate(2131689474, menu)

        layoutToggleMenuItem = menu?.findItem(2131361855)
        val filterMenuItem = menu?.findItem(2131361856)

        // The list-mode icon is set only when not in grid mode; in grid mode the icon from the
        // menu resource stays until onOptionsItemSelected swaps it.
        if (!presenter.isGrid) {
            layoutToggleMenuItem?.setIcon(2131231133)
        }

        layoutToggleMenuItem?.isVisible = productType !in excludedMenuProductTypes &&
                !isLoading

        // showInterstitial comes from the base activity. The filter item needs it to be true and
        // also needs a preference that has not disabled filtering.
        filterMenuItem?.isVisible = showInterstitial &&
                !presenter.facade.preferences.isFilterDisabled()
        sortMenuItem = menu?.findItem(2131361875)
        // The sort item is visible only on downloads pages; the sort branch in
        // onOptionsItemSelected throws for types it has no options for.
        sortMenuItem?.isVisible = isDownloadsPage() && !isLoading

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Pairs with the two registrations in onCreate and runs before super.onDestroy.
        unregisterReceiver(addToPlaylistReceiver)
        unregisterReceiver(playlistUpdateReceiver)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // -1 means the extra is absent. The product with that id is removed from the adapter and
        // from presenter.items at the same index; an id not in the list leaves both unchanged.
        intent.getIntExtra("updated_product_id", -1)
            .takeIf { it != -1 }?.let { updatedProductId ->
                val adapter = binding.recyclerViewProducts.adapter as ProductListBaseAdapter
                adapter.products
                    .indexOfFirst { (it as Product).id == updatedProductId }
                    .takeIf { it != -1 }
                    ?.let { index ->
                        (adapter.products as MutableList<Product>).removeAt(index)
                        adapter.notifyItemRemoved(index)
                        presenter.removeItem(index)
                    }
            }
    }

    /**
     * configureRecyclerLayout installs a new adapter, so the items it held are gone after the
     * toggle. While a request is pending (contentSource set), its handler shows all of
     * presenter.items; otherwise they are fed back below, with the old adapter's load-more state,
     * so a paging list goes on loading from its offset.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            2131361855 -> {
                // Read before the toggle, because configureRecyclerLayout installs a new adapter
                // and the old one's loadMoreEnabled would be lost. A missing adapter, or one of
                // another type, counts as false.
                val adapter = binding.recyclerViewProducts.adapter as? ProductListBaseAdapter
                val loadMoreEnabled = adapter?.loadMoreEnabled ?: false
                presenter.apply {
                    // presenter.view is this activity, so this is a direct call to
                    // configureRecyclerLayout below with the flipped flag.
                    isGrid = !isGrid
                    view.configureRecyclerLayout(isGrid)

                    if (contentSource != null) {
                        // Leaves only the apply block, so the icon update after it still runs.
                        return@apply
                    }

                    items.let { items ->
                        when {
                            // With no items, favourite and download lists show their empty texts
                            // while any other type shows the retry error; otherwise the saved rows
                            // go to the new adapter.
                            items.isEmpty() && (productType in
                                    ProductListPresenter.FAVOURITE_LIST_TYPES ||
                                    productType in ProductListPresenter.DOWNLOAD_LIST_TYPES) -> {

                                view.showEmptyState()
                            }
                            items.isEmpty() -> view.showErrorState()
                            else -> view.showProducts(items, loadMoreEnabled)
                        }
                    }
                }

                // The icon follows the new mode, using one drawable for grid and the other for
                // list, the same list drawable onCreateOptionsMenu uses.
                if (presenter.isGrid) {
                    item.setIcon(2131231141)
                } else {
                    item.setIcon(2131231133)
                }
            }

            2131361856 -> {
                // Navigates to the main activity class through the presenter's router, which
                // onCreate set to this activity.
                val router = presenter.router
                ViewUtils.navigateTo(router, ViewUtils.mainActivityClass(router), true, UiEventAction(7))
            }

            2131361875 -> {
                val view = presenter.view
                val listType = presenter.productType
                val lastSortOption = presenter.lastSortOption
                // Each download list type has its own set of sort options, some filtered by
                // config; a type with no branch throws IllegalArgumentException.
                val sortOptions = when (listType) {
                    ProductListType.MY_DOWNLOADS_SONGS -> SortOption.getTrackSortOptions(view.config)
                    ProductListType.MY_DOWNLOADS_ALBUMS -> SortOption.getAlbumSortOptions(view.config)
                    ProductListType.MY_DOWNLOADS_STATIONS -> SortOption.getMixSortOptions(view.config)
                    ProductListType.MY_DOWNLOADS_PLAYLISTS -> SortOption.getPlaylistSortOptions()
                    ProductListType.MY_DOWNLOADS_PODCASTS -> SortOption.getPodcastSortOptions()
                    ProductListType.MY_DOWNLOADS_AUDIOBOOKS -> SortOption.getAudiobookSortOptions(view.config)
                    else -> throw IllegalArgumentException(
                        "Product list type: " + listType.name + " does not support sorting")
                }
                val sortConfig = view.config
                val sortTitle = view.getString(2131953052)
                // The ticked entry is the index of lastSortOption in the option list, which is -1
                // when it is not among them; ViewCallbackHandler receives the user's pick.
                TickedOptionsBottomSheet(view, sortConfig.showSortOptionIcons, sortTitle, sortOptions,
                    sortOptions.indexOf(lastSortOption), ViewCallbackHandler(view, 17)).show()
            }

            android.R.id.home -> {
                // finishAfterTransition runs any shared-element return transition before
                // finishing.
                finishAfterTransition()
            }
        }

        // Every branch falls through to the base implementation, so its result is what is
        // returned, even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        Logger.d("><><><> remove MyDownloadsActivity listener")
        // syncService is filled in only once the connection reports back, so it may still be null
        // here. The listener is removed before unbinding, so the service drops this activity
        // before the connection goes away.
        syncService?.removeListener(this)
        syncServiceConnection?.let {
            unbindService(it)
        }

        syncService = null
        syncServiceConnection = null
    }

    override fun onResume() {
        super.onResume()

        // The labelled block exists for the early return below; reaching its end clears every
        // pending field.
        run pending@{
            if (pendingProductId != -1) {
                val adapter = binding.recyclerViewProducts.adapter as ProductListBaseAdapter
                val pendingIndex = adapter.products.indexOfFirst {
                    (it as Product).id == pendingProductId
                }

                // Pending values stay untouched while the product is not in the list
                if (pendingIndex == -1) return@pending

                if (!pendingRemoval) {
                    // Switches to the list state first, because the row is about to be shown even
                    // if the empty or error view was up.
                    showListState()

                    // The pending values assume this row is a Playlist; any other product type at
                    // that index throws ClassCastException.
                    val playlist = adapter.products[pendingIndex] as Playlist

                    pendingCoverValue?.let {
                        if (it.isNotBlank()) {
                            playlist.coverImage = mutableListOf(LocalisedString("en", it))
                        } else {
                            playlist.coverImage.forEach { it.value = null }
                        }
                    }

                    // Names are edited on a copy and assigned back only when an "en" entry exists.
                    // For example, [de:"A", en:"B"] with the pending name "C" becomes [de:"A",
                    // en:"C"].
                    pendingNameValue?.let { name ->
                        playlist.name.toMutableList().let { names ->
                            names.indexOfFirst { it.language == "en" }.let { index ->
                                if (index != -1) {
                                    names[index] = LocalisedString("en", name)
                                    playlist.name = names
                                }
                            }
                        }
                    }

                    pendingTrackCount.takeIf { it >= 0 }?.let {
                        playlist.playlistTrackCount = it
                    }

                    pendingDuration.takeIf { it >= 0 }?.let {
                        playlist.duration = it
                    }

                    (adapter.products as MutableList<Product>)[pendingIndex] = playlist
                    // The playlist was written back to the adapter just above; it is redrawn here
                    // and mirrored into presenter.items at the same index, so both lists keep the
                    // same order.
                    adapter.notifyItemChanged(pendingIndex)
                    presenter.items[pendingIndex] = playlist
                } else {
                    (adapter.products as MutableList<Product>).removeAt(pendingIndex)
                    // Removal mirrors removeProductById: the same index goes out of the adapter
                    // and out of the presenter.
                    adapter.notifyItemRemoved(pendingIndex)
                    presenter.removeItem(pendingIndex)
                }
            }

            pendingProductId = -1
            pendingRemoval = false
            pendingCoverValue = null
            pendingNameValue = null
            pendingTrackCount = -1
            pendingDuration = -1
        }

        // Bind to Sync service
        syncServiceConnection = SwitchServiceConnection(this, 13)
        // A fresh connection is made on each resume, because onPause discards the previous one.
        // With a network, the bind creates the service if needed and uses important priority;
        // without one, ViewUtils.bindService does the binding instead.
        if (isNetworkAvailable()) {
            bindToServiceWithFlags(SyncServiceImpl::class,
                syncServiceConnection!!,
                Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT)
        } else {
            ViewUtils.bindService(this, SyncServiceImpl::class, syncServiceConnection!!)
        }
    }

    /**
     * Membership in the presenter's type lists. These two checks decide the empty-state image, the
     * sort item, the subtitle count, the result-launch paths and which change events remove rows.
     */
    fun isDownloadsPage() = productType in ProductListPresenter.DOWNLOAD_LIST_TYPES
    fun isFavoritesPage() = productType in ProductListPresenter.FAVOURITE_LIST_TYPES

    /**
     * duration is read as seconds and split into whole hours and leftover minutes, with remaining
     * seconds dropped. For example, 3725 gives hours 1 and minutes 62 - 60 = 2, so the text is ",
     * 1" plus the hours suffix, " ", "2" and the minutes suffix. Zero parts are skipped, so a
     * value from 1 to 59 leaves only ", "; a value of 0 or less clears the duration part.
     */
    fun updateDurationText(duration: Long) {
        if (duration > 0) {
            val hours = duration / 3600
            val minutes = (duration / 60) - (60 * hours)

            // The leading ", " separates the duration from countText in the subtitle.
            val builder = StringBuilder(", ")

            if (hours > 0) {
                builder.append(hours)
                builder.append(getString(2131951997))
                builder.append(" ")
            }

            if (minutes > 0) {
                builder.append(minutes)
                builder.append(getString(2131951998))
            }

            durationText = builder.toString()
            supportActionBar?.subtitle = countText + durationText
        } else {
            durationText = ""
            supportActionBar?.subtitle = countText + durationText
        }
    }

    /**
     * Shown when a load yields no rows: only the empty container stays visible, and the list,
     * spinner, error view, play button and layout toggle are all hidden.
     */
    fun showEmptyState() {
        isLoading = false
        ViewUtils.hideView(binding.layoutLoadingError, null)
        ViewUtils.hideView(binding.recyclerViewProducts, null)
        ViewUtils.hideView(binding.progressBar, null)
        ViewUtils.showView(binding.llItemsEmptyContainer, null)
        ViewUtils.hideView(binding.llPlayButtonContainer, null)

        layoutToggleMenuItem?.isVisible = false
    }

    /**
     * Shows the error layout, which holds the retry button wired in onCreate, and hides the list,
     * spinner, empty container, play button and layout toggle.
     */
    fun showErrorState() {
        isLoading = false
        ViewUtils.showView(binding.layoutLoadingError, null)
        ViewUtils.hideView(binding.recyclerViewProducts, null)
        ViewUtils.hideView(binding.progressBar, null)
        ViewUtils.hideView(binding.llItemsEmptyContainer, null)
        ViewUtils.hideView(binding.llPlayButtonContainer, null)

        layoutToggleMenuItem?.isVisible = false
    }

    /**
     * Shows the list, plus the play button container only on MY_DOWNLOADS_SONGS. The menu items
     * get back their list-state visibility without checking isLoading, which was just cleared.
     */
    fun showListState() {
        isLoading = false
        ViewUtils.hideView(binding.layoutLoadingError, null)
        ViewUtils.showView(binding.recyclerViewProducts, null)
        ViewUtils.hideView(binding.progressBar, null)
        ViewUtils.hideView(binding.llItemsEmptyContainer, null)
        ViewUtils.setViewVisible(
            binding.llPlayButtonContainer,
            productType == ProductListType.MY_DOWNLOADS_SONGS
        )

        layoutToggleMenuItem?.isVisible = productType !in excludedMenuProductTypes
        sortMenuItem?.isVisible = isDownloadsPage()
    }

    /**
     * The flag becomes the adapter's loadMoreEnabled, which onOptionsItemSelected carries across a
     * layout toggle; setProducts replaces the adapter's content.
     */
    fun showProducts(products: List<Product>, hasMoreProducts: Boolean) {
        showListState()

        (binding.recyclerViewProducts.adapter as ProductListBaseAdapter).apply {
            loadMoreEnabled = hasMoreProducts
            setProducts(products)
        }

        if (isDownloadsPage()) {
            // Download pages also show a plural count. products.size is both the quantity that
            // picks the plural form and the number formatted into it, and other page types leave
            // the subtitle alone. A download type missing from this when throws
            // IllegalStateException.
            countText = resources.getQuantityString(
                when (productType) {
                    ProductListType.MY_DOWNLOADS_SONGS -> 2131820557
                    ProductListType.MY_DOWNLOADS_ALBUMS -> if (config.isAlbumsAvailable) 2131820556
                    else 2131820550
                    ProductListType.MY_DOWNLOADS_STATIONS -> if (config.isStationsAvailable) 2131820546
                    else 2131820553
                    ProductListType.MY_DOWNLOADS_PLAYLISTS -> 2131820554
                    ProductListType.MY_DOWNLOADS_PODCASTS -> 2131820555
                    ProductListType.MY_DOWNLOADS_AUDIOBOOKS -> if (config.isAudiobooksAvailable) 2131820551
                    else 2131820552
                    else -> throw IllegalStateException("this product type is not a download page")
                }, products.size, products.size
            )

            supportActionBar?.subtitle = countText + durationText
        }
    }

    /**
     * The first matching branch opens a BottomSheetProductPicker with a distinct action code and
     * the item. Most branches also need a config flag, but a Track that is neither video nor
     * karaoke always gets a sheet; a non-video karaoke track, and any type or flag that matches no
     * branch, gets none.
     */
    fun showProductOptions(item: Product) {
        with(item) {
            when {
                this is Artist && config.canShowFollow ->
                    BottomSheetProductPicker(this@ProductListActivity,
                        ProductPickerAction(0, this, this@ProductListActivity)).show()

                (this is Release || this is Album) && config.canShowFavorite ->
                    BottomSheetProductPicker(this@ProductListActivity,
                        ProductPickerAction(1, this, this@ProductListActivity)).show()

                this is Playlist && config.canShowConvertToPlaylist ->
                    BottomSheetProductPicker(
                        this@ProductListActivity,
                        ProductPickerAction(2, this, this@ProductListActivity)).show()

                this is Track && !isVideo && !isKaraoke ->
                    BottomSheetProductPicker(this@ProductListActivity,
                        ProductPickerAction(3, this, this@ProductListActivity)).show()

                this is Track && isVideo && config.canShowMusicVideo ->
                    BottomSheetProductPicker(this@ProductListActivity,
                        ProductPickerAction(4, this, this@ProductListActivity)).show()

                this is Station && config.canShowStationOptions ->
                    BottomSheetProductPicker(this@ProductListActivity,
                        ProductPickerAction(5, this, this@ProductListActivity)).show()

                this is Profile && config.canShowProfileOptions ->
                    BottomSheetProductPicker(this@ProductListActivity,
                        ProductPickerAction(6, this, this@ProductListActivity)).show()

                this is Podcast && config.canShowPodcastOptions ->
                    BottomSheetProductPicker(this@ProductListActivity,
                        ProductPickerAction(7, this, this@ProductListActivity)).show()

                this is Episode && config.canShowPodcastOptions ->
                    BottomSheetProductPicker(this@ProductListActivity,
                        ProductPickerAction(8, this, this@ProductListActivity)).show()

                this is Audiobook && config.canShowAudiobookOptions ->
                    BottomSheetProductPicker(this@ProductListActivity,
                        ProductPickerAction(9, this, this@ProductListActivity)).show()

                else -> {}
            }
        }
    }

    /**
     * A downloaded product is prepended only when its class matches this downloads page, for
     * example a Release on MY_DOWNLOADS_ALBUMS, and classes not listed are ignored. A removed
     * download is dropped by id on any downloads page, whatever its class.
     */
    fun onDownloadChanged(product: Product, isDownloaded: Boolean) {
        if (isDownloaded) {
            when (product) {
                is Track ->
                    if (productType == ProductListType.MY_DOWNLOADS_SONGS) addProductToList(product)

                is Release ->
                    if (productType == ProductListType.MY_DOWNLOADS_ALBUMS) addProductToList(product)

                is Station ->
                    if (productType == ProductListType.MY_DOWNLOADS_STATIONS) addProductToList(product)

                is Playlist ->
                    if (productType == ProductListType.MY_DOWNLOADS_PLAYLISTS) addProductToList(product)

                is Podcast ->
                    if (productType == ProductListType.MY_DOWNLOADS_PODCASTS) addProductToList(product)

                is Audiobook ->
                    if (productType == ProductListType.MY_DOWNLOADS_AUDIOBOOKS) addProductToList(product)
            }
        } else {
            val productId = product.id
            if (isDownloadsPage()) {
                removeProductById(productId)
            }
        }
    }

    /**
     * A new favourite is prepended only on the matching page: playlists go to both FAV_PLAYLISTS
     * and MY_PLAYLISTS, and tracks go to FAV_VIDEOS or FAV_SONGS depending on isVideo. An
     * un-favourite goes through removeProductFromList, which acts only on favourites pages.
     */
    fun onFavoriteChanged(product: Product, isFavorite: Boolean) {
        if (isFavorite) {
            when (product) {
                is Artist ->
                    if (productType == ProductListType.FOLLOWED_ARTISTS) addProductToList(product)

                is Release ->
                    if (productType == ProductListType.FAV_ALBUMS) addProductToList(product)

                is Playlist ->
                    if (productType == ProductListType.FAV_PLAYLISTS ||
                        productType == ProductListType.MY_PLAYLISTS) addProductToList(product)

                is Station ->
                    if (productType == ProductListType.FAV_STATIONS) addProductToList(product)

                is Track ->
                    if (productType == if (product.isVideo)
                            ProductListType.FAV_VIDEOS
                        else
                            ProductListType.FAV_SONGS) {
                        addProductToList(product)
                    }

                is Podcast ->
                    if (productType == ProductListType.FAV_PODCAST) addProductToList(product)

                is Audiobook ->
                    if (productType == ProductListType.FAV_AUDIOBOOKS) addProductToList(product)
            }
        } else {
            removeProductFromList(this, product.id)
        }
    }

    /**
     * When the id is absent, the return inside the inline let leaves removeProductById itself;
     * otherwise the adapter row and the presenter item at that index are removed together.
     */
    fun removeProductById(productId: Int) {
        val adapter = binding.recyclerViewProducts.adapter as ProductListBaseAdapter
        adapter.products.indexOfFirst {
            it.id == productId
        }.let { index ->
            if (index == -1) return
            else {
                (adapter.products as MutableList<Product>).removeAt(index)
                adapter.notifyItemRemoved(index)
                presenter.removeItem(index)
            }
        }
    }

    /**
     * presenter.items and the adapter are searched separately, so each is updated only where the
     * playlist id is found; removeAt followed by add at the same index replaces the item in place.
     */
    fun updatePlaylistInList(playlist: Playlist) {
        presenter.items.indexOfFirst { it.id == playlist.id }.let {
            if (it >= 0) {
                presenter.items.removeAt(it)
                presenter.items.add(it, playlist)
            }
        }

        val adapter = binding.recyclerViewProducts.adapter as ProductListBaseAdapter
        adapter.products.indexOfFirst {
            (it as Product).id == playlist.id
        }.let {
            if (it >= 0) {
                (adapter.products as MutableList<Product>)[it] = playlist
                adapter.notifyItemChanged(it)
            }
        }
    }

    /**
     * The tracks are copied into a new ArrayList<Product> and passed, with the start index and the
     * playlist flag, to the PlaybackServiceConnection used to bind the music service.
     */
    fun playTracks(songTracks: ArrayList<Track>, selectedIndex: Int?, isPlaylist: Boolean) {
        ViewUtils.bindService(
            this,
            MusicPlayerServiceImpl::class,
            PlaybackServiceConnection(ArrayList<Product>(songTracks),
                selectedIndex,
                isPlaylist,
                this))
    }

    /**
     * The track is found with indexOf, so it must equal a product in the adapter, and an absent
     * track does nothing. The adapter and the index go to the intent action, and canCast picks the
     * premium player over the basic one.
     */
    fun playVideoTrack(track: Track) {
        val adapter = binding.recyclerViewProducts.adapter as ProductListBaseAdapter
        adapter.products.indexOf(track).takeIf { it != -1 }?.let {
            if (config.canCast) {
                ViewUtils.launchActivity(this, PremiumVideoPlayerActivity::class, false,
                    ProductListIntentAction(this, adapter, it, 0))
            } else {
                ViewUtils.launchActivity(this, BasicVideoPlayerActivity::class, false,
                    ProductListIntentAction(this, adapter, it, 1))
            }
        }
    }

    /**
     * On favourites pages the album screen is started for a result through activityResultLauncher,
     * so ProductListListener hears back; on other pages it is started plainly. openPlaylist below
     * uses the same split.
     */
    fun openAlbum(id: Int) {
        if (isFavoritesPage()) {
            ViewUtils.startActivityForResult(this, AlbumActivity::class, activityResultLauncher,
                IdIntentAction(id, 6))
        } else {
            ViewUtils.startActivity(this, AlbumActivity::class, IdIntentAction(id, 7))
        }
    }

    fun openPlaylist(id: Int) {
        if (isFavoritesPage()) {
            ViewUtils.startActivityForResult(this, PlaylistActivity::class, activityResultLauncher,
                IdIntentAction(id, 4))
        } else {
            ViewUtils.startActivity(this, PlaylistActivity::class, IdIntentAction(id, 5))
        }
    }

    // The list's taps on the other product types: each opens its own screen with the extras
    // that screen reads, as the home shelves open them.
    fun showArtist(artist: Artist) = ViewUtils.openActivity(this,
        if (config.hpMode) HPArtistActivity::class else ArtistActivity::class, configure = ArtistIntentAction(artist, 2))

    fun showPodcastHost(host: PodcastHost) =
        ViewUtils.openActivity(this, PodcastHostActivity::class, configure = PodcastHostIntentConfigurer(host, 0))

    fun showProfile(profile: Profile) =
        ViewUtils.openActivity(this, ProfileActivity::class, configure = ProfileIntentConfigurer(profile, 0))

    fun showPodcast(podcast: Podcast) =
        ViewUtils.openActivity(this, PodcastActivity::class, configure = PodcastIntentConfigurer(podcast, 0))

    /** An episode opens its podcast's page at that episode. */
    fun showEpisode(episode: Episode) = ViewUtils.openActivity(this, PodcastActivity::class, configure = {
        it.putExtra("podcast_id", episode.podcastId).putExtra("episode_id", episode.id)
    })

    fun showAudiobook(audiobook: Audiobook) =
        ViewUtils.openActivity(this, AudiobookActivity::class, false, AudiobookIntentExtra(audiobook, 2))

    fun showAudiobookAuthor(author: AudiobookAuthor) =
        ViewUtils.openActivity(this, AudiobookAuthorActivity::class, false, AudiobookAuthorIntentExtra(author, 1))

    fun showStation(station: Station) =
        ViewUtils.openActivity(this, StationActivity::class, configure = StationIntentAction(station, 2))

    /** A tag's "view all" opens its content page by key. */
    fun showContent(key: String) = ViewUtils.openActivity(this, ContentActivity::class, configure = { it.putExtra("content_key", key) })

    /**
     * A tag held here is handed over whole; any other is looked up by name on the tag page.
     */
    fun showTag(tag: Tag, displayType: CardShape, isLocalTag: Boolean, includeAdditionalContent: Boolean) =
        ViewUtils.openActivity(this, TagActivity::class, configure = {
            if (isLocalTag) it.putExtra("tag", tag) else it.putExtra("tag_name", tag.key)
            it.putExtra("tag_display_type", displayType.value)
                .putExtra("include_additional_tag_content", includeAdditionalContent)
        })

    /**
     * The same player choice as playVideoTrack: the premium player when casting is allowed, the
     * basic one otherwise.
     */
    fun openLiveShow(liveShow: LiveShow) {
        if (config.canCast) {
            ViewUtils.launchActivity(this, PremiumVideoPlayerActivity::class, false,
                LiveShowIntentConfigurer(liveShow, 4))
        } else {
            ViewUtils.launchActivity(this, BasicVideoPlayerActivity::class, false,
                LiveShowIntentConfigurer(liveShow, 5))
        }
    }

    /**
     * ContentActivity opens only when content is available and the flag is true; any other
     * combination shows the PremiumDialog.
     */
    fun openContentOrPrompt(shouldShowPremiumPrompt: Boolean) {
        if (config.isContentAvailable && shouldShowPremiumPrompt) {
            ViewUtils.startActivity(this, ContentActivity::class, UiEventAction(8))
        } else {
            PremiumDialog(this, false).show()
        }
    }

    /**
     * Decorations are removed first, taking index 0 each time while any remain, so repeated
     * toggles do not stack spacing or dividers. Each branch then sets a layout manager, recomputes
     * the spacing fields and installs a new adapter.
     */
    fun configureRecyclerLayout(isGrid: Boolean) {
        while (binding.recyclerViewProducts.itemDecorationCount > 0) {
            binding.recyclerViewProducts.removeItemDecorationAt(0)
        }

        when {
            isGrid -> {
                binding.recyclerViewProducts.layoutManager =
                    GridLayoutManager(this, numColumns).apply {
                        spanSizeLookup = SpanSizeProvider(this@ProductListActivity, 4)
                    }

                gridHorizontalSpacing = ResourceUtils.dimensionPixelSize(2131166176, this)
                // Vertical spacing is the sum of two dimension resources, and the edge offset is a
                // third resource minus the horizontal spacing. With 16 px and 8 px the offset is
                // 8, and it turns negative when the spacing exceeds that resource.
                gridVerticalSpacing =
                    ResourceUtils.dimensionPixelSize(2131165275, this) +
                            ResourceUtils.dimensionPixelSize(2131166175, this)
                gridEdgeOffset =
                    ResourceUtils.dimensionPixelSize(2131165422, this) -
                            gridHorizontalSpacing

                binding.recyclerViewProducts.apply {
                    ViewUtils.applyRecyclerDefaults(this)
                    addItemDecoration(GridSpacingDecoration(
                        gridHorizontalSpacing))
                    // The grid adapter is the only one given numColumns.
                    adapter = MediaItemAdapter2(
                        imageManager,
                        config,
                        numColumns,
                        ProductListActions(this@ProductListActivity, 11))
                }
            }

            isPaddedList -> {
                binding.recyclerViewProducts.apply {
                    layoutManager = LinearLayoutManager(this@ProductListActivity)
                    addItemDecoration(TopBottomSpacingDecoration(
                        true))
                }

                gridHorizontalSpacing = 0
                gridEdgeOffset = 0
                // The linear modes keep only the vertical spacing, taken from the same first
                // resource that the grid adds to.
                gridVerticalSpacing =
                    ResourceUtils.dimensionPixelSize(2131165275, this)

                binding.recyclerViewProducts.apply {
                    ViewUtils.applyRecyclerDefaults(this)
                    // MediaItemAdapter is an import alias of MediaItemAdapter3, so the padded list
                    // and the divider list install the same adapter class. They differ in their
                    // decoration and in the code passed to ProductListActions.
                    adapter = MediaItemAdapter(
                        imageManager,
                        config,
                        ProductListActions(this@ProductListActivity, 12))
                }
            }

            else -> {
                val dividerItemDecoration = ListDividerDecoration(
                    this@ProductListActivity).apply {
                    // The divider drawable must resolve; a null from getDrawable throws here.
                    divider = ColorCompat.getDrawable(this@ProductListActivity,
                        2131231038)!!
                }

                binding.recyclerViewProducts.apply {
                    layoutManager = LinearLayoutManager(this@ProductListActivity)
                    addItemDecoration(dividerItemDecoration)
                }

                gridHorizontalSpacing = 0
                gridEdgeOffset = 0
                gridVerticalSpacing =
                    ResourceUtils.dimensionPixelSize(2131165275, this)

                binding.recyclerViewProducts.apply {
                    ViewUtils.applyRecyclerDefaults(this)
                    adapter = MediaItemAdapter3(
                        imageManager,
                        config,
                        ProductListActions(this@ProductListActivity, 13))
                }
            }
        }
    }

    /**
     * Of the sync callbacks, only completion changes this list; the other events are received and
     * ignored.
     */
    override fun onSyncStarted(syncStatus: SyncStatus) {
    }

    override fun onSyncQueued(syncStatus: SyncStatus) {
    }

    override fun onSyncProgress(current: Long, total: Long, syncStatus: SyncStatus) {
    }

    override fun onSyncCancelled(syncStatus: SyncStatus) {
    }

    override fun onSyncCompleted(syncStatus: SyncStatus) {
        val productId = if (syncStatus.currProductId == -22) {
            // Get the ProductId for the track
            syncStatus.currTrackProductId
        } else {
            syncStatus.currProductId
        }

        // A completion with no product type is ignored.
        val type = syncStatus.currProductType ?: return

        // If the sync type is a Track, but we are not on the downloaded songs page, ignore
        if (type == ProductType.SONGS && productType != ProductListType.MY_DOWNLOADS_SONGS) {
            return
        }

        // If the sync type is an Album, but we are not on the downloaded albums page, ignore
        if (type == ProductType.ALBUM && productType != ProductListType.MY_DOWNLOADS_ALBUMS) {
            return
        }

        // If the sync type is a Station, but we are not on the downloaded stations page, ignore
        if (type == ProductType.STATION && productType != ProductListType.MY_DOWNLOADS_STATIONS) {
            return
        }

        // If the sync type is a Playlist, but we are not on the downloaded playlists page, ignore
        if (type == ProductType.PLAYLIST && productType != ProductListType.MY_DOWNLOADS_PLAYLISTS) {
            return
        }

        // If the sync type is a Podcast, but we are not on the downloaded podcasts page, ignore
        if (type == ProductType.PODCAST && productType != ProductListType.MY_DOWNLOADS_PODCASTS) {
            return
        }

        // If the sync type is an Audiobook, but we are not on the downloaded audiobooks page, ignore
        if (type == ProductType.AUDIOBOOK && productType != ProductListType.MY_DOWNLOADS_AUDIOBOOKS) {
            return
        }

        // Any other sync type has no downloads page here
        when (type) {
            // Because of the guards, downloadProduct runs only when the finished type matches the
            // page shown. For example, ALBUM on MY_DOWNLOADS_ALBUMS reaches here, while ALBUM with
            // MY_DOWNLOADS_SONGS shown returns at the album guard.
            ProductType.SONGS, ProductType.ALBUM, ProductType.STATION, ProductType.PLAYLIST,
            ProductType.PODCAST, ProductType.AUDIOBOOK -> presenter.downloadProduct(type, productId)
            else -> {}
        }
    }

    /**
     * showListState runs before the duplicate check, so even an item already present switches the
     * page from its empty or error view to the list. New items go to adapter index 0 and are also
     * passed to presenter.addItem.
     */
    fun addProductToList(product: Product) {
        showListState()

        with(binding.recyclerViewProducts.adapter as ProductListBaseAdapter) {
            // Ignore adding the product if it's already in the list
            if (products.find { it.id == product.id } != null) { return }

            (products as MutableList<Product>).let {
                it.add(0, product)
                notifyItemRangeInserted(0, 1)
                presenter.addItem(product)
            }
        }
    }

    override fun onSyncPaused(syncStatus: SyncStatus) {
    }

    override fun onSyncResumed(syncStatus: SyncStatus) {
    }

    override fun onSyncFailed(syncStatus: SyncStatus) {
    }

    override fun onSyncRemoved(syncStatus: SyncStatus) {
    }
}
