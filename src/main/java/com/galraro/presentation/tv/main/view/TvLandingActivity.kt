/*
 * Runs the TV landing screen: a view pager holding home, search, queue and profile fragments,
 * linked to a tab layout, with a presenter taken from the application component. onCreate must run
 * first. It connects the presenter, installs the tabs and focus targets, and registers the
 * listeners and callbacks that receive this activity. It then either restores a saved tab, when
 * the intent marks the activity as recreated, or posts a startup task. Later intents switch tabs
 * through onNewIntent. selectedTabIndex and previousTabIndex hold the tab state shared with those
 * listeners.
 */
package com.galraro.presentation.tv.main.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import app.home.pages.HomePagesFragment as TvHomeFragment
import base.BaseTvActivity
import base.PresenterSocketHandler
import callbacks.SelectionListener
import callbacks.ViewActionBlock
import com.galraro.R
import com.galraro.application.TunedApplication
import coroutines.LaunchedBlock
import databinding.ActivityTvLandingBinding
import extensions.onLayoutReady
import extensions.setTooltip
import androidx.activity.result.contract.ActivityResultContracts
import pager.TabPage
import pager.TabsPagerAdapter
import presenters.TvLandingPresenter
import session.SessionManager
import ui.setOnClickAction
import ui.setOnFocusAction

class TvLandingActivity : BaseTvActivity() {
    lateinit var presenter: TvLandingPresenter
    lateinit var sessionManager: SessionManager
    val binding by lazy { ActivityTvLandingBinding.inflate(layoutInflater) }
    lateinit var viewPagerAdapter: TabsPagerAdapter
    var selectedTabIndex = INITIAL_TAB_INDEX
    var previousTabIndex = INITIAL_TAB_INDEX
    /**
     * Read from the launching intent in onCreate; it picks between restoring the saved tab and
     * posting the fresh-start task.
     */
    var isActivityRecreated = false
    var isPendingTabChange = false
    var isPendingFocusRequest = false

    /**
     * Activity result launcher for specific activities who have results.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TvLandingPageCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val tunedApplication = applicationContext as TunedApplication
        val appComponent = tunedApplication.component()
        // The cast throws ClassCastException if the provider yields another presenter type.
        presenter = appComponent.tvLandingPresenterProvider.get() as TvLandingPresenter
        val landingActivityComponentBuilder = appComponent.dependencies
        // checkNotNull throws IllegalStateException when a dependency is null, so creation stops
        // before the session manager is used.
        checkNotNull(landingActivityComponentBuilder.coreService())
        checkNotNull(landingActivityComponentBuilder.dataService())
        val providedSessionManager = landingActivityComponentBuilder.sessionManager()
        checkNotNull(providedSessionManager)
        sessionManager = providedSessionManager

        // The presenter gets its view and router before any listener below can call back into it.
        presenter.view = this
        presenter.router = this

        setContentView(binding.root)

        isActivityRecreated = intent.getBooleanExtra("is_activity_recreated", false)

        viewPagerAdapter = TabsPagerAdapter(supportFragmentManager)

        binding.viewPager.adapter = viewPagerAdapter

        // List order fixes the tab indices used later: 0 home, 1 search, 2 queue, 3 profile. The
        // profile tab has no title, and the tooltip and onNewIntent rely on index 3.
        val tabs = arrayListOf(
            TabPage(
                fragment = TvHomeFragment(),
                title = getString(R.string.tab_item_home),
                bundle = bundleOf("content_key" to "home_tv")
            ),
            TabPage(
                fragment = TvSearchFragment(),
                title = getString(R.string.search)
            ),
            TabPage(
                fragment = TvQueueFragment(),
                title = getString(R.string.tab_item_my_queue)
            ),
            TabPage(
                fragment = TvProfileFragment()
            )
        )

        viewPagerAdapter.setTabs(tabs)

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        onLayoutReady(binding.viewPager, TvLandingViewAction(this, 1))

        with(binding.tabLayout) {
            // The elvis break ends the loop at the first missing tab; only tabs 0 and 1 get a
            // focus-down target.
            for (index in 0 until tabCount) {
                getTabAt(index)?.let {
                    when (index) {
                        0 -> it.view.setNextFocusDownId(R.id.cl_root)
                        1 -> it.view.setNextFocusDownId(R.id.container_search)
                    }
                } ?: break
            }
        }

        // With four tabs the limit is 3, so the pager keeps every other page alive beside the
        // current one.
        binding.viewPager.offscreenPageLimit = viewPagerAdapter.tabs.size - 1

        if (isActivityRecreated) {
            // For example, extra 2 moves previousTabIndex to 0 and selectedTabIndex to 2, and the
            // pager opens on the queue tab; a missing extra gives 0.
            val lastTabIndex = intent.getIntExtra("last_selected_tab_index", 0)
            previousTabIndex = selectedTabIndex
            selectedTabIndex = lastTabIndex
            binding.viewPager.currentItem = selectedTabIndex
            // Posting defers the task until the main looper finishes the current message, which is
            // after onCreate returns.
            Handler(Looper.getMainLooper()).post(LandingTask(this, 0))
        }

        binding.tabLayout.addOnTabSelectedListener(SelectionListener(this, 3))

        binding.viewPager.addOnPageChangeListener(TvLandingPageCallback(this))

        val iconTabView = binding.tabLayout.getTabAt(3)
        iconTabView?.view?.let { setTooltip(it, null) }

        setOnClickAction(binding.flProfileIcon, ViewActionBlock(this, null, 13))

        setOnFocusAction(
            binding.flProfileIcon,
            LaunchedBlock(
                this,
                null,
                2
            )
        )

        onBackPressedDispatcher.addCallback(onBackPressed = TvLandingBackHandler(this, 0))

        if (!isActivityRecreated) {
            Handler(Looper.getMainLooper()).post(LandingTask(this, 1))
        }

        val landingPresenter = presenter
        val socketHandler = socketHandlers
        // Adds the presenter to the socket handler list kept by the base activity.
        socketHandler.add(PresenterSocketHandler(landingPresenter))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Branches are checked in order and only the first true extra acts, so an intent carrying
        // both show_home_tab and show_search_tab selects home only.
        when {
            intent.getBooleanExtra("show_home_tab", false) -> {
                binding.tabLayout.getTabAt(0)?.select()
            }

            intent.getBooleanExtra("show_search_tab", false) -> {
                binding.tabLayout.getTabAt(1)?.select()
                // The cast throws if the adapter's fragment at index 1 is not a TvSearchFragment.
                val searchFragment = viewPagerAdapter.getFragment(1) as TvSearchFragment
                if (intent.getBooleanExtra("show_search_keyboard", false)) {
                    searchFragment.showKeyboard(true)
                }
            }

            intent.getBooleanExtra("show_queue_tab", false) -> {
                binding.tabLayout.getTabAt(2)?.select()
            }

            intent.getBooleanExtra("show_profile_tab", false) -> {
                binding.tabLayout.getTabAt(3)?.select()
            }
        }
    }

    companion object {
        const val INITIAL_TAB_INDEX = 0
    }
}
