/*
 * Shows a list of artists filtered by tags, driven by an injected TagFilterPresenter that calls
 * back into showLoading and showArtists. onCreate must inject the dependencies before it attaches
 * the presenter. The adapter callbacks, the retry button and the filter menu all reach the
 * presenter only after that point. The filter dialog reads the presenter's loaded and selected
 * tags each time it opens, and it sends the user's choices back to the presenter.
 */
package com.galraro.presentation.uniqueproductlist.view

import app.notification2.bottomInset
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import app.notification2.onClick
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.artist.model.response.ArtistProfile
import adex.config.AppConfig
import app.binding.ListFooterBinding
import app.loader.ImageManager
import javax.inject.Inject
import app.tagcache.TagFilterPresenter
import filter.ArtistAdapter as ArtistBySetTagAdapter
import filter.TagPickerDialog as DialogHolder
import util.applyInsets
import app.notification2.hide
import app.notification2.show

class ArtistBySetTagActivity : LifecycleActivity() {

	@Inject lateinit var presenter : TagFilterPresenter
	@Inject lateinit var imageManager : ImageManager
	@Inject lateinit var config : AppConfig

	// State restored into the filter dialog when it is shown again.
	var savedInstanceState : Bundle? = null

	val binding by lazy {
		ListFooterBinding.inflate(layoutInflater)
	}

	override fun onCreate(savedInstanceState : Bundle?) {
		super.onCreate(savedInstanceState)
		// Keeps the creation bundle so that each filter dialog opened later in
		// onOptionsItemSelected can restore from it.
		this.savedInstanceState = savedInstanceState
		setContentView(binding.root)

		// Injection has to come before the attach call and before any use of presenter,
		// imageManager or config, because reading a lateinit field before it is set throws.
		val parent = (applicationContext as TunedApplication).createSubcomponent()
		parent.inject(this)

		// The activity acts as both the view and the router for the presenter.
		presenter.attach(view = this, router = this)

		setSupportActionBar(binding.progressState.headerRow as Toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.title = getString(R.string.tag_picker_action_by_set_tag)

		binding.rvArtists.layoutManager = LinearLayoutManager(this)
		// The first lambda forwards a tapped artist to the presenter, and the second asks the
		// presenter for the next page.
		binding.rvArtists.adapter =
			ArtistBySetTagAdapter(imageManager, { artist ->
				presenter.onArtistClicked(artist)
			}, {
				presenter.loadMore()
			})

		binding.rvArtists.isNestedScrollingEnabled = false

		binding.retryButton.onClick {
			presenter.fetchArtists()
		}

		val playerLifecycle = PlayerLifecycle(this, true)
		// This callback and the applyInsets call below both set the list's bottom padding from
		// window insets.
		playerLifecycle.applyWindowInsets(binding.root, binding.progressState.headerRow as Toolbar) {
			binding.rvArtists.updatePadding(bottom = it.bottomInset())
		}
		binding.rvArtists.applyInsets { view, insets ->
			view.updatePadding(bottom = insets.bottom)
		}

		lifecycleComponents.add(RewardViewWrapper(presenter))
		lifecycleComponents.add(playerLifecycle)
	}

	/**
	 * Hides the progress, empty and error views, then gives the list to the adapter; showLabels
	 * becomes the adapter's showLoadMore flag.
	 */
	fun showArtists(artists : ArrayList<ArtistProfile>, showLabels : Boolean) : Unit = with(binding) {
		progressBar.hide(null)
		rvArtists.show(null)
		llArtistsEmpty.hide(null)
		layoutLoadingError.hide(null)
		(rvArtists.adapter as ArtistBySetTagAdapter).apply {
			this.showLoadMore = showLabels
			this.artists = artists
		}
	}

	/**
	 * Shows only the progress bar, and the list, empty view and error view are all hidden while
	 * loading.
	 */
	fun showLoading() : Unit = with(binding) {
		progressBar.show(null)
		rvArtists.hide(null)
		llArtistsEmpty.hide(null)
		layoutLoadingError.hide(null)
	}

	override fun onCreateOptionsMenu(menu : Menu) : Boolean {
		menuInflater.inflate(R.menu.main_menu, menu)
		return super.onCreateOptionsMenu(menu)
	}

	override fun onOptionsItemSelected(item : MenuItem) : Boolean {
		when (item.itemId) {
			android.R.id.home -> {
				finishAfterTransition()
			}
			R.id.action_filter -> {
				// Inside this block, this is presenter.view, which is passed to the dialog as its
				// first argument. The dialog gets one entry per secondary tag type, with a null
				// value for any type missing from loadedTags.
				with(presenter.view) {
					DialogHolder(this, TagFilterPresenter.SECONDARY_TAG_TYPES.associateWith {
						presenter.loadedTags[it]
					}, presenter.selectedTags, { presenter.onTagSelected(it) },
						{ presenter.onFilterApplied(it) }).apply {
						show()
						// Restoring runs after show(), and it uses the bundle from onCreate, which
						// is null on a fresh start, so nothing is restored then.
						savedInstanceState?.let {
							onRestoreInstanceState(it)
						}
					}
				}
			}
		}
		// Both handled cases still return the superclass result rather than true.
		return super.onOptionsItemSelected(item)
	}

}
