/*
 * Builds an advanced song search form and hands its input events to a presenter. onCreate gets the
 * presenter and config from an application subcomponent, registers itself on the presenter as both
 * view and activity, then wires the three text fields, the clear, search, genre and decade
 * controls, the new-release switch and two horizontal lists to callback objects that hold this
 * activity and an integer code. When term results arrive, showSearchResults closes the shared
 * loading dialog and lists the terms in an alert. A picked term is copied into the song field.
 */
package com.galraro.presentation.search.view

import app.search.actions.AdvancedSongSearchPresenter
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adex.config.AppConfig
import app.binding.ActivityAdvancedSongSearchBinding
import app.callbacks.InsetsApplier
import com.bumptech.glide.c_2
import com.galraro.R
import com.galraro.application.TunedApplication
import decoration.PagerScrollListener
import listeners.onCheckChanged
import app.search.results.onClick
import listeners.onTouch
import app.resources.ResourceUtils.getDimenPx as dimensionSize
import app.search.results.BpmRangeAdapter
import app.search.results.ClearFieldsLambda as ScrollTouchLambda
import app.search.results.SearchActionLambda
import app.search.results.SearchAlertAction
import app.search.results.SearchEditorActionListener
import app.search.results.ToggleVisibilityLambda
import util.applyInsets

class AdvancedSongSearchActivity : LifecycleActivity() {

    companion object {
        val genreLabels = listOf(
            R.string.label_afrobeat,
            R.string.label_balearic,
            R.string.label_dancehall,
            R.string.label_gospel,
            R.string.label_reggae,
            R.string.label_hiphop,
            R.string.label_country,
            R.string.label_jazz,
            R.string.label_electronic
        )
    }

    lateinit var presenter: AdvancedSongSearchPresenter

    lateinit var config: AppConfig

    val binding by lazy { ActivityAdvancedSongSearchBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Create app component and song presenter
        val appServices = (applicationContext as TunedApplication).createSubcomponent()

        // The provider's result is cast, so a presenter of another type fails here with a
        // ClassCastException.
        presenter = appServices.songPresenterProvider.get() as AdvancedSongSearchPresenter

        // Must be set before the hint below reads showCompositionLabels; reading the lateinit
        // field earlier throws.
        config = appServices.appComponent.getCache().also { c_2.c(it) }

        // Attach presenter to view
        presenter.view = this

        // Attach presenter to router
        presenter.activity = this

        // Installing the toolbar first is what makes supportActionBar non-null; otherwise the run
        // block is skipped and no up arrow appears.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }

        binding.searchLayout.hint = getString(
            if (config.showCompositionLabels) R.string.label_title_composition else R.string.label_title
        )

        // Touches on the scroll container go to a callback that also holds this activity.
        binding.nsvContent.onTouch(ScrollTouchLambda(this, null))

        // The integer code picks which action one shared callback type performs: 1 here, 2 for
        // genre, 3 for decade and 0 for the search button.
        binding.buttonClear.onClick(SearchActionLambda(this, null, 1))

        // Attach action listeners
        binding.editorOne.setOnEditorActionListener(
            SearchEditorActionListener(this, 0)
        )

        // Each editor gets its own index, 0 to 2, so one listener class can tell the fields apart.
        binding.editorTwo.setOnEditorActionListener(
            SearchEditorActionListener(this, 1)
        )

        binding.editorThree.setOnEditorActionListener(
            SearchEditorActionListener(this, 2)
        )

        // Click listeners for genre and decade
        binding.llChooseGenre.onClick(SearchActionLambda(this, null, 2))

        binding.llReleaseDecade.onClick(SearchActionLambda(this, null, 3))

        binding.swNewRelease.onCheckChanged(ToggleVisibilityLambda(this, null, 0))

        // Setup genre list
        binding.genreList.also {
            it.layoutManager = LinearLayoutManager(
                this,
                RecyclerView.HORIZONTAL,
                false
            )

            // Both lists share this adapter type; only the SearchAlertAction code differs, 0 for
            // genres and 1 for decades.
            it.adapter = BpmRangeAdapter(SearchAlertAction(this, 0))

            // The gap comes from a dimension resource converted to pixels for this context.
            it.addItemDecoration(PagerScrollListener(dimensionSize(R.dimen.spacing_midi, this)))

            // Disabling nested scrolling keeps these horizontal lists from passing scroll events
            // up to the enclosing nsvContent.
            it.isNestedScrollingEnabled = false
        }

        // Setup decade list
        binding.decadeList.also {
            it.layoutManager = LinearLayoutManager(
                this,
                RecyclerView.HORIZONTAL,
                false
            )

            it.adapter = BpmRangeAdapter(SearchAlertAction(this, 1))

            it.addItemDecoration(PagerScrollListener(dimensionSize(R.dimen.spacing_midi, this)))

            it.isNestedScrollingEnabled = false
        }

        // Search button
        binding.btnSearch.onClick(SearchActionLambda(this, null, 0))

        // Lifecycle helper attached to the root view and toolbar
        val adsLifecycle = PlayerLifecycle(this, addPlayer = true).apply {
            // The fab callback is wrapped in a lambda that forwards its argument to
            // SearchAlertAction with code 2.
            applyWindowInsets(
                binding.root,
                binding.toolbar,
                fab = { SearchAlertAction(this@AdvancedSongSearchActivity, 2).invoke(it) }
            )
        }

        binding.nsvContent.applyInsets(InsetsApplier(6))

        // Initialize lifecycles
        lifecycleComponents.add(RewardViewWrapper(presenter))
        // Both components are registered on the base activity's list, the reward wrapper first.
        lifecycleComponents.add(adsLifecycle)
    }

    /** Terms a search found: the loading dialog closes (as on failure) and a picked term fills the song field. */
    fun showSearchResults(results: List<String>) {
        // With no open dialog the safe call skips dismiss, and the field is cleared either way.
        app.ui.dialog.LoadingDialogHelper.loadingDialog?.dismiss()
        app.ui.dialog.LoadingDialogHelper.loadingDialog = null
        // The tapped position indexes the same list that built the items, so the text set always
        // matches the label shown.
        app.notification2.ViewUtils.showAlert(this) { builder ->
            builder.setItems(results.toTypedArray()) { _, which -> binding.etSong.setText(results[which]) }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home closes the screen with its exit transition, yet the method still returns the
            // superclass result instead of true.
            android.R.id.home -> finishAfterTransition()
        }
        return super.onOptionsItemSelected(item)
    }
}
