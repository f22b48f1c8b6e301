/*
 * A base RecyclerView adapter for mixed product lists. It maps each position to a header row, a
 * load-more or placeholder row, or a product view type, and leaves binding each product kind to
 * abstract methods that subclasses implement. The builder lambda runs in init and sets the
 * callbacks; canLoadMore and hasHeaderAction are then captured from onLoadMore and onHeaderClick,
 * so both must be set inside the builder to count. A header shifts every product index by one, and
 * item counting, view typing, binding and the explicit-content setter all apply that same offset.
 */
package app.productlist.adapter

import adapters.AddListener
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.galraro.data.album.model.Album
import com.galraro.data.album.model.Release
import com.galraro.data.artist.model.Artist
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookAuthor
import com.galraro.data.live.model.LiveShow
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.podcast.model.PodcastHost
import com.galraro.data.product.model.Product
import com.galraro.data.profile.model.Profile
import com.galraro.data.station.model.Station
import com.galraro.data.tag.model.Tag
import com.galraro.data.tag.model.TagType
import com.galraro.data.track.model.Track
import com.galraro.service.music.dranera.model.DraneraRadio
import adex.config.AppConfig
import app.contents.CardShape
import app.binding.ContainerBinding
import dialog.RestrictionNotifier
import app.loader.ImageManager
import io.realm.c0_2

abstract class ProductListAdapter(
        val imageManager: ImageManager,
        val config: AppConfig,
        builder: ProductListAdapter.() -> Any?):AddListener() {
    var onSecondaryClick: ((Product) -> Unit)? = null
    var onActionClick: ((Product) -> Unit)? = null
    /**
     * Fixed at construction; assigning onLoadMore later never adds the load-more row.
     */
    val canLoadMore: Boolean
    var loadMoreEnabled: Boolean = false
    var onLoadMore: (() -> Any?)? = null
    var draggable: Boolean = false
    var swipeable: Boolean = false
    var hideReorder:Boolean = false
    var loading:Boolean = false
    var maxCount: Int? = null
    var pageSize: Int? = null
    var selectedIndex: Int = 0
    var readOnly = false
    var onItemLongClick: ((Product) -> Unit)? = null
    var onHeaderClick: (()->Unit)? = null
    val hasHeaderAction: Boolean
    /**
     * Both parts are needed: a handler cleared after construction hides the header, but one first
     * set after construction never shows it.
     */
    fun hasHeader() = hasHeaderAction && onHeaderClick != null
    var isCompact = false
    /** Whether the create-playlist tile shows its lock (the screen sets it for a user who may not create one). */
    var isCreateLocked = false
    /** Whether audiobook cards show how far they have been listened to. */
    var showProgress = false
    val restrictionNotifier: RestrictionNotifier? = RestrictionNotifier(this, 3)

    /**
     * Replaces the whole list and redraws every row. The first call also turns off the loading
     * placeholder, and nothing in this class turns it back on.
     */
    fun setProducts(value: List<Product>) {
        showPlaceholder = false
        products.clear()
        products.addAll(value)
        notifyDataSetChanged()
    }
    /**
     * The holders read this list directly, by adapter position minus the header offset.
     */
    val products: ArrayList<Product> = arrayListOf()
    var showPlaceholder = true
    var explicitAllowed: Boolean = true
        set(value) {
            val oldValue = field
            field = value
            // Setting the same value notifies nothing. Otherwise only explicit tracks are redrawn,
            // one row lower when a header sits above them; for example, an explicit track at index
            // 2 with a header redraws row 3.
            if (oldValue != value) {
                products.forEachIndexed {
                        i, p ->
                    if (p is Track && p.isExplicit)
                        notifyItemChanged(i + (if (hasHeader()) 1 else 0))
                }
            }
        }
    /** The explicit-content setting as it now stands: explicit rows are redrawn when it changes. */
    fun updateExplicitContent(enabled: Boolean) {
        explicitAllowed = enabled
    }

    /** Whether the list pages on (the TV list's name for loadMoreEnabled). */
    var pagingEnabled: Boolean
        get() = loadMoreEnabled
        set(value) { loadMoreEnabled = value }

    var selectable: Boolean = true
    var imageShape = CardShape.SQUARE

    /** The cards' image shape, as the list's display type gives it. */
    fun setDisplayType(shape: CardShape) {
        imageShape = shape
    }
    /** The row tap as the list's screen sets it (a product's page); it runs where no labelFormatter handles taps. */
    var onItemClick: Function1<*, *>? = null
    /** The row's tap handler, which the rows' holders get: by default it hands the product to onItemClick. */
    var labelFormatter: (Any?) -> Any? = { product -> (onItemClick as ((Any?) -> Any?)?)?.invoke(product) }
    /** A tap inside a row on the content it names (a playlist's description, a video's artist): handled as a row tap. */
    val onContentClick: (Any?) -> Any? get() = labelFormatter
    /** The row's more button: the product's menu (the holders' secondary click). */
    var onMoreClick: ((Product) -> Unit)?
        get() = onSecondaryClick
        set(value) { onSecondaryClick = value }

    /**
     * Every property the builder can set is declared above this block, so its initializer has
     * already run and will not overwrite the builder's value. actionCallback is declared below, so
     * it is still unset while the builder runs.
     */
    init{
        builder()
        canLoadMore = onLoadMore != null
        hasHeaderAction = onHeaderClick != null
    }

    override fun getItemCount(): Int {
        val productCount = products.size
        // The placeholder row shows only while loading before the first setProducts. It sits at
        // the same index as the load-more row, so the two never appear together.
        val placeholders = if (loading && showPlaceholder) 1 else 0
        val header = if (hasHeader()) 1 else 0
        val footer = if (loadMoreEnabled && canLoadMore && placeholders == 0) 1 else 0
        var count = productCount + placeholders + footer + header
        // Caps the rows at maxCount products plus the header. For example, a header, 10 products
        // and a footer make 12 rows; with maxCount 5 that becomes 5 + 1 = 6, which drops the
        // footer.
        maxCount?.let {
            if (count > it) count = it + (if (hasHeader()) 1 else 0)
        }
        return count
    }

    // view types: 14 header row, 0 load-more row, the others one per product kind
    override fun getItemViewType(position: Int): Int {
        if (position == 0 && hasHeader()) {
            return 14
        }
        // The slot one past the last product is the load-more or placeholder row; with 3 products
        // and a header, that is position 4.
        if (position == products.size && !hasHeader() || position == products.size + 1 && hasHeader()) {
            return 0
        }
        val reducedPosition = position - (if (hasHeader()) 1 else 0)
        if (products[reducedPosition] is Track) {
            return if ((products[reducedPosition] as Track).isVideo) {
                7
            } else 1
        } else if (products[reducedPosition] is Artist) {
            return 2
        } else if (products[reducedPosition] is Album) {
            return 3
        } else if (products[reducedPosition] is Release) {
            return 4
        } else if (products[reducedPosition] is Playlist) {
            return 5
        } else if (products[reducedPosition] is Station) {
            return 6
        } else if (products[reducedPosition] is Tag) {
            // Tags of type USERS get their own view type (15); every other tag type shares 8.
            return when ((products[reducedPosition] as Tag).tagType) {
                TagType.USERS -> 15
                else -> 8
            }
        } else if (products[reducedPosition] is Profile) {
            return 11
        } else if (products[reducedPosition] is Podcast) {
            return 12
        } else if (products[reducedPosition] is Episode) {
            return 13
        } else if (products[reducedPosition] is PodcastHost) {
            return 17
        } else if (products[reducedPosition] is LiveShow) {
            return 18
        } else if (products[reducedPosition] is Audiobook) {
            return 19
        } else if (products[reducedPosition] is AudiobookAuthor) {
            return 20
        } else if (products[reducedPosition] is DraneraRadio) {
            return 22
        } else {
            // Any product kind without a branch here throws, so a new kind needs a view type here
            // and a matching case in onBindViewHolder.
            throw IllegalArgumentException("Invalid product type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by the holder's class first; only ProductViewHolder rows use the view
        // type.
        if(holder is ProductViewHolder){
            val type = getItemViewType(position)
            val binding = holder.binding
            val pos = position - (if (hasHeader()) 1 else 0)
            when (type) {
                1 -> bindTrack(binding, pos)
                7 -> bindVideoTrack(binding, pos)
                2 -> bindArtist(binding, pos)
                // Albums are passed through as the typed product, while releases (type 4) share
                // bindAlbum with a null album.
                3 -> bindAlbum(binding, pos, products[pos] as Album)
                4 -> bindAlbum(binding, pos, null)
                5 -> bindPlaylist(binding, pos)
                6 -> bindStation(binding, pos)
                8 -> bindTag(binding, pos)
                15 -> bindUserTag(binding, pos)
                11 -> bindProfile(binding, pos)
                12 -> bindPodcast(binding, pos)
                13 -> bindEpisode(binding, pos)
                17 -> bindPodcastHost(binding, pos)
                18 -> bindLiveShow(binding, pos)
                19 -> bindAudiobook(binding, pos)
                20 -> bindAudiobookAuthor(binding, pos)
                21 -> bindOther(binding, pos)
                22 -> bindDraneraRadio(binding, pos)
                else -> {}
            }
        }
        else if(holder is CreateItemViewHolder){
            bindCreateButton(holder.binding)
        } else {
            // Any other holder is the load-more or placeholder row. Binding it asks for the next
            // page, but not while the loading placeholder is showing. Binding happens each time
            // the row scrolls into view, so onLoadMore can be called again.
            if (!loading || !showPlaceholder) {
                onLoadMore?.invoke()
            }
        }
    }

    override fun getSwipeLayoutId(): Int {
        // This is the same resource id that ProductViewHolder looks up for its SwipeLayout.
        return 2131363850
    }

    abstract fun bindAudiobookAuthor(binding: ViewBinding, pos: Int)

    abstract fun bindDraneraRadio(binding: ViewBinding, pos: Int)

    abstract fun bindEpisode(binding: ViewBinding, pos: Int)

    abstract fun bindOther(binding: ViewBinding, pos: Int)

    abstract fun bindLiveShow(binding: ViewBinding, pos: Int)

    abstract fun bindPlaylist(binding: ViewBinding, pos: Int)

    abstract fun bindPodcast(binding: ViewBinding, pos: Int)

    abstract fun bindPodcastHost(binding: ViewBinding, pos: Int)

    abstract fun bindProfile(binding: ViewBinding, pos: Int)

    abstract fun bindAlbum(binding: ViewBinding, pos: Int, album:Album?)

    abstract fun bindStation(binding: ViewBinding, pos: Int)

    abstract fun bindTag(binding: ViewBinding, pos: Int)

    abstract fun bindTrack(binding: ViewBinding, pos: Int)

    abstract fun bindUserTag(binding: ViewBinding, pos: Int)

    abstract fun bindVideoTrack(binding: ViewBinding, pos: Int)

    abstract fun bindCreateButton(binding: ContainerBinding)

    abstract fun bindArtist(binding: ViewBinding, pos: Int)

    abstract fun bindAudiobook(binding: ViewBinding, pos: Int)

    /** The products of a list its caller holds untyped (the artist page's request results); each must be a Product. */
    @JvmName("setItems")
    fun setProducts(value: List<Any>) = setProducts(value.map { it as Product })

    /** Wires a product row: a tap goes to the row handler (labelFormatter), a long press to onItemLongClick. */
    val actionCallback = RowActions()

    inner class RowActions {
        // The position is fixed when the views are wired and indexes products with no header
        // offset, so the views have to be wired again on each bind to stay in step.
        fun bindActions(root: android.view.View, position: Int) {
            root.setOnClickListener { products.getOrNull(position)?.let { labelFormatter(it) } }
            root.setOnLongClickListener {
                val product = products.getOrNull(position)
                val handler = onItemLongClick
                // It returns false when there is no product or no handler, so the long press is
                // not consumed.
                if (product != null && handler != null) { handler(product); true } else false
            }
        }
    }
}
