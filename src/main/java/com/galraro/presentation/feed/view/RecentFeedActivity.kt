/*
 * Hosts a feed view under a toolbar titled with the recent-playlist string and forwards the
 * activity's start, resume and pause to it. onStart hands the view its arguments: the feed_id
 * extra, and show_follow_main_profile set to true. Because onStart runs before onResume, the view
 * has its arguments before resume is dispatched. The add_playlist item is visible only when
 * canShowInterstitial() holds.
 */
package com.galraro.presentation.feed.view

import com.galraro.R
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.os.bundleOf
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.binding.ActivityRecentFeedBinding
import app.contents.ActivityNavigator
import app.notification2.getCurrentUser
import app.notification2.requireLogin

class RecentFeedActivity : LifecycleActivity() {

    val binding by lazy { ActivityRecentFeedBinding.inflate(layoutInflater) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.navigationBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val title = getString(R.string.recent_playlist)
        supportActionBar?.title = title

        lifecycleComponents += PlayerLifecycle(this, true).apply {
            applyWindowInsets(binding.root, binding.navigationBinding.toolbar) {
                // invalidateOptionsMenu makes onCreateOptionsMenu run again, so each insets
                // callback re-checks the add_playlist visibility.
                invalidateOptionsMenu()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_following, menu)
        menu?.findItem(R.id.add_playlist)?.isVisible = canShowInterstitial()
        return super.onCreateOptionsMenu(menu)
    }

    // Always reports the item as handled, also when it is passed on to the superclass.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> true.also { finishAfterTransition() }
            R.id.add_playlist -> true.also {
                val user = getCurrentUser()
                requireLogin(user, true, ActivityNavigator(5))
            }

            else -> true.also { super.onOptionsItemSelected(item) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Forwarded only after the superclass has paused; resume below is likewise forwarded after
        // super.onResume.
        binding.feedView.dispatchPause()
    }

    override fun onResume() {
        super.onResume()
        binding.feedView.dispatchResume()
    }

    override fun onStart() {
        super.onStart()
        val intent = intent
        // Runs on every start, so the view gets its arguments again after each restart; a missing
        // feed_id extra goes into the bundle as null.
        binding.feedView.dispatchArguments(bundleOf(
            "feed_id" to intent.getStringExtra("feed_id"),
            "show_follow_main_profile" to true
        ))
    }
}
