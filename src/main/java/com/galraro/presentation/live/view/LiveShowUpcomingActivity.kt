/*
 * Shows one upcoming live show. onCreate takes the presenter, image manager and config from a new
 * application subcomponent, then sets up the toolbar, a cover image sized from the screen width, a
 * horizontal product shelf and the error and retry controls, and passes itself to the presenter.
 * bindShowDetails fills in the title, description, date and time, then starts the cover load.
 * displayScale and coverImageHeight must be set in onCreate before bindShowDetails runs, because
 * the cover is resized to them. The player and reward helpers are added to lifecycleComponents
 * last.
 */
package com.galraro.presentation.live.view

import androidx.core.content.ContextCompat
import app.productlist.adapter.ShelfAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import app.live.show.UpcomingActivityCallback
import com.bumptech.glide.c_2
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.live.model.LiveShow
import app.binding.ActivityLiveShowUpcomingBinding
import app.di2.AppComponent
import app.util.setDebouncedClickListener as setSafeClickListener
import app.loader.ImageManager
import kotlin.jvm.internal.Ref.IntRef
import display.ScreenOrientation
import live.channel.LiveShowUpcomingPresenter
import app.home2.IntentMapperAction
import recycler.PagerScrollListener
import adex.config.AppConfig
import app.callbacks.InsetsApplier as InsetsUpdater
import app.callbacks.ToolbarOffsetListener
import app.notification2.ViewUtils
import util.applyOrientation
import app.extensions.secondaryMenuTarget
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LiveShowUpcomingActivity :
    LifecycleActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later
     * access shares that view tree.
     */
    val binding by lazy {
        ActivityLiveShowUpcomingBinding.inflate(layoutInflater)
    }

    lateinit var presenter: LiveShowUpcomingPresenter

    lateinit var imageManager: ImageManager

    lateinit var config: AppConfig

    var accentColor: Int = 0
    /**
     * Holds the screen width from ViewUtils.getScreenWidth, not a scale factor. Together with
     * coverImageHeight it is the target size for the cover load, and both stay 0 until onCreate
     * assigns them.
     */
    var displayScale = 0
    var coverImageHeight = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Each activity creates its own subcomponent. The presenter comes from its provider, and
        // the image manager and config come from the AppComponent behind it.
        val component = (applicationContext as TunedApplication).createSubcomponent()
        presenter = component.liveShowUpcomingPresenterProvider.get()
        val appComponent = component.componentContext as AppComponent
        val downloadManager = appComponent.getDownloadManager()
        c_2.c(downloadManager)
        imageManager = downloadManager

        val cache = appComponent.cache
        c_2.c(cache)
        config = cache

        presenter.setViews(this, this)

        binding.ivCoverImage.apply {
            // A negative bottom margin equal to the status bar height shifts the image within its
            // FrameLayout by that height. The params object is assigned back so the change takes
            // effect.
            val params = layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = -ViewUtils.getStatusBarHeight(this@LiveShowUpcomingActivity)
            this.layoutParams = params
        }

        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // let skips the tint when the toolbar has no navigation icon.
        toolbar.navigationIcon?.let {
            ViewUtils.tintDrawable(it, Color.WHITE)
        }
        accentColor = ContextCompat.getColor(this, 2131099790)
        // A mutable int holder passed to ToolbarOffsetListener, so the listener can update it
        // between offset callbacks.
        val toolbarTextColor = IntRef()
        binding.appBar.addOnOffsetChangedListener(ToolbarOffsetListener(toolbarTextColor, this, 7))
        displayScale = ViewUtils.getScreenWidth(this)
        // The height is the screen width times the tile ratio (dimen_tile_ratio), truncated to Int.
        coverImageHeight = (displayScale * ViewUtils.getDimen(2131165440, this)).toInt()
        // For example, a width of 1080 and a ratio of 0.5 give 540. The same value is later the
        // resize height for the cover load.
        binding.ivCoverImage.layoutParams.height = coverImageHeight

        binding.liveShowUpcomingContainer.applyOrientation(this, ScreenOrientation.LANDSCAPE)
        binding.rvProducts.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvProducts.adapter = ShelfAdapter(imageManager, config, UpcomingActivityCallback(this, 1))
        binding.rvProducts.addOnScrollListener(PagerScrollListener(null, null, 7))
        // The shelf does not nest-scroll, so vertical scrolling stays with the outer content.
        binding.rvProducts.isNestedScrollingEnabled = false
        // The loading view is shown and the error layout hidden before the reload is requested, so
        // the stale error is not visible during the request.
        binding.liveShowUpcomingErrorRetryButton.setSafeClickListener {
            binding.loadingView.show()
            binding.layoutError.visibility = View.GONE
            presenter.loadShow()
        }
        binding.liveShowUpcomingViewMore.setSafeClickListener {
            presenter.navigateAllUpcomingShows()
        }
        ViewUtils.setVisible(binding.liveShowUpcomingTitle, true)

        val playerLifecycle = PlayerLifecycle(this, true)
        val insetView = binding.root
        playerLifecycle.applyWindowInsets(
            insetView,
            binding.toolbar,
            fab = UpcomingActivityCallback(
                this, 2
            )
        )
        ViewUtils.applyInsets(binding.nsvContent, InsetsUpdater(16))

        lifecycleComponents += playerLifecycle
        lifecycleComponents += RewardViewWrapper(presenter)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(2131689477, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button finishes with the exit transition. The cast action launches the router's
        // secondaryMenuTarget. Other items go to super, but that result is ignored and true is
        // returned in every case.
        when (item.itemId) {
            android.R.id.home -> finishAfterTransition()
            R.id.action_cast -> {
                val router = presenter.router
                ViewUtils.launchActivity(router, router.secondaryMenuTarget(), true, IntentMapperAction(17))
            }
            else -> super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * For example, a start time of 14:05 on 3 March gives "Mar", "3" and "2:05 PM" in an English
     * default locale. Both formatters and the Calendar use the device's default locale and time
     * zone.
     */
    fun bindShowDetails(liveShowProduct: LiveShow) {
        binding.tvTitle.text = ViewUtils.localise(binding.root.context, liveShowProduct.name)
        binding.tvDescription.text = ViewUtils.localise(binding.root.context, liveShowProduct.description)

        Calendar.getInstance().apply {
            timeInMillis = ViewUtils.getStartTimeMillis(liveShowProduct)
            binding.tvMonth.text = SimpleDateFormat("MMM", Locale.getDefault()).format(time)
            binding.tvDay.text = get(Calendar.DAY_OF_MONTH).toString()
            binding.tvTime.text = SimpleDateFormat("h:mm a", Locale.getDefault()).format(time)
        }

        // The cover loads only when localise returns non-null. The request is attached to this
        // activity, resized to displayScale by coverImageHeight, and delivered to an
        // UpcomingActivityCallback built with 0.
        ViewUtils.localise(this, liveShowProduct.coverImage)?.let {
            with(imageManager) {
                attach(this@LiveShowUpcomingActivity)
                load(it)
                resize(displayScale, coverImageHeight)

                fetch(UpcomingActivityCallback(this@LiveShowUpcomingActivity, 0))
            }
        }
    }

    companion object {

        const val DEFAULT_STATE = 0
    }
}
