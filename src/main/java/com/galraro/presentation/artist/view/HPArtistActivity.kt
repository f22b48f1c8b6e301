/*
 * Shows one artist's page: a collapsing header with artwork, a follow star, share and info
 * buttons, and a two-column album grid. onCreate wires the presenter as view and secondaryView,
 * sets up insets and the header scroll listener, and builds a ConcatAdapter holding a sort header
 * followed by a loading footer. The presenter then pushes data back in. showArtist fills the
 * header, showAlbums swaps the footer for the album adapter, and setFavorite updates the star. The
 * last follow state is kept in isFavorite, which finish reads so that it can hand the artist's id
 * back when the artist is no longer followed.
 */
package com.galraro.presentation.artist.view

import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.artist.ArtistPresenter3 as ArtistPresenter
import com.google.android.material.appbar.AppBarLayout
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.product.model.Product
import adex.config.AppConfig
import databinding.ActivityHpArtistBinding
import app.download.LoadingAdapter
import app.download.RetryAdapter
import app.download.SortHeaderAdapter
import images.setIcon as setDrawableRes
import app.loader.ImageManager
import app.callbacks.SpanSizeProvider
import app.productlist.adapter.MediaItemAdapter2
import app.productlist.adapter.ProductListAdapter
import app.service.GridSpacingItemDecoration
import app.notification2.onClick
import util.applyInsets
import app.extensions.secondaryMenuTarget
import extensions.loadBackground
import extensions.setVisibleOrGone
import app.notification2.openActivity
import util.tint

class HPArtistActivity : LifecycleActivity() {

    val binding by lazy { ActivityHpArtistBinding.inflate(layoutInflater) }

    lateinit var presenter: ArtistPresenter
    lateinit var imageManager: ImageManager
    lateinit var config: AppConfig

    /**
     * Filled from a dimension in onCreate. The offset listener compares the remaining scroll
     * distance against it.
     */
    var collapseThreshold: Int = 0
    /**
     * Used to paint the root background in the header image callback of showArtist.
     */
    var accentColor: Int = 0
    /** The header height the app bar scrolls by before the toolbar colour fades in. */
    val artHeight: Int get() = collapseThreshold
    var tintArtwork = false
    /**
     * Stays null until setFavorite runs. finish only reports when the value is exactly false, so
     * an unknown state reports nothing.
     */
    var isFavorite: Boolean? = null
    /**
     * Captured in onCreateOptionsMenu. If setFavorite runs before the menu exists, the menu icon
     * update is skipped and only the star button changes.
     */
    var favoriteMenuItem: MenuItem? = null
    var loading: Boolean = false

    /**
     * Joins the ConcatAdapter only on the first showAlbums call.
     */
    lateinit var albumsAdapter: MediaItemAdapter2
    internal lateinit var loadingAdapter: LoadingAdapter
    internal lateinit var retryAdapter: RetryAdapter
    /** The footer that replaces the loading row when an album page fails: the retry row. */
    internal val errorAdapter: RetryAdapter get() = retryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val appComponent = (applicationContext as TunedApplication).createSubcomponent()
        presenter = appComponent.artistPresenterProvider.get() as ArtistPresenter
        val dataLayer = appComponent.appComponent
        imageManager = dataLayer.downloadManager!!
        // Unlike the selection screen, a missing cache fails here with a NullPointerException.
        config = dataLayer.cache!!

        presenter.view = this
        presenter.secondaryView = this

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.navigationIcon?.tint(Color.WHITE)

        accentColor = ContextCompat.getColor(this, R.color.active)
        collapseThreshold = resources.getDimensionPixelSize(R.dimen.product_collapsing_toolbar_scrim_height)

        val playerLifecycle = PlayerLifecycle(this, true)

        playerLifecycle.applyWindowInsets(
            coordinator = binding.root,
            toolbar = binding.toolbar,
            footer = binding.footer,
            onSecondBarDrawn = { top ->
                binding.rvContent.updatePadding(top = top)
            }
        )

        binding.rvContent.applyInsets { view, insets ->
            view.updatePadding(bottom = insets.bottom)
        }

        // Zero marks "not yet read". The range is captured on the first offset callback and reused
        // afterwards.
        var totalScrollRange = 0

        // Show the toolbar title only once the header has collapsed past the threshold
        binding.artistAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (totalScrollRange == 0)
                totalScrollRange = appBarLayout.totalScrollRange

            // verticalOffset is 0 when fully expanded and grows more negative as the bar
            // collapses. With a range of 600 and a threshold of 200, an offset of -450 leaves 150,
            // which is below 200, so the title turns white.
            binding.toolbar.setTitleTextColor(
                    if (totalScrollRange + verticalOffset < collapseThreshold) Color.WHITE else Color.TRANSPARENT)
        })

        albumsAdapter = MediaItemAdapter2(
                imageManager,
                config,
                spanCount = 2
        ) { labelFormatter = { album ->
            presenter.onAlbumSelected(album as Album)
        } }
        // Both footers request the next album page. The retry row also takes a second callback
        // that prefetches albums.
        loadingAdapter = LoadingAdapter { presenter.loadNextAlbumPage() }
        retryAdapter = RetryAdapter({ presenter.loadNextAlbumPage() }) {
            presenter.prefetchAlbums()
        }

        binding.rvContent.layoutManager = GridLayoutManager(this, 2).apply {
            spanSizeLookup = SpanSizeProvider(this@HPArtistActivity, 1)
        }
        // The order matters: the header sits at index 0 and the loading footer at index 1, and
        // showAlbums removes whatever is at index 1.
        binding.rvContent.adapter = ConcatAdapter(
                SortHeaderAdapter(getString(R.string.title_all_albums)) {
                    presenter.sortAlbums()
                },
                loadingAdapter
        )
        binding.rvContent.addItemDecoration(GridSpacingItemDecoration())

        binding.ivShare.onClick { presenter.shareSelectedArtist() }
        binding.ivStar.onClick { presenter.toggleFollow() }
        binding.artistArt.onClick { presenter.showArtistImage() }
        binding.ivInfo.onClick { presenter.showArtistInfo() }

        // Share and star start hidden. No code in this class shows them again.
        binding.ivShare.setVisibleOrGone(false)
        binding.ivStar.setVisibleOrGone(false)

        lifecycleComponents += playerLifecycle
        lifecycleComponents += RewardViewWrapper(presenter)
    }

    /**
     * The title text is set but kept transparent until the header collapses past the threshold.
     */
    fun showArtist(artist: Artist) {
        val artistName = artist.getDisplayName(this)
        supportActionBar?.title = artistName
        binding.artistName.text = artistName
        binding.toolbar.setTitleTextColor(Color.TRANSPARENT)
        showInfoIcon(artist.content != null)
        artist.image?.let {
            // The lambda passed to loadBackground paints the root with the accent colour.
            binding.artistAppBar.loadBackground(imageManager.with(this), it) {
                binding.root.setBackgroundColor(accentColor)
            }

            // The artwork is requested at the screen width in pixels.
            val sizePx = resources.displayMetrics.widthPixels
            imageManager.with(this)
                    .load(it)
                    .resize(sizePx)
                    .fetch { bitmap -> binding.artistArt.setImageBitmap(bitmap) }
        }
    }

    fun showInfoIcon(visible: Boolean) {
        binding.ivInfo.setVisibleOrGone(visible)
    }

    /**
     * Album data always reaches the adapter, but the footer swap happens only once. If any adapter
     * in the concat is a ProductListAdapter, the non-local return leaves the function before the
     * removal.
     */
    fun showAlbums(albums: List<Product>, canLoadMore: Boolean) {
        albumsAdapter.apply {
            loadMoreEnabled = canLoadMore
            setProducts(albums)
        }
        val concat = binding.rvContent.adapter as ConcatAdapter
        if (!concat.adapters.isNullOrEmpty()) {
            concat.adapters.forEach {
                if (it is ProductListAdapter) return
            }
        }
        // Swap the loading footer for the albums list
        concat.removeAdapter(concat.adapters[1])
        concat.addAdapter(albumsAdapter)
    }

    /** Shows the follow state, as the follow-error callback restores it. */
    fun setFollowing(following: Boolean) = setFavorite(following)

    fun setFavorite(favorited: Boolean) {
        isFavorite = favorited
        // Both the in-header star and the toolbar menu item switch between filled and outlined
        // icons.
        binding.ivStar.setDrawableRes(when {
            favorited   ->  R.drawable.ic_star_filled
            else        ->  R.drawable.ic_star_outline
        })
        favoriteMenuItem?.setIcon(when {
            favorited   ->  R.drawable.ic_star_white_filled
            else        ->  R.drawable.ic_star_white_outlined
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.artist_actions, menu)
        val item = menu.findItem(R.id.action_favorite)
        favoriteMenuItem = item
        if (item != null) {
            // The favourite item is only ever made visible, and only when the user is not a
            // sub-profile. A null user also counts as not a sub-profile, because the check is !=
            // true.
            if (presenter.userInteractor.userRepository.currentUser?.isSubProfile != true) {
                item.isVisible = true
            }
        }
        // The ads item's visibility follows canShowInterstitial each time the menu is built.
        menu.findItem(R.id.action_show_ads).isVisible = canShowInterstitial()
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for every item. Home finishes through finishAfterTransition, which ends in the
     * overridden finish below.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finishAfterTransition()
            R.id.action_show_ads -> {
                val router = presenter.secondaryView
                // The secondary view opens its secondaryMenuTarget, with true as the second
                // argument and an empty callback.
                router.openActivity(router.secondaryMenuTarget(), true) {}
            }
            R.id.action_favorite -> presenter.toggleFollow()
            else -> super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun finish() {
        // Report the artist back to the caller once it is no longer followed
        if (isFavorite == false) {
            // From API 33 the typed getParcelableExtra overload is used, while older versions use
            // the untyped one.
            val artist = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("artist", Artist::class.java)
            } else {
                intent.getParcelableExtra<Artist>("artist")
            }
            // Prefers the parcelled artist's id, then the artist_id extra, then -1. An unfollowed
            // artist opened with only artist_id 42 returns updated_product_id 42.
            val artistId = artist?.id ?: intent.getIntExtra("artist_id", -1)
            val data = Intent().putExtra("updated_product_id", artistId)
            setResult(RESULT_OK, data)
        }
        super.finish()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
