package app.carousel

import analytics.AnalyticsTracker
import android.os.Bundle
import android.widget.RelativeLayout
import app.base.Presenter
import carousel.CarouselView
import com.bumptech.glide.c_2
import app.mapping.FlatMapStep
import adex.config.AppConfig
import app.mapping.HomeDependencies
import io.reactivex.rxjava3.disposables.Disposable
import app.single.zip.FlatMapObservable
import io.reactivex.rxjava3.core.Single
import app.notification2.ViewUtils

class CarouselPresenter(
    val facade: HomeDependencies,
    config: AppConfig,
    val analytics: AnalyticsTracker
) : Presenter {

    /**
     * subscribe() does nothing while this is null, and CarouselLoadHandler resets it to null after
     * one result or error.
     */
    var pendingLoad: Single<Pair<Boolean, List<Any>>>? = null

    var loadSubscription: Disposable? = null
    lateinit var view: CarouselView
    var placeholderView: CarouselView? = null
    var initialized = false
    var refreshPending = false
    var hasCachedData = false
    /**
     * This starts empty, not null, so the "carousel_cache" fallback in CarouselLoadHandler applies
     * only once it is set to null.
     */
    var cacheKey: String? = ""

    override fun onStart() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        // The placeholder stays up until initialized is set.
        if (!initialized) {
            val root = view.binding.root as RelativeLayout
            ViewUtils.showPlaceholder(root, null)
        }
    }

    fun loadCarousel(
        topContentId: String?
    ): Single<Pair<Boolean, List<Any>>> {
        // Both branches pass through applySchedulers before being returned.
        val source = if (topContentId == null) {
            facade.pageRepository.fetchCarousel()
        } else {
            // the keyed request is chained onto the user source
            FlatMapObservable(
                c_2.k(facade.userRepository, false, 3),
                FlatMapStep(15, facade, topContentId, false),
                0
            )
        }
        // Both sources bring fresh pages from the server, never cached ones.
        return ViewUtils.applySchedulers((source as Single<Any>).map { Pair(false, it as List<Any>) })
    }

    fun subscribe(): Disposable? {
        val observable = pendingLoad ?: return null
        return ViewUtils.subscribeTo(
            observable,
            CarouselLoadHandler(this, 0),
            CarouselLoadHandler(this, 1)
        )
    }

    /**
     * Starts the carousel of [key] (blank for the home carousel): its cached pages show at once,
     * and the fresh ones replace them when they arrive.
     */
    fun init(key: String) {
        cacheKey = key.ifEmpty { null }
        initialized = true
        val cached = facade.pageRepository.getCachedCarousel(cacheKey)
        hasCachedData = cached != null
        cached?.let { view.setPages(it, false) }
        pendingLoad = loadCarousel(cacheKey)
        loadSubscription = subscribe()
    }

    override fun onResume() {
        // A live subscription is kept; a disposed one is replaced, possibly with null when no load is pending.
        if (loadSubscription?.isDisposed == false) return
        loadSubscription = subscribe()
    }

    override fun onPause() {
        loadSubscription?.dispose()
    }
}
