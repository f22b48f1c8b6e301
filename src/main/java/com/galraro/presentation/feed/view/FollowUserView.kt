/*
 * Displays users in a RecyclerView and switches between loading, list and empty states as the
 * presenter directs. The constructor inflates the layout and takes the presenter, image manager
 * and config from a new subcomponent. It then registers this view as both the presenter's view and
 * its main-profile view, and wires the adapter and the click actions. A receiver for follow-change
 * broadcasts is registered when arguments arrive and unregistered on stop, so dispatchArguments
 * has to come before dispatchStop. Row changes go through the adapter, by position, by user id, or
 * by swapping in a changed Profile.
 */
package com.galraro.presentation.feed.view

import com.galraro.R
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.LifecycleFrameLayout
import app.ads.RewardViewWrapper
import app.binding.FollowUserBinding
import app.callbacks.DispatchLambda
import app.constraints.MultiBroadcastReceiver
import app.util.setDebouncedClickListener
import app.feed.FollowUserCallback
import app.feed.FollowUserPresenter
import app.feed.view.FollowUserAdapter
import app.feed.view.FollowUserAction
import app.feed.view.FollowUserSuspendAction
import app.feed.UserListType
import app.loader.ImageManager
import app.notification2.getLocalisedText
import app.notification2.hide
import app.notification2.registerReceiverCompat
import app.notification2.setVisible
import app.notification2.show
import app.runner.DispatchTask
import app.service.DividerItemDecoration
import app.service.DelayedUpdateObserver
import adex.config.AppConfig
import com.galraro.application.TunedApplication
import com.galraro.data.util.LocalisedString
import com.galraro.data.profile.model.Profile
import javax.inject.Inject

class FollowUserView : LifecycleFrameLayout {

    val binding: FollowUserBinding

    /**
     * Registered in dispatchArguments and removed in dispatchStop; unregistering it while it is
     * not registered makes Android throw IllegalArgumentException.
     */
    private val followChangeReceiver = MultiBroadcastReceiver(this, 9)

    /**
     * Recorded by showEmptyState and stays null until that first runs.
     */
    private var userListType: UserListType? = null

    /**
     * These injected fields are assigned directly in the constructor from the subcomponent, so
     * they are set before the adapter, which receives imageManager and config, is built.
     */
    @Inject
    lateinit var presenter: FollowUserPresenter
    @Inject
    lateinit var imageManager: ImageManager
    @Inject
    lateinit var config: AppConfig

    /**
     * Called with false whenever the list or the empty container is shown; while it is null
     * nothing is notified.
     */
    var updateFollowingTabVisibility : ((Boolean) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        val layoutInflater = LayoutInflater.from(context)
        // Inflated without attaching and then added with addView, so root is the inflated layout
        // itself and can be bound directly.
        val root = layoutInflater.inflate(R.layout.follow_user_view, this, false)
        addView(root)

        binding = FollowUserBinding.bind(root)
        val component = (context.applicationContext as TunedApplication).createSubcomponent()
        val appComponent = component.appComponent

        presenter = component.followUserPresenter
        imageManager = appComponent.downloadManager
        config = appComponent.cache

        // Linked before the click listeners and the adapter are created.
        presenter.view = this
        presenter.mainProfileView = this

        binding.retryButton.setDebouncedClickListener(FollowUserSuspendAction(this, null, 0))

        val dividerItemDecoration = DividerItemDecoration(context)
        // The !! throws NullPointerException if the drawable cannot be loaded.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_default_light)!!)

        with(binding.followedUserList) {
            layoutManager = LinearLayoutManager(context)
            adapter = FollowUserAdapter(context, imageManager, config, FollowUserAction(this@FollowUserView, 0), DispatchLambda(this@FollowUserView, 9))
            addItemDecoration(dividerItemDecoration)
            // With nested scrolling off, the list does not pass its scrolls to a nested-scrolling
            // parent.
            isNestedScrollingEnabled = false
        }

        binding.textViewFollowMainProfile.setDebouncedClickListener(FollowUserSuspendAction(this, null, 1))
        lifecycleComponents += RewardViewWrapper(presenter)
    }

    override fun dispatchResume() {
        super.dispatchResume()
        // Posting defers the task to a later main-thread message, after the whole resume dispatch
        // has returned.
        Handler(Looper.getMainLooper()).post(DispatchTask(this, 14))
    }

    override fun dispatchArguments(arguments: Bundle?) {
        super.dispatchArguments(arguments)
        // Runs on every arguments dispatch; each registration is undone only by the matching
        // dispatchStop.
        context.registerReceiverCompat(followChangeReceiver, IntentFilter("com.galraro.android.FOLLOW_USER_CHANGE"))
    }

    override fun dispatchStop() {
        super.dispatchStop()
        context.unregisterReceiver(followChangeReceiver)
    }

    /**
     * showLoading, showUserList and showEmptyFollowers each leave exactly one of the progress bar,
     * empty container, error view and list visible.
     */
    fun showLoading() {
        binding.followedUserProgressBar.show()
        binding.noFollowedUserItemsContainer.hide()
        binding.followedUserError.hide()
        binding.followedUserList.hide()
    }

    fun showUserList() {
        binding.followedUserProgressBar.hide()
        binding.noFollowedUserItemsContainer.hide()
        binding.followedUserError.hide()
        binding.followedUserList.show()
        updateFollowingTabVisibility?.invoke(false)
    }

    /**
     * Only sets the empty-state texts and records the type; it changes no container's visibility,
     * so the texts appear only once showEmptyFollowers shows the container.
     */
    fun showEmptyState(userListType: UserListType, categories: List<LocalisedString>?) {
        this.userListType = userListType
        when(userListType) {
            UserListType.SUGGESTED_USERS -> {
                binding.tvEmptyTitle.text = context.getString(R.string.recommended_creators)
                binding.tvEmptyDescription.hide()
            }
            UserListType.FOLLOWED_USERS -> {
                // Installed only for the followed list; the other types keep whatever animator the
                // list already has.
                binding.followedUserList.itemAnimator = DelayedUpdateObserver(binding.followedUserList)
                binding.tvEmptyTitle.text = context.getString(R.string.follow_description)
                binding.tvEmptyDescription.text = context.getString(R.string.follow_at_least_one_artist_description)
            }
            UserListType.TAGGED_USERS -> {
                // The category names are localised and passed as the title's format argument.
                binding.tvEmptyTitle.text = context.getString(R.string.follow_creator_of_different_category, categories?.let { context.getLocalisedText(it) })
                binding.tvEmptyDescription.hide()
            }
        }

    }

    fun showEmptyFollowers(show: Boolean) {
        binding.followedUserProgressBar.hide()
        binding.followedUserError.hide()
        binding.followedUserList.hide()
        binding.noFollowedUserItemsContainer.show()
        // The flag controls only the main-profile link; the empty container is shown either way.
        binding.textViewFollowMainProfile.setVisible(show)
        updateFollowingTabVisibility?.invoke(false)
    }

    fun notifyUserChanged(position: Int) {
        (binding.followedUserList.adapter as FollowUserAdapter).follow(position)
    }

    /** The loaded users in the list (those already followed marked so), or the empty state (with the main-profile link when asked) when none came. */
    fun showList(users: ArrayList<Profile>) {
        // Returning here keeps the callback from running on an empty list.
        if (users.isEmpty()) {
            showEmptyFollowers(presenter.showFollowMainProfile)
            return
        }
        FollowUserCallback(presenter, 2).invoke(users)
    }

    /** A user whose details changed is redrawn in place; one not in the list is ignored. */
    /** The id of the main profile this view offers to follow (FollowUserPresenter routes its updates here); null while none is shown. */
    var dataId: Int? = null

    /** The main profile's follow state changed: its row shows the profile as it now stands. */
    fun bind(user: Profile) = showUserUpdated(user)

    fun showUserUpdated(user: Profile) {
        val adapter = binding.followedUserList.adapter as FollowUserAdapter
        // Linear search by id, so only the first match is replaced. Example: ids [5, 8, 3] and a
        // user with id 8 give position 1, so only row 1 is replaced and redrawn.
        val position = adapter.items.indexOfFirst { it.id == user.id }
        if (position != -1) {
            adapter.items[position] = user
            adapter.notifyItemChanged(position)
        }
    }

    fun notifyUserRemoved(position: Int) {
        (binding.followedUserList.adapter as FollowUserAdapter).unfollow(position)
    }

    /** Shows the user's row as followed (the follow-change broadcast). */
    fun markFollowed(userId: Int) = (binding.followedUserList.adapter as FollowUserAdapter).follow(userId)

    /** Shows the user's row as not followed. */
    fun markUnfollowed(userId: Int) = (binding.followedUserList.adapter as FollowUserAdapter).unfollow(userId)

    /** Shows the list, or the empty state when there is nothing left to show. */
    fun setContentVisible(visible: Boolean) {
        // True only shows the list and leaves the progress bar, error and empty containers as they
        // were; false goes through showEmptyFollowers.
        if (visible) binding.followedUserList.show() else showEmptyFollowers(presenter.showFollowMainProfile)
    }
}
