/*
 * Hosts the content screen, with its toolbar and up navigation, swipe-to-refresh, and an options
 * menu with an info item. When the content view reports that its content has loaded, the menu is
 * invalidated, so onCreateOptionsMenu runs again and reads isInfoAvailable. The PlayerLifecycle
 * that applies window insets, and a ViewLifecycle wrapping the content view, are both added to
 * lifecycleComponents.
 */
package com.galraro.presentation.contents.view

import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.ViewLifecycle
import app.binding.ContentBinding
import app.di2.AppComponent
import app.notification2.ViewUtils

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem


import com.bumptech.glide.c_2
import com.galraro.R
import com.galraro.application.TunedApplication

class ContentActivity : LifecycleActivity() {

	val binding by lazy { ContentBinding.inflate(layoutInflater) }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)

		val component = (applicationContext as TunedApplication).component
		c_2.c((component.appComponent as AppComponent).getSession())

		setSupportActionBar(binding.toolbar.toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		// This is the only place that rebuilds the menu after loading, so the info item is
		// recomputed only when content arrives.
		binding.contentView.setContentLoadedListener {
			invalidateOptionsMenu()
		}

		val playerLifecycle = PlayerLifecycle(this, true)
		playerLifecycle.applyWindowInsets(
			rootView = binding.root,
			toolbar = binding.toolbar.toolbar,
			nestedToolbar = null
		) {
			binding.swipeRefresh
		}

		// The scrollable layout request passes its value to the content view, which positions
		// itself at the bottom of the nested scroll view.
		ViewUtils.addScrollableContentLayoutRequest(binding.contentScrollView) {
			binding.contentView.setToBottomOfNestedScrollView(it)
		}

		binding.swipeRefresh.apply {
			setProgressBackgroundColorSchemeResource(R.color.lemongrass_green)
			setColorSchemeResources(R.color.chewy_brown)
			setOnRefreshListener {
				// A pull gesture reloads the content view, whose loaded callback then invalidates
				// the menu again.
				binding.contentView.refresh()
			}
		}


		lifecycleComponents += playerLifecycle

		lifecycleComponents += ViewLifecycle(binding.contentView)
	}

	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		menuInflater.inflate(R.menu.menu_content, menu)

		menu?.apply {
			// findItem may return null, and the safe call skips it. Otherwise the item's
			// visibility follows isInfoAvailable, which is false here.
			findItem(R.id.menu_info)?.setVisible(isInfoAvailable())
		}

		return super.onCreateOptionsMenu(menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				// This returns from the function directly instead of yielding a value to the when,
				// with the same true result.
				finishAfterTransition()
				return true
			}
			R.id.menu_info -> {
				ViewUtils.showInformation(this, ViewUtils.contentInformation(this), true) {}
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	/**
	 * Whether the content page has information of its own to show. Its page model (Content: items,
	 * carousel and flags) carries none, so the info item stays hidden.
	 */
	fun isInfoAvailable(): Boolean = false

	 companion object {
		const val NO_FLAGS = 0
	}
}
