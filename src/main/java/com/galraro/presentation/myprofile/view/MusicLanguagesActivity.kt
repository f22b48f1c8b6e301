/*
 * Shows the list of music languages with a save button. onCreate takes the presenter from a fresh
 * subcomponent and sets only its view, then sets up a vertical list with a divider and an adapter
 * whose callback does nothing. Save goes to presenter.saveAndFinish(), and Up finishes the
 * activity.
 */
package com.galraro.presentation.myprofile.view

import account.MusicLanguagesPresenter
import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import app.binding.ActivityMusicLanguagesBinding as MusicLanguagesBinding
import app.notification2.setInsetsListener
import app.service.DividerItemDecoration
import app.settings.MusicLanguagesAdapter
import com.galraro.R
import com.galraro.application.TunedApplication
import compat.ColorCompat
import views.setOnSafeClick

/**
 * Screen with languages of music that user wishes.
 */

class MusicLanguagesActivity : LifecycleActivity() {
    val binding by lazy { MusicLanguagesBinding.inflate(layoutInflater) }
    /**
     * Only view is assigned; unlike the other screens in this package, this presenter gets no
     * router.
     */
    private lateinit var presenter: MusicLanguagesPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        val component = (applicationContext as TunedApplication).createSubcomponent()
        presenter = component.musicLanguagesPresenterProvider.get()
        presenter.view = this

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.buttonSave.setOnSafeClick { presenter.saveAndFinish() }

        val divider = DividerItemDecoration(this)
        // The !! throws NullPointerException if the divider drawable cannot be loaded, which stops
        // the rest of the setup.
        val dividerDrawable = ColorCompat.getDrawable(this, R.drawable.divider)!!
        divider.setDrawable(dividerDrawable)

        binding.recyclerViewLanguages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewLanguages.adapter = MusicLanguagesAdapter(this) { }
        binding.recyclerViewLanguages.addItemDecoration(divider)
        // With nested scrolling off, the list does not pass its scrolls to an enclosing scrolling
        // parent.
        binding.recyclerViewLanguages.isNestedScrollingEnabled = false

        val playerLifecycle = PlayerLifecycle(this, true)
        playerLifecycle.applyWindowInsets(binding.root, binding.toolbar) { }
        // Here the top inset pads the list itself, since this layout sets no separate scroll
        // view's padding.
        binding.recyclerViewLanguages.setInsetsListener { view, windowInsets ->
            @Suppress("DEPRECATION")
            view.updatePadding(top = windowInsets.systemWindowInsetTop)
            windowInsets
        }
        lifecycleComponents.add(playerLifecycle)
        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishAfterTransition()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
