/*
 * Shows public playlists supplied by an injected TagPickerPresenter. Each row can add a playlist
 * or favorite and unfavorite it, and the header asks the presenter to suggest a playlist. onCreate
 * injects the dependencies first, then attaches the presenter as both view and router, and the
 * presenter later drives showLoading and showPlaylists. A filter menu item opens a tag dialog
 * built from the presenter's tag results and selected tags, and the choices go back to the
 * presenter.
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
import com.galraro.data.playlist.model.Playlist
import adex.config.AppConfig
import app.binding.PublicPlaylistBinding
import app.loader.ImageManager
import javax.inject.Inject
import app.tagcache.TagPickerPresenter
import filter.PlaylistAdapter as PublicPlaylistAdapter
import filter.TagPickerDialog as DialogHolder
import util.applyInsets
import app.notification2.hide
import app.notification2.show

class PublicPlaylistActivity : LifecycleActivity() {

	@Inject lateinit var presenter : TagPickerPresenter
	@Inject lateinit var imageManager : ImageManager
	@Inject lateinit var config : AppConfig

	// State restored into the filter dialog when it is shown again.
	var savedInstanceState : Bundle? = null

	val binding by lazy {
		PublicPlaylistBinding.inflate(layoutInflater)
	}

	override fun onCreate(savedInstanceState : Bundle?) {
		super.onCreate(savedInstanceState)
		// Keeps the creation bundle so that every filter dialog opened from the menu can restore
		// from it.
		this.savedInstanceState = savedInstanceState
		setContentView(binding.root)

		// Must run before the attach call and before the adapter is built, since both read
		// lateinit fields that throw if still unset.
		val parent = (applicationContext as TunedApplication).createSubcomponent()
		parent.inject(this)

		presenter.attach(view = this, router = this)

		setSupportActionBar(binding.progressState.headerRow as Toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.title = getString(R.string.public_playlist_title)

		binding.rvPlaylists.layoutManager = LinearLayoutManager(this)
		// Only addPlaylistListener unwraps the playlist to its id, while the favorite listeners
		// pass the item straight through and the header listener takes no item.
		binding.rvPlaylists.adapter = PublicPlaylistAdapter(imageManager = imageManager, config = config, addPlaylistListener = {

			presenter.addToPlaylist(playlistId = it.id)

		}, addFavoriteListener = {

			presenter.addFavoritePlaylist(it)

		}, removeFavoriteListener = {

			presenter.removeFavoritePlaylist(it)

		}, headerListener = {

			presenter.suggestPlaylist()

		})

		binding.rvPlaylists.isNestedScrollingEnabled = false

		// Retry reloads the whole public list from the presenter.
		binding.retryButton.onClick {
			presenter.fetchPublicPlaylists()
		}

		val playerLifecycle = PlayerLifecycle(this, true)
		// This callback and applyInsets below both set the playlist list's bottom padding from
		// window insets.
		playerLifecycle.applyWindowInsets(binding.root, binding.progressState.headerRow as Toolbar) {
			binding.rvPlaylists.updatePadding(bottom = it.bottomInset())
		}
		binding.rvPlaylists.applyInsets { view, insets ->
			view.updatePadding(bottom = insets.bottom)
		}

		// The presenter is wrapped and registered with the activity's lifecycle components, ahead
		// of the player lifecycle.
		lifecycleComponents.add(RewardViewWrapper(presenter))
		lifecycleComponents.add(playerLifecycle)
	}

	/**
	 * Switches to the list state by hiding the progress, empty and error views. hasFooter is set
	 * on the adapter before setPlaylists, so the new data is applied with the footer flag already
	 * in place.
	 */
	fun showPlaylists(playlists : ArrayList<Playlist>, hasFooter : Boolean) : Unit = with(binding) {
		progressBar.hide(null)
		rvPlaylists.show(null)
		llPlaylistsEmpty.hide(null)
		layoutLoadingError.hide(null)
		(rvPlaylists.adapter as PublicPlaylistAdapter).apply {
			this.hasFooter = hasFooter
			this.setPlaylists(playlists)
		}
	}

	/**
	 * Loading state: only the progress bar stays visible.
	 */
	fun showLoading() : Unit = with(binding) {
		progressBar.show(null)
		rvPlaylists.hide(null)
		llPlaylistsEmpty.hide(null)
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
				// Here this is presenter.view, used as the dialog's first argument. The map has
				// one entry per tagTypeOrder type, with a null value for types absent from
				// tagResults.
				with(presenter.view) {
					DialogHolder(this, TagPickerPresenter.tagTypeOrder.associateWith {
						presenter.tagResults[it]
					}, presenter.selectedTags, { presenter.onTagSelected(it) },
						{ presenter.onFilterApplied(it) }).apply {
						show()
						savedInstanceState?.let {
							onRestoreInstanceState(it)
						}
					}
				}
			}
		}
		// Home and filter are handled, yet the method still returns the superclass result.
		return super.onOptionsItemSelected(item)
	}

}
