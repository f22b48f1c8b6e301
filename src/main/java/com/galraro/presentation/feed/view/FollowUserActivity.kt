/*
 * Shows a screen listing users, titled from the list type and tag read from the launching intent.
 * onCreate sets up the toolbar and derives the title. It then registers a PlayerLifecycle, which
 * fits the root and toolbar to the window insets, and a FollowUserLifecycle, which drives
 * binding.followUserView with the same type and tag. The add_playlist menu item is visible only
 * when canShowInterstitial() holds at menu creation. Picking that item passes the current user to
 * requireLogin.
 */
package com.galraro.presentation.feed.view

import com.galraro.R
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.ads.FollowUserLifecycle
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.binding.ActivityFollowUserBinding
import app.contents.ActivityNavigator
import app.feed.UserListType
import app.notification2.getCurrentUser
import app.notification2.getLocalisedText
import app.notification2.requireLogin
import com.galraro.application.TunedApplication
import com.galraro.data.tag.model.Tag

class FollowUserActivity : LifecycleActivity() {

    private val binding by lazy { ActivityFollowUserBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val component = (applicationContext as TunedApplication).createSubcomponent()
        val appComponent = component.appComponent
        val clientFactory = appComponent.cache


        setSupportActionBar(binding.header.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val intent = intent
        // A missing extra gives null; a string that names no UserListType constant makes valueOf
        // throw IllegalArgumentException.
        val type = intent.getStringExtra("user_list_type")?.let {
            UserListType.valueOf(it)
        }
        // API 33 and later use the type-checked overload; older releases have only the deprecated
        // one.
        val tag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("tag", Tag::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Tag>("tag")
        }

        // A TAGGED_USERS list without a tag gets a null title; SUGGESTED_USERS or a missing type
        // falls to the empty string.
        supportActionBar?.title = when (type) {
            UserListType.FOLLOWED_USERS -> getString(R.string.Following)
            UserListType.TAGGED_USERS -> tag?.displayName?.let { getLocalisedText(it) }
            else -> ""
        }

        lifecycleComponents += PlayerLifecycle(this, true)
                .apply { applyWindowInsets(binding.root, binding.header.toolbar) }

        // Receives the same type and tag that chose the title, so the heading and the list agree.
        lifecycleComponents += FollowUserLifecycle(binding.followUserView, type, tag)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_following, menu)
        menu?.findItem(R.id.add_playlist)?.isVisible = canShowInterstitial()
        return super.onCreateOptionsMenu(menu)
    }

    // Always reports the item as handled, also when it is passed on to the superclass.
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> true.also {
            // Runs any exit transition before the activity finishes.
            finishAfterTransition()
        }
        R.id.add_playlist -> true.also {
            val userData = getCurrentUser()
            requireLogin(userData, true, ActivityNavigator(4))
        }
        else -> true.also { super.onOptionsItemSelected(item) }
    }
}
