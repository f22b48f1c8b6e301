/*
 * Hosts the reward inbox view under a titled toolbar. It registers a PlayerLifecycle that applies
 * window insets to the root and toolbar. It also adds a RewardViewWrapper around the embedded
 * rewardView to lifecycleComponents. The help item opens an overlay, and home finishes the screen.
 */
package com.galraro.presentation.reward.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.galraro.R
import com.galraro.application.TunedApplication
import app.binding.RewardScreenBinding
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import ui.activityRoot
import ui.showOverlay

class RewardActivity : LifecycleActivity() {

    companion object {
        const val DEFAULT_OFFSET: Int = 0
    }

    /**
     * Lazy, so inflation happens on first access, which is setContentView in onCreate.
     */
    val binding: RewardScreenBinding by lazy {
        RewardScreenBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        (applicationContext as TunedApplication).createSubcomponent()

        setSupportActionBar(binding.progressState.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.label_tunedrewards)
        }

        PlayerLifecycle(this, true).apply {
            applyWindowInsets(binding.root, binding.progressState.toolbar)
        }.let {
            lifecycleComponents.add(it)
        }

        // Wrapping the embedded view in lifecycleComponents lets it take part in this activity's
        // lifecycle dispatch.
        val wrapper = RewardViewWrapper(binding.rewardView)
        lifecycleComponents.add(wrapper)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_loyalty, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_help -> {

                showOverlay(this, activityRoot(this), true) {
                }
            }
            android.R.id.home -> {
                // Finishes with any exit transition rather than calling finish directly.
                finishAfterTransition()
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
