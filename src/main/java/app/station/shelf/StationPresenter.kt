/*
 * Drives the station screen by rebuilding its async calls from a saved Bundle, subscribing them in
 * onResume and disposing the subscriptions in onPause. Each AsyncCall field keeps its call across
 * pauses, while its paired handle only holds the current subscription. restoreState uses view, so
 * view must be set before it runs. toggleFavorite and clearVote start a call at once and ignore
 * new requests while the matching call field is non-null. The result callbacks then clear those
 * fields.
 */
package app.station.shelf

import app.callback.CallbackDispatcher
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import app.base.Presenter
import com.galraro.R
import com.galraro.data.station.model.Station
import com.galraro.presentation.station.view.StationActivity
import app.callbacks.ResultCallback as FlagCallback
import app.station.shelf.StationResultHandler as StationCallback
import app.mapping.StationLoader
import app.service.Page
import reactive.AsyncCall
import adex.config.AppConfig
import app.productpicker.StoryShareDialog
import app.station.FeedScreen
import io.reactivex.rxjava3.disposables.Disposable as SubscriptionHandle
import analytics.AnalyticsTracker
import util.checkContentTier
import app.notification2.gone
import util.observableSchedulers
import util.pixelsFromDp
import util.subscribeAndBind
import util.toLanguageOfString

class StationPresenter(
    val config: AppConfig,
    val stationFacade: StationLoader,
    val analytics: AnalyticsTracker
) : Presenter {

    /**
     * Both view and router are lateinit and must be assigned before restoreState or
     * showShareDialog, or access throws.
     */
    lateinit var view: StationActivity
    lateinit var router: StationActivity
    var station: Station? = null

    /**
     * stationLoad is built only when the bundle holds a station_id, and onResume subscribes it.
     */
    var stationLoad: AsyncCall<*>? = null
    var loadDisposable: SubscriptionHandle? = null
    var tierObservable: AsyncCall<*>? = null
    var tierDisposable: SubscriptionHandle? = null
    var stationObservable: AsyncCall<*>? = null
    var stationDisposable: SubscriptionHandle? = null
    var ratingObservable: AsyncCall<*>? = null
    var ratingDisposable: SubscriptionHandle? = null

    var trackHash: String? = null
    /**
     * playStation and trackHash are restored from the bundle and passed on to setupStation
     * unchanged.
     */
    var playStation = false
    /**
     * This flag is flipped right away by toggleFavorite, before the request finishes.
     */
    var favorite = false
    var navigateMyDownload = false

    override fun onStart() {}

    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            trackHash = it.getString("track_hash")
            playStation = it.getBoolean("play_station")
            navigateMyDownload = it.getBoolean("navigate_my_download")
            if (it.containsKey("station")) {
                // API 34 added the typed getParcelable overload, and older versions use the
                // untyped one.
                station = if (Build.VERSION.SDK_INT >= 34) {
                    it.getParcelable("station", Station::class.java)
                } else {
                    it.getParcelable("station")
                }
                station?.let {
                    view.showStation(it)
                    // In offline mode the single-page layout is used, and because let is inline,
                    // this return leaves restoreState, so the station_id load below is skipped.
                    if (stationFacade.settingRepository.isOfflineMode()) {
                        view.features(it)
                        return
                    } else {
                        view.setupStation(it, trackHash, playStation)
                        // The call is only built here, and onResume subscribes it with result
                        // handlers 3 and 4.
                        tierObservable =
                            stationFacade.isFavorite(it).observableSchedulers()
                        // The lock is shown only when the config enables tier locking and the
                        // station itself is marked locked.
                        if (config.tierLockEnabled && station!!.isTierLocked)
                            view.setTierLocked(true)
                    }
                }
            }
            if (it.containsKey("station_id")) {
                val forceRefresh = it.getBoolean("force_refresh")
                val stationId = it.getInt("station_id")
                // The load is checked against the current user's content tier, and null is passed
                // when there is no current user.
                stationLoad =
                    stationFacade.stationRepository.stationSingle(
                        forceRefresh,
                        stationId
                    )
                        .checkContentTier(stationFacade.userRepository.currentUser?.contentTier)
                        .observableSchedulers()
            }
        }
    }

    // Single-page layout: only the track feed, without tabs, share, star or menu actions
    private fun StationActivity.features(it: Station) {
        // Replaces all pages with a single feed page that gets the station in its arguments.
        viewPagerAdapter.setPages(
            listOf(
                Page(getString(R.string.pager_station_track), FeedScreen::class,
                    bundleOf("station" to it))
            )
        )
        binding.stationTabs.gone()
        binding.stationArtContainer.updateLayoutParams<FrameLayout.LayoutParams> {
            // A margin of -8 dp is converted to pixels with the screen's resources.
            bottomMargin = resources.pixelsFromDp(-8)
        }
        binding.toolbar.updateLayoutParams<FrameLayout.LayoutParams> {
            bottomMargin = 0
        }
        binding.ivShare.gone()
        binding.ivStar.gone()
        menuStationOverview?.isVisible = false
        menuShare?.isVisible = false
    }

    override fun onResume() {
        // doOnSubscribe runs dispatcher 12 on each subscription, so it runs again on every resume
        // while stationLoad is set.
        loadDisposable = stationLoad?.doOnSubscribe(CallbackDispatcher(this, 12))
            ?.subscribeAndBind(StationCallback(this, 0), StationCallback(this, 1))

        tierDisposable = tierObservable?.subscribeAndBind(StationCallback(this, 3), StationCallback(this, 4))
        // A held toggle has already flipped favorite, so FlagCallback gets the value from before.
        stationDisposable =
            stationObservable?.subscribeAndBind(StationCallback(this, 2),
                FlagCallback(this, !favorite, 2))
        // This uses the same handlers as clearVote, so a clear still pending at pause delivers its
        // result after resume.
        ratingDisposable =
            ratingObservable?.subscribeAndBind(StationCallback(this, 5), StationCallback(this, 6))
    }

    /**
     * Only the subscriptions are disposed; the call fields stay set, so onResume subscribes to
     * them again.
     */
    override fun onPause() {
        loadDisposable?.dispose()
        tierDisposable?.dispose()
        stationDisposable?.dispose()
        ratingDisposable?.dispose()
    }

    fun showShareDialog() {
        // Nothing happens until a station is set.
        station?.let { StoryShareDialog(router, it, null).show() }
    }

    /**
     * The sheet's clear-votes option forgets the user's votes on this station. While one request
     * runs, further taps start nothing; the result callbacks clear ratingObservable.
     */
    fun clearVote() {
        val holder = station ?: return
        if (ratingObservable == null) {
            val observable = stationFacade.stationRepository.clearVotes(holder.id).observableSchedulers()
            ratingObservable = observable
            // This subscribes at once instead of waiting for onResume, and keeps the handle so
            // onPause can dispose it.
            ratingDisposable = observable.subscribeAndBind(StationCallback(this, 5), StationCallback(this, 6))
        }
    }

    fun toggleFavorite() {
        val holder = station ?: return
        // Example: with favorite false, a tap passes false to FlagCallback, sets favorite to true,
        // shows the station as collected and logs a collect. A second tap before the result
        // arrives starts no request, leaves favorite true and logs a collect again.
        if (stationObservable == null) {
            val observable = stationFacade.toggleCollected(holder).observableSchedulers()
            stationObservable = observable
            stationDisposable = observable.subscribeAndBind(StationCallback(this, 2),
                FlagCallback(this, favorite, 2))
            favorite = !favorite
            view.addToCollection(favorite)
        }
        if (favorite) {
            // The English form of the name is logged, or an empty string when toLanguageOfString
            // returns null.
            analytics.logStationCollect(holder.id, toLanguageOfString("en", holder.name) ?: "")
        } else {
            analytics.logStationUncollect(holder.id, toLanguageOfString("en", holder.name) ?: "")
        }
    }
}
