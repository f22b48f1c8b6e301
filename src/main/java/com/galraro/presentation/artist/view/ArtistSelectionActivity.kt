/*
 * Lets the current user choose artists to follow from a two-column grid, with an injected
 * presenter driving every change. onCreate gets the presenter from a new subcomponent and
 * registers this activity as both its view and its router. It then wires the grid's selection and
 * load-more callbacks, the retry button and the close button back to the presenter. The presenter
 * answers through the public methods. showLoading, showArtists and showError each leave exactly
 * one of list, spinner and error panel visible. updateContinueButton and setSelectedArtists track
 * the selection, and notifyShelfUpdated ends the screen.
 */
package com.galraro.presentation.artist.view

import app.ads.LifecycleActivity
import app.ads.RewardViewWrapper
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.recyclerview.widget.GridLayoutManager
import app.artist.ArtistSelectionPresenter
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.artist.model.Artist
import databinding.ActivityArtistSelectionBinding
import app.loader.ImageManager
import app.callbacks.SpanSizeProvider
import app.callbacks.ArtistAdapter as SelectableArtistAdapter
import app.service.GridSpacingItemDecoration
import app.notification2.onClick
import app.notification2.addExtras as addExtra
import extensions.broadcast
import app.notification2.hide
import app.notification2.show

class ArtistSelectionActivity : LifecycleActivity() {

    val binding by lazy { ActivityArtistSelectionBinding.inflate(layoutInflater) }

    lateinit var presenter: ArtistSelectionPresenter
    lateinit var imageManager: ImageManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val appComponent = (applicationContext as TunedApplication).createSubcomponent()
        presenter = appComponent.artistSelectionPresenterProvider.get() as ArtistSelectionPresenter
        val dataLayer = appComponent.appComponent
        imageManager = dataLayer.downloadManager!!
        checkNotNull(dataLayer.cache)

        presenter.view = this
        presenter.router = this

        setSupportActionBar(binding.toolbarLayout.toolbar)
        // The title and the help text both fall back to a null display name when no user is signed
        // in.
        supportActionBar?.title = getString(R.string.title_artists,
                presenter.userInteractor.userRepository.currentUser?.displayName)

        // A forced selection defaults to false when the extra is absent. In that mode there is no
        // up arrow and back finishes without RESULT_OK, so the caller gets the default
        // RESULT_CANCELED.
        val forcedSelection = intent.getBooleanExtra("forced_artist_selection", false)
        if (!forcedSelection) supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.rvSelectableArtists.layoutManager = GridLayoutManager(this, 2).apply {
            spanSizeLookup = SpanSizeProvider(this@ArtistSelectionActivity, 0)
        }
        binding.rvSelectableArtists.adapter = SelectableArtistAdapter(
                imageManager = imageManager,
                onSelectionChanged = { presenter.onSelectionChanged() },
                onLoadMore = { presenter.loadArtists() }
        )
        binding.rvSelectableArtists.addItemDecoration(GridSpacingItemDecoration())

        binding.btnRetryArtists.onClick {
            presenter.loadArtists()
        }

        binding.messageText.setText(getString(R.string.msg_help_artist_selection,
                presenter.userInteractor.userRepository.currentUser?.displayName))

        binding.btnClose.onClick {
            presenter.followSelectedArtists()
        }

        onBackPressedDispatcher.addCallback {
            // The up arrow also lands here, through onOptionsItemSelected, so both exits share
            // this result rule.
            if (!forcedSelection) setResult(RESULT_OK)
            finishAfterTransition()
        }

        lifecycleComponents += RewardViewWrapper(presenter)
    }

    /**
     * Returns true for every item, including ones passed to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressedDispatcher.onBackPressed()
            else -> super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Broadcasts that the artist shelf changed, then closes with RESULT_OK, whatever the forced
     * flag.
     */
    fun notifyShelfUpdated() {
        val intent = Intent("com.galraro.android.UPDATE_SHELF_INTENT")
        intent.addExtra("update_shelf_type" to "ARTIST")
        broadcast(intent)
        setResult(RESULT_OK)
        finishAfterTransition()
    }

    fun showLoading() {
        binding.rvSelectableArtists.hide()
        binding.pbArtists.show()
        binding.llArtistsError.hide()
    }

    /**
     * canLoadMore becomes the adapter's loading flag. The whole list is replaced and fully
     * redrawn.
     */
    fun showArtists(artists: ArrayList<Artist>, canLoadMore: Boolean) {
        binding.rvSelectableArtists.show()
        binding.pbArtists.hide()
        binding.llArtistsError.hide()

        val adapter = binding.rvSelectableArtists.adapter as SelectableArtistAdapter
        adapter.loading = canLoadMore
        adapter.artists.clear()
        adapter.artists.addAll(artists)
        adapter.notifyDataSetChanged()
    }

    fun showError() {
        binding.rvSelectableArtists.hide()
        binding.pbArtists.hide()
        binding.llArtistsError.show()
    }

    /**
     * The close button is enabled only when something is selected and the selection differs, as a
     * set, from the followed artists. For example, selected [3, 5] against followed [5, 3]
     * compares equal and stays disabled at half opacity, while [3] against [5, 3] enables it.
     */
    fun updateContinueButton(followedArtistIds: List<Int>) {
        val adapter = binding.rvSelectableArtists.adapter as SelectableArtistAdapter
        if (adapter.selectedIds.isNotEmpty() && adapter.selectedIds.toSet() != followedArtistIds.toSet()) {
            binding.btnClose.alpha = 1f
            binding.btnClose.isEnabled = true
        } else {
            binding.btnClose.alpha = 0.5f
            binding.btnClose.isEnabled = false
        }
    }

    fun setSelectedArtists(selectedArtistIds: ArrayList<Int>) {
        val adapter = binding.rvSelectableArtists.adapter as SelectableArtistAdapter
        // A copy, so later adapter edits do not change the caller's list. Only rows whose artist
        // is in the new or the previous selection are redrawn.
        val previousIds = adapter.selectedIds.toList()
        adapter.selectedIds = selectedArtistIds.toMutableList()
        adapter.artists.forEachIndexed { index: Int, artist: Artist ->
            if (selectedArtistIds.contains(artist.id) || previousIds.contains(artist.id)) {
                adapter.notifyItemChanged(index)
            }
        }
    }
}
