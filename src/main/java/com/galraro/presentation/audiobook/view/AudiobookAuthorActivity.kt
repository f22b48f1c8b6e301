/*
 * Shows one audiobook author: the name and image in a collapsing header above a two-column grid of
 * that author's audiobooks. onCreate inflates the lazily built binding and injects the presenter,
 * image manager and config. It then registers itself with the presenter as both view and router,
 * and wires the toolbar, insets, grid and click handlers, which forward taps to the presenter.
 * bindAuthor fills the header from an AudiobookAuthor, and resetContentViews hides every content
 * state so that one can be shown next. The two menu actions start hidden, and the player and
 * reward components are added to the lifecycle last.
 */
package com.galraro.presentation.audiobook.view

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.audiobook.ui.AudiobookAuthorBindingFactory
import app.audiobook.ui.AudiobookAuthorCallbacks
import app.productlist.adapter.MediaItemAdapter2
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import app.callbacks.InsetsApplier
import app.callbacks.ToolbarOffsetListener
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.audiobook.model.AudiobookAuthor
import app.binding.AudiobookAuthorBinding
import decorations.SpacingItemDecoration as ItemGridDecoration
import click.setOnClick
import app.loader.ImageManager
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import navigation.IntentSetup
import app.audiobook.AudiobookAuthorPresenter
import adex.config.AppConfig
import app.resources.ResourceUtils
import app.notification2.ViewUtils
import extensions.loadBackground

class AudiobookAuthorActivity : LifecycleActivity() {
    /**
     * Nothing is inflated until binding is first read; setContentView in onCreate is that first
     * read.
     */
    private val bindingDelegate = lazy(AudiobookAuthorBindingFactory(this, 0))
    val binding: AudiobookAuthorBinding get() = bindingDelegate.value as AudiobookAuthorBinding

    @Inject
    lateinit var presenter: AudiobookAuthorPresenter
    @Inject
    lateinit var imageManager: ImageManager
    @Inject
    lateinit var config: AppConfig
    /** The build's settings, as the binding factory and dialogs read them. */
    val userConfig: AppConfig get() = config

    /**
     * Holds 0 until onCreate stores the theme's primary foreground colour here.
     */
    var titleTextColor = 0
    /** The toolbar colour of the collapsed header, which onCreate keeps in [titleTextColor]. */
    val accentColor: Int get() = titleTextColor
    var tintArtwork = false

    /**
     * Set only once onCreateOptionsMenu has inflated the menu, so both items are null before that.
     */
    var primaryMenuItem: MenuItem? = null
    var secondaryMenuItem: MenuItem? = null

    var hasLoaded = false

    /**
     * Hides the empty-state layout, the progress bar, the grid and the error layout alike, leaving
     * a caller to show the single state it wants.
     */
    fun resetContentViews() {
        ViewUtils.hide(binding.layoutAudiobooksByAuthor, null)
        ViewUtils.hide(binding.progressBarAudiobooksByAuthor, null)
        ViewUtils.hide(binding.rvAudiobooksByAuthor, null)
        ViewUtils.hide(binding.layoutAudiobooksByAuthorError, null)
    }

    fun bindAuthor(audiobookAuthor: AudiobookAuthor) {
        val title = audiobookAuthor.name

        audiobookAuthor.id

        supportActionBar?.title = title
        // The toolbar title starts out transparent
        binding.toolbar.setTitleTextColor(Color.TRANSPARENT)
        binding.title.text = title

        // With no image URL, neither the app bar background nor the art view is loaded.
        audiobookAuthor.image?.let { imageUrl ->
            var appBar = binding.audiobookAppBar
            imageManager.with(this@AudiobookAuthorActivity)
            appBar.loadBackground(
                imageManager,
                imageUrl,
                AudiobookAuthorCallbacks(this@AudiobookAuthorActivity, 4)
            )

            // The placeholder dimension is the size that the author art is resized to.
            var adjustedPlaceholder =
                ResourceUtils.getDimen(R.dimen.image_placeholder, this@AudiobookAuthorActivity)
            // These four calls build one request on the shared manager in sequence, so with, load
            // and resize must come before into.
            imageManager.with(this@AudiobookAuthorActivity)
            imageManager.load(imageUrl)
            imageManager.resize(adjustedPlaceholder)
            var imageView = binding.audiobookAuthorArt
            imageManager.into(
                imageView,
                callback = AudiobookAuthorCallbacks(this@AudiobookAuthorActivity, 5)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        (applicationContext as TunedApplication).createSubcomponent().inject(this)

        val playerLifecycle = PlayerLifecycle(this, true)
        playerLifecycle.applyWindowInsets(
            binding.root,
            binding.toolbar,
            binding.bottomNav,
            AudiobookAuthorCallbacks(this, 2)
        )
        ViewUtils.applyInsets(binding.audiobookAuthorContent, InsetsApplier(3))

        // The presenter gets this activity as both view and router before any click handler below
        // can call it.
        presenter.also { it.view = this; it.router = this }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.navigationIcon?.let { icon ->
            icon.setTint(Color.WHITE)
        }

        titleTextColor = ContextCompat.getColor(this, R.color.fg_md_theme_primary)

        // The IntRef is a mutable int handed to the offset listener, so it can carry a value
        // between offset callbacks.
        var headerTopMargin = Ref.IntRef()
        binding.audiobookAppBar.addOnOffsetChangedListener(
            ToolbarOffsetListener(headerTopMargin, this, 3)
        )

        binding.audiobookAuthorArt.setOnClick { presenter.handleArtClicked(this@AudiobookAuthorActivity) }

        binding.rvAudiobooksByAuthor.layoutManager = GridLayoutManager(this, 2)

        var horizontalPadding = ResourceUtils.getDimen(R.dimen.content_horizontal_margin, this)
        var verticalPadding = ResourceUtils.getDimen(R.dimen.item_grid_spacing, this)
        var bottomInset = ResourceUtils.getDimen(R.dimen.mini_player_height, this)
        // Leaves room for the mini player under the last row; for example, a 64 px player plus 8
        // px spacing gives 72 px of bottom padding.
        var bottomPadding = bottomInset + verticalPadding
        // The top padding reuses the horizontal margin, not the vertical spacing.
        binding.rvAudiobooksByAuthor.setPadding(
            horizontalPadding,
            horizontalPadding,
            horizontalPadding,
            bottomPadding
        )

        binding.rvAudiobooksByAuthor.addItemDecoration(
            ItemGridDecoration(horizontalPadding)
        )
        binding.rvAudiobooksByAuthor.adapter = MediaItemAdapter2(
            imageManager = imageManager,
            config = config,
            2,
            AudiobookAuthorCallbacks(this, 3)
        )

        ViewUtils.setShelfHeight(binding.audiobooksByAuthorContainer, this, null, true)

        binding.btnErrorAudiobooksByAuthorRetry.setOnClick {
            presenter.handleRetryClicked(false)
        }

        binding.layoutAudiobooksByAuthor.setOnClick { presenter.handleDiscoverContentClicked(this@AudiobookAuthorActivity) }

        ViewUtils.bindTap(
            binding.textAudiobooksByAuthorHeader,
            isAlphaOnly = true,
            onSingleTap = AudiobookAuthorBindingFactory(this, 2)
        )
        ViewUtils.bindTap(
            binding.verticalAudiobooksByAuthorTitleContainer,
            isAlphaOnly = false,
            onSingleTap = AudiobookAuthorBindingFactory(this, 3)
        )

        // Both components are added after every view and listener above is set up.
        lifecycleComponents += RewardViewWrapper(presenter)
        lifecycleComponents += playerLifecycle

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_audiobook_genre, menu)
        primaryMenuItem = menu.findItem(R.id.action_primary)
        secondaryMenuItem = menu.findItem(R.id.action_secondary)
        // Both actions stay hidden until other code makes them visible.
        primaryMenuItem?.isVisible = false
        secondaryMenuItem?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Reports every item as handled, including those passed to super, whose result is discarded.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up closes the screen with finishAfterTransition, so any shared-element transition
            // plays in reverse.
            android.R.id.home -> finishAfterTransition()
            R.id.action_secondary -> {
                // The presenter's router, set in onCreate to this activity, is both the context
                // and the launch source.
                var router = presenter.router
                ViewUtils.navigate(router, ViewUtils.launchIntent(router), true, IntentSetup(15))
            }
            else -> super.onOptionsItemSelected(item)
        }
        return true
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmField
        val defaultTabIndex: Int = 0
    }


}
