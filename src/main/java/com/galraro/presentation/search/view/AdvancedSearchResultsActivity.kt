package com.galraro.presentation.search.view

import app.search.actions.AdvancedSearchPresenter
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adex.config.AppConfig
import app.binding.FeedScreenBinding
import app.callbacks.InsetsApplier
import com.bumptech.glide.c_2
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.track.model.Track
import com.galraro.service.music.MusicPlayerServiceImpl
import app.ui.dialog.LoadingDialogHelper
import app.notification2.onClick
import app.extensions.ViewExtensions
import app.loader.ImageManager
import app.search.results.PlaybackServiceConnection
import app.search.results.SearchResultsHandler
import app.search.results.SelectionModeAction
import util.applyInsets
import extensions.bindToService as connect
import app.notification2.setVisible
import app.notification2.ViewUtils
import app.notification2.hide
import app.notification2.show
import app.notification2.showToast

/**
 * A [LifecycleActivity] that handles display of results for an advanced search request
 *
 */
class AdvancedSearchResultsActivity : LifecycleActivity() {

    companion object {
        const val initialMode: Int = 0
    }

    lateinit var presenter: AdvancedSearchPresenter

    lateinit var imageManager: ImageManager

    lateinit var sessionController: MediaSessionCompat

    lateinit var config: AppConfig


    val binding by lazy { FeedScreenBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // The application context must be a TunedApplication; any other type throws
        // ClassCastException here.
        val appServices = (applicationContext as TunedApplication).createSubcomponent()

        // The provider's result is cast, so it must yield an AdvancedSearchPresenter or onCreate
        // fails.
        presenter = appServices.advancedSearchPresenterProvider.get() as AdvancedSearchPresenter

        imageManager = appServices.appComponent.getDownloadManager().also { c_2.c(it) }

        sessionController = appServices.appComponent.getMediaSession().also { c_2.c(it) }

        config = appServices.appComponent.getCache().also { c_2.c(it) }

        // The presenter gets its view before any of the handlers below are created.
        presenter.view = this

        setSupportActionBar(binding.toolbar)

        // Show title of search
        supportActionBar?.title = getString(R.string.label_search_results)

        // Setup scrollable list
        binding.searchResults.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Setup adapter
        val user = presenter.facade.userRepository.currentUser
        // updateSelectionUi casts the adapter back to SearchHorizontalAdapter, so it must stay
        // this type. With no current user the sub-profile flag falls back to false.
        binding.searchResults.adapter = SearchHorizontalAdapter(
            this,
            imageManager,
            config,
            user?.isSubProfile ?: false,
            SearchResultsHandler(this, 0),
            null,
            SearchResultsHandler(this, 1),
            SearchResultsHandler(this, 2),
            null
        )

        // Setup click listeners
        ViewExtensions.setOnSafeClickListener(binding.btnSelect, SelectionModeAction(this, null, 0))

        ViewExtensions.setOnSafeClickListener(binding.btnDone, SelectionModeAction(this, null, 1))

        ViewExtensions.setOnSafeClickListener(binding.tvSelectAll, SelectionModeAction(this, null, 2))

        ViewExtensions.setOnSafeClickListener(binding.fab, SelectionModeAction(this, null, 3))

        // Selection buttons are only shown outside of sub profiles
        val currentUser = presenter.facade.userRepository.currentUser
        var showSelection = false
        // A null user or a null isSubProfile also counts as not a sub profile, so the buttons are
        // shown; only an explicit true hides them.
        if (currentUser?.isSubProfile != true) {
            // Reads config, which must already be initialised
            config
            showSelection = true
        }
        binding.flSelectionButtonContainer.setVisible(showSelection)

        // Lifecycle helper attached to the root view and toolbar
        val adsLifecycle = PlayerLifecycle(this, addPlayer = true).apply {
            applyWindowInsets(
                binding.root,
                binding.toolbar,
                fab = SearchResultsHandler(this@AdvancedSearchResultsActivity, 3)
            )
        }

        binding.searchResults.applyInsets(InsetsApplier(5))

        lifecycleComponents.add(RewardViewWrapper(presenter))
        lifecycleComponents.add(adsLifecycle)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_revert_actions, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionClose -> {
                // Returning true marks the close action as handled; any other item goes to super.
                finishAfterTransition()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Dismisses any loading dialog and starts playback through the music service
     *
     * @param track the first song to start with
     */
    fun startPlayback(track: Track) {

        LoadingDialogHelper.loadingDialog?.apply {
            // Any exception from dismiss() is dropped so that playback still starts.
            try {
                dismiss()
            } catch (ignored: Exception) {
            }
        }

        // Cleared even when dismiss() failed, so a later call never tries the same dialog again.
        LoadingDialogHelper.loadingDialog = null

        // Connect to playback service
        PlaybackServiceConnection(track, this).also { serviceConnection ->
            connect(MusicPlayerServiceImpl::class, serviceConnection)
        }
    }

    /** The songs the search found replace the list; the spinner and the empty state go. */
    fun showSearchResults(results: List<Any>) {
        binding.searchProgress.hide(null)
        binding.noSearchResultsContainer.hide(null)
        binding.searchResults.show(null)
        (binding.searchResults.adapter as SearchHorizontalAdapter).setItems(results)
    }

    /** A search that found nothing shows the empty state in place of the list. */
    fun showNoResults() {
        binding.searchProgress.hide(null)
        binding.searchResults.hide(null)
        binding.noSearchResultsContainer.show(null)
    }

    /** A failed search leaves the list as it was and says so. */
    fun showSearchError() {
        binding.searchProgress.hide(null)
        showToast(R.string.err_general, this, 0)
    }

    /**
     * A tapped song plays unless it is explicit and explicit content is off; then the loading
     * dialog closes and the explicit warning shows instead.
     */
    fun playTrack(track: Track, allowExplicit: Boolean) {
        if (track.isExplicit && !allowExplicit) {
            LoadingDialogHelper.dismissDialog()
            ViewUtils.showExplicitWarning(this)
        } else {
            startPlayback(track)
        }
    }

    /**
     * Called during element selection, updates the select-all label and the fab to match the changes
     */
    fun updateSelectionUi() {
        // Throws ClassCastException if the adapter set in onCreate is ever replaced with another
        // type.
        val adapter = binding.searchResults.adapter as SearchHorizontalAdapter

        binding.tvSelectAll.setText(
            if (adapter.allSongsAvailable()) R.string.label_clear else R.string.label_select_all
        )

        binding.fab.let {
            val excluded = adapter.excludedIds

            // With no excluded ids the fab is dimmed to half opacity and disabled; one or more ids
            // give full opacity and enable it.
            it.alpha = if (excluded.isEmpty()) 0.5f else 1f
            it.isEnabled = !excluded.isEmpty()
        }
    }
}
