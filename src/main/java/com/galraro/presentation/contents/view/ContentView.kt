/*
 * Builds a page from server-described content as a vertical stack of rows inside this
 * lifecycle-aware frame, and sends user actions from those rows to players, pickers and other
 * pages. showContent turns each typed Content item into a heading, banner, paragraph, advert,
 * spacer, separator or product shelf, with shelves built by createShelf. It records each row's
 * view and type under the item's position in shelfViews and shelfTypes. Only after both maps are
 * filled does it call presenter.loadShelves, and the presenter answers by position through
 * showShelfLoading, showShelfItems and hideShelfSection. The same maps drive the up-key focus
 * handling in dispatchKeyEvent.
 */
package com.galraro.presentation.contents.view

import app.notification2.openLink
import app.premium.ActionClickListener
import app.premium.IntentActionHandler
import evrino.AdEventListener
import layout.setPaddingStart
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import albumlist.AlbumAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adex.config.AppConfig
import artistshelf.ArtistItemHandler
import carousel.CarouselView
import app.extensions.ViewExtensions
import com.google.gson.Gson
import com.galraro.application.TunedApplication
import com.galraro.data.album.model.Album
import com.galraro.data.live.model.LiveShow
import com.galraro.data.page.model.Content
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product
import com.galraro.presentation.common.ExpandableTextView
import com.galraro.presentation.common.FadingEdgeRecyclerView
import com.galraro.presentation.common.VerticalTextView
import app.productlist.adapter.MediaItemAdapter3 as MediaItemAdapter
import app.productlist.adapter.MediaItemAdapter2
import app.productlist.adapter.MediaItemAdapter3
import app.productlist.adapter.ProductListAdapter as ProductListBaseAdapter
import app.productlist.adapter.ShelfAdapter
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.galraro.presentation.view.HorizontalSeparator
import com.galraro.service.music.MusicPlayerServiceImpl
import com.wang.avi.AVLoadingIndicatorView
import com.wang.avi.indicators.LineScalePartyIndicator
import app.contents.presenter.ShelfPresenter
import app.contents.CardPadding
import app.contents.CardShape
import app.contents.CarouselContentHandler
import app.contents.ProductListBinder
import app.contents.ContentKind
import app.contents.ProductListGridBinder
import app.contents.LayoutStyle
import app.contents.LiveShowIntentConfigurer
import app.contents.PlaylistTracksLauncher
import app.contents.ProductListAdapterConfigurer
import app.contents.ProductListPaddedAdapterConfigurer
import app.contents.SectionLayout
import contentview.SeeAllClickAction
import app.contents.ContentClickHandler
import app.contents.PresenterAction
import contentview.ShelfSpanSizeLookup
import app.binding.ContentLayoutBinding
import androidx.appcompat.app.AlertDialog
import app.notification2.ContentIndexUtils
import app.notification2.ViewUtils
import app.contents.presenter.ContentLambda
import app.loader.ImageManager
import javax.inject.Inject
import app.views.ContextFrameLayout
import app.views.ContextLinearLayout
import app.ads.LifecycleFrameLayout
import app.ads.RewardViewWrapper
import app.ui.dialog.LoadingDialogHelper
import app.dispatch4.Logger
import app.queue.PlayerSource
import app.productpicker.BottomSheetProductPicker
import app.productpicker.ViewActionContinuation
import bottomsheet.ProductPickerType
import app.resources.ResourceUtils
import retry.RetryClickAction
import app.callbacks.ClickHandlerContinuation
import app.callbacks.SwitchedIntentLambda
import shelf.ContentLoadedListener
import app.service.GridSpacingItemDecoration
import app.service.ItemSpacingDecoration
import shelf.ShelfDividerDecoration
import app.service.TopBottomSpacingDecoration
import app.factory2.TagSpacingDecoration
import analytics.AnalyticsTracker
import app.productlist.adapter.MediaItemAdapter2 as FocusGridAdapter
import app.productlist.adapter.MediaItemAdapter3 as FocusRowAdapter
import app.productlist.adapter.ShelfAdapter as FocusShelfAdapter
import contentview.alignHeading
import contentview.alignTagHeading
import contentview.setShelfHeight
import util.connectToService

class ContentView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LifecycleFrameLayout(context, attrs) {

    /**
     * dispatchStop dismisses this together with errorDialog; it is a public JVM field so other
     * classes can set it.
     */
    @JvmField
    var progressDialog: AlertDialog? = null

    /** The dialog shown when a page opened from this one fails to load (ContentLambda). */
    @JvmField
    var errorDialog: AlertDialog? = null

    /**
     * showContent calls this for each new page after the old rows are removed and before the new
     * ones are built; when it is null, nobody is told.
     */
    var contentLoadedListener: ContentLoadedListener? = null

    /**
     * The JVM name has to differ from the property's generated setter. Both would otherwise erase
     * to setContentLoadedListener(ContentLoadedListener), because nullability does not exist on
     * the JVM, and the two declarations would clash.
     */
    @JvmName("setContentLoadedAction")
    fun setContentLoadedListener(listener: ContentLoadedListener) {
        contentLoadedListener = listener
    }

    /** Hosted in [scroller] (the content screen): the page reaches down to the scroller's bottom, so a short page still fills it. */
    fun setToBottomOfNestedScrollView(scroller: androidx.core.widget.NestedScrollView) {
        // top is this view's offset inside its parent. For a 1600 px scroller and a top of 200,
        // the minimum height becomes 1400. Before the scroller is laid out its height is 0, the
        // difference is not positive, and nothing is set.
        val height = scroller.height - top
        // Only a change is applied: each layout pass calls this again.
        if (height > 0 && minimumHeight != height) minimumHeight = height
    }

    /**
     * Loads the page again from its key into this view, as a pull to refresh asks (a page handed over whole has none),
     * and stops the refresh spinner around it once the page or its error is shown.
     */
    fun refresh() {
        // Walks up the parent chain to the nearest SwipeRefreshLayout. If there is none, the
        // spinner calls below do nothing.
        val spinner = generateSequence(parent) { it.parent }.firstOrNull { it is androidx.swiperefreshlayout.widget.SwipeRefreshLayout } as androidx.swiperefreshlayout.widget.SwipeRefreshLayout?
        val key = presenter.contentKey ?: return run { spinner?.isRefreshing = false }
        // The earlier subscription is disposed first, so its callbacks no longer reach the
        // presenter once this load starts.
        presenter.contentDisposable?.dispose()
        // doFinally runs on success, on error and on disposal, so the spinner stops however the
        // load ends.
        presenter.contentObservable = ViewUtils.applySchedulers(presenter.facade.loadSharedContent(key)).doFinally { spinner?.isRefreshing = false }
        // ContentLambda kinds 2 and 3 receive the result and the error. The disposable is stored
        // so the next refresh can cancel this load.
        presenter.contentDisposable = ViewUtils.subscribeWith(presenter.contentObservable, ContentLambda(presenter, 2), ContentLambda(presenter, 3))
    }

    /**
     * Inflated with attachToParent set, so the layout's views become children of this frame right
     * away, before init runs.
     */
    val binding: ContentLayoutBinding = ContentLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A pixel size read once from resources. It pads heading rows and paragraphs, insets INSET
     * banners, shifts shelves that sit behind a vertical heading, and sets their fade length.
     */
    private val horizontalPadding = ResourceUtils.dimen(2131165422, getContext())

    /**
     * Maps an item position to its row view, only for positions that produced a view. Adverts
     * without an AdId and unsupported types leave gaps. Rows are added in position order, so
     * iteration follows the page.
     */
    val shelfViews = LinkedHashMap<Int, View>()
    /**
     * Maps every typed item's position to its type, including positions with no view, so index
     * searches here see the whole page.
     */
    val shelfTypes = LinkedHashMap<Int, Content.Item.Type>()

    @Inject
    lateinit var presenter: ShelfPresenter

    @Inject
    lateinit var imageManager: ImageManager

    @Inject
    lateinit var config: AppConfig

    @Inject
    lateinit var mediaSession: MediaSessionCompat

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Item position, as keyed in shelfViews, of the focused row within the page's vertical row
     * layout. It is null before any content has been shown.
     */
    private val focusedItemIndex: Int?
        get() {
            // The row container is the first child of the content container, which showContent
            // adds. If that child is missing or is not a LinearLayout, the result is null.
            val shelvesLayout = binding.dynamicContentContainer.getChildAt(0) as? LinearLayout ?: return null
            // Returns -1, not null, when rows exist but the focused child is none of them, for
            // example the carousel. The match is by identity.
            return shelfViews.entries.firstOrNull { it.value === shelvesLayout.focusedChild }?.key ?: -1
        }

    /**
     * Order matters here: presenter and the other lateinit fields are unset until inject runs, so
     * injection must come before attach, the retry wiring and the lifecycle registration.
     */
    init {
        (context.applicationContext as TunedApplication).component.inject(this)

        presenter.attach(this, this)

        // Wires the page-level retry button from the binding; each shelf gets its own retry button
        // in createShelf.
        ViewExtensions.onClick(binding.dynamicContentErrorRetryButton, RetryClickAction(this, null, 8))

        // Puts a wrapper around the presenter into the components this lifecycle frame keeps.
        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    /**
     * On stop, closes every dialog this page may have open: the shared loading dialog and this
     * view's own two.
     */
    override fun dispatchStop() {
        super.dispatchStop()
        val dialog = LoadingDialogHelper.dialog
        if (dialog != null) {
            // Any exception from dismissing the shared dialog is swallowed, so the reference is
            // still cleared and this view's own dialogs are still dismissed.
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                // ignored
            }
        }
        // The shared reference is cleared even when dismissal threw, so later code never reaches
        // the old dialog through it.
        LoadingDialogHelper.dialog = null
        progressDialog?.dismiss()
        errorDialog?.dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The maps are emptied on detach and rebuilt by the next showContent. Until then,
        // position-based callbacks find no views and skip their row updates.
        shelfViews.clear()
        shelfTypes.clear()
    }

    /**
     * D-pad handling for the page. Left and right are consumed unless focus sits directly inside a
     * RecyclerView. Up gets a custom search for some shelf types. Every other key, and a null
     * event, goes to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val keyCode = event?.keyCode
        // Returning true consumes the press. The current focus is read from the hosting activity,
        // and a missing activity or missing focus also consumes it.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            val activity = ViewUtils.findActivity(context)
            val currentFocus = activity?.currentFocus
            // horizontal moves are only passed on when the focus is inside a shelf
            return if (currentFocus?.parent is RecyclerView) {
                super.dispatchKeyEvent(event)
            } else {
                true
            }
        }
        // A null event has a null keyCode, so it falls through to the default dispatch here.
        if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
            return super.dispatchKeyEvent(event)
        }

        // null only before a page is shown. A result of -1 is not null, but no shelf view is keyed
        // -1, so that case also reaches the default dispatch just below.
        val focusedIndex = focusedItemIndex ?: return super.dispatchKeyEvent(event)

        val shelfRecyclerView = shelfViews[focusedIndex]?.let {
            // The tag is the one createShelf gives every shelf list. Rows not built by createShelf
            // have no such child and get the default handling.
            ViewUtils.findViewByTag(it, "shelf_recyclerview") as RecyclerView?
        }
        // indexOfChild counts attached child views, not adapter positions, so 0 means the first
        // view currently laid out.
        val focusedPosition = shelfRecyclerView?.indexOfChild(shelfRecyclerView.focusedChild) ?: -1
        if (shelfRecyclerView == null || focusedPosition < 0) {
            return super.dispatchKeyEvent(event)
        }

        // FocusShelfAdapter, FocusRowAdapter and FocusGridAdapter are import aliases of
        // ShelfAdapter, MediaItemAdapter3 and MediaItemAdapter2. Only two cases reach the custom
        // search: a row adapter whose focused child is at child index 0, or a grid adapter. Shelf
        // adapters and all other adapters use the default search, since focusedPosition is already
        // known to be non-negative here.
        val adapter = shelfRecyclerView.adapter
        if (adapter is FocusShelfAdapter) {
            if (focusedPosition >= 0) {
                return super.dispatchKeyEvent(event)
            }
        } else if (if (adapter is FocusRowAdapter) {
                    shelfRecyclerView.indexOfChild(shelfRecyclerView.focusedChild) != 0
                } else {
                    adapter !is FocusGridAdapter
                }) {
            return super.dispatchKeyEvent(event)
        }

        // find the previous item, skipping spacing, separators and paragraphs
        var previousIndex = focusedIndex - 1
        // Example: with 0 HEADING, 1 SPACING and the focus in a grid at 2, the walk skips the
        // spacing at 1 and stops at 0, so the heading row becomes the target. A position missing
        // from shelfTypes has a null type and ends the walk.
        while (previousIndex >= 0 && (shelfTypes[previousIndex] == Content.Item.Type.SPACING
                        || shelfTypes[previousIndex] == Content.Item.Type.SEPARATOR
                        || shelfTypes[previousIndex] == Content.Item.Type.PARAGRAPH)) {
            previousIndex--
        }
        // Equal to previousIndex in both branches; -1 means no eligible row lies above the focused
        // one.
        val nextItemIndex = if (previousIndex >= 0) previousIndex else -1

        if (nextItemIndex >= 0) {
            val focusedType = shelfTypes[focusedIndex]
            // Focus moves up only from shelves whose type allows see-all. The target is made
            // focusable, in touch mode too, so requestFocus can succeed on rows that were not
            // focusable before.
            if (focusedType != null && focusedType.canSeeAll) {
                shelfViews[nextItemIndex]?.isFocusable = true
                shelfViews[nextItemIndex]?.isFocusableInTouchMode = true
                // Returns true only when focus actually moved; the press is then consumed.
                if (shelfViews[nextItemIndex]?.requestFocus() == true) {
                    return true
                }
            }
        }
        // Every other up-key path that reaches this point reports the press as unhandled, without
        // calling the default dispatch.
        return false
    }

    /**
     * Builds one shelf row and adds it to parentLayout: a frame holding a RecyclerView tagged
     * shelf_recyclerview, hidden overlays tagged shelf_error_view and shelf_loading_view, and, for
     * SHELF layouts, an optional vertical heading. The tags are how showShelfItems,
     * showShelfLoading and dispatchKeyEvent find these children later. Options come in a bundle
     * under snake_case keys, and a missing key takes its getString, getInt or getBoolean default.
     */
    fun createShelf(
            parentLayout: ContextLinearLayout,
            contentKind: ContentKind,
            shelfIndex: Int,
            parentDisplayOption: SectionLayout,
            parentPadding: CardPadding = CardPadding.STANDARD,
            listLimit: Int?,
            options: Bundle,
            showPageAction: ((Any) -> Unit)? = null,
            reloadShelfAction: () -> Unit,
            openProductAction: (() -> Unit)? = null
    ): ContextFrameLayout {
        val shelfGroup = ContextFrameLayout(parentLayout.context)
        // The card shape used for sizing defaults to LANDSCAPE when item_display_type is absent.
        // The adapter below defaults to SQUARE for non-tag shelves, so the frame height and the
        // card shape can come from different defaults.
        val cardSize = CardShape.fromValue(options.getString("item_display_type"), CardShape.LANDSCAPE)
        // Height rules depend on layout and kind. Horizontal shelves reserve a height per card
        // shape, with tags dropping title space and audiobooks using their own sizing. In a
        // horizontal grid, albums get a fixed minimum height and artists drop subtitle space. GRID
        // and VERTICAL_LIST rows get no height rule here.
        when (parentDisplayOption) {
            SectionLayout.SHELF -> {
                when (contentKind) {
                    ContentKind.SONG_VIDEO -> ViewUtils.setShelfHeight(shelfGroup, shelfGroup.context, cardSize)
                    ContentKind.TAG -> ViewUtils.setShelfHeight(shelfGroup, shelfGroup.context, cardSize, hasTitleSpace = false)
                    ContentKind.AUDIOBOOK -> ViewUtils.setShelfHeight(shelfGroup, shelfGroup.context, isAudiobook = true)
                    else -> ViewUtils.setShelfHeight(shelfGroup, shelfGroup.context)
                }
            }
            SectionLayout.HORIZONTAL_GRID -> {
                when (contentKind) {
                    ContentKind.ALBUM -> shelfGroup.minimumHeight = ResourceUtils.dimen(2131165269, shelfGroup.context)
                    ContentKind.ARTIST -> ViewUtils.setShelfHeight(shelfGroup, shelfGroup.context, hasSubtitle = false)
                    else -> ViewUtils.setShelfHeight(shelfGroup, shelfGroup.context)
                }
            }
            else -> {
            }
        }
        // Both values stay as raw strings because the non-padded vertical list configurer also
        // receives them.
        val backgroundColor = options.getString("background_color")
        val backgroundAlpha = options.getString("background_alpha")
        // null when no colour is given or the string does not parse; the frame then keeps its
        // default background.
        val color = parseBackgroundColor(backgroundColor, backgroundAlpha)
        if (color != null) {
            shelfGroup.setBackgroundColor(color)
        }

        val shelfRecyclerView = FadingEdgeRecyclerView(shelfGroup.context)
        // dispatchKeyEvent, showShelfItems and showShelfLoading look up the list by this tag.
        shelfRecyclerView.tag = "shelf_recyclerview"
        // The result is assigned from a when with no else, so these four branches must cover
        // SectionLayout. GridLayoutManager is a subclass of LinearLayoutManager, so every branch
        // fits the declared type.
        val shelfLayoutManager: LinearLayoutManager = when (parentDisplayOption) {
            SectionLayout.SHELF -> {
                shelfRecyclerView.addItemDecoration(TagSpacingDecoration(0))
                LinearLayoutManager(shelfRecyclerView.context, RecyclerView.HORIZONTAL, false)
            }
            SectionLayout.HORIZONTAL_GRID -> {
                when (contentKind) {
                    ContentKind.ALBUM -> {
                        shelfRecyclerView.addItemDecoration(ItemSpacingDecoration(3, 0))
                        // Three horizontal rows, so albums scroll sideways three items high;
                        // ItemSpacingDecoration is also given 3.
                        val layoutManager = GridLayoutManager(shelfRecyclerView.context, 3, RecyclerView.HORIZONTAL, false)
                        layoutManager.spanSizeLookup = ShelfSpanSizeLookup(shelfRecyclerView, 0)
                        layoutManager
                    }
                    ContentKind.ARTIST -> {
                        shelfRecyclerView.addItemDecoration(ItemSpacingDecoration(2, 0))
                        // Two rows for artists, matching the count passed to the decoration.
                        val layoutManager = GridLayoutManager(shelfRecyclerView.context, 2, RecyclerView.HORIZONTAL, false)
                        layoutManager.spanSizeLookup = ShelfSpanSizeLookup(shelfRecyclerView, 1)
                        layoutManager
                    }
                    else -> {
                        // Other kinds in a horizontal grid get a single horizontal row, and their
                        // adapter also falls back below.
                        shelfRecyclerView.addItemDecoration(TagSpacingDecoration(0))
                        LinearLayoutManager(shelfRecyclerView.context, RecyclerView.HORIZONTAL, false)
                    }
                }
            }
            SectionLayout.GRID -> {
                // Nested scrolling is turned off so this two-column grid does not scroll on its
                // own inside the page's scroller.
                shelfRecyclerView.isNestedScrollingEnabled = false
                shelfRecyclerView.addItemDecoration(GridSpacingItemDecoration())
                GridLayoutManager(shelfRecyclerView.context, 2)
            }
            // Regular card sizes give a list. It is vertical and spaced when PADDED, horizontal
            // for tags, and otherwise vertical with a divider drawable. LANDSCAPE_LARGE and
            // SQUARE_LARGE get a one-column grid instead. For example, a TAG shelf in
            // VERTICAL_LIST with standard padding scrolls sideways.
            SectionLayout.VERTICAL_LIST ->
                if (cardSize != CardShape.LANDSCAPE_LARGE && cardSize != CardShape.SQUARE_LARGE) {
                    if (parentPadding == CardPadding.PADDED) {
                        shelfRecyclerView.addItemDecoration(TopBottomSpacingDecoration(false))
                        LinearLayoutManager(shelfRecyclerView.context)
                    } else if (contentKind == ContentKind.TAG) {
                        shelfRecyclerView.addItemDecoration(TagSpacingDecoration(0))
                        LinearLayoutManager(shelfRecyclerView.context, RecyclerView.HORIZONTAL, false)
                    } else {
                        val decorator = ShelfDividerDecoration(shelfRecyclerView.context)
                        // The !! makes a missing divider drawable fail here, while the shelf is
                        // being built.
                        decorator.divider = ContextCompat.getDrawable(shelfRecyclerView.context, 2131231038)!!
                        shelfRecyclerView.addItemDecoration(decorator)
                        LinearLayoutManager(shelfRecyclerView.context)
                    }
                } else {
                    shelfRecyclerView.isNestedScrollingEnabled = false
                    shelfRecyclerView.addItemDecoration(GridSpacingItemDecoration(1))
                    GridLayoutManager(shelfRecyclerView.context, 1)
                }
        }
        shelfRecyclerView.layoutManager = shelfLayoutManager

        // combinations a display type does not support fall back to a plain shelf adapter
        val adapter: RecyclerView.Adapter<*> = try {
            // Unsupported pairs throw IllegalStateException, which is caught below.
            // HORIZONTAL_GRID supports only ALBUM and ARTIST, VERTICAL_LIST supports every kind
            // but TAG, and SHELF and GRID accept any kind.
            when (parentDisplayOption) {
                SectionLayout.SHELF -> {
                    // getInt returns 0 when playlistId is missing, which holds for every kind
                    // except song and video shelves.
                    val playlistId = options.getInt("playlistId")
                    val routeToContent = options.getBoolean("route_to_content")
                    val doNotFilter = options.getBoolean("include_additional_tag_content")
                    // display_title defaults to true, while route_to_content and
                    // include_additional_tag_content default to false.
                    val displayTitle = options.getBoolean("display_title", true)
                    // Card shape for the items: tags default to LANDSCAPE, every other kind to
                    // SQUARE.
                    val itemCardSize = CardShape.fromValue(
                            options.getString("item_display_type"),
                            if (contentKind == ContentKind.TAG) CardShape.LANDSCAPE else CardShape.SQUARE
                    )
                    // The last ProductListBinder argument differs by path: 1 for SHELF, 0 for GRID
                    // and 2 for the fallback.
                    ShelfAdapter(imageManager, config, ProductListBinder(
                            this, itemCardSize, displayTitle, listLimit, showPageAction, openProductAction,
                            playlistId, shelfIndex, routeToContent, doNotFilter, 1
                    ))
                }
                SectionLayout.HORIZONTAL_GRID -> {
                    when (contentKind) {
                        // Album grids use AlbumAdapter. showShelfItems fills it through its albums
                        // list and footer, not through setProducts.
                        ContentKind.ALBUM ->
                            AlbumAdapter(
                                    imageManager,
                                    config,
                                    listLimit,
                                    presenter.isAlbumActionEnabled(),
                                    ContentClickHandler(this, 6),
                                    showPageAction,
                                    openProductAction
                            )
                        ContentKind.ARTIST ->
                            ShelfAdapter(imageManager, config,
                                    ArtistItemHandler(this, listLimit, showPageAction, openProductAction, 2))
                        else -> throw IllegalStateException("this shelf type does not support LIST display type")
                    }
                }
                SectionLayout.GRID -> {
                    val playlistId = options.getInt("playlistId")
                    val routeToContent = options.getBoolean("route_to_content")
                    val doNotFilter = options.getBoolean("include_additional_tag_content")
                    val displayTitle = options.getBoolean("display_title", true)
                    val itemCardSize = CardShape.fromValue(
                            options.getString("item_display_type"),
                            if (contentKind == ContentKind.TAG) CardShape.LANDSCAPE else CardShape.SQUARE
                    )
                    // The grid adapter's count of 2 matches the two-column GridLayoutManager
                    // chosen above.
                    MediaItemAdapter2(imageManager, config, 2, ProductListBinder(
                            this, itemCardSize, displayTitle, listLimit, showPageAction, openProductAction,
                            playlistId, shelfIndex, routeToContent, doNotFilter, 0
                    ))
                }
                SectionLayout.VERTICAL_LIST -> {
                    when (contentKind) {
                        ContentKind.SONG_VIDEO,
                        ContentKind.AUDIOBOOK,
                        ContentKind.ALBUM,
                        ContentKind.ARTIST,
                        ContentKind.STATION,
                        ContentKind.PLAYLIST,
                        ContentKind.LIVE_BROADCAST,
                        ContentKind.PROFILE,
                        ContentKind.PODCAST,
                        ContentKind.AUDIOBOOK_AUTHOR -> {
                            val playlistId = options.getInt("playlistId")
                            // Same size split as the layout manager: regular cards get a list
                            // adapter, while LANDSCAPE_LARGE and SQUARE_LARGE get the grid adapter
                            // with one column.
                            if (cardSize != CardShape.LANDSCAPE_LARGE && cardSize != CardShape.SQUARE_LARGE) {
                                if (parentPadding == CardPadding.PADDED) {
                                    // MediaItemAdapter is an import alias of MediaItemAdapter3, so
                                    // both list branches build the same adapter class and differ
                                    // only in their configurer.
                                    MediaItemAdapter(imageManager, config, ProductListPaddedAdapterConfigurer(
                                            this, listLimit, showPageAction, openProductAction, playlistId, shelfIndex
                                    ))
                                } else {
                                    // Only this configurer receives the raw background colour and
                                    // alpha strings.
                                    MediaItemAdapter3(imageManager, config, ProductListAdapterConfigurer(
                                            this, listLimit, backgroundColor, backgroundAlpha, showPageAction,
                                            openProductAction, playlistId, shelfIndex
                                    ))
                                }
                            } else {
                                MediaItemAdapter2(imageManager, config, 1, ProductListGridBinder(
                                        this, cardSize, listLimit, showPageAction, openProductAction, playlistId, shelfIndex
                                ))
                            }
                        }
                        else -> throw IllegalStateException("this shelf type does not support VERTICAL_LIST display type")
                    }
                }
            }
        } catch (e: IllegalStateException) {
            // The fallback catches any IllegalStateException raised while the adapter is built,
            // not only the two thrown above. Unlike the other paths, it passes the whole options
            // bundle where they pass playlistId.
            val routeToContent = options.getBoolean("route_to_content")
            val doNotFilter = options.getBoolean("include_additional_tag_content")
            val displayTitle = options.getBoolean("display_title", true)
            val itemCardSize = CardShape.fromValue(
                    options.getString("item_display_type"),
                    if (contentKind == ContentKind.TAG) CardShape.LANDSCAPE else CardShape.SQUARE
            )
            ShelfAdapter(imageManager, config, ProductListBinder(
                    this, itemCardSize, displayTitle, listLimit, showPageAction, openProductAction,
                    options, shelfIndex, routeToContent, doNotFilter, 2
            ))
        }
        shelfRecyclerView.adapter = adapter

        shelfGroup.addView(shelfRecyclerView)
        // The list fills the frame's width and wraps its items in height.
        shelfRecyclerView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Error overlay, hidden from the start and centred over the shelf. showShelfLoading and
        // showShelfItems find it by this tag to hide it.
        val shelfLoadingErrorContainer = ContextLinearLayout(shelfGroup.context)
        shelfLoadingErrorContainer.orientation = LinearLayout.VERTICAL
        shelfLoadingErrorContainer.tag = "shelf_error_view"
        shelfLoadingErrorContainer.gravity = Gravity.CENTER
        ViewUtils.hideView(shelfLoadingErrorContainer, null)

        val shelfErrorTextView = TextView(shelfLoadingErrorContainer.context)
        shelfErrorTextView.setTextColor(ContextCompat.getColor(shelfErrorTextView.context, 2131100864))
        shelfErrorTextView.textSize = 14F
        val fontTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        shelfErrorTextView.typeface = fontTypeface
        shelfErrorTextView.setText(2131952205)
        shelfLoadingErrorContainer.addView(shelfErrorTextView)
        shelfErrorTextView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val styledButtonContext = shelfLoadingErrorContainer.context
        // The button is built on a themed context so its look comes from that theme. The default
        // style attribute of 0 stops Button from applying its usual default style on top.
        val wrapper = ContextThemeWrapper(styledButtonContext, 2132018151)
        val shelfErrorRetryButton = Button(wrapper, null, 0)
        shelfErrorRetryButton.text = shelfErrorRetryButton.context.getString(2131952204)
        // Retry runs the caller's reloadShelfAction, which showContent binds to this shelf's
        // position, so only this shelf reloads.
        ViewExtensions.onClick(shelfErrorRetryButton, ActionClickListener(reloadShelfAction, null, 1))
        shelfLoadingErrorContainer.addView(shelfErrorRetryButton)
        shelfErrorRetryButton.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        shelfGroup.addView(shelfLoadingErrorContainer)
        val errorParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        errorParams.gravity = Gravity.CENTER
        shelfLoadingErrorContainer.layoutParams = errorParams

        // Loading overlay, also hidden at first. showShelfLoading shows it while hiding the list
        // and the error overlay.
        val shelfLoadingContainer = ContextLinearLayout(shelfGroup.context)
        shelfLoadingContainer.orientation = LinearLayout.VERTICAL
        shelfLoadingContainer.tag = "shelf_loading_view"
        shelfLoadingContainer.gravity = Gravity.CENTER
        ViewUtils.hideView(shelfLoadingContainer, null)

        val shelfLoader = AVLoadingIndicatorView(shelfLoadingContainer.context, null)
        shelfLoader.setIndicator(LineScalePartyIndicator())
        shelfLoader.setIndicatorColor(ContextCompat.getColor(shelfLoader.context, 2131100698))
        shelfLoadingContainer.addView(shelfLoader)
        shelfLoader.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        shelfGroup.addView(shelfLoadingContainer)
        val loadingParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        loadingParams.gravity = Gravity.CENTER
        shelfLoadingContainer.layoutParams = loadingParams

        val verticalHeading = options.getString("vertical_heading")
        // A vertical heading is drawn only for SHELF layouts and only when its text is non-empty.
        if (parentDisplayOption == SectionLayout.SHELF && !verticalHeading.isNullOrEmpty()) {
            val headingContainer = ContextFrameLayout(shelfGroup.context)

            val headingTextView = VerticalTextView(headingContainer.context)
            headingTextView.text = verticalHeading
            headingTextView.setTextAppearance(2132017694)
            headingTextView.setAllCaps(true)
            headingTextView.maxLines = 1
            headingContainer.addView(headingTextView)

            // The heading starts at the shared horizontal padding and ends at a separate dimension
            // resource.
            val parameters: ViewGroup.MarginLayoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            parameters.marginStart = horizontalPadding
            parameters.marginEnd = ResourceUtils.dimen(2131165423, headingContainer.context)
            headingTextView.layoutParams = parameters

            // Song and video headings and tag headings are aligned to the card shape, tag headings
            // with their flag set. Other kinds use the default alignment.
            when (contentKind) {
                ContentKind.SONG_VIDEO -> ViewUtils.alignHeading(headingTextView, cardSize)
                ContentKind.TAG -> ViewUtils.alignTagHeading(headingTextView, cardSize, true)
                ContentKind.ALBUM -> {
                    if (parentDisplayOption == SectionLayout.HORIZONTAL_GRID) {
                        val params = headingTextView.layoutParams
                        params.width = ResourceUtils.dimen(2131165269, headingContainer.context)
                    } else {
                        ViewUtils.alignHeading(headingTextView)
                    }
                }
                else -> ViewUtils.alignHeading(headingTextView)
            }

            // Measuring with UNSPECIFIED gives the heading's natural width before layout, which
            // the padding below depends on.
            headingContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

            // the shelf content starts after the vertical heading and fades out underneath it
            setPaddingStart(shelfRecyclerView, headingContainer.measuredWidth - horizontalPadding)
            shelfRecyclerView.isLeftFadingEdgeEnabled = true
            shelfRecyclerView.setFadingEdgeLength(horizontalPadding)
            // Added last, so the frame draws it on top of the list and both overlays.
            shelfGroup.addView(headingContainer)
            headingContainer.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        shelfGroup.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        parentLayout.addView(shelfGroup)
        // Returned so showContent can store it in shelfViews under the shelf's position.
        return shelfGroup
    }

    /**
     * Hides a shelf together with the rows just before it: every row after the index the lookup
     * returns, up to and including shelfIndex. If that index holds a heading, the lookup runs
     * again from the heading, so the heading is hidden with its shelf. A failed lookup gives -1,
     * so hiding starts at position 0.
     */
    fun hideShelfSection(shelfIndex: Int) {
        var sectionStart = ContentIndexUtils.findPreviousContentIndexInMap(shelfIndex, shelfTypes, false) ?: -1
        if (shelfTypes[sectionStart] == Content.Item.Type.HEADING) {
            sectionStart = ContentIndexUtils.findPreviousContentIndexInMap(sectionStart, shelfTypes, true) ?: -1
        }

        // The range is inclusive: for sectionStart 3 and shelfIndex 6, positions 4, 5 and 6 are
        // hidden. Positions without a view are skipped.
        for (i in sectionStart + 1..shelfIndex) {
            val view = shelfViews[i]
            if (view != null) {
                ViewUtils.hideView(view, null)
            }
        }
    }

    /**
     * Chooses the player activity from config. The configurer is built with kind 1 for the premium
     * player and kind 2 for the basic one.
     */
    fun playLiveShow(liveShow: LiveShow) {
        if (config.premiumVideoPlayerEnabled) {
            ViewUtils.launchActivity(context, PremiumVideoPlayerActivity::class, false,
                    LiveShowIntentConfigurer(liveShow, 1))
            return
        }
        ViewUtils.launchActivity(context, BasicVideoPlayerActivity::class, false,
                LiveShowIntentConfigurer(liveShow, 2))
    }

    /**
     * Tracks start only after the music service is connected; the launcher is then called with
     * that service.
     */
    fun playTracks(sessionQueueSource: PlayerSource?, tracks: List<Any>, parentPosition: Int) {
        val tracksLauncher = PlaylistTracksLauncher(tracks, sessionQueueSource, parentPosition, this)
        context.connectToService(MusicPlayerServiceImpl::class) { tracksLauncher(it) }
    }

    /**
     * Same player choice as playLiveShow, with launcher kinds 0 and 1.
     */
    fun playVideos(playlist: Playlist, videos: List<Any>, position: Int) {
        if (config.premiumVideoPlayerEnabled) {
            ViewUtils.launchActivity(context, PremiumVideoPlayerActivity::class, false,
                    PlaylistTracksLauncher(this, videos, position, playlist, 0))
            return
        }
        ViewUtils.launchActivity(context, BasicVideoPlayerActivity::class, false,
                PlaylistTracksLauncher(this, videos, position, playlist, 1))
    }

    /** Opens a video playlist at [position]: its videos play (ContentViewAction's second kind). */
    fun openPlaylist(playlist: Playlist, videos: List<Any>, position: Int) = playVideos(playlist, videos, position)

    /**
     * The bottom sheet passes the user's pick to a SwitchedIntentLambda that holds the action
     * type, the product and this view.
     */
    fun showProductDialog(product: Product, action: ProductPickerType) {
        val callback = SwitchedIntentLambda(action, product, this, 12)
        BottomSheetProductPicker(context, callback).show()
    }

    /**
     * Replaces the whole page. It destroys the old adverts, clears the container, informs the
     * listener, hides the state views and resets both maps. It then builds each item, in order,
     * into a new vertical layout that is attached only when complete. Shelves are loaded last
     * through presenter.loadShelves.
     */
    fun showContent(content: Content) {
        // AdViews are destroyed while shelfViews still holds the previous page, so this must come
        // before the maps are cleared below.
        shelfViews.values.filterIsInstance<AdView>().forEach { it.destroy() }
        binding.dynamicContentContainer.removeAllViews()
        contentLoadedListener?.onContentLoaded(content)

        val appendViewInScrollGroup = binding.dynamicContentContainer
        ViewUtils.showView(appendViewInScrollGroup, null)
        ViewUtils.goneView(binding.dynamicContentError)
        ViewUtils.goneView(binding.dynamicContentProgressBar)
        ViewUtils.goneView(binding.dynamicContentEmpty)

        val usesSecondaryTextColour = content.usesSecondaryTextColour
        // Cleared only after the old adverts are destroyed, then refilled by the loop below.
        shelfViews.clear()
        shelfTypes.clear()

        val parentLayout = ContextLinearLayout(appendViewInScrollGroup.context)
        parentLayout.orientation = LinearLayout.VERTICAL

        val carousel = content.carousel
        // A non-empty carousel becomes the first child of the row layout and has no item position
        // of its own.
        if (!carousel.isNullOrEmpty()) {
            val contentPageHandler = CarouselContentHandler(content, 0)
            parentLayout.addView(CarouselView(parentLayout.context, builder = contentPageHandler))
        }

        // Items without a type are dropped first, so positions index this filtered list. With
        // items [HEADING, null, SPACING], SPACING gets position 1.
        val shelfItems = content.items.filter { it.type != null }
        shelfItems.forEachIndexed { itemPosition, shelfItem ->
            shelfTypes[itemPosition] = shelfItem.type!!

            when (shelfItem.type) {
                Content.Item.Type.HEADING -> {
                    val headingRow = ContextLinearLayout(parentLayout.context)
                    headingRow.orientation = LinearLayout.HORIZONTAL
                    headingRow.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                    applyBackground(shelfItem.options, headingRow)

                    // The heading text is localised. A missing text, or one that localises to
                    // null, gives an empty title, and that title is still what the see-all action
                    // receives.
                    val title = shelfItem.text?.let { ViewUtils.localise(headingRow.context, it) } ?: ""

                    // DisplayTitle defaults to true. Any other value keeps the row and its see-all
                    // control but leaves the title text unset.
                    val displayTitle = shelfItem.options?.get("DisplayTitle")?.toBoolean() ?: true

                    val titleView = TextView(headingRow.context)
                    titleView.setTextAppearance(if (usesSecondaryTextColour) 2132017573 else 2132017694)
                    if (displayTitle) {
                        titleView.text = title
                    }
                    // 8 dp of end padding keeps the title clear of the see-all control, and the
                    // weight of 1 gives the title the rest of the width.
                    titleView.setPadding(0, 0, ViewUtils.dpToPx(titleView.resources, 8), 0)
                    headingRow.addView(titleView)
                    val titleParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F)
                    titleParams.gravity = Gravity.CENTER_VERTICAL
                    titleView.layoutParams = titleParams

                    // Finds the next content item after the heading. When there is none, the list
                    // size is used, so the bounds check fails and no see-all is added.
                    val nextIndex = ContentIndexUtils.findNextContentIndex(itemPosition, shelfItems) ?: shelfItems.size
                    // See-all needs three things: an item after the heading, a type that allows
                    // see-all, and the feature turned on in config. Config also decides whether it
                    // appears as text or as an icon.
                    if (shelfItems.size > nextIndex
                            && shelfItems[nextIndex].type?.canSeeAll == true
                            && config.seeAllEnabled) {
                        val seeAllItem = shelfItems[nextIndex]
                        if (config.seeAllAsText) {
                            val seeAllText = TextView(headingRow.context)
                            ViewUtils.applySeeAllStyle(seeAllText, config)
                            // showShelfLoading and showShelfItems use the tags seeall_textview and
                            // seeall_imageview to dim and restore the control.
                            seeAllText.tag = "seeall_textview"
                            seeAllText.setTextAppearance(2132017695)
                            headingRow.addView(seeAllText)
                            val seeAllParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            seeAllParams.gravity = Gravity.BOTTOM
                            seeAllText.layoutParams = seeAllParams
                        } else {
                            val seeAllIcon = ImageView(headingRow.context)
                            seeAllIcon.tag = "seeall_imageview"
                            seeAllIcon.setImageDrawable(ContextCompat.getDrawable(seeAllIcon.context, 2131231198))
                            seeAllIcon.setColorFilter(ContextCompat.getColor(seeAllIcon.context, 2131100764),
                                    PorterDuff.Mode.SRC_IN)
                            headingRow.addView(seeAllIcon)
                            val seeAllParams = LinearLayout.LayoutParams(
                                    ResourceUtils.dimen(2131165377, headingRow.context),
                                    ResourceUtils.dimen(2131165377, headingRow.context)
                            )
                            seeAllParams.gravity = Gravity.CENTER_VERTICAL
                            seeAllIcon.layoutParams = seeAllParams
                        }
                        // The whole row, not just the control, opens see-all for the item after
                        // the heading.
                        ViewExtensions.onClick(headingRow, SeeAllClickAction(this, seeAllItem, title, null))
                    } else {
                        // Without see-all, a non-empty Route option gives the row the same icon
                        // and makes it open that route. With neither, the row is not made
                        // clickable here.
                        val route = shelfItem.options?.get("Route")
                        if (!route.isNullOrEmpty()) {
                            val routeIcon = ImageView(headingRow.context)
                            routeIcon.setImageDrawable(ContextCompat.getDrawable(routeIcon.context, 2131231198))
                            routeIcon.setColorFilter(ContextCompat.getColor(routeIcon.context, 2131100764),
                                    PorterDuff.Mode.SRC_IN)
                            headingRow.addView(routeIcon)
                            val routeParams = LinearLayout.LayoutParams(
                                    ResourceUtils.dimen(2131165377, headingRow.context),
                                    ResourceUtils.dimen(2131165377, headingRow.context)
                            )
                            routeParams.gravity = Gravity.CENTER_VERTICAL
                            routeIcon.layoutParams = routeParams
                            ViewExtensions.onClick(headingRow, ViewActionContinuation(this, route, null, 2))
                        }
                    }

                    parentLayout.addView(headingRow)
                    headingRow.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Stored so shelf callbacks can find this heading by position and toggle its
                    // see-all.
                    shelfViews[itemPosition] = headingRow
                }

                Content.Item.Type.IMAGE,
                Content.Item.Type.BANNER -> {
                    val route = shelfItem.options?.get("Route")
                    val imageDisplay = shelfItem.options?.get("ImageDisplay")
                    val refName = shelfItem.options?.get("ReferenceName")
                    // ImageDisplay selects FULLWIDTH or INSET; a missing value means FULLWIDTH.
                    val style = imageDisplay?.let(LayoutStyle.Companion::fromValue) ?: LayoutStyle.FULLWIDTH

                    // Width is the screen width, minus padding on both sides for INSET.
                    val width = when (style) {
                        LayoutStyle.FULLWIDTH -> ViewUtils.screenWidth(parentLayout.context)
                        LayoutStyle.INSET -> ViewUtils.screenWidth(parentLayout.context) - horizontalPadding * 2
                    }
                    // Ratio, when present, must be numeric, since toFloat throws otherwise; it
                    // defaults to 0.25. A 1080 px screen gives a 270 px height at full width, or
                    // 1000 × 0.25 = 250 px when inset with 40 px padding.
                    val ratio = shelfItem.options?.get("Ratio")?.toFloat() ?: 0.25F
                    val height = (width.toFloat() * ratio).toInt()

                    val bannerContainer = ContextFrameLayout(parentLayout.context)
                    // Only banners with a non-empty Route get a click handler; ReferenceName is
                    // passed along with the route.
                    if (!route.isNullOrEmpty()) {
                        ViewExtensions.onClick(bannerContainer, ClickHandlerContinuation(this, route, refName, null, 19))
                    }

                    val banner = ImageView(bannerContainer.context)
                    banner.scaleType = ImageView.ScaleType.CENTER_CROP
                    // Banner items must carry text, which the !! enforces: the image address,
                    // localised here. A null result loads nothing, and the banner stays empty at
                    // its computed size.
                    val imageUrl = ViewUtils.localise(banner.context, shelfItem.text!!)
                    if (imageUrl != null) {
                        val loader = imageManager
                        loader.bind(banner)
                        loader.load(imageUrl)
                        // The image is loaded at exactly the banner's computed size and
                        // centre-cropped to fill it.
                        loader.resize(width, height)
                        loader.into(banner, null)
                    }

                    bannerContainer.addView(banner)
                    parentLayout.addView(bannerContainer)

                    // INSET banners get the padding as left and right margins, matching the width
                    // reduction above.
                    val layoutParams = LinearLayout.LayoutParams(width, height)
                    if (style == LayoutStyle.INSET) {
                        layoutParams.leftMargin = horizontalPadding
                        layoutParams.rightMargin = horizontalPadding
                    }
                    bannerContainer.layoutParams = layoutParams

                    shelfViews[itemPosition] = bannerContainer
                }

                Content.Item.Type.PARAGRAPH -> {
                    // Paragraph items must carry text. Escaped angle brackets are turned back into
                    // < and > so fromHtml below reads them as markup.
                    val rawText = ViewUtils.localise(parentLayout.context, shelfItem.text!!) ?: ""
                    val text = rawText
                            .replace("&lt;", "<")
                            .replace("&gt;", ">")
                    // An ExpandCollapse of true makes the paragraph start collapsed. A missing
                    // option, or any other value, shows it fully expanded.
                    val isExpandable = shelfItem.options?.get("ExpandCollapse")?.toBoolean() ?: false

                    val expandableText = ExpandableTextView(parentLayout.context)
                    expandableText.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                    applyBackground(shelfItem.options, expandableText)
                    // Text styling follows the page's secondary-colour flag and is applied through
                    // IntentActionHandler kind 1.
                    expandableText.setTextViewProperties { IntentActionHandler(usesSecondaryTextColour, 1)(this) }
                    expandableText.setExpanded(!isExpandable)
                    expandableText.text = ViewUtils.fromHtml(text)

                    parentLayout.addView(expandableText)

                    shelfViews[itemPosition] = expandableText
                }

                Content.Item.Type.TAGGED_STATIONS,
                Content.Item.Type.SUGGESTED_STATIONS,
                Content.Item.Type.RECOMMENDED_STATIONS,
                Content.Item.Type.TRENDING_STATIONS,
                Content.Item.Type.USER_STATIONS -> {
                    // Shelf items read DisplayType, DisplaySubType, ListLimit, Heading, BgColour
                    // and BgAlpha from options and pass them on under createShelf's bundle keys. A
                    // ListLimit that is not an integer becomes null.
                    val displayType = shelfItem.options?.get("DisplayType")
                    val displaySubType = shelfItem.options?.get("DisplaySubType")
                    val listLimit = shelfItem.options?.get("ListLimit")?.toIntOrNull()
                    val heading = shelfItem.options?.get("Heading")
                    val bgColour = shelfItem.options?.get("BgColour")
                    val bgAlpha = shelfItem.options?.get("BgAlpha")
                    // fromValue turns the raw display strings into a SectionLayout and a
                    // CardPadding.
                    val sectionLayout = SectionLayout.fromValue(displayType)
                    val cardPadding = CardPadding.fromValue(displaySubType)
                    // Each shelf kind passes its own ContentClickHandler kind as the page action.
                    // It also passes two PresenterAction codes bound to this position, first the
                    // reload action and then the open-product action.
                    shelfViews[itemPosition] = createShelf(
                            parentLayout, ContentKind.STATION, itemPosition, sectionLayout, cardPadding, listLimit,
                            ResourceUtils.bundleOf(
                                    "background_color" to bgColour,
                                    "background_alpha" to bgAlpha,
                                    "vertical_heading" to heading
                            ),
                            ContentClickHandler(this, 2),
                            PresenterAction(this, itemPosition, 13),
                            PresenterAction(this, itemPosition, 14)
                    )
                }

                Content.Item.Type.TAGGED_ARTISTS,
                Content.Item.Type.TRENDING_ARTISTS,
                Content.Item.Type.RECOMMENDED_ARTISTS,
                Content.Item.Type.USER_ARTISTS,
                Content.Item.Type.MY_IQ_RECOMMENDED_ARTISTS -> {
                    val displayType = shelfItem.options?.get("DisplayType")
                    val displaySubType = shelfItem.options?.get("DisplaySubType")
                    val listLimit = shelfItem.options?.get("ListLimit")?.toIntOrNull()
                    val heading = shelfItem.options?.get("Heading")
                    val bgColour = shelfItem.options?.get("BgColour")
                    val bgAlpha = shelfItem.options?.get("BgAlpha")
                    val sectionLayout = SectionLayout.fromValue(displayType)
                    val cardPadding = CardPadding.fromValue(displaySubType)
                    // Artist shelves use ContentClickHandler kind 4 and action codes 15 and 16.
                    shelfViews[itemPosition] = createShelf(
                            parentLayout, ContentKind.ARTIST, itemPosition, sectionLayout, cardPadding, listLimit,
                            ResourceUtils.bundleOf(
                                    "background_color" to bgColour,
                                    "background_alpha" to bgAlpha,
                                    "vertical_heading" to heading
                            ),
                            ContentClickHandler(this, 4),
                            PresenterAction(this, itemPosition, 15),
                            PresenterAction(this, itemPosition, 16)
                    )
                }

                Content.Item.Type.TAGGED_ALBUMS,
                Content.Item.Type.TRENDING_ALBUMS,
                Content.Item.Type.NEW_RELEASES_ALBUMS,
                Content.Item.Type.USER_ALBUMS -> {
                    val displayType = shelfItem.options?.get("DisplayType")
                    val displaySubType = shelfItem.options?.get("DisplaySubType")
                    val listLimit = shelfItem.options?.get("ListLimit")?.toIntOrNull()
                    val heading = shelfItem.options?.get("Heading")
                    val bgColour = shelfItem.options?.get("BgColour")
                    val bgAlpha = shelfItem.options?.get("BgAlpha")
                    val sectionLayout = SectionLayout.fromValue(displayType)
                    val cardPadding = CardPadding.fromValue(displaySubType)
                    // Album shelves may get AlbumAdapter in a horizontal grid, and showShelfItems
                    // handles that adapter separately.
                    shelfViews[itemPosition] = createShelf(
                            parentLayout, ContentKind.ALBUM, itemPosition, sectionLayout, cardPadding, listLimit,
                            ResourceUtils.bundleOf(
                                    "background_color" to bgColour,
                                    "background_alpha" to bgAlpha,
                                    "vertical_heading" to heading
                            ),
                            ContentClickHandler(this, 5),
                            PresenterAction(this, itemPosition, 17),
                            PresenterAction(this, itemPosition, 18)
                    )
                }

                Content.Item.Type.TAGGED_PLAYLISTS,
                Content.Item.Type.TRENDING_PLAYLISTS,
                Content.Item.Type.RECOMMENDED_PLAYLISTS,
                Content.Item.Type.ONBOARDING_TAG_PLAYLISTS,
                Content.Item.Type.TRENDING_PLAYLISTS_BYTAGTYPE -> {
                    val displayType = shelfItem.options?.get("DisplayType")
                    val displaySubType = shelfItem.options?.get("DisplaySubType")
                    val listLimit = shelfItem.options?.get("ListLimit")?.toIntOrNull()
                    val heading = shelfItem.options?.get("Heading")
                    val bgColour = shelfItem.options?.get("BgColour")
                    val bgAlpha = shelfItem.options?.get("BgAlpha")
                    val sectionLayout = SectionLayout.fromValue(displayType)
                    val cardPadding = CardPadding.fromValue(displaySubType)
                    // Playlist shelves use ContentClickHandler kind 7 and action codes 19 and 20.
                    shelfViews[itemPosition] = createShelf(
                            parentLayout, ContentKind.PLAYLIST, itemPosition, sectionLayout, cardPadding, listLimit,
                            ResourceUtils.bundleOf(
                                    "background_color" to bgColour,
                                    "background_alpha" to bgAlpha,
                                    "vertical_heading" to heading
                            ),
                            ContentClickHandler(this, 7),
                            PresenterAction(this, itemPosition, 19),
                            PresenterAction(this, itemPosition, 20)
                    )
                }

                Content.Item.Type.LIVEBROADCAST_LIVE,
                Content.Item.Type.LIVEBROADCAST_UPCOMING -> {
                    val displayType = shelfItem.options?.get("DisplayType")
                    val listLimit = shelfItem.options?.get("ListLimit")?.toIntOrNull()
                    val heading = shelfItem.options?.get("Heading")
                    val bgColour = shelfItem.options?.get("BgColour")
                    val bgAlpha = shelfItem.options?.get("BgAlpha")
                    val liveChannelId = shelfItem.options?.get("LiveChannelId")
                    val sectionLayout = SectionLayout.fromValue(displayType)
                    val format = shelfItem.options?.get("Format")
                    // Live broadcasts pass no card padding or page action, so createShelf uses
                    // STANDARD and null. LiveChannelId reaches an adapter only on the fallback
                    // path, which passes the whole bundle.
                    shelfViews[itemPosition] = createShelf(
                            parentLayout, ContentKind.LIVE_BROADCAST, itemPosition, sectionLayout,
                            listLimit = listLimit,
                            options = ResourceUtils.bundleOf(
                                    "background_color" to bgColour,
                                    "background_alpha" to bgAlpha,
                                    "vertical_heading" to heading,
                                    "live_channel_id" to liveChannelId,
                                    "item_display_type" to format
                            ),
                            reloadShelfAction = PresenterAction(this, itemPosition, 21),
                            openProductAction = PresenterAction(this, itemPosition, 22)
                    )
                }

                Content.Item.Type.PLAYLIST_TRACKS,
                Content.Item.Type.MY_IQ_RECOMMENDED_TRACKS -> {
                    val displayType = shelfItem.options?.get("DisplayType")
                    val displaySubType = shelfItem.options?.get("DisplaySubType")
                    // PlaylistId is parsed to Int? and stored under playlistId. createShelf reads
                    // it with getInt, so a missing or non-numeric id arrives as 0.
                    val playlistId = shelfItem.options?.get("PlaylistId")?.toIntOrNull()
                    val listLimit = shelfItem.options?.get("ListLimit")?.toIntOrNull()
                    val heading = shelfItem.options?.get("Heading")
                    val bgColour = shelfItem.options?.get("BgColour")
                    val bgAlpha = shelfItem.options?.get("BgAlpha")
                    val format = shelfItem.options?.get("Format")
                    val sectionLayout = SectionLayout.fromValue(displayType)
                    val cardPadding = CardPadding.fromValue(displaySubType)
                    shelfViews[itemPosition] = createShelf(
                            parentLayout, ContentKind.SONG_VIDEO, itemPosition, sectionLayout, cardPadding, listLimit,
                            ResourceUtils.bundleOf(
                                    "playlistId" to playlistId,
                                    "background_color" to bgColour,
                                    "background_alpha" to bgAlpha,
                                    "vertical_heading" to heading,
                                    "item_display_type" to format
                            ),
                            ContentClickHandler(this, 10),
                            PresenterAction(this, itemPosition, 0),
                            PresenterAction(this, itemPosition, 1)
                    )
                }

                Content.Item.Type.TAGGED_PODCASTS,
                Content.Item.Type.USER_PODCASTS,
                Content.Item.Type.NEW_PODCASTS,
                Content.Item.Type.TRENDING_PODCASTS -> {
                    val displayType = shelfItem.options?.get("DisplayType")
                    val displaySubType = shelfItem.options?.get("DisplaySubType")
                    val listLimit = shelfItem.options?.get("ListLimit")?.toIntOrNull()
                    val heading = shelfItem.options?.get("Heading")
                    val bgColour = shelfItem.options?.get("BgColour")
                    val bgAlpha = shelfItem.options?.get("BgAlpha")
                    val format = shelfItem.options?.get("Format")
                    val sectionLayout = SectionLayout.fromValue(displayType)
                    val cardPadding = CardPadding.fromValue(displaySubType)
                    // Podcast shelves use ContentClickHandler kind 0 and action codes 2 and 3.
                    shelfViews[itemPosition] = createShelf(
                            parentLayout, ContentKind.PODCAST, itemPosition, sectionLayout, cardPadding, listLimit,
                            ResourceUtils.bundleOf(
                                    "background_color" to bgColour,
                                    "background_alpha" to bgAlpha,
                                    "vertical_heading" to heading,
                                    "item_display_type" to format
                            ),
                            ContentClickHandler(this, 0),
                            PresenterAction(this, itemPosition, 2),
                            PresenterAction(this, itemPosition, 3)
                    )
                }

                Content.Item.Type.PODCASTS_HOSTS -> {
                    val displayType = shelfItem.options?.get("DisplayType")
                    val listLimit = shelfItem.options?.get("ListLimit")?.toIntOrNull()
                    val heading = shelfItem.options?.get("Heading")
                    val bgColour = shelfItem.options?.get("BgColour")
                    val bgAlpha = shelfItem.options?.get("BgAlpha")
                    val format = shelfItem.options?.get("Format")
                    val sectionLayout = SectionLayout.fromValue(displayType)
                    // Podcast hosts share the PODCAST kind but pass no card padding or page
                    // action.
                    shelfViews[itemPosition] = createShelf(
                            parentLayout, ContentKind.PODCAST, itemPosition, sectionLayout,
                            listLimit = listLimit,
                            options = ResourceUtils.bundleOf(
                                    "background_color" to bgColour,
                                    "background_alpha" to bgAlpha,
                                    "vertical_heading" to heading,
                                    "item_display_type" to format
                            ),
                            reloadShelfAction = PresenterAction(this, itemPosition, 4),
                            openProductAction = PresenterAction(this, itemPosition, 5)
                    )
                }

                Content.Item.Type.TAGGED_AUDIOBOOKS,
                Content.Item.Type.USER_AUDIOBOOKS,
                Content.Item.Type.NEW_AUDIOBOOKS -> {
                    val displayType = shelfItem.options?.get("DisplayType")
                    val displaySubType = shelfItem.options?.get("DisplaySubType")
                    val listLimit = shelfItem.options?.get("ListLimit")?.toIntOrNull()
                    val heading = shelfItem.options?.get("Heading")
                    val bgColour = shelfItem.options?.get("BgColour")
                    val bgAlpha = shelfItem.options?.get("BgAlpha")
                    val format = shelfItem.options?.get("Format")
                    val sectionLayout = SectionLayout.fromValue(displayType)
                    val cardPadding = CardPadding.fromValue(displaySubType)
                    // In SHELF layouts the AUDIOBOOK kind gets its own height rule in createShelf.
                    shelfViews[itemPosition] = createShelf(
                            parentLayout, ContentKind.AUDIOBOOK, itemPosition, sectionLayout, cardPadding, listLimit,
                            ResourceUtils.bundleOf(
                                    "background_color" to bgColour,
                                    "background_alpha" to bgAlpha,
                                    "vertical_heading" to heading,
                                    "item_display_type" to format
                            ),
                            ContentClickHandler(this, 1),
                            PresenterAction(this, itemPosition, 6),
                            PresenterAction(this, itemPosition, 7)
                    )
                }

                Content.Item.Type.AUDIOBOOK_AUTHORS -> {
                    val displayType = shelfItem.options?.get("DisplayType")
                    val listLimit = shelfItem.options?.get("ListLimit")?.toIntOrNull()
                    val heading = shelfItem.options?.get("Heading")
                    val bgColour = shelfItem.options?.get("BgColour")
                    val bgAlpha = shelfItem.options?.get("BgAlpha")
                    val format = shelfItem.options?.get("Format")
                    val sectionLayout = SectionLayout.fromValue(displayType)
                    // Audiobook authors pass no card padding or page action and use action codes 8
                    // and 9.
                    shelfViews[itemPosition] = createShelf(
                            parentLayout, ContentKind.AUDIOBOOK_AUTHOR, itemPosition, sectionLayout,
                            listLimit = listLimit,
                            options = ResourceUtils.bundleOf(
                                    "background_color" to bgColour,
                                    "background_alpha" to bgAlpha,
                                    "vertical_heading" to heading,
                                    "item_display_type" to format
                            ),
                            reloadShelfAction = PresenterAction(this, itemPosition, 8),
                            openProductAction = PresenterAction(this, itemPosition, 9)
                    )
                }

                Content.Item.Type.DISCOVER_BYTAG -> {
                    val displayType = shelfItem.options?.get("DisplayType")
                    val listLimit = shelfItem.options?.get("ListLimit")?.toIntOrNull()
                    val heading = shelfItem.options?.get("Heading")
                    val bgColour = shelfItem.options?.get("BgColour")
                    val bgAlpha = shelfItem.options?.get("BgAlpha")
                    // These three flags are parsed with toBoolean and may be null. Any key missing
                    // from the bundle falls back to createShelf's getBoolean defaults.
                    val routeToContent = shelfItem.options?.get("RouteToContent")?.toBoolean()
                    val includeAdditionalTagContent = shelfItem.options?.get("IncludeAdditionalTagContent")?.toBoolean()
                    val displayTitle = shelfItem.options?.get("DisplayTitle")?.toBoolean()
                    val format = shelfItem.options?.get("Format")
                    val sectionLayout = SectionLayout.fromValue(displayType)
                    // Tag shelves get only a reload action, with no page action and no
                    // open-product action.
                    shelfViews[itemPosition] = createShelf(
                            parentLayout, ContentKind.TAG, itemPosition, sectionLayout,
                            listLimit = listLimit,
                            options = ResourceUtils.bundleOf(
                                    "background_color" to bgColour,
                                    "background_alpha" to bgAlpha,
                                    "vertical_heading" to heading,
                                    "route_to_content" to routeToContent,
                                    "include_additional_tag_content" to includeAdditionalTagContent,
                                    "display_title" to displayTitle,
                                    "item_display_type" to format
                            ),
                            reloadShelfAction = PresenterAction(this, itemPosition, 10)
                    )
                }

                Content.Item.Type.TAGGED_USERS -> {
                    val displayType = shelfItem.options?.get("DisplayType")
                    val displaySubType = shelfItem.options?.get("DisplaySubType")
                    val listLimit = shelfItem.options?.get("ListLimit")?.toIntOrNull()
                    val heading = shelfItem.options?.get("Heading")
                    val bgColour = shelfItem.options?.get("BgColour")
                    val bgAlpha = shelfItem.options?.get("BgAlpha")
                    val sectionLayout = SectionLayout.fromValue(displayType)
                    val cardPadding = CardPadding.fromValue(displaySubType)
                    // Profile shelves use ContentClickHandler kind 3 and action codes 11 and 12.
                    shelfViews[itemPosition] = createShelf(
                            parentLayout, ContentKind.PROFILE, itemPosition, sectionLayout, cardPadding, listLimit,
                            ResourceUtils.bundleOf(
                                    "background_color" to bgColour,
                                    "background_alpha" to bgAlpha,
                                    "vertical_heading" to heading
                            ),
                            ContentClickHandler(this, 3),
                            PresenterAction(this, itemPosition, 11),
                            PresenterAction(this, itemPosition, 12)
                    )
                }

                // An advert needs options with an AdId. Without one, the item is recorded in
                // shelfTypes but gets no view.
                Content.Item.Type.ADVERT -> {
                    val itemOptions = shelfItem.options
                    if (itemOptions != null) {
                        val adId = itemOptions["AdId"]
                        if (adId != null) {
                            val adView = AdView(parentLayout.context)
                            val adContext = adView.context
                            val resources = adView.resources
                            val screenWidth = ViewUtils.screenWidth(adView.context)
                            // The anchored adaptive size takes a width in dp. A 1080 px screen at
                            // density 2.625 gives 411 dp.
                            adView.adSize = (AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adContext,
                                    (screenWidth / resources.displayMetrics.density).toInt()))
                            adView.adUnitId = adId
                            adView.adListener = AdEventListener(adView, 1)
                            // The ad request is sent right away, while the page is still being
                            // built.
                            adView.loadAd(AdRequest.Builder().build())
                            parentLayout.addView(adView)
                            // Kept in shelfViews so the next showContent can destroy it before
                            // removing the views.
                            shelfViews[itemPosition] = adView
                        }
                    }
                }

                Content.Item.Type.SPACING -> {
                    // Spacing is in dp. It is 0 when absent or not an integer, and is converted to
                    // pixels for the row height.
                    val spacing = shelfItem.options?.get("Spacing")?.toIntOrNull() ?: 0

                    val spacingItem = ContextFrameLayout(parentLayout.context)
                    applyBackground(shelfItem.options, spacingItem)
                    parentLayout.addView(spacingItem)
                    val spacingHeight = ViewUtils.dpToPx(parentLayout.resources, spacing)
                    spacingItem.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spacingHeight)

                    shelfViews[itemPosition] = spacingItem
                }

                Content.Item.Type.SEPARATOR -> {
                    val separatorView = HorizontalSeparator(parentLayout.context)
                    parentLayout.addView(separatorView)
                    separatorView.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    shelfViews[itemPosition] = separatorView
                }

                else -> {
                    // Types without a branch here are logged and get no view, but shelfTypes still
                    // records them.
                    Logger.i("Unsupported Content Type: " + shelfItem.type)
                }
            }
        }

        // The new layout is attached in one step, after every row exists.
        appendViewInScrollGroup.addView(parentLayout)

        // Called last, once both maps are complete, because the presenter's loading and result
        // callbacks look rows up by position.
        presenter.loadShelves(content)
    }

    /**
     * Fills a loaded shelf and re-enables the see-all on its heading. The !! lookups require
     * shelfIndex to name a shelf built by createShelf. Non-album types need a
     * ProductListBaseAdapter, album types accept that or AlbumAdapter, and any other type throws.
     * Only Product entries reach setProducts, so other objects in shelfData are dropped.
     */
    fun showShelfItems(shelfIndex: Int, shelfItemType: Content.Item.Type, shelfData: List<Any>, hasNextPage: Boolean) {
        val shelfView = shelfViews[shelfIndex]
        if (shelfView != null) {
            val loadingIndicator = ViewUtils.findViewByTag(shelfView, "shelf_loading_view")
            ViewUtils.hideView(loadingIndicator!!, null)

            val errorView = ViewUtils.findViewByTag(shelfView, "shelf_error_view")
            ViewUtils.hideView(errorView!!, null)

            val shelf = ViewUtils.findViewByTag(shelfView, "shelf_recyclerview") as RecyclerView?
            ViewUtils.showView(shelf!!, null)

            when (shelfItemType) {
                Content.Item.Type.TAGGED_STATIONS,
                Content.Item.Type.SUGGESTED_STATIONS,
                Content.Item.Type.RECOMMENDED_STATIONS,
                Content.Item.Type.TRENDING_STATIONS,
                Content.Item.Type.USER_STATIONS,
                Content.Item.Type.TAGGED_ARTISTS,
                Content.Item.Type.TRENDING_ARTISTS,
                Content.Item.Type.RECOMMENDED_ARTISTS,
                Content.Item.Type.USER_ARTISTS,
                Content.Item.Type.MY_IQ_RECOMMENDED_ARTISTS,
                Content.Item.Type.TAGGED_PLAYLISTS,
                Content.Item.Type.TRENDING_PLAYLISTS,
                Content.Item.Type.RECOMMENDED_PLAYLISTS,
                Content.Item.Type.ONBOARDING_TAG_PLAYLISTS,
                Content.Item.Type.TRENDING_PLAYLISTS_BYTAGTYPE,
                Content.Item.Type.LIVEBROADCAST_LIVE,
                Content.Item.Type.LIVEBROADCAST_UPCOMING,
                Content.Item.Type.PLAYLIST_TRACKS,
                Content.Item.Type.MY_IQ_RECOMMENDED_TRACKS,
                Content.Item.Type.TAGGED_PODCASTS,
                Content.Item.Type.USER_PODCASTS,
                Content.Item.Type.NEW_PODCASTS,
                Content.Item.Type.TRENDING_PODCASTS,
                Content.Item.Type.PODCASTS_HOSTS,
                Content.Item.Type.TAGGED_AUDIOBOOKS,
                Content.Item.Type.USER_AUDIOBOOKS,
                Content.Item.Type.NEW_AUDIOBOOKS,
                Content.Item.Type.AUDIOBOOK_AUTHORS,
                Content.Item.Type.DISCOVER_BYTAG,
                Content.Item.Type.TAGGED_USERS -> {
                    val adapter = shelf.adapter as ProductListBaseAdapter
                    // hasNextPage turns the adapter's load-more on or off before the products are
                    // set.
                    adapter.loadMoreEnabled = hasNextPage
                    adapter.setProducts(shelfData.filterIsInstance<Product>())
                }
                Content.Item.Type.TAGGED_ALBUMS,
                Content.Item.Type.TRENDING_ALBUMS,
                Content.Item.Type.NEW_RELEASES_ALBUMS,
                Content.Item.Type.USER_ALBUMS -> {
                    val adapter = shelf.adapter
                    if (adapter is ProductListBaseAdapter) {
                        adapter.loadMoreEnabled = hasNextPage
                        adapter.setProducts(shelfData.filterIsInstance<Product>())
                    } else if (adapter is AlbumAdapter) {
                        // AlbumAdapter shows a footer instead of load-more. Its list is replaced
                        // from shelfData, which must hold Album objects, and every item is
                        // redrawn.
                        adapter.showFooter = hasNextPage
                        @Suppress("UNCHECKED_CAST")
                        adapter.albums.apply { clear(); addAll(shelfData as List<Album>) }
                        adapter.notifyDataSetChanged()
                    }
                }
                else -> throw IllegalStateException("invalid shelf type: " + shelfItemType.name)
            }
        }

        // The see-all control sits on the heading before the shelf, when the lookup finds one.
        // This part runs even if the shelf view itself is missing.
        val seeAllShelfIndex = ContentIndexUtils.findPreviousContentIndexInMap(shelfIndex, shelfTypes, false) ?: -1
        if (shelfTypes[seeAllShelfIndex] == Content.Item.Type.HEADING) {
            val headingView = shelfViews[seeAllShelfIndex]
            if (headingView != null) {
                val seeAll = ViewUtils.findViewByTag(headingView, "seeall_imageview") as ImageView?
                        ?: ViewUtils.findViewByTag(headingView, "seeall_textview")
                // Alpha 1 and clickable undo the 0.4 alpha and the disabled state that
                // showShelfLoading set.
                seeAll?.alpha = 1.0F
                headingView.isClickable = true
            }
        }
    }

    /**
     * Shows a shelf's spinner, hides its list and error overlay, and dims and disables the
     * heading's see-all until showShelfItems restores it. As in showShelfItems, the !! lookups
     * require a shelf built by createShelf.
     */
    fun showShelfLoading(shelfIndex: Int) {
        val shelfView = shelfViews[shelfIndex]
        if (shelfView != null) {
            val loadingIndicator = ViewUtils.findViewByTag(shelfView, "shelf_loading_view")
            ViewUtils.showView(loadingIndicator!!, null)

            val shelf = ViewUtils.findViewByTag(shelfView, "shelf_recyclerview")
            ViewUtils.hideView(shelf!!, null)

            val errorView = ViewUtils.findViewByTag(shelfView, "shelf_error_view")
            ViewUtils.hideView(errorView!!, null)
        }

        val seeAllShelfIndex = ContentIndexUtils.findPreviousContentIndexInMap(shelfIndex, shelfTypes, false) ?: -1
        if (shelfTypes[seeAllShelfIndex] == Content.Item.Type.HEADING) {
            val headingView = shelfViews[seeAllShelfIndex]
            if (headingView != null) {
                val seeAll = ViewUtils.findViewByTag(headingView, "seeall_imageview") as ImageView?
                        ?: ViewUtils.findViewByTag(headingView, "seeall_textview")
                // 0.4 alpha marks see-all as unavailable, and clicks on the whole heading row are
                // blocked while the shelf loads.
                seeAll?.alpha = 0.4F
                headingView.isClickable = false
            }
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0

        /**
         * Routes a path: page links load in this view, album links open the album when that
         * feature is on, and anything else opens as an outside link. A null path does nothing.
         */
        @JvmStatic
        fun handleRoute(contentView: ContentView, path: String?) {
            path ?: return

            var uri = Uri.parse(path) ?: return
            if (uri.scheme != "http" && uri.scheme != "https") {
                val uriString = uri.toString()
                // 2131952931 is the app's own host name
                uri = Uri.parse(uriString.replace(
                        "${uri.scheme}://",
                        "https://" + contentView.context.getString(2131952931) + "/",
                        false
                ))
            }
            val host = uri.host
            // Internal page links have no host or the app host, and a first segment of contents.
            // They load their second segment as a content key, so /contents/home loads "home". A
            // link with no second segment does nothing.
            if ((host.isNullOrEmpty() || uri.host == contentView.context.getString(2131952931))
                    && uri.pathSegments.getOrNull(0) == "contents") {
                uri.pathSegments.getOrNull(1)?.let { contentView.presenter.loadContentByKey(it) }
                return
            }
            val otherHost = uri.host
            // && binds tighter than ||, so the link opens outside when it has another host, when
            // its first segment is not albums, or when album deep links are off.
            if (!otherHost.isNullOrEmpty() && uri.host != contentView.context.getString(2131952931)
                    || uri.pathSegments.getOrNull(0) != "albums" || !contentView.config.albumDeepLinksEnabled) {
                contentView.context.openLink(uri.toString())
            } else {
                // /albums/42 opens album 42. An albums link whose second segment is not an integer
                // does nothing.
                val albumId = uri.pathSegments.getOrNull(1)?.toIntOrNull()
                if (albumId != null) {
                    contentView.presenter.openAlbum(albumId)
                    return
                }
            }
        }

        /**
         * Builds an ARGB colour from a hex RGB string and an alpha percentage. 50 gives
         * round(127.5) = 128, so FF0000 becomes #80FF0000. A missing or non-numeric alpha gives
         * 255, values above 100 clamp to 255, and negative values clamp to 0. An empty colour
         * returns null. An unparsable result is logged and returns null, for example an RGB string
         * that already carries eight digits.
         */
        @JvmStatic
        fun parseBackgroundColor(rgbColor: String?, alphaValue: String?): Int? {
            if (rgbColor.isNullOrEmpty()) {
                return null
            }
            val alpha = alphaValue?.toIntOrNull()
                    ?.let { Math.round(it * 2.55f).coerceIn(0, 255) }
                    ?: 255
            // %02X gives two upper-case hex digits, for example 15 becomes 0F, so the string keeps
            // the #AARRGGBB form.
            val alphaHex = "%02X".format(alpha and 0xFF)
            return try {
                Color.parseColor("#$alphaHex$rgbColor")
            } catch (e: IllegalArgumentException) {
                Logger.i("color string #$alphaHex$rgbColor is not valid")
                null
            }
        }

        /**
         * Reads BgColour and BgAlpha directly from an item's options map, the same keys the
         * shelves copy into their bundles. A missing or invalid colour leaves the view's
         * background unchanged.
         */
        @JvmStatic
        fun applyBackground(options: Map<String, String>?, view: ViewGroup) {
            val color = parseBackgroundColor(options?.get("BgColour"), options?.get("BgAlpha"))
            if (color != null) {
                view.setBackgroundColor(color)
            }
        }
    }
}
