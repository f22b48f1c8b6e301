/*
 * Builds the feed section: it inflates its layout, binds its views, and takes its presenter, image
 * manager, analytics and config from the application component. It then wires a two-page tabbed
 * pager plus horizontal lists of suggested users and reposts. The presenter is given this view for
 * both of its view roles, so its updates come back here. A follow-change broadcast receiver is
 * registered when arguments are dispatched and unregistered on stop, so those two calls must come
 * in that order. The presenter, pager adapter and tabs are also wrapped and added to the base
 * class's lifecycleComponents.
 */
package app.feed.view

import app.ads.ViewLifecycle
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.actions.ViewActionLambda
import app.ads.LifecycleFrameLayout
import app.ads.RewardViewWrapper
import app.binding.FeedTabsBinding as FeedBinding
import app.feed.view.FollowChangeReceiver as FollowUserReceiver
import app.callbacks.InsetsLayoutListener
import app.contents.ProfileIntentConfigurer
import app.di2.AppComponent
import app.di2.AppServices
import app.feed.FeedSectionPresenter
import com.google.android.material.tabs.TabLayoutMediator
import app.loader.ImageManager
import app.mapping.UserProfileTagHolder
import app.notification2.ViewUtils
import app.notification2.executeOnPageSelected
import app.ops.ClickAction
import app.productlist.adapter.ShelfAdapter
import app.service.Page as Page2
import app.service.ViewPagerAdapter
import support.MiscHelpers
import app.resources.ResourceUtils
import app.tabs.TabConfigurationAction
import androidx.viewbinding.ViewBindings
import adex.config.AppConfig
import analytics.AnalyticsTracker
import com.google.android.material.tabs.TabLayout
import com.galraro.application.TunedApplication
import com.galraro.data.profile.model.Profile
import com.galraro.presentation.common.FadingEdgeRecyclerView
import com.galraro.presentation.common.VerticalTextView
import com.galraro.presentation.feed.view.FollowUserView
import com.galraro.presentation.feed.view.RecentFeedView
import com.galraro.presentation.profile.view.ProfileActivity

class FeedTabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LifecycleFrameLayout(context, attrs) {

    companion object {

        /**
         * Position of the tab selected at start; the position after it is the other tab.
         */
        const val INITIAL_STATE: Int = 0
    }

    lateinit var presenter: FeedSectionPresenter
    lateinit var imageManager: ImageManager
    lateinit var analytics: AnalyticsTracker
    lateinit var config: AppConfig

    val binding: FeedBinding
    private val followReceiver: FollowUserReceiver
    private val pagerAdapter: ViewPagerAdapter

    /**
     * Starts false, so the start-up tab selection in init runs.
     */
    var tabsSet = false

    init {
        // Inflated without attaching, then added as a child of this frame.
        val root = LayoutInflater.from(context).inflate(2131558851, this, false)
        addView(root)

        // Reports a view that is missing from the inflated layout.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val ivSeeAllArrow = ViewBindings.findChildViewById(root, 2131362824) as ImageView? ?: missingView(2131362824)
        val sectionLayout = ViewBindings.findChildViewById(root, 2131363140) as LinearLayout? ?: missingView(2131363140)
        val llSuggestedUserHeader = ViewBindings.findChildViewById(root, 2131363149) as LinearLayout? ?: missingView(2131363149)
        val suggestedUsers = ViewBindings.findChildViewById(root, 2131363571) as FadingEdgeRecyclerView? ?: missingView(2131363571)
        val repostedByYouList = ViewBindings.findChildViewById(root, 2131363640) as RecyclerView? ?: missingView(2131363640)
        val scrollView = ViewBindings.findChildViewById(root, 2131363829) as NestedScrollView? ?: missingView(2131363829)
        val tabs = ViewBindings.findChildViewById(root, 2131363861) as TabLayout? ?: missingView(2131363861)
        val textViewSuggestedUsersHeader = ViewBindings.findChildViewById(root, 2131363927) as TextView? ?: missingView(2131363927)
        val tvSeeAll = ViewBindings.findChildViewById(root, 2131364198) as TextView? ?: missingView(2131364198)
        // This view is only checked for presence; it is not kept in the binding.
        if ((ViewBindings.findChildViewById(root, 2131364348) as VerticalTextView?) == null) missingView(2131364348)
        val verticalSuggestedUserTitleContainer = ViewBindings.findChildViewById(root, 2131364349) as FrameLayout? ?: missingView(2131364349)
        val viewPager = ViewBindings.findChildViewById(root, 2131364372) as ViewPager2? ?: missingView(2131364372)

        binding = FeedBinding(
            root as LinearLayout, ivSeeAllArrow, sectionLayout, llSuggestedUserHeader, suggestedUsers,
            repostedByYouList, scrollView, tabs, textViewSuggestedUsersHeader, tvSeeAll,
            verticalSuggestedUserTitleContainer, viewPager
        )

        followReceiver = FollowUserReceiver(this)

        // Dependencies from the application component.
        val component: AppServices = (context.applicationContext as TunedApplication).appComponent()
        // The component above comes from casting the application context to TunedApplication,
        // which throws for any other application class.
        val userProfileRepoHolder: UserProfileTagHolder = component.userProfileRepoHolder.get()
        val services = component
        val cache = services.appConfig()
        com.bumptech.glide.c_2.c(cache)
        presenter = FeedSectionPresenter(userProfileRepoHolder, cache)
        val downloadManager = services.downloadManager()
        com.bumptech.glide.c_2.c(downloadManager)
        imageManager = downloadManager
        val analyticsTracker = services.analytics()
        com.bumptech.glide.c_2.c(analyticsTracker)
        analytics = analyticsTracker
        val appConfig = services.appConfig()
        com.bumptech.glide.c_2.c(appConfig)
        config = appConfig

        // Both roles point back to this view, so presenter callbacks reach it.
        presenter.view = this
        presenter.previewView = this

        // Tabs pages
        val recentFeedPage = Page2(
            context.getString(2131952881),
            RecentFeedView::class,
            ResourceUtils.createBundle(
                "feed_id" to "me",
                "show_follow_main_profile" to true,
                "show_medium_list" to true
            )
        )

        val followingPage = Page2(
            context.getString(2131952190),
            FollowUserView::class,
            ResourceUtils.createBundle(
                "user_list_type" to "FOLLOWED_USERS",
                "show_follow_main_profile" to true
            )
        )

        // Set the list of pages
        pagerAdapter = ViewPagerAdapter(context)
        // Hook the adapter runs for pages it creates, routed back to this view.
        pagerAdapter.onPageCreated = SuggestedUsersAction(this, 0)
        // List order sets tab order: the recent feed is position 0 and followed users is position
        // 1.
        pagerAdapter.setPages(arrayOf(recentFeedPage, followingPage).asList())

        // Pager UI
        viewPager.adapter = pagerAdapter
        // Swiping is off, so pages change only through the tabs.
        viewPager.isUserInputEnabled = false
        // With two pages, a limit of 1 keeps both page views alive at once.
        viewPager.offscreenPageLimit = 1

        // Runs a callback on this view whenever the selected page changes. The TabLayoutMediator
        // attached next reads viewPager.adapter, so it must follow the adapter assignment above.
        // It creates one tab per page and lets the action configure each tab.
        ViewUtils.executeOnPageSelected(viewPager, SuggestedUsersTabAction(this, 1))

        // Pager setup
        TabLayoutMediator(tabs, viewPager, TabConfigurationAction(this, 29)).attach()

        // Select the first tab and prepare the second tab's view.
        if (!tabsSet) {
            // Selects the recent-feed tab and resets the view of the following tab. The ?. calls
            // skip a tab that does not exist.
            tabs.getTabAt(INITIAL_STATE)?.select()
            tabs.getTabAt(INITIAL_STATE + 1)?.view?.let { ViewUtils.resetTabView(it) }
        }

        suggestedUsers.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        suggestedUsers.adapter = SuggestedUsersAdapter(context, imageManager, config, SuggestedUsersAction(this, 3), SuggestedUserFollowAction(this, 0))
        suggestedUsers.addOnScrollListener(InsetsLayoutListener(null, null, 7))

        suggestedUsers.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        suggestedUsers.adapter = SuggestedUsersAdapter(context, imageManager, config, SuggestedUsersAction(this, 4), SuggestedUserFollowAction(this, 1))
        suggestedUsers.addOnScrollListener(InsetsLayoutListener(null, null, 7))

        // Reposts use the same horizontal layout and scroll listener as the suggested users, but
        // with a shelf adapter.
        repostedByYouList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        repostedByYouList.adapter = ShelfAdapter(imageManager, config, SuggestedUsersAction(this, 5))
        repostedByYouList.addOnScrollListener(InsetsLayoutListener(null, null, 7))

        // Exactly one of the See All text and the arrow is visible, chosen by
        // featureFeedExperience, and only the text gets a click action here.
        ViewUtils.setVisible(tvSeeAll, config.featureFeedExperience, SuggestedUsersTabAction(this, 2), 2)
        ViewUtils.setVisible(ivSeeAllArrow, !config.featureFeedExperience, null, 6)
        ViewUtils.setVisible(textViewSuggestedUsersHeader, true, null, 6)
        ViewUtils.setVisible(verticalSuggestedUserTitleContainer, false, null, 2)

        // Tapping the suggested-users header dispatches an action back to this view.
        ViewActionLambda.setOnClick(llSuggestedUserHeader, ViewActionLambda(this, null, 9))

        // Added to the base class's lifecycleComponents: one wrapper around the presenter, and one
        // around the pager adapter together with the tabs.
        lifecycleComponents.add(RewardViewWrapper(presenter))
        lifecycleComponents.add(ViewLifecycle(pagerAdapter, tabs))
    }

    override fun dispatchArguments(args: Bundle?) {
        super.dispatchArguments(args)
        // Registers for follow-change broadcasts each time arguments arrive, using the receiver
        // created in init for this view.
        ViewUtils.registerReceiverCompat(context, followReceiver, IntentFilter("com.galraro.android.FOLLOW_USER_CHANGE"))
    }

    override fun dispatchStop() {
        super.dispatchStop()
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this relies on dispatchArguments having run first.
        context.unregisterReceiver(followReceiver)
    }

    fun openProfile(profile: Profile) {
        // Opens the profile screen and lets ProfileIntentConfigurer fill the intent from the given
        // profile.
        ViewUtils.startActivity(context, ProfileActivity::class, ProfileIntentConfigurer(profile, 1), 2)
    }
}
