/*
 * Builds the home screen as a lifecycle-aware frame layout that serves as both the view and the
 * router of HomePresenter2. init connects the presenter to this instance. It then sets up one
 * shelf per section, each with a retry control, a title and a see-all control, shaped by AppConfig
 * flags. The HomeContract overrides move each section between loading, content, empty and error
 * states, while updatePlaylist and the remove methods patch single rows in place. Changes recorded
 * in the pending fields are applied to the current-reading, my-playlists and finished adapters in
 * dispatchResume, and then the fields reset. Four broadcast receivers are registered in
 * dispatchArguments and unregistered in dispatchStop.
 */
package app.home2

import adex.config.AppConfig
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.RefreshAction
import app.ads.LifecycleFrameLayout
import app.ads.RewardViewWrapper
import app.callbacks.PlaylistIntentAction
import app.callbacks.ScrollChangeAction
import app.callbacks.SpanSizeProvider
import app.callbacks.setupShelf
import app.clicks.setOnClickAction
import app.binding.HomeScreenBinding
import app.decoration.GridSpacingDecoration
import app.divider.DividerDecoration
import app.notification2.hide
import app.notification2.launchActivity
import app.notification2.registerReceiverCompat
import app.extensions.setOnScrollChange
import app.extensions.setupShelfContainer
import app.notification2.show
import app.notification2.visibleIf
import app.home.HomeContract
import app.home.HomePresenter2
import app.home.HomeRouter
import app.loader.ImageManager
import app.productpicker.BottomSheetProductPicker
import com.galraro.application.TunedApplication
import com.galraro.data.album.model.Album
import com.galraro.data.album.model.Release
import com.galraro.data.artist.model.Artist
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product
import com.galraro.data.track.model.Track
import com.galraro.data.util.LocalisedString
import com.galraro.presentation.playlist.view.PlaylistActivity
import app.productlist.adapter.MediaItemAdapter2
import app.productlist.adapter.ProductListAdapter as ProductListBaseAdapter
import app.productlist.adapter.ShelfAdapter as ProductListShelfAdapter
import javax.inject.Inject
import app.di2.AppComponent
import app.di2.CoreProviders
import app.di2.ManagerProviders
import app.di2.RepositoryProviders
import app.di2.ServiceProviders
import app.mapping.ProductRepositories
import app.settings2.PlayerSettings
import com.galraro.data.album.AlbumRepository
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.playlist.PlaylistRepository
import com.galraro.data.track.TrackRepository
import repository.RealmRepository

class HomeView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LifecycleFrameLayout(context, attrs), HomeContract, HomeRouter {
    /**
     * init assigns all four of these lateinit fields directly from the application subcomponent.
     * Any read before that assignment throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: HomePresenter2
    @Inject lateinit var config: AppConfig
    @Inject lateinit var imageManager: ImageManager
    @Inject lateinit var mediaSession: MediaSessionCompat

    // Pending change to a product, applied to the shelves on the next resume
    var productId = -1
    /**
     * When true and productId matches, dispatchResume removes the product from the shelves. When
     * false, it patches the playlist fields below instead.
     */
    var dirty = false
    /**
     * Null leaves the cover untouched. A blank string sets every localised cover value to null.
     * Any other string replaces the cover list with a single English entry.
     */
    var coverImage: String? = null
    /**
     * Null leaves the name untouched. Otherwise it replaces only the English entry, and only when
     * the playlist already has one.
     */
    var playlistName: String? = null
    /**
     * A negative value means no change. A value of 0 or more overwrites playlistTrackCount on
     * resume, so 0 is a real count, not "unset".
     */
    var trackCount = -1
    /**
     * Same rule as trackCount: a negative value means no change, and 0 or more overwrites the
     * playlist's duration.
     */
    var duration = -1
    /**
     * Inflated with attachToParent set to true. Because this property is declared before init, the
     * layout is already a child of this view when init runs.
     */
    val binding: HomeScreenBinding = HomeScreenBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each receiver gets this view and its own index. dispatchArguments registers these exact
     * instances and dispatchStop unregisters them, so the same objects must be used for both
     * calls.
     */
    val tokenReceiver = PlaylistUpdateReceiver(this, 1)
    val shelfReceiver = PlaylistUpdateReceiver(this, 2)
    val playlistUpdateReceiver = PlaylistUpdateReceiver(this, 3)
    val addToPlaylistReceiver = PlaylistUpdateReceiver(this, 0)

    /**
     * Injection must run first, because presenter and config are read throughout the rest of init.
     * The presenter is built over the component's repositories, read through its index providers.
     */
    init {
        // The application context must be a TunedApplication, and the subcomponent's
        // componentContext must be an AppComponent. Either cast throws ClassCastException
        // otherwise. A new subcomponent is created for every view built.
        val component = (context.applicationContext as TunedApplication).createSubcomponent().componentContext as AppComponent
        imageManager = component.getDownloadManager()
        mediaSession = component.getMediaSession()
        config = component.getCache()
        // Each repository comes from an index-based provider and is cast to the type the
        // ProductRepositories constructor expects at that position. The index given to each
        // provider must yield that type, or the cast throws ClassCastException.
        presenter = HomePresenter2(
            ProductRepositories(
                RepositoryProviders(component, 1).get() as ArtistRepository,
                CoreProviders(component, 9).get() as TrackRepository,
                ServiceProviders(component, 5).get() as PlaylistRepository,
                ServiceProviders(component, 0).get() as AlbumRepository,
                component.getDataStore(),
                ManagerProviders(component, 1).get() as AuthenticationManager,
                CoreProviders(component, 7).get() as PlayerSettings,
                RepositoryProviders(component, 6).get() as RealmRepository
            ),
            config
        )
        // Both point back at this instance. Later code in init already calls
        // presenter.isCompactLayout and passes presenter to RewardViewWrapper.
        presenter.view = this
        presenter.router = this

        // Pull-to-refresh hands this view to RefreshAction. Every content, empty and error method
        // below sets isRefreshing to false, so the spinner stops as soon as any section settles.
        // The loading method leaves it running.
        binding.swipeRefresh.run {
            setProgressBackgroundColorSchemeResource(2131100802)
            setColorSchemeResources(2131100803)
            setOnRefreshListener(RefreshAction(this@HomeView2, 13))
        }
        val myDownloadsItem = binding.myDownloadsItem
        // In compact layout the downloads item moves out of its original LinearLayout into the
        // child download container. removeView must come first, because addView throws
        // IllegalStateException for a view that still has a parent.
        if (presenter.isCompactLayout()) {
            (myDownloadsItem.parent as LinearLayout).removeView(myDownloadsItem)
            binding.llChildDownloadContainer.addView(myDownloadsItem)
            binding.llChildDownloadContainer.show()
        }
        // Every shelf follows this pattern: container setup, a horizontal LinearLayoutManager, an
        // adapter with its own ShelfItemListener index, nested scrolling off, a retry click
        // action, and the horizontal title made visible. The vertical title container gets false,
        // with a VerticalTitleAction as its onVisible callback.
        binding.currentReadingContainer.setupShelfContainer(context)
        binding.rvCurrentReading.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvCurrentReading.setupShelf(ProductListShelfAdapter(imageManager, config, ShelfItemListener(this, 0)))
        // With nested scrolling off, the horizontal list does not hand vertical scroll deltas to
        // the outer scroll view through nested scrolling.
        binding.rvCurrentReading.isNestedScrollingEnabled = false
        binding.currentReadingRetryButton.setOnClickAction(HomeClickAction(this, null, 13))
        binding.currentReadingTitle.visibleIf(true)
        binding.verticalCurrentReadingTitleContainer.visibleIf(false, onVisible = VerticalTitleAction(this, context, 0))

        // Same re-parenting as the downloads item, applied to the artists section in compact
        // layout.
        val llMyArtistsContainer = binding.llMyArtistsContainer
        if (presenter.isCompactLayout()) {
            (llMyArtistsContainer.parent as LinearLayout).removeView(llMyArtistsContainer)
            binding.llChildArtistsContainer.addView(llMyArtistsContainer)
        }
        binding.myArtistsContainer.setupShelfContainer(context)
        // With showArtistsAsGrid on, artists use a two-column grid backed by MediaItemAdapter2 and
        // GridSpacingDecoration, and SpanSizeProvider supplies each position's span out of those 2
        // columns. Otherwise artists get the same horizontal shelf as the other sections.
        if (config.showArtistsAsGrid) {
            val gridLayoutManager = GridLayoutManager(context, 2)
            gridLayoutManager.spanSizeLookup = SpanSizeProvider(this, 3)
            binding.rvMyArtists.layoutManager = gridLayoutManager
            // Because either branch may have set this adapter, showMyArtists reads it back as
            // ProductListBaseAdapter rather than as the shelf type.
            binding.rvMyArtists.adapter = MediaItemAdapter2(imageManager, config, 2, ShelfItemListener(this, 1))
            binding.rvMyArtists.addItemDecoration(GridSpacingDecoration())
        } else {
            binding.rvMyArtists.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvMyArtists.setupShelf(ProductListShelfAdapter(imageManager, config, ShelfItemListener(this, 2)))
        }
        binding.rvMyArtists.isNestedScrollingEnabled = false
        binding.myArtistsRetryButton.setOnClickAction(HomeClickAction(this, null, 14))
        binding.myArtistsTitle.visibleIf(true)
        binding.verticalMyArtistsTitleContainer.visibleIf(false, onVisible = VerticalTitleAction(this, context, 1))

        binding.myAlbumsContainer.setupShelfContainer(context)
        binding.rvMyAlbums.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvMyAlbums.setupShelf(ProductListShelfAdapter(imageManager, config, ShelfItemListener(this, 3)))
        binding.rvMyAlbums.isNestedScrollingEnabled = false
        binding.myAlbumsRetryButton.setOnClickAction(HomeClickAction(this, null, 0))
        binding.myAlbumsTitle.visibleIf(true)
        binding.verticalMyAlbumsTitleContainer.visibleIf(false, onVisible = VerticalTitleAction(this, context, 2))

        binding.myPlaylistsContainer.setupShelfContainer(context)
        binding.rvMyPlaylists.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvMyPlaylists.setupShelf(ProductListShelfAdapter(imageManager, config, ShelfItemListener(this, 4)))
        binding.rvMyPlaylists.isNestedScrollingEnabled = false
        binding.myPlaylistsErrorRetryButton.setOnClickAction(HomeClickAction(this, null, 1))
        binding.myPlaylistsTitle.visibleIf(true)
        binding.verticalMyPlaylistsTitleContainer.visibleIf(false, onVisible = VerticalTitleAction(this, context, 3))

        binding.favPlaylistsContainer.setupShelfContainer(context)
        binding.rvFavPlaylists.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvFavPlaylists.setupShelf(ProductListShelfAdapter(imageManager, config, ShelfItemListener(this, 8)))
        binding.rvFavPlaylists.isNestedScrollingEnabled = false
        binding.favPlaylistsRetryButton.setOnClickAction(HomeClickAction(this, null, 2))
        binding.favPlaylistsTitle.visibleIf(true)
        binding.verticalFavPlaylistsTitleContainer.visibleIf(false, onVisible = VerticalTitleAction(this, context, 4))

        binding.mySongsContainer.setupShelfContainer(context)
        binding.rvMySongs.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Songs are the only shelf that assigns the adapter directly and adds a DividerDecoration
        // instead of calling setupShelf.
        binding.rvMySongs.adapter = ProductListShelfAdapter(imageManager, config, ShelfItemListener(this, 20))
        binding.rvMySongs.addItemDecoration(DividerDecoration())
        binding.rvMySongs.isNestedScrollingEnabled = false
        binding.mySongsRetryButton.setOnClickAction(HomeClickAction(this, null, 3))
        binding.mySongsTitle.visibleIf(true)
        binding.verticalMySongsTitleContainer.visibleIf(false, onVisible = VerticalTitleAction(this, context, 5))

        binding.finishedContainer.setupShelfContainer(context)
        binding.rvFinished.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvFinished.setupShelf(ProductListShelfAdapter(imageManager, config, ShelfItemListener(this, 28)))
        binding.rvFinished.isNestedScrollingEnabled = false
        binding.finishedRetryButton.setOnClickAction(HomeClickAction(this, null, 4))
        binding.finishedTitle.visibleIf(true)
        binding.verticalFinishedTitleContainer.visibleIf(false, onVisible = VerticalTitleAction(this, context, 6))

        // Taps on the downloads item and on each section title go to HomeClickAction, each with a
        // distinct index. The state methods later turn the title clicks on or off through
        // isClickable.
        myDownloadsItem.setOnClickAction(HomeClickAction(this, null, 5))
        binding.currentReadingTitleContainer.setOnClickAction(HomeClickAction(this, null, 6))
        binding.myArtistsTitleContainer.setOnClickAction(HomeClickAction(this, null, 7))
        binding.myAlbumsTitleContainer.setOnClickAction(HomeClickAction(this, null, 8))
        binding.myPlaylistsTitleContainer.setOnClickAction(HomeClickAction(this, null, 9))
        binding.favPlaylistsTitleContainer.setOnClickAction(HomeClickAction(this, null, 10))
        binding.mySongsTitleContainer.setOnClickAction(HomeClickAction(this, null, 11))
        binding.finishedTitleContainer.setOnClickAction(HomeClickAction(this, null, 12))
        binding.run {
            // primaryArtistTitles wins over secondaryArtistTitles. For example, both true selects
            // the primary resource, only secondary true selects the secondary one, and both false
            // falls back to the default.
            val artistsTitle = if (config.primaryArtistTitles) {
                2131952543
            } else if (config.secondaryArtistTitles) {
                2131952545
            } else {
                2131952525
            }
            // The horizontal and vertical titles get the same resource, so the text matches
            // whichever one is showing.
            myArtistsTitle.setText(artistsTitle)
            verticalMyArtistsTitle.setText(artistsTitle)
            // The empty-state title uses the same precedence as the section title, so all three
            // artist texts come from one flag decision.
            myArtistsEmptyTitle.setText(when {
                config.primaryArtistTitles -> 2131952580
                config.secondaryArtistTitles -> 2131952582
                else -> 2131952594
            })
            // For songs and albums, a single flag each selects the title, the vertical title and
            // the empty title together.
            mySongsTitle.setText(if (config.alternateSongTitles) 2131952532 else 2131952547)
            verticalMySongsTitle.setText(if (config.alternateSongTitles) 2131952532 else 2131952547)
            mySongsEmptyTitle.setText(if (config.alternateSongTitles) 2131952574 else 2131952584)
            myAlbumsTitle.setText(if (config.alternateAlbumTitles) 2131952548 else 2131952524)
            verticalMyAlbumsTitle.setText(if (config.alternateAlbumTitles) 2131952548 else 2131952524)
            myAlbumsEmptyTitle.setText(if (config.alternateAlbumTitles) 2131952588 else 2131952569)
        }
        // Sections without an extra condition simply follow their own config flag.
        binding.downloadContainer.visibleIf(!config.hideDownloads)
        llMyArtistsContainer.visibleIf(config.showMyArtists)
        // Albums, songs and favourite playlists hide when the artist grid is combined with compact
        // layout. For example, showArtistsAsGrid true with compact true yields false for all three
        // whatever their own flags say, while either one false leaves each section's own flag in
        // charge.
        binding.llMyAlbumsContainer.visibleIf(config.showMyAlbums && (!config.showArtistsAsGrid || !presenter.isCompactLayout()))
        binding.llMyPlaylistsContainer.visibleIf(config.showPlaylists)
        binding.llMySongsContainer.visibleIf(config.showMySongs && (!config.showArtistsAsGrid || !presenter.isCompactLayout()))
        binding.llFavPlaylistsContainer.visibleIf(config.showPlaylists && (!config.showArtistsAsGrid || !presenter.isCompactLayout()))
        // The finished section starts hidden whatever the config says.
        binding.llFinishedContainer.hide()
        // Each see-all pair is exclusive: the arrow shows when showSeeAllText is false, and the
        // text, with its SeeAllAction, shows when it is true.
        binding.ivSeeAllCurrentReadingArrow.visibleIf(!config.showSeeAllText)
        binding.tvSeeAllCurrentReading.visibleIf(config.showSeeAllText, onVisible = SeeAllAction(this, 12))
        binding.ivSeeAllMyArtistsArrow.visibleIf(!config.showSeeAllText)
        binding.tvSeeAllMyArtists.visibleIf(config.showSeeAllText, onVisible = SeeAllAction(this, 13))
        binding.ivSeeAllMyAlbumsArrow.visibleIf(!config.showSeeAllText)
        binding.tvSeeAllMyAlbums.visibleIf(config.showSeeAllText, onVisible = SeeAllAction(this, 0))
        binding.ivSeeAllMyPlaylistsArrow.visibleIf(!config.showSeeAllText)
        binding.tvSeeAllMyPlaylists.visibleIf(config.showSeeAllText, onVisible = SeeAllAction(this, 1))
        binding.ivSeeAllFavPlaylistsArrow.visibleIf(!config.showSeeAllText)
        binding.tvSeeAllFavPlaylists.visibleIf(config.showSeeAllText, onVisible = SeeAllAction(this, 2))
        binding.ivSeeAllMySongsArrow.visibleIf(!config.showSeeAllText)
        binding.tvSeeAllMySongs.visibleIf(config.showSeeAllText, onVisible = SeeAllAction(this, 3))
        binding.ivSeeAllFinishedArrow.visibleIf(!config.showSeeAllText)
        binding.tvSeeAllFinished.visibleIf(config.showSeeAllText, onVisible = SeeAllAction(this, 4))
        // Adding the wrapper around the presenter to lifecycleComponents ties it to the lifecycle
        // dispatches of this layout.
        lifecycleComponents.add(RewardViewWrapper(presenter))
        binding.mainScrollView.setOnScrollChange(ScrollChangeAction(18))
    }

    //region override

    override fun dispatchResume() {
        super.dispatchResume()
        // Only the current-reading, my-playlists and finished adapters are patched, and their
        // product lists are cast to MutableList and edited in place. For example, productId 42 at
        // index 3 of an adapter with a header, with dirty true, is removed and position 4 is
        // notified.
        if (productId != -1) {
            listOf(
                    binding.rvCurrentReading.adapter as ProductListBaseAdapter,
                    binding.rvMyPlaylists.adapter as ProductListBaseAdapter,
                    binding.rvFinished.adapter as ProductListBaseAdapter
            ).forEach { adapter ->
                val index = adapter.products.indexOfFirst { it.id == productId }
                if (index != -1) {
                    if (dirty) {
                        (adapter.products as MutableList<Product>).removeAt(index)
                        // Positions are shifted by one when the adapter shows a header
                        adapter.notifyItemRemoved(if (adapter.hasHeader()) index + 1 else index)
                        // Adapters are compared by identity. For my playlists, the presenter's
                        // list also drops the entry at the same index, keeping both lists aligned.
                        if (adapter == binding.rvMyPlaylists.adapter) {
                            presenter.removePlaylistAt(index)
                        }
                        // If the removal empties the shelf, the section switches to its empty
                        // state. The same check follows for the finished shelf.
                        if (adapter == binding.rvCurrentReading.adapter && adapter.itemCount == 0) {
                            updateCurrentReadingEmpty()
                        }
                        if (adapter == binding.rvFinished.adapter && adapter.itemCount == 0) {
                            updateFinishedEmpty()
                        }
                    } else {
                        val item = adapter.products[index]
                        // When not dirty, only playlists are patched. Any other product type that
                        // matches the id is left unchanged.
                        if (item is Playlist) {
                            coverImage?.let { cover ->
                                if (cover.isBlank()) {
                                    // A blank cover keeps the existing entries but sets each value
                                    // to null.
                                    item.coverImage.forEach {
                                        it.value = null
                                    }
                                } else {
                                    item.coverImage = mutableListOf(LocalisedString("en", cover))
                                }
                            }
                            playlistName?.let { name ->
                                val names = item.name.toMutableList()
                                // If the playlist has no English name entry, the name list is left
                                // unchanged even though playlistName is set.
                                val nameIndex = names.indexOfFirst { it.language == "en" }
                                if (nameIndex != -1) {
                                    names[nameIndex] = LocalisedString("en", name)
                                    item.name = names
                                }
                            }
                            // Each numeric field is applied on its own, so for example trackCount
                            // 5 with duration -1 updates only the count.
                            if (trackCount >= 0) {
                                item.playlistTrackCount = trackCount
                            }
                            if (duration >= 0) {
                                item.duration = duration
                            }

                            (adapter.products as MutableList<Product>)[index] = item
                            // The patched item is redrawn at the header-adjusted position. For my
                            // playlists it is also written into presenter.mMyPlaylistsList at the
                            // same index.
                            adapter.notifyItemChanged(if (adapter.hasHeader()) index + 1 else index)
                            if (adapter == binding.rvMyPlaylists.adapter) {
                                presenter.mMyPlaylistsList[index] = item
                            }
                        }
                    }
                }
            }
        }
        // The pending state resets after every resume, whether or not a shelf held the product, so
        // each recorded change is applied at most once.
        productId = -1
        dirty = false
        coverImage = null
        playlistName = null
        trackCount = -1
        duration = -1
    }

    override fun dispatchArguments(arguments: Bundle?) {
        super.dispatchArguments(arguments)
        // This runs on every arguments dispatch. dispatchStop unregisters all four, and
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // currently registered, so each stop needs a preceding arguments dispatch.
        context.registerReceiverCompat(tokenReceiver, IntentFilter("com.galraro.android.TOKEN_UPDATED"))
        context.registerReceiverCompat(shelfReceiver, IntentFilter("com.galraro.android.UPDATE_SHELF_INTENT"))
        context.registerReceiverCompat(addToPlaylistReceiver, IntentFilter("com.galraro.android.ADD_TO_PLAYLIST_INTENT"))
        context.registerReceiverCompat(playlistUpdateReceiver, IntentFilter("com.galraro.android.PLAYLIST_UPDATE_INTENT"))
    }

    override fun dispatchStop() {
        super.dispatchStop()
        context.unregisterReceiver(tokenReceiver)
        context.unregisterReceiver(shelfReceiver)
        context.unregisterReceiver(addToPlaylistReceiver)
        context.unregisterReceiver(playlistUpdateReceiver)
    }

    //endregion

    //region HomeContract

    override fun showMySongsLoading() {
        // Loading state: only the progress bar shows under the title. The list, error, empty view
        // and see-all are hidden, the title is not clickable, and isRefreshing is left as it was.
        binding.apply {
            mySongsTitleContainer.show()
            mySongsProgressBar.show()
            mySongsError.hide()
            mySongsEmpty.hide()
            rvMySongs.hide()
            flSeeAllMySongs.hide()
            mySongsTitleContainer.isClickable = false
        }
    }

    /**
     * Content state: the list and see-all show, the title becomes clickable and refresh ends.
     * loadMoreEnabled is set from hasMore before the products are handed to the adapter.
     */
    override fun showMySongs(songs: ArrayList<Track>, hasMore: Boolean) {
        binding.apply {
            mySongsTitleContainer.show()
            mySongsProgressBar.hide()
            mySongsError.hide()
            mySongsEmpty.hide()
            rvMySongs.show()
            flSeeAllMySongs.show()
            mySongsTitleContainer.isClickable = true
            swipeRefresh.isRefreshing = false
        }
        val adapter = binding.rvMySongs.adapter as ProductListShelfAdapter
        adapter.loadMoreEnabled = hasMore
        adapter.setProducts(songs)
    }

    /**
     * Same content state for artists. The adapter is read as ProductListBaseAdapter because it may
     * be the grid adapter or the shelf adapter.
     */
    override fun showMyArtists(artists: ArrayList<Artist>, hasMore: Boolean) {
        binding.apply {
            myArtistsTitleContainer.show()
            myArtistsProgressBar.hide()
            myArtistsError.hide()
            myArtistsEmpty.hide()
            rvMyArtists.show()
            flSeeAllMyArtists.show()
            myArtistsTitleContainer.isClickable = true
            swipeRefresh.isRefreshing = false
        }
        val adapter = binding.rvMyArtists.adapter as ProductListBaseAdapter
        adapter.loadMoreEnabled = hasMore
        adapter.setProducts(artists)
    }

    /**
     * Same content state for albums, which always use the shelf adapter.
     */
    override fun showMyAlbums(albums: ArrayList<Album>, hasMore: Boolean) {
        binding.apply {
            myAlbumsTitleContainer.show()
            myAlbumsProgressBar.hide()
            myAlbumsError.hide()
            myAlbumsEmpty.hide()
            rvMyAlbums.show()
            flSeeAllMyAlbums.show()
            myAlbumsTitleContainer.isClickable = true
            swipeRefresh.isRefreshing = false
        }
        val adapter = binding.rvMyAlbums.adapter as ProductListShelfAdapter
        adapter.loadMoreEnabled = hasMore
        adapter.setProducts(albums)
    }

    /**
     * Same content state for my playlists. dispatchResume and updatePlaylist later edit this
     * adapter's product list by index.
     */
    override fun showMyPlaylists(playlists: ArrayList<Playlist>, hasMore: Boolean) {
        binding.apply {
            myPlaylistsTitleContainer.show()
            myPlaylistsProgressBar.hide()
            myPlaylistsError.hide()
            myPlaylistsEmpty.hide()
            rvMyPlaylists.show()
            flSeeAllMyPlaylists.show()
            myPlaylistsTitleContainer.isClickable = true
            swipeRefresh.isRefreshing = false
        }
        val adapter = binding.rvMyPlaylists.adapter as ProductListShelfAdapter
        adapter.loadMoreEnabled = hasMore
        adapter.setProducts(playlists)
    }

    /**
     * The empty message stays hidden here. The list stays visible with no items, see-all hides,
     * and both the title click and load-more are turned off.
     */
    override fun updateMyPlaylistsEmpty() {
        binding.apply {
            myPlaylistsTitleContainer.show()
            myPlaylistsProgressBar.hide()
            myPlaylistsError.hide()
            myPlaylistsEmpty.hide()
            rvMyPlaylists.show()
            flSeeAllMyPlaylists.hide()
            myPlaylistsTitleContainer.isClickable = false
            swipeRefresh.isRefreshing = false
        }
        val adapter = binding.rvMyPlaylists.adapter as ProductListShelfAdapter
        adapter.loadMoreEnabled = false
        adapter.setProducts(emptyList())
    }

    /**
     * Same content state for favourite playlists. This shelf is not part of the in-place patching
     * done by dispatchResume or updatePlaylist.
     */
    override fun showFavPlaylists(playlists: ArrayList<Playlist>, hasMore: Boolean) {
        binding.apply {
            favPlaylistsTitleContainer.show()
            favPlaylistsProgressBar.hide()
            favPlaylistsError.hide()
            favPlaylistsEmpty.hide()
            rvFavPlaylists.show()
            flSeeAllFavPlaylists.show()
            favPlaylistsTitleContainer.isClickable = true
            swipeRefresh.isRefreshing = false
        }
        val adapter = binding.rvFavPlaylists.adapter as ProductListShelfAdapter
        adapter.loadMoreEnabled = hasMore
        adapter.setProducts(playlists)
    }

    /**
     * Replaces the playlist by id on each of the three patched shelves where it appears, skipping
     * shelves without it. On my playlists, the presenter's copy at the same index is replaced too.
     */
    override fun updatePlaylist(playlist: Playlist) {
        listOf(
                binding.rvCurrentReading.adapter as ProductListBaseAdapter,
                binding.rvMyPlaylists.adapter as ProductListBaseAdapter,
                binding.rvFinished.adapter as ProductListBaseAdapter
        ).forEach { adapter ->
            val index = adapter.products.indexOfFirst { it.id == playlist.id }
            if (index != -1) {
                (adapter.products as MutableList<Product>)[index] = playlist
                adapter.notifyItemChanged(if (adapter.hasHeader()) index + 1 else index)
                if (adapter == binding.rvMyPlaylists.adapter) {
                    presenter.mMyPlaylistsList[index] = playlist
                }
            }
        }
    }

    /**
     * The id is expected to be on the shelf, and removeFromCurrentReading checks that before
     * calling. With a header, index 0 notifies position 1.
     */
    override fun removeCurrentReading(id: Int) {
        val adapter = binding.rvCurrentReading.adapter as ProductListBaseAdapter
        val index = adapter.products.indexOfFirst { it.id == id }
        (adapter.products as MutableList<Product>).removeAt(index)
        adapter.notifyItemRemoved(if (adapter.hasHeader()) index + 1 else index)
        // itemCount is checked after the removal, so taking out the last product switches the
        // section to its empty state.
        if (adapter.itemCount == 0) {
            updateCurrentReadingEmpty()
        }
    }

    /**
     * Mirrors removeCurrentReading for the finished shelf, with the same header offset and the
     * same empty check, which shows updateFinishedEmpty.
     */
    override fun removeFinished(id: Int) {
        val adapter = binding.rvFinished.adapter as ProductListBaseAdapter
        val index = adapter.products.indexOfFirst { it.id == id }
        (adapter.products as MutableList<Product>).removeAt(index)
        adapter.notifyItemRemoved(if (adapter.hasHeader()) index + 1 else index)
        if (adapter.itemCount == 0) {
            updateFinishedEmpty()
        }
    }

    /**
     * Empty state: the message resource depends on alternateEmptyMessages. The list and see-all
     * hide, and the title click is disabled.
     */
    override fun updateCurrentReadingEmpty() {
        binding.apply {
            currentReadingTitleContainer.show()
            currentReadingProgressBar.hide()
            currentReadingError.hide()
            currentReadingEmptyMessage.setText(if (config.alternateEmptyMessages) 2131952878 else 2131952877)
            currentReadingEmpty.show()
            rvCurrentReading.hide()
            flSeeAllCurrentReading.hide()
            currentReadingTitleContainer.isClickable = false
            swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Same empty state for the finished shelf, with its own pair of message resources selected by
     * alternateEmptyMessages.
     */
    override fun updateFinishedEmpty() {
        binding.apply {
            finishedTitleContainer.show()
            finishedProgressBar.hide()
            finishedError.hide()
            finishedEmptyMessage.setText(if (config.alternateEmptyMessages) 2131952184 else 2131952183)
            finishedEmpty.show()
            rvFinished.hide()
            flSeeAllFinished.hide()
            finishedTitleContainer.isClickable = false
            swipeRefresh.isRefreshing = false
        }
    }

    /**
     * A shelf item's menu (ProductListClickHandler). [defaults] is the mask of the menu's flags left
     * at their default: 2 leaves singleItem off, 4 leaves removable off, and a flag not left at its
     * default is on (my playlists pass 2, so their menu can remove them; the reading shelves pass 4).
     */
    fun showItemMenu(product: Product, defaults: Int) =
        inflateIconItemContextMenu(this, product, singleItem = defaults and 2 == 0, removable = defaults and 4 == 0)

    /** A product that may or may not be on the current-reading shelf leaves it if it is there. */
    fun removeFromCurrentReading(id: Int) {
        val adapter = binding.rvCurrentReading.adapter as ProductListBaseAdapter
        // any scans the shelf first, so removeCurrentReading only runs when its own search will
        // find the id.
        if (adapter.products.any { it.id == id }) removeCurrentReading(id)
    }

    /** The same for the finished shelf. */
    fun removeFromFinished(id: Int) {
        val adapter = binding.rvFinished.adapter as ProductListBaseAdapter
        if (adapter.products.any { it.id == id }) removeFinished(id)
    }

    /** A playlist tapped on a shelf opens its screen. */
    fun showPlaylist(playlist: Playlist) = openPlaylist(playlist)

    /** The followed artists could not be loaded: the section shows its error and retry. */
    fun showMyArtistsError() {
        // Error state: only the error view shows under the title, and it ends the refresh spinner
        // like the content states do.
        binding.apply {
            myArtistsTitleContainer.show()
            myArtistsProgressBar.hide()
            myArtistsError.show()
            myArtistsEmpty.hide()
            rvMyArtists.hide()
            flSeeAllMyArtists.hide()
            myArtistsTitleContainer.isClickable = false
            swipeRefresh.isRefreshing = false
        }
    }

    /** The last of my playlists was removed (HomePresenter2.removePlaylistAt): the section goes. */
    fun hideMyPlaylists() {
        binding.llMyPlaylistsContainer.hide()
    }

    //endregion

    //region HomeRouter

    override fun openPlaylist(playlist: Playlist) {
        // The playlist goes to PlaylistIntentAction, which launchActivity receives together with
        // the PlaylistActivity class.
        context.launchActivity(PlaylistActivity::class, PlaylistIntentAction(playlist, 4))
    }

    //endregion

}

/**
 * Chooses a bottom-sheet menu by product type. Artists, releases or albums, and tracks each get a
 * ProductMenuAction with a different index. Playlists get MultiActionFunction, the only one that
 * also receives removable. Any other product type opens no menu. Both flags default to false.
 */
fun inflateIconItemContextMenu(homeView2: HomeView2, product: Product, singleItem: Boolean = false, removable: Boolean = false) {
    if (product is Artist) {
        BottomSheetProductPicker(homeView2.context, ProductMenuAction(product, singleItem, homeView2, 0)).show()
    } else if (product is Release || product is Album) {
        BottomSheetProductPicker(homeView2.context, ProductMenuAction(product, singleItem, homeView2, 1)).show()
    } else if (product is Playlist) {
        val configurator = MultiActionFunction(product, singleItem, removable, homeView2)
        BottomSheetProductPicker(homeView2.context, configurator).show()
    } else if (product is Track) {
        BottomSheetProductPicker(homeView2.context, ProductMenuAction(product, singleItem, homeView2, 2)).show()
    }
}
