/*
 * Builds the landing screen's data streams, tabs and service binding in `onCreate`, then ties the
 * streams to the screen's lifecycle. The profile-refresh and home chains are only stored as cold
 * `Single`s: `onResume` subscribes to every stored source and `onPause` disposes every
 * subscription, so the work starts over on each resume. Background loads and tag prefetches
 * started through `fireAndForget` are not tied to pause or resume. `view` and `router` must be
 * assigned before any lifecycle call, and sign-out reuses the same resume/pause machinery by
 * storing its chain as `queueSource`.
 */
package fenririx.landing

import io.reactivex.rxjava3.disposables.Disposable
import fenririx.landing.FenriRixLandingCallback as LandingCallback
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import landing.SimpleCallable
import com.google.android.material.tabs.TabLayoutMediator
import com.galraro.data.tag.model.TagType
import com.galraro.data.user.model.User
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import com.galraro.presentation.main.view.HomeView
import com.galraro.presentation.artist.view.ArtistSelectionActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import app.callbacks.SwitchServiceConnection as ActivityServiceConnection
import adex.config.AppConfig
import app.single.zip.FlatMapObservable
import io.reactivex.rxjava3.core.Single
import landing.FacadeCombineFunction
import landing.FacadeFlatMapFunction
import landing.FacadeFunctions
import landing.FacadeLoadFunction
import landing.FacadeMapFunction
import landing.FamilyProfileLandingFacade
import app.base.Presenter as BasePresenter
import app.service.Page as PagerTab
import app.settings.FenriRixSettingsView as FenriRixView
import app.queue.TrackLoader
import tabs.LandingTabConfigurator
import app.notification2.ViewUtils.applySchedulers
import app.notification2.ViewUtils.bindService
import util.fireAndForget
import app.notification2.ViewUtils.gone as makeGone
import app.notification2.ViewUtils.makeInvisible
import app.notification2.ViewUtils.makeVisible
import app.notification2.ViewUtils
import util.profileTabTitle
import io.reactivex.rxjava3.core.Single.fromCallable as singleFromCallable
import app.notification2.subscribeWith as subscribeSafely

/**
 * Presenter of the family-profile landing screen. It builds the home and profile tabs in
 * onCreate, and it holds streams that are subscribed only while the screen is resumed.
 */
class FenriRixLandingPresenter constructor(
        val facade: FamilyProfileLandingFacade,
        val savedQueueUseCase: TrackLoader,
        val config: AppConfig
) : BasePresenter {

    /**
     * This is read at the start of `onCreate`, so it must be set before then; reading it earlier
     * throws `UninitializedPropertyAccessException`.
     */
    lateinit var view: FenriRixLandingActivity

    /**
     * Navigation from the edit button, deeplinks and similar actions goes through this object,
     * which has the same activity type as `view`.
     */
    lateinit var router: FenriRixLandingActivity

    /**
     * This is set only when the extras ask for a profile refresh; otherwise it stays null and
     * `onResume` skips it.
     */
    var profileRefreshSource: Single<*>? = null
    var profileRefreshSubscription: Disposable? = null

    /**
     * Every `onCreate` assigns this, so after creation the home chain always runs on resume.
     */
    var homeStateSource: Single<*>? = null
    var homeStateSubscription: Disposable? = null

    /**
     * Only `onLogoutClicked` sets this. Once it is non-null, further sign-out clicks are ignored,
     * and each later `onResume` subscribes to the sign-out chain again.
     */
    var queueSource: Single<*>? = null
    var queueSubscription: Disposable? = null

    var initialized = false

    override fun onCreate(extras: Bundle?) {
        val facade = this.facade
        // `getBoolean` returns false when the key is missing, so both a null bundle and a bundle
        // without the flag skip the refresh.
        if (extras != null && extras.getBoolean("refresh_profile_and_setting")) {
            val device = facade.deviceRepository.getDevice()
            val refresh = facade.userRepository.authenticateDevice(device)
            // The device's authentication result passes through a map, a result step and a
            // flat-map built from facade functions, then gets the shared schedulers.
            val refreshMapped = FlatMapObservable(refresh, FacadeMapFunction(facade, 2), 0)
            val refreshResult = FlatMapObservable(refreshMapped, FacadeFunctions.REFRESH_RESULT, 2)
            val refreshChain = FlatMapObservable(refreshResult, FacadeFlatMapFunction(facade, 2), 0)
            profileRefreshSource = applySchedulers(refreshChain)
        }

        // The home chain is only assembled here; nothing runs until `onResume` subscribes to it.
        val homeLoad = facade.loadHome()
        val homeFlatMapped = FlatMapObservable(homeLoad, FacadeFlatMapFunction(facade, 0), 0)
        val homeCombined = FlatMapObservable(homeFlatMapped, FacadeCombineFunction(facade, 0), 0)
                .e(FacadeFunctions.HOME_PROFILES)
                .map(FacadeFunctions.HOME_SETTINGS)
        val homeLoaded = FlatMapObservable(homeCombined, FacadeLoadFunction(facade, 1), 0)
        val homeMapped = FlatMapObservable(homeLoaded, FacadeMapFunction(facade, 0), 0).e(FacadeFunctions.HOME_TAGS)
        val homeChain = FlatMapObservable(homeMapped, FacadeFlatMapFunction(facade, 1), 0)
        homeStateSource = applySchedulers(homeChain)

        // Unlike the home chain, this load starts at once and is not disposed by `onPause`.
        val backgroundLoad = singleFromCallable(SimpleCallable(13))
        val backgroundChain = FlatMapObservable(backgroundLoad, FacadeLoadFunction(facade, 0), 0)
        fireAndForget(applySchedulers(backgroundChain))

        // The list holds at most `PRIVATE_GENRE`. When that setting is off it stays empty and no
        // tag request is made.
        val tagTypes = ArrayList<TagType>()
        if (config.privateGenresEnabled) {
            tagTypes.add(TagType.PRIVATE_GENRE)
        }
        if (tagTypes.isNotEmpty()) {
            for (type in tagTypes) {
                fireAndForget(applySchedulers(facade.tagRepository.getCachedOrRemoteTags(type, true, 0, ArrayList())))
            }
        }

        // The connection is stored on the activity before binding, and the same instance is read
        // back for the bind call.
        if (config.musicServiceEnabled) {
            val activity = view
            activity.serviceConnection = ActivityServiceConnection(activity, 4)
            bindService(activity, MusicPlayerServiceImpl::class, activity.serviceConnection!!)
        }

        val activity = view
        val user: User? = facade.userRepository.currentUser
        var displayName = user?.displayName
        // A name of 11 characters such as "Abcdefghijk" becomes "Abcdefghij…". A name of exactly
        // 10 characters is kept as it is.
        val profileName = if (displayName != null) {
            // Long display names are cut to 10 characters plus an ellipsis
            if (displayName.length > 10) {
                displayName = displayName.substring(0, 10) + "\u2026"
            }
            // If the formatted title comes back null, the generic profile title is used, the same
            // as for a missing user or display name.
            activity.getString(2131952534, displayName) ?: profileTabTitle(activity, false)
        } else {
            profileTabTitle(activity, false)
        }

        val homeTitle = activity.getString(2131952245)
        val homeTab = PagerTab(homeTitle, HomeView::class, bundleOf("content_key" to "home"))
        // The home tab comes first and the profile tab second. On the `hpVariant` build, removing
        // index 0 leaves only the profile tab.
        val tabList = arrayListOf(homeTab, PagerTab(profileName, FenriRixView::class, null))
        if (activity.config.hpVariant) {
            tabList.removeAt(0)
        }

        activity.viewPagerAdapter.setPages(tabList)

        // `indexOfFirst` gives -1 when no page matches; with `hpVariant`, `homeTabIndex` is -1 and
        // `myMusicTabIndex` is 0.
        activity.homeTabIndex = activity.viewPagerAdapter.pages.indexOfFirst { tab -> tab.view == HomeView::class }

        activity.myMusicTabIndex = activity.viewPagerAdapter.pages.indexOfFirst { tab -> tab.view == FenriRixView::class }

        // The adapter must be on the pager before `attach()`, which throws `IllegalStateException`
        // for a `ViewPager2` without an adapter.
        activity.viewPager.adapter = activity.viewPagerAdapter
        TabLayoutMediator(activity.tabs, activity.viewPager, LandingTabConfigurator(activity)).attach()

        // Without a home tab, the header artwork, toolbar background and edit-artists button are
        // hidden and search is shown instead.
        if (activity.homeTabIndex < 0) {
            val headerImage = activity.backgroundView
            if (headerImage != null) {
                makeInvisible(headerImage, null)
            }
            makeGone(activity.toolbarBg, null)
            makeGone(activity.ibEditArtists, null)
            makeVisible(activity.searchView)
        }

        // Tag and device syncs are requested on every `onCreate`, whatever the extras say.
        val syncManager = facade
        syncManager.syncTags()
        syncManager.syncDevices()
    }

    override fun onResume() {
        // Each stored source gets a fresh subscription with its own success and error callbacks;
        // the previous ones were disposed in `onPause`.
        profileRefreshSubscription = profileRefreshSource?.let {
            subscribeSafely(it, LandingCallback(this, 2), LandingCallback(this, 3))
        }

        homeStateSubscription = homeStateSource?.let {
            subscribeSafely(it, LandingCallback(this, 5), LandingCallback(this, 6))
        }

        queueSubscription = queueSource?.let {
            subscribeSafely(it, LandingCallback(this, 0), LandingCallback(this, 1))
        }
    }

    /**
     * Disposing cancels any work still in flight; because the sources are cold, the next
     * `onResume` runs them again from the start.
     */
    override fun onPause() {
        profileRefreshSubscription?.dispose()
        homeStateSubscription?.dispose()
        queueSubscription?.dispose()
    }

    /**
     * Nothing is released here; subscriptions end in `onPause`, and the service binding is not
     * undone in this presenter.
     */
    override fun onDestroy() = Unit

    /** The toolbar's edit button: the artist picker, whose choices the home tab's shelves follow. */
    fun onEditArtistsClicked() {
        ViewUtils.startActivity(router, ArtistSelectionActivity::class, null, 6)
    }

    /**
     * Returns false when the repository has no delayed deeplink. Otherwise it opens the parsed URI
     * through the router and returns true.
     */
    fun openDeeplink(): Boolean {
        val deeplink = facade.deviceRepository.getDelayedDeeplink() ?: return false

        ViewUtils.openDeepLink(router, Uri.parse(deeplink))

        return true
    }

    /**
     * The music service came up with no queue (SwitchServiceConnection 4): the saved queue is read
     * back and restored into it (LandingCallback 4), as on the app's first start.
     */
    fun init() {
        // The subscription is not stored, so `onPause` does not dispose it. Errors go to an empty
        // handler, and the success result goes to `LandingCallback` kind 4.
        initialized = true
        subscribeSafely(applySchedulers(savedQueueUseCase.loadTracks()), LandingCallback(this, 4), { })
    }

    /**
     * The toolbar's sign-out: the profile's session ends (this device's login, which the switch gave the
     * profile, goes back to the account's owner), then the app starts again from the splash screen (LandingCallback 0/1).
     */
    fun onLogoutClicked() {
        // While a sign-out chain is stored, repeated clicks return here without starting another
        // one.
        if (queueSource != null) return
        val owner = facade.userRepository.currentUser?.primaryUserId
        val device = facade.deviceRepository
        // With no primary user id, the profile login is skipped and the chain goes straight to
        // `logout` through `Single.just(true)`.
        val endProfile = if (owner == null) Single.just(true)
            else applySchedulers(Single.fromPublisher(facade.fenriRixRepository.login(owner, device.uniqueId, device.authToken).toFlowable()))
        // The sign-out itself runs on the main thread, as the account screen signs out.
        val logout = endProfile.map { facade.logoutManager.logout(true); true }
        // Storing the chain here makes `onResume` subscribe to it again after a pause, and it also
        // arms the repeat-click guard above.
        queueSource = logout
        queueSubscription = subscribeSafely(logout, LandingCallback(this, 0), LandingCallback(this, 1))
    }
}
