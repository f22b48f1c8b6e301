package app.home.presenter

import adex.config.AppConfig
import analytics.AnalyticsTracker
import android.net.Uri
import android.os.Bundle
import app.base.Presenter
import app.callbacks.StationIntentAction
import app.home.pages.HomePagesFragment
import app.mapping.RepositoryHub
import app.notification2.ViewUtils
import app.notification2.applySchedulers
import app.notification2.subscribeSafely
import com.galraro.data.page.model.Page
import com.galraro.data.station.model.Station
import com.galraro.presentation.station.view.StationActivity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/**
 * MVP presenter of the TV home pages ([HomePagesFragment]): loads the pages of the TV home carousel
 * through the home screen's repositories and hands them to the view. The retry button reloads them
 * the same way.
 */
class HomePresenter(
    val homeFacade: RepositoryHub,
    val analytics: AnalyticsTracker,
    val config: AppConfig
) : Presenter {

    lateinit var view: HomePagesFragment
    lateinit var router: HomePagesFragment

    /** True from the start of a load until its pages or its error arrive. */
    var isLoading = false
    var request: Single<List<Page>>? = null
    var disposable: Disposable? = null

    /** The repositories the pages come from: the home screen's. */
    val repository: RepositoryHub
        get() = homeFacade

    /** The pages stored on the server under [key], for the signed-in user on this device. */
    @Suppress("UNCHECKED_CAST")
    fun RepositoryHub.getShelves(key: String): Single<List<Page>> = observeByKey(key) as Single<List<Page>>

    /** Starts loading the carousel; onResume subscribes the request. */
    override fun onCreate(savedInstanceState: Bundle?) {
        view.showLoading()
        isLoading = true
        request = repository.getShelves(CAROUSEL_KEY).applySchedulers()
    }

    /** A load still pending (paused before its result came) is subscribed again. */
    override fun onResume() {
        if (isLoading) {
            disposable?.dispose()
            disposable = request?.subscribeSafely({ shelves -> onShelvesLoaded(shelves) },
                { throwable -> onShelvesError(throwable) })
        }
    }

    override fun onPause() {
        disposable?.dispose()
    }

    override fun onDestroy() {
        disposable?.dispose()
    }

    /** [shelves] is the list of pages the request brought. */
    @Suppress("UNCHECKED_CAST")
    fun onShelvesLoaded(shelves: Any) {
        isLoading = false
        view.showPages(shelves as List<Page>, false)
    }

    fun onShelvesError(throwable: Throwable) {
        isLoading = false
        view.showError()
    }

    /** A page with a station opens it; any other page opens the app's screen of its tile link ("/albums/10"), if it has one. */
    fun onPageClicked(page: Page) {
        // The analytics label is the first non-null title value, or an empty string.
        analytics.logCarouselTap(page.title.firstOrNull { it.value != null }?.value ?: "")
        val station = page.product as? Station
        if (station != null) {
            ViewUtils.launchActivity(router.requireContext(), StationActivity::class, StationIntentAction(station, 5), 2)
            return
        }
        page.tileUrl?.let { ViewUtils.openDeepLink(router.requireActivity(), Uri.parse(it)) }
    }

    companion object {
        /** The key the TV home carousel's pages are stored under (the retry loads the same). */
        const val CAROUSEL_KEY = "TVHomeCarousel"
    }
}
