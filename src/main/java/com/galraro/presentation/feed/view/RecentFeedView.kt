/*
 * A frame layout that shows a recent feed in one of three states, loading, empty or a list of
 * items, and each show method hides the error view and the other two states. On construction it
 * inflates its layout, takes its dependencies from an application subcomponent and sets itself as
 * the presenter's view. A follow-change broadcast receiver is registered in dispatchArguments and
 * unregistered in dispatchStop, so the stop call must follow a registration.
 */
package com.galraro.presentation.feed.view

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.notification2.onClick
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.feed.model.FeedItem
import com.galraro.data.feed.model.FeedItem.Target.TargetType
import com.galraro.presentation.contents.view.ContentActivity
import app.binding.RecentFeedBinding
import app.ui.dialog.LoadingDialogHelper
import extensions.applyInsetsCompat
import app.notification2.gone
import app.notification2.registerReceiverCompat
import extensions.showToastLong
import extensions.startActivityFrom
import app.notification2.visible
import app.notification2.visibleIf
import app.loader.ImageManager
import app.callbacks.InsetsApplier
import javax.inject.Inject
import app.ads.LifecycleFrameLayout
import app.ads.RewardViewWrapper
import app.premium.PremiumDialog
import app.feed.RecentFeedPresenter
import app.feed.view.RecentFeedAction
import app.feed.view.RecentFeedSeeAllAction
import app.feed.view.RecentFeedRefreshCoroutine
import app.constraints.MultiBroadcastReceiver
import adex.config.AppConfig

class RecentFeedView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LifecycleFrameLayout(context, attrs) {

    @Inject
    lateinit var presenter: RecentFeedPresenter
    @Inject
    lateinit var config: AppConfig
    @Inject
    lateinit var imageManager: ImageManager

    val binding: RecentFeedBinding
    /**
     * Kept as one instance so that the receiver unregistered in dispatchStop is the same one
     * registered in dispatchArguments.
     */
    private val followUserReceiver = MultiBroadcastReceiver(this, 10)

    init {
        // With attachToRoot false, inflate returns the layout's own root, which is what the
        // binding needs; it is then added by hand.
        val view = LayoutInflater.from(context).inflate(R.layout.recent_feed, this, false)
        addView(view)
        binding = RecentFeedBinding.bind(view)
        // Throws ClassCastException if the application object is not a TunedApplication.
        val component = (context.applicationContext as TunedApplication).createSubcomponent()

        // Must run before the presenter is used on the next line, since the injected fields are
        // lateinit and would throw if read before injection.
        component.inject(this)
        presenter.view = this
        presenter.detachedView = this

        binding.feedErrorRetryButton.onClick(RecentFeedRefreshCoroutine(this, null, 0))
        binding.feedList.layoutManager = LinearLayoutManager(context)
        // showFeedItems casts this adapter back to FeedAdapter, so it must stay of that type.
        binding.feedList.adapter = FeedAdapter(context, imageManager, config, RecentFeedAction(this, 0), RecentFeedSeeAllAction(this, 0))
        binding.textViewFollowMainProfile.onClick(RecentFeedRefreshCoroutine(this, null, 1))

        lifecycleComponents.add(RewardViewWrapper(presenter))

        binding.feedList.applyInsetsCompat(InsetsApplier(12))
    }

    override fun dispatchArguments(arguments: Bundle?) {
        super.dispatchArguments(arguments)
        val intentFilter = IntentFilter("com.galraro.android.FOLLOW_USER_CHANGE")
        // Paired with the unregister in dispatchStop.
        context.registerReceiverCompat(followUserReceiver, intentFilter)
    }

    override fun dispatchStop() {
        super.dispatchStop()
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
        // dispatchArguments must have run first.
        context.unregisterReceiver(followUserReceiver)
    }

    fun showNoFeedItems(showDescription: Boolean, showFollowLink: Boolean) {
        binding.feedProgressBar.gone()
        binding.feedError.gone()
        binding.feedList.gone()
        binding.noFeedItemsContainer.visible()
        binding.textViewNoFeedItemsDescription.visibleIf(showDescription)
        binding.textViewFollowMainProfile.visibleIf(showFollowLink)
    }

    fun showFeedItems(feedItems: List<FeedItem>, showFooter: Boolean) {
        binding.feedProgressBar.gone()
        binding.feedError.gone()
        binding.noFeedItemsContainer.gone()
        binding.feedList.visible()
        val adapter = binding.feedList.adapter as FeedAdapter
        // The footer flag and the items are both set before the refresh, so the rebind sees both.
        adapter.showFooter = showFooter
        adapter.items = feedItems
        // Rebinds every row instead of computing a diff.
        adapter.notifyDataSetChanged()
    }

    fun showLoading() {
        binding.feedProgressBar.visible()
        binding.noFeedItemsContainer.gone()
        binding.feedList.gone()
        binding.feedError.gone()
    }

    fun showTargetMessage(target: FeedItem.Target.TargetType) {
        // Closes any open loading dialog before the toast is shown.
        LoadingDialogHelper.dismiss()
        val stringName = when (target) {
            TargetType.PROFILE -> context.getString(R.string.target_label_profile)
            TargetType.STATION -> context.getString(if (config.showRadioList) R.string.target_label_radio else R.string.target_label_station)
            // Checks the flags in order: showArtistFollowers gives the artist label, else
            // showSubscribers gives the blogger label, else the podcaster label is used.
            TargetType.ARTIST -> if (config.showArtistFollowers) context.getString(R.string.target_label_artist) else if (config.showSubscribers) context.getString(R.string.target_label_blogger) else context.getString(R.string.target_label_podcaster)
            TargetType.ALBUM -> context.getString(R.string.target_label_album)
            TargetType.PLAYLIST -> context.getString(R.string.target_label_playlist)
            TargetType.SONG -> context.getString(R.string.target_label_song)
            TargetType.STAKKAR -> context.getString(R.string.target_label_stakkar)
        }
        context.showToastLong(stringName)
    }

    fun openFeedContent(userMeta: Boolean) {
        // Users with premium go straight to ContentActivity; all others get a PremiumDialog and no
        // navigation.
        if (config.hasPremium) {
            context.startActivityFrom<ContentActivity> { }
            return
        } else {
            PremiumDialog(context, false).show()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
