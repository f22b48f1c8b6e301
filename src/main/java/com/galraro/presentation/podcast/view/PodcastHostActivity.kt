/*
 * Shows a podcast host. onCreate wires the toolbar, window insets, a swipe-locked pager with tabs
 * and the header's collapse colouring, and makes this activity the injected presenter's view and
 * router. The presenter then hands the loaded host to bindHost, which runs updateHost to fill in
 * the header title and images and give the pager its single "about" page. The toolbar colour is
 * read once in onCreate and reused by the scroll listener and accentColor. The options menu is
 * rebuilt whenever the inset callback calls invalidateOptionsMenu.
 */
package com.galraro.presentation.podcast.view

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.ViewLifecycle as PlaylistViewController
import app.ads.RewardViewWrapper
import com.google.android.material.appbar.AppBarLayout
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.podcast.model.PodcastHost
import adex.config.AppConfig
import app.binding.ActivityPodcastHostBinding
import extensions.loadBackground as load
import app.notification2.openActivity
import app.extensions.secondaryMenuTarget
import util.tint
import extensions.updateVisibility
import app.podcast.presenter.PodcastHostPresenter
import app.loader.ImageManager
import javax.inject.Inject
import app.service.Page
import app.service.ViewPagerAdapter
import app.podcast.host.PodcastHostView
import androidx.core.os.bundleOf
import app.resources.ResourceUtils.getDimen as dimen
import com.google.android.material.tabs.TabLayoutMediator

class PodcastHostActivity : LifecycleActivity() {

    companion object {
        const val initialPosition = 0
        const val INITIAL_POSITION = initialPosition
    }

    @Inject
    lateinit var presenter: PodcastHostPresenter

    @Inject
    lateinit var imageManager: ImageManager

    @Inject
    lateinit var config: AppConfig

    val binding: ActivityPodcastHostBinding by lazy {
        ActivityPodcastHostBinding.inflate(layoutInflater)
    }

    /**
     * Set to true only by the header background load's completion callback, so it stays false when
     * the host has no image.
     */
    var hostLoaded = false
    lateinit var viewPagerAdapter: ViewPagerAdapter

    var toolbarColor = 0
    /** The toolbar colour of the collapsed header, which onCreate keeps in [toolbarColor]. */
    val accentColor: Int get() = toolbarColor
    var tintArtwork = false

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        setContentView(binding.root)
        (applicationContext as TunedApplication).appComponent.inject(this)
        presenter.view = this
        presenter.router = this
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.navigationIcon?.tint(Color.WHITE)

        val playerLifecycle = PlayerLifecycle(this, addPlayer = true)
        playerLifecycle.applyWindowInsets(
            root = binding.root,
            toolbar = binding.toolbar,
            extraView = binding.bottomNav
        ) {
            invalidateOptionsMenu()
        }
        toolbarColor = ContextCompat.getColor(this, R.color.color_allports)

        var scrollRange = 0
        // Caches totalScrollRange on the first callback, and re-reads it while it is still 0.
        // verticalOffset runs from 0 when expanded down to minus the range when collapsed, so with
        // a range of 300 an offset of -300 sums to 0 and paints toolbarColor, while -299 leaves
        // the toolbar transparent.
        binding.appBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
                if (scrollRange == 0) scrollRange = appBar.totalScrollRange
                binding.toolbar.setBackgroundColor(
                    if (scrollRange + verticalOffset == 0) toolbarColor else Color.TRANSPARENT)
            })

        viewPagerAdapter = ViewPagerAdapter(this)
        binding.viewPager.apply {
            adapter = viewPagerAdapter
        }
        // Swiping is off, so pages change only through the tabs or from code.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 1

        // Each tab's text is the title of the page at the same position, so the adapter must be
        // set before attach.
        TabLayoutMediator(binding.hostTabs, binding.viewPager) { tab, position ->
            tab.text = viewPagerAdapter.pages[position].title
        }.attach()
        binding.tabUnderline.updateVisibility(config.findPlayerAdsEnabled)

        lifecycleComponents.add(RewardViewWrapper(presenter))
        lifecycleComponents.add(playerLifecycle)
        lifecycleComponents.add(PlaylistViewController(viewPagerAdapter, binding.hostTabs))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_share_item, menu)
        // Visibility is checked again on every menu rebuild, including the rebuilds the inset
        // callback triggers.
        menu.findItem(R.id.share_btn)?.isVisible = canShowInterstitial()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finishAfterTransition()
            R.id.share_btn -> {
                val router = presenter.router
                router.openActivity(router.secondaryMenuTarget(), true) { }
            }
            else -> super.onOptionsItemSelected(item)
        }

        // True is returned for every item, including items handed to the superclass.
        return true
    }

    /** Shows the loaded host, as the presenter hands it over. */
    fun bindHost(podcastHost: PodcastHost) = updateHost(podcastHost)

    fun updateHost(podcastHost: PodcastHost) {
        binding.titleText.text = podcastHost.identity.name
        supportActionBar?.title = podcastHost.identity.name
        // The toolbar title is set but drawn transparent, so the name is visible only in the
        // header text view.
        binding.toolbar.setTitleTextColor(Color.TRANSPARENT)
        podcastHost.image?.let { image ->

            // Load cover.
            imageManager.with(this)
            // The app bar background comes from the same image as the square host image below,
            // which is resized to album_cover_size.
            binding.appBar.load(imageManager, image) { hostLoaded = true }
            val size = dimen(R.dimen.album_cover_size, this)
            imageManager.with(this)
            imageManager.load(image)
            imageManager.resize(size)
            imageManager.fetch { bitmap -> binding.hostImage.setImageBitmap(bitmap) }
        }

        val primaryId = getString(R.string.podcast_host_about)
        val args = bundleOf("podcast_host_info" to podcastHost.identity)
        // Only one page is built, so showTabs below is false and both the tab row and the
        // underline end up hidden.
        val pages = arrayListOf(Page(primaryId, PodcastHostView::class, args))

        viewPagerAdapter.setPages(pages)

        val showTabs = viewPagerAdapter.pages.size > 1
        binding.tabUnderline.updateVisibility(showTabs && config.findPlayerAdsEnabled)
        // The first lambda selects the tab at initialPosition and the second hides the underline.
        binding.hostTabs.updateVisibility(showTabs, {
            binding.hostTabs.getTabAt(initialPosition)?.select()
        }, {
            binding.tabUnderline.updateVisibility(false)
        })
    }
}
