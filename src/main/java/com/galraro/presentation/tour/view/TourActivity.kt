/*
 * Runs the onboarding tour as swipeable pages in a ViewPager2. onCreate reads an optional AdReward
 * from the launching intent, and its presence picks both the page set and the controls: reward
 * tours get Back/Next, plain tours get Skip. Each page is a TourNavigationView built from a Bundle
 * holding its image URL, whether it is the last page, and the same reward extra. A page-change
 * callback keeps Back and Next enabled only where a move is possible. Every exit, whether Skip,
 * system back or anything else, goes through finish(), which logs the completion event first.
 */
package com.galraro.presentation.tour.view

import app.ads.ViewLifecycle
import analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import app.ads.LifecycleActivity
import app.binding.TourBinding2
import com.google.android.material.tabs.TabLayoutMediator
import com.galraro.application.TunedApplication
import com.galraro.data.translation.TranslationStore
import adex.config.AppConfig
import events.setOnSingleClickListener
import extensions.applyInsetter
import app.notification2.gone
import app.notification2.visible
import app.image.AppImageRepository
import java.io.Serializable
import javax.inject.Inject
import app.service.Page
import app.service.ViewPagerAdapter
import evrino.AdReward
import app.tour.pager.TourNavigationView

class TourActivity : LifecycleActivity() {

    val binding by lazy { TourBinding2.inflate(layoutInflater) }

    @Inject
    lateinit var translations: TranslationStore

    @Inject
    lateinit var appImages: AppImageRepository

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var config: AppConfig

    /**
     * True when the intent carried an AdReward; it picks the page titles and which navigation
     * buttons show.
     */
    var isAdReward = false

    override fun finish() {
        // Logged on every call to finish(), so leaving with Skip or back counts the same as
        // reaching the end.
        analytics.logAppsFlyerEvent(analytics.context, "app_tour_completed", emptyMap())
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs after setContentView, and the injected fields are only read below it, so
        // no lateinit field is touched too early.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        (applicationContext as TunedApplication)
            .createSubcomponent()
            .inject(this)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            view.setPadding(30, insets.systemWindowInsetTop, 30, insets.systemWindowInsetBottom)
            insets
        }
        // The indicator and both buttons keep a fixed 40 px top and 30 px sides, and take their
        // bottom padding from the safe inset.
        binding.pagerIndicator.applyInsetter { onApplyInsets { view, insets -> view.setPadding(30, 40, 30, insets.safeInsetBottom) }}
        binding.btnNext.applyInsetter { onApplyInsets { view, insets -> view.setPadding(30, 40, 30, insets.safeInsetBottom) }}
        binding.btnBack.applyInsetter { onApplyInsets { view, insets -> view.setPadding(30, 40, 30, insets.safeInsetBottom) }}

        // When no translation comes back, the button keeps the text it has in the layout.
        translations.translate(this@TourActivity, "tour_skip")?.let {
            binding.btnSkip.text = it
        }

        // The typed overload of getSerializableExtra exists from API 33 on
        val adReward = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("ad_reward", AdReward::class.java)
        } else {
            intent.getSerializableExtra("ad_reward") as? AdReward
        }
        isAdReward = adReward != null

        val pages = mutableListOf<Page>()
        val adapter = ViewPagerAdapter(context = this@TourActivity).apply {
            // The titles are keys; each one is passed to the image repository to find that page's
            // image.
            val titles: MutableList<String>

            if (this@TourActivity.isAdReward) {
                titles = mutableListOf("reward_tour_1", "reward_tour_2", "reward_tour_3")
            } else {
                titles = mutableListOf("tour_1", "tour_2", "tour_3", "tour_4")
            }

            // Only the four-page list holds "tour_4", so with registration disabled a plain tour
            // has 3 pages, and a reward tour is unchanged.
            if (config.disableRegistration) {
                titles.remove("tour_4")
            }

            titles.forEachIndexed { index, item ->
                pages.add(
                    Page(
                        title = "",
                        view = TourNavigationView::class,
                        args = Bundle().apply {
                            // Only the final index gets true, e.g. index 3 of 4 titles, or index 2
                            // of 3.
                            putBoolean("is_end", index == titles.lastIndex)
                            putString("image_url", appImages.getImages(this@TourActivity, item))
                            // Each page gets the raw extra again as a Serializable, which is null
                            // when the tour was opened without a reward.
                            putSerializable(
                                "ad_reward",
                                if (Build.VERSION.SDK_INT >= 33) {
                                    intent.getSerializableExtra("ad_reward", Serializable::class.java)
                                } else {
                                    intent.getSerializableExtra("ad_reward")
                                }
                            )
                        }
                    )
                )
            }
            setPages(pages)
            // One less than the page count keeps every page alive off screen, e.g. 4 titles give a
            // limit of 3; the smallest list has 3 titles, so the limit is never below 2.
            binding.viewPager.offscreenPageLimit = titles.size - 1
            binding.viewPager.adapter = this
        }

        binding.pagerIndicator.attachToViewPager2(binding.viewPager)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With 3 pages, position 0 disables Back, and position 2 disables Next; in between
                // both are enabled.
                binding.btnBack.isEnabled = position > 0
                binding.btnNext.isEnabled = position < pages.lastIndex
            }
        })

        // The tabs get empty labels, so they only mark pages; the mediator must be attached after
        // the adapter is set.
        var drpTabs = TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = ""
        }
        drpTabs.attach()

        binding.btnSkip.setOnSingleClickListener {
            finish()
        }
        binding.btnNext.setOnSingleClickListener {
            // Next and Back step one page; the callback above disables them at the ends, so they
            // cannot step past the first or last page.
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        }
        binding.btnBack.setOnSingleClickListener {
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
        }

        // Reward tours can only be moved through page by page; plain tours show only Skip, so they
        // are left by Skip or back.
        if (isAdReward) {
            binding.btnSkip.gone()
            binding.btnBack.visible()
            binding.btnNext.visible()
        } else {
            binding.btnSkip.visible()
            binding.btnBack.gone()
            binding.btnNext.gone()
        }

        // System back closes the whole tour instead of stepping back a page, and it passes through
        // finish() so the event is still logged.
        onBackPressedDispatcher.addCallback {
            finish()
        }

        lifecycleComponents.add(ViewLifecycle(adapter, binding.tabs))
    }

}
