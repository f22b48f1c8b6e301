/*
 * Shows a tag page with six horizontal product shelves, which the injected TagPresenter drives
 * through the public show, showNo and hide methods. onCreate inflates the binding, injects the
 * dependencies and hands the presenter this activity as its view and router. It then builds every
 * shelf's adapter, retry click and header click before adding the RewardViewWrapper. showTag then
 * sets the name, every shelf's card shape and the artwork. Each section method switches one shelf
 * between progress, list, empty text or hidden.
 */
package com.galraro.presentation.tag.view

import adex.config.AppConfig
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.LifecycleActivity
import app.ads.RewardViewWrapper
import app.binding.ActivityTagBinding
import app.callbacks.SwitchedIntentLambda
import app.callbacks.ToolbarOffsetListener
import app.contents.CardShape
import app.loader.ImageManager
import app.notification2.ViewUtils
import app.tag.callbacks.TagPresenter
import app.tag.coroutine.TagNavigationCoroutine
import app.tag.coroutine.TagShelfLambda
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.product.model.Product
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.tag.model.Tag
import com.galraro.presentation.productlist.view.ProductListActivity
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import shelf.ProductShelfAdapter

/**
 * A tag (genre, mood) page: the tag's artwork and name, one shelf per product type that
 * [TagPresenter] fills page by page, and optionally the tag's own content page ("tag_" + name).
 * Started with the extras tag or tag_name, tag_display_type, display_title and
 * include_additional_tag_content.
 */
class TagActivity : LifecycleActivity() {
    /**
     * Inflated on first access, which happens at setContentView in onCreate. Every later read
     * returns the same views, so the adapters set in setUpShelf are the ones that showTag and
     * showSection cast back.
     */
    val binding by lazy { ActivityTagBinding.inflate(layoutInflater) }

    /**
     * Filled by inject in onCreate; reading presenter, imageManager or config before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: TagPresenter
    @Inject lateinit var imageManager: ImageManager
    @Inject lateinit var config: AppConfig

    /**
     * Both hold 0 until onCreate sets them to the immersed_highlight colour.
     */
    var accentColor: Int = 0
    var dominantColor: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        (applicationContext as TunedApplication).appComponent.inject(this)
        // The presenter gets its view and router before its lifecycle wrapper is added, so the
        // arguments never reach a presenter without them.
        presenter.view = this
        presenter.router = this
        // With the toolbar as the action bar and the up arrow enabled, a tap on the arrow reaches
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        accentColor = ContextCompat.getColor(this, R.color.immersed_highlight)
        dominantColor = accentColor
        binding.appBar.addOnOffsetChangedListener(ToolbarOffsetListener(Ref.IntRef(), this, 5))

        // Shelf kinds of TagShelfLambda: 0 artists, 1 albums, 2 playlists, 3 stations, 4 podcasts,
        // 5 audiobooks. Error views reload their section (TagNavigationCoroutine), headers open
        // the whole tagged list (the shelf's see-all).
        setUpShelf(binding.rvArtists, 0, binding.artistsError, 0, binding.artistsHeader)
        setUpShelf(binding.rvAlbums, 1, binding.albumsError, 1, binding.albumsHeader)
        setUpShelf(binding.rvPlaylists, 2, binding.playlistsError, 2, binding.playlistsHeader)
        setUpShelf(binding.rvStations, 3, binding.stationsError, 3, binding.stationsHeader)
        setUpShelf(binding.rvPodcasts, 4, binding.podcastsError, 4, binding.podcastsHeader)
        setUpShelf(binding.rvAudiobooks, 5, binding.audiobooksError, 5, binding.audiobooksHeader)
        lifecycleComponents += RewardViewWrapper(presenter)
    }

    /**
     * Each shelf gets its own ProductShelfAdapter, which showTag and showSection later fetch
     * through list.adapter with a cast, so those calls need this setup done first. onCreate passes
     * the same number as shelfKind for TagShelfLambda and as reloadCase for
     * TagNavigationCoroutine.
     */
    private fun setUpShelf(list: RecyclerView, shelfKind: Int, error: View, reloadCase: Int, header: View) {
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val adapter = ProductShelfAdapter(imageManager, config, TagShelfLambda(this, shelfKind))
        list.adapter = adapter
        // The reload runs in lifecycleScope, so it is cancelled if the activity is destroyed; each
        // click builds and runs a new TagNavigationCoroutine.
        error.setOnClickListener { lifecycleScope.launch { TagNavigationCoroutine(this@TagActivity, reloadCase)() } }
        // onViewAll is read when the header is clicked, not here, so a handler set on the adapter
        // later is still used; while it is null the click does nothing.
        header.setOnClickListener { adapter.onViewAll?.invoke() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // finishAfterTransition plays any return transition before finishing; let turns its Unit
        // into true so the event counts as handled.
        android.R.id.home -> finishAfterTransition().let { true }
        else -> super.onOptionsItemSelected(item)
    }

    /** Opens the tagged list of [type]; its title comes from SwitchedIntentLambda kind 13. */
    fun openProductList(type: ProductListType, tag: String) {
        ViewUtils.launchActivity(this, ProductListActivity::class, SwitchedIntentLambda(type, this, tag, 13))
    }

    /**
     * Applies one card shape to all six shelves, so it must run after onCreate has given each list
     * its adapter; with displayTitle false the name is GONE and takes no space.
     */
    fun showTag(tag: Tag, displayType: CardShape, displayTitle: Boolean) {
        binding.tvTagName.text = tag.getProductTitle(this)
        binding.tvTagName.visibility = if (displayTitle) View.VISIBLE else View.GONE
        listOf(binding.rvArtists, binding.rvAlbums, binding.rvPlaylists, binding.rvStations,
            binding.rvPodcasts, binding.rvAudiobooks).forEach { (it.adapter as ProductShelfAdapter).imageShape = displayType }
        // The header artwork arrives as a bitmap; TagShelfLambda 19 takes its palette colour.
        imageManager.from(this).load(tag.getProductImage(this)).loadBitmap(TagShelfLambda(this, 19))
    }

    /**
     * Only the Product elements of items reach the adapter and any other element is dropped, so a
     * list with no products still shows the shelf, empty. The progress and error views are hidden
     * and the list is shown whatever the count.
     */
    private fun showSection(list: RecyclerView, items: List<Any>, hasMore: Boolean, header: View, seeAll: View, arrow: View, error: View, progress: View) {
        (list.adapter as ProductShelfAdapter).setProducts(items.filterIsInstance<Product>())
        ViewUtils.gone(progress, null)
        ViewUtils.gone(error, null)
        ViewUtils.visible(list, null)
        // The see-all link shows only while more pages than the shelf holds exist.
        header.isClickable = hasMore
        seeAll.visibility = if (hasMore) View.VISIBLE else View.GONE
        arrow.visibility = if (hasMore) View.VISIBLE else View.GONE
    }

    /**
     * The error view doubles as the empty message: it shows tag_section_empty, and a click on it
     * still runs the section reload set up in setUpShelf.
     */
    private fun showEmpty(error: android.widget.TextView, progress: View, list: View) {
        error.setText(R.string.tag_section_empty)
        ViewUtils.visible(error, null)
        ViewUtils.gone(progress, null)
        ViewUtils.gone(list, null)
    }

    /**
     * Unlike showEmpty, callers pass the header too, so the whole section disappears.
     */
    private fun hideSection(vararg views: View) = views.forEach { ViewUtils.gone(it, null) }

    /**
     * Each one binds a shelf to its own header, see-all text, arrow, error and progress views; the
     * playlist shelf's progress view is named progressBarPlaylist, unlike the rest.
     */
    fun showAlbums(items: List<Any>, hasMore: Boolean) = binding.run {
        showSection(rvAlbums, items, hasMore, albumsHeader, tvSeeAllAlbum, ivAlbumNavigationArrow, albumsError, albumsProgressBar) }
    fun showArtists(items: List<Any>, hasMore: Boolean) = binding.run {
        showSection(rvArtists, items, hasMore, artistsHeader, tvSeeAllArtist, ivArtistNavigationArrow, artistsError, artistsProgressBar) }
    fun showAudiobooks(items: List<Any>, hasMore: Boolean) = binding.run {
        showSection(rvAudiobooks, items, hasMore, audiobooksHeader, tvSeeAllAudiobook, ivAudiobookNavigationArrow, audiobooksError, audiobooksProgressBar) }
    fun showPlaylists(items: List<Any>, hasMore: Boolean) = binding.run {
        showSection(rvPlaylists, items, hasMore, playlistsHeader, tvSeeAllPlaylist, ivPlaylistNavigationArrow, playlistsError, progressBarPlaylist) }
    fun showPodcasts(items: List<Any>, hasMore: Boolean) = binding.run {
        showSection(rvPodcasts, items, hasMore, podcastsHeader, tvSeeAllPodcast, ivPodcastNavigationArrow, podcastsError, podcastsProgressBar) }
    fun showStations(items: List<Any>, hasMore: Boolean) = binding.run {
        showSection(rvStations, items, hasMore, stationsHeader, tvSeeAllStation, ivStationNavigationArrow, stationsError, stationsProgressBar) }

    /**
     * Each leaves the header as it is and shows the section's error view, with the empty text, in
     * place of the list.
     */
    fun showNoAlbums() = binding.run { showEmpty(albumsError, albumsProgressBar, rvAlbums) }
    fun showNoArtists() = binding.run { showEmpty(artistsError, artistsProgressBar, rvArtists) }
    fun showNoAudiobooks() = binding.run { showEmpty(audiobooksError, audiobooksProgressBar, rvAudiobooks) }
    fun showNoPlaylists() = binding.run { showEmpty(playlistsError, progressBarPlaylist, rvPlaylists) }
    fun showNoPodcasts() = binding.run { showEmpty(podcastsError, podcastsProgressBar, rvPodcasts) }
    fun showNoStations() = binding.run { showEmpty(stationsError, stationsProgressBar, rvStations) }

    // Each hide matches the presenter's load of the same name (TagPageHandler's result kinds):
    // albums fill the stations shelf, videos the artists, contents the albums, banners the
    // playlists, playlists the podcasts and artists the audiobooks.
    fun hideAlbums() = binding.run { hideSection(stationsHeader, stationsError, stationsProgressBar, rvStations) }
    fun hideVideos() = binding.run { hideSection(artistsHeader, artistsError, artistsProgressBar, rvArtists) }
    fun hideContents() = binding.run { hideSection(albumsHeader, albumsError, albumsProgressBar, rvAlbums) }
    fun hideBanners() = binding.run { hideSection(playlistsHeader, playlistsError, progressBarPlaylist, rvPlaylists) }
    fun hidePlaylists() = binding.run { hideSection(podcastsHeader, podcastsError, podcastsProgressBar, rvPodcasts) }
    fun hideArtists() = binding.run { hideSection(audiobooksHeader, audiobooksError, audiobooksProgressBar, rvAudiobooks) }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
