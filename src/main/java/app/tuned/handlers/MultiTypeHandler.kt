package app.tuned.handlers

import com.galraro.R
import android.app.ActivityManager
import android.content.Context
import android.net.TrafficStats
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsTracker
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.fenririx.model.FenriRix
import com.galraro.data.realm.model.roAudiobookChapterReadHistory
import com.galraro.data.realm.model.roProduct
import com.galraro.data.user.UserRepository
import com.galraro.data.user.model.User
import com.galraro.presentation.player.view.PlayerSettingActivity
import com.galraro.presentation.player.view.PlayerView
import com.galraro.data.device.DeviceRepository
import app.ui.dialog.LoadingDialogHelper
import app.player.presenter2.ExpandedPlayerPresenter
import functions.ListMapper
import app.mapping.AlbumTrackLoader
import app.mapping.ArtistHintChecker
import app.mapping.CallbackWrapper
import app.mapping.ParentalControlController as DelayedActionHandler
import app.notification2.ListTransform
import app.mapping.LogoutDependencies
import app.mapping.PlaybackPolicy
import mapping.ResultsLoader
import app.mapping.SyncDependencies
import app.mapping.TrackIdFilter
import app.mapping.UserPairMapper
import app.mapping.UserRepositoryHolder5
import app.dispatch4.AccountPresenter as PlaybackInfoMigrator
import playercontrols.SeekListener
import app.playlist.presenter.PlaylistPresenter
import security.prefs.EncryptedPrefs
import app.product.ProductRepository
import app.callbacks.TextHelpers
import app.ui.DispatchRunnable
import app.player.presenter.PremiumVideoPlayerPresenter
import app.player.presenter.VideoPlayerPresenter
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.decorToolbar
import androidx.appcompat.app.windowCallback
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.MenuPresenterAccess
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.appcompat.view.menu.BaseMenuPresenter
import androidx.appcompat.widget.ToolbarMenuAccess
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.clevertap.android.sdk.bitmap.BitmapDownloadRequest
import com.clevertap.android.sdk.bitmap.BitmapDownloader
import com.clevertap.android.sdk.bitmap.IBitmapDownloadRequestHandler
import com.clevertap.android.sdk.network.DownloadedBitmap
import com.clevertap.android.sdk.task.OnSuccessListener
import com.clevertap.android.sdk.Logger
import network.isNetworkAvailable

/**
 * One class serves many callbacks. Each method casts target to the type its kind expects, so a
 * target whose runtime type does not match the kind fails with ClassCastException.
 */
open class MultiTypeHandler : OnSuccessListener<Any?>, MenuBuilder.Callback, IBitmapDownloadRequestHandler, io.reactivex.rxjava3.functions.Consumer<Any>, MenuPresenter.Callback, AccessibilityViewCommand, io.reactivex.rxjava3.functions.Function<Any, Any> {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(bitmapDownloader: BitmapDownloader) {
        this.kind = 7
        this.target = bitmapDownloader
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun handleRequest(bitmapDownloadRequest: BitmapDownloadRequest): DownloadedBitmap {

        Logger.v("handling bitmap download request in BitmapDownloadRequestHandler....")

        val originalURL = bitmapDownloadRequest.bitmapPath

        if (originalURL == null || originalURL.isBlank()) {
            return DownloadedBitmap(null, DownloadedBitmap.Status.NO_IMAGE, -1L, null)
        }

        val checkedUrl = originalURL.replace("///", "/").replace("//", "/").replace("http:/", "http://").replace("https:/", "https://")

        val context = bitmapDownloadRequest.context

        // A null context skips the connectivity check, and the download is attempted anyway.
        if (context != null && !context.isNetworkAvailable()) {

            Logger.v("Network connectivity unavailable. Not downloading bitmap. URL was: " + checkedUrl)

            val result = DownloadedBitmap(null, DownloadedBitmap.Status.NO_NETWORK, -1L, null)

            return result
        }

        val downloader = target as BitmapDownloader
        Logger.v("initiating bitmap download in BitmapDownloader....")
        // The downloader times the download, keeps to its size limit, decodes the stream and
        // releases the connection; only 200 counts as success.
        return downloader.downloadBitmap(checkedUrl)
    }


    override fun accept(value: Any) {
        when (kind) {
            5 -> {
                val activity = (target as VideoPlayerPresenter).view
                activity.showLoadingState()
            }

            6 -> {
                val view = (target as PremiumVideoPlayerPresenter).view
                view.resetPlayback()
            }

            8 -> {
                val activity = (target as ExpandedPlayerPresenter).expandedView
                activity.showLyricList()
            }

            9 -> {
                val view = (target as app.playersettings.PlayerSettingsPresenter).view as PlayerSettingActivity?
                    ?: throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
                view.updateSleepRowState(true)
            }

            14 -> {
                val view = (target as PlaylistPresenter).view
                LoadingDialogHelper.show(view, false)
            }

            18 -> {
                // Runs the action on the main thread after 100 ms, whatever thread calls this.
                Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(target as DelayedActionHandler, 12), 100L)
            }

            21 -> {
                val checker = target as ArtistHintChecker
                if (checker.config.hintsEnabled) {
                    (checker.userRepository as UserRepository).trackSaveAsFavouriteDone()
                }
            }

            else -> {
                // Every kind not listed above lands here. The value must be a User and target must
                // be LogoutDependencies.
                val user = value as User

                val deps = target as LogoutDependencies

                val isDebug = deps.config.isDebug
                val realmRepository = deps.realmRepository
                // In debug builds the order is extract playback info, restore the backup, then
                // migrate it back. The restore sits between the two steps, so the order matters.
                if (isDebug) {
                    PlaybackInfoMigrator(realmRepository).backupPlaybackInfo()
                    Thread.sleep(30L)
                }

                val userId = user.userId
                (realmRepository as ProductRepository).restoreRealmBackup(userId)

                if (deps.config.isDebug) {
                    Thread.sleep(30L)
                    PlaybackInfoMigrator(realmRepository).restorePlaybackInfo()
                }

                val analytics = deps.analytics
                val context = analytics.context

                val preferences = EncryptedPrefs(context, context.packageName + "_user_preferences")
                // Type dispatch of the generic preference getter, resolved for User.
                val userClass: KClass<*> = User::class
                // userClass is always User::class, so only the else branch can run. A missing
                // "current_user" entry yields null and skips all registration events below.
                val user1 = when (userClass) {
                    String::class -> preferences.getDecrypted("current_user")
                    Boolean::class -> preferences.getDecrypted("current_user")?.toBoolean()
                    Short::class -> preferences.getDecrypted("current_user")?.toShort()
                    Int::class -> preferences.getDecrypted("current_user")?.toInt()
                    Long::class -> preferences.getDecrypted("current_user")?.toLong()
                    Double::class -> preferences.getDecrypted("current_user")?.toDouble()
                    Float::class -> preferences.getDecrypted("current_user")?.toFloat()
                    else -> preferences.getDecrypted("current_user")?.let {
                        io.realm.c0_2.h(preferences.gson, User::class.java, it)
                    }
                } as User?

                if (user1 != null) {
                    val registeredUserId = user1.userId
                    AnalyticsTracker.logSimpleEvent(analytics, analytics.firebaseAnalytics, "register_email")
                    analytics.logAppsFlyerEvent(context, "register_email", emptyMap())
                    AnalyticsTracker.logRegistration(registeredUserId, "Email")
                    analytics.trackAdjustEvent("o07ps7")
                }
            }
        }
    }

    override fun apply(value: Any): Any {
        return when (kind) {
            19 -> {
                val results = value as List<*>
                com.bumptech.glide.c_2.k((target as ResultsLoader).source, false, 3).e(ListMapper(6, results))
            }

            20 -> {
                val list = value as List<*>
                (target as app.mapping.DownloadManager).markTracksCacheState(list as List<com.galraro.data.track.model.Track>)
            }

            22 -> {
                val history = value as roAudiobookChapterReadHistory
                // target must be non-null for this kind, or !! throws.
                val chapter = (target as AudiobookChapter?)!!
                val elapsedTime = history.elapsedTime
                // A negative stored time is clamped, so -500 becomes 0.
                chapter.elapsedTime = if (elapsedTime < 0L) 0L else elapsedTime
                chapter.isPlayed = history.isPlayed
                chapter
            }

            24 -> target as FenriRix

            25 -> io.reactivex.rxjava3.core.Single.error(target as Throwable)

            26 -> {
                val enabled = value as Boolean
                if (!enabled) {
                    // When disabled, an empty result is returned without querying tracks.
                    TextHelpers.createEmptyBean("just(...)")
                } else {
                    val deps = target as SyncDependencies
                    val tracks = (deps.realmRepository as ProductRepository).queryAllTracks()
                    app.single.zip.DoOnSubscribeObservable(tracks, CallbackWrapper(deps, 3), 2)
                }
            }

            27 -> {
                val trackItem = value as roProduct
                ((target as AlbumTrackLoader).realmRepository as ProductRepository).querySongs().e(TrackIdFilter(trackItem, 1))
            }

            28 -> {
                ((target as UserRepositoryHolder5).userRepository as UserRepository).refreshUser(true, false)
            }

            else -> {
                val user = value as User

                io.reactivex.rxjava3.core.Single.fromCallable { ((target as PlaybackPolicy).deviceRepository as DeviceRepository).getDevice() }.map(UserPairMapper(user, 0))
            }
        }
    }

    override fun onCloseMenu(lVar: MenuBuilder, allMenusAreClosing: Boolean) {
        if (lVar is SubMenuBuilder) {
            lVar.rootMenu.close(false)
        }

        val actionProvider = (target as BaseMenuPresenter).callback
        if (actionProvider != null) {
            actionProvider.onCloseMenu(lVar, allMenusAreClosing)
        }
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        // Next page, based on the pager passed in. The page is then set on the pager held by
        // target.
        val index = (view as ViewPager2).currentItem + 1
        val openSheetButton = target
        val viewPager = openSheetButton as ViewPager2

        // Returns true whether or not the page changed.
        return if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(index, true)
            true
        } else {
            true
        }
    }

    fun hideKeyboard() {
        (target as View?)?.apply {
            // A null target makes this a no-op.
            val imm = context.getSystemService("input_method") as InputMethodManager
            imm.hideSoftInputFromWindow(this.windowToken, 0)
        }
    }

    fun updatePlayerPosition(position: Float) {
        val playerView = target as PlayerView
        val listeners = PlayerView.registeredListeners
        playerView.updateSeekPosition(position, false)

        // The seek flag is cleared only after the new position is applied.
        if (playerView.isSeeking) {
            for (listener in PlayerView.listenersOf(playerView)) {
                (listener as SeekListener).javaClass
            }
            playerView.isSeeking = false
        }
        playerView.seekPosition = position
    }

    fun refocusView() {
        (target as View?)?.apply {
            // For a view in edit mode or a text editor, the view itself takes focus and is used.
            // Otherwise the currently focused view in the hierarchy is used. If neither exists,
            // the content root is the fallback.
            var focused: View? = if (!isInEditMode && !onCheckIsTextEditor()) rootView.findFocus() else let {
                it.requestFocus()
                it
            }
            if (focused == null) {
                focused = rootView.findViewById<View>(android.R.id.content)
            }
            // Posting only when the window has focus keeps the action from running on a view that
            // cannot receive it.
            if (focused != null && focused.hasWindowFocus()) {
                focused.post { (focused.context.getSystemService("input_method") as InputMethodManager).showSoftInput(focused, 0) }
            }
        }
    }

    override fun onOpenSubMenu(menuItem: MenuBuilder): Boolean {
        val presenter = target as BaseMenuPresenter
        // The presenter's own menu is rejected without updating the open sub-menu id.
        if (menuItem === MenuPresenterAccess.menu(presenter)) return false
        else {
            ToolbarMenuAccess.setOpenSubMenuId(presenter, (menuItem as SubMenuBuilder).item.itemId)
            val actionProvider = presenter.callback
            if (actionProvider != null) {
                return actionProvider.onOpenSubMenu(menuItem)
            }
            return false
        }
    }

    fun get(): Any {
        val context = (target as ec.c_2).a as Context
        return h3.e_2(context, hb.c_2(23), f6.d_2(23))
    }

    override fun onMenuItemSelected(menuItem: MenuBuilder, item: MenuItem): Boolean {
        // Returns false for every kind.
        return if (kind != 3) {
            val menuCallback = ToolbarMenuAccess.menuBuilderCallback(target as Toolbar)
            false
        } else {
            return false
        }
    }

    fun checkForegroundSession() {
        val service = target as q4.m1_2
        service.T()
        val measurement = service.a as q4.i0_2
        val sessionStore = measurement.h
        q4.i0_2.d(sessionStore)
        val clock = measurement.E
        clock.javaClass
        if (sessionStore.c0(System.currentTimeMillis())) {
            val store = measurement.h
            q4.i0_2.d(store)
            store.D.a(true)

            val appInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(appInfo)
            // A session starts at once only if the process is in the foreground at this moment.
            // Otherwise only the D flag is set.
            if (appInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                val logger = measurement.i
                q4.i0_2.f(logger)
                logger.E.a("Detected application was in foreground")
                clock.javaClass
                startSession(System.currentTimeMillis())
            }
        }
    }

    fun updateSessionTime(time: Long) {
        val service = target as q4.m1_2
        service.T()
        service.X()
        val measurement = service.a as q4.i0_2
        val sessionStore = measurement.h
        q4.i0_2.d(sessionStore)
        // The stored time H is updated whether or not a new session is detected. A session starts
        // whenever the D flag is set, including by an earlier call that did not start one.
        val isNewSession = sessionStore.c0(time)
        val store = measurement.h
        if (isNewSession) {
            q4.i0_2.d(store)
            store.D.a(true)
            measurement.i().b0()
        }
        q4.i0_2.d(store)
        store.H.b(time)
        if (store.D.b()) {
            startSession(time)
        }
    }

    fun startSession(time: Long) {
        val service = target as q4.m1_2
        service.T()
        val measurement = service.a as q4.i0_2
        // Nothing is recorded, not even the time, when measurement.a() is false.
        if (measurement.a()) {
            val store = measurement.h
            q4.i0_2.d(store)
            store.H.b(time)
            measurement.E.javaClass
            val currentTime = SystemClock.elapsedRealtime()
            val logger = measurement.i
            q4.i0_2.f(logger)
            logger.E.b(currentTime, "Session started, time")

            val sessionNumber = time / 1000L

            val events = measurement.G
            q4.i0_2.e(events)
            events.o0(time, sessionNumber, "auto", "_sid")
            q4.i0_2.d(store)
            store.I.b(sessionNumber)
            // Clearing D stops later time updates from starting another session until the flag is
            // set again.
            store.D.a(false)

            val params = Bundle()
            params.putLong("_sid", sessionNumber)
            q4.i0_2.e(events)
            events.f0("auto", "_s", params, time)

            val sessionReferrer = store.N.n()
            // The "_ssr" event is sent only when a referrer is stored. An empty or null referrer
            // skips it.
            if (!TextUtils.isEmpty(sessionReferrer)) {
                val referrerParams = Bundle()
                referrerParams.putString("_ffr", sessionReferrer)
                q4.i0_2.e(events)
                events.f0("auto", "_ssr", referrerParams, time)
            }
        }
    }

    override fun onSuccess(result: Any?) {
        val deviceID = result as String?
        val factory = target as app.bootstrap.A_2
        val config = factory.d
        val logger = config.c()
        val tag = config.a + ":async_deviceID"
        val str = "DeviceID initialized successfully!" + Thread.currentThread()
        logger.javaClass
        E6.r_2.r(tag, str)
        val cleverTap = i2.r_2.i(factory.e, config)
        val coreState = cleverTap.b
        val confAcctId = coreState.a.a
        // Returns before any store setup when the controller manager is not yet set, so nothing
        // below runs for this device id.
        if (coreState.j == null) {
            val apiLogger = cleverTap.e()
            val logTag = confAcctId + ":async_deviceID"
            apiLogger.javaClass
            E6.r_2.r(logTag, "ControllerManager not set yet! Returning from deviceIDCreated()")
            return
        }
        val storeProvider = coreState.r
        val dataHandler = coreState.q
        val taskGroup = app.bootstrap.J_2.a.b()
        val state = cleverTap.b
        val callbacks = state.l
        val localDataStore = state.d
        val storeAccountId = (localDataStore.h as CleverTapInstanceConfig).a
        val context = cleverTap.a
        localDataStore.q("LocalDataStore#inflateLocalProfileAsync", B3.r_2(localDataStore, context, storeAccountId, 15, false))
        O2.a_2.a(cleverTap.b.a).a().i("initStores", i2.p_2(cleverTap, storeProvider, taskGroup, dataHandler, deviceID, confAcctId, callbacks))
        if (cleverTap.b.j.a == null) {
            val apiLogger = cleverTap.e()
            val logTag = confAcctId + ":async_deviceID"
            val message = "Initializing InAppFC after Device ID Created = " + deviceID
            apiLogger.javaClass
            E6.r_2.r(logTag, message)
            val current = cleverTap.b
            val controllerManager = current.j
            val currentConfig = current.a
            val currentStoreProvider = current.r
            val inAppCounters = current.m
            val appContext = cleverTap.a
            controllerManager.a = E5.l_2(appContext, currentConfig, deviceID, currentStoreProvider, inAppCounters)
        }
        val featureFlag = cleverTap.b.j.d as E5.m_2?
        if (featureFlag != null && TextUtils.isEmpty(featureFlag.c as String?)) {
            val apiLogger = cleverTap.e()
            val logTag = confAcctId + ":async_deviceID"
            val message = "Initializing Feature Flags after Device ID Created = " + deviceID
            apiLogger.javaClass
            E6.r_2.r(logTag, message)
            // Feature flags take the device id only when their id is still empty and the a flag is
            // false.
            if (!featureFlag.a) {
                featureFlag.c = deviceID
                featureFlag.c()
            }
        }
        val productConfigManager = cleverTap.b.j.g as I2.d_2?
        if (productConfigManager != null) {
            val manager = productConfigManager.j as com.google.firebase.messaging.q_2
            if (TextUtils.isEmpty(manager.b as String?)) {
                val apiLogger = cleverTap.e()
                val logTag = confAcctId + ":async_deviceID"
                val message = "Initializing Product Config after Device ID Created = " + deviceID
                apiLogger.javaClass
                E6.r_2.r(logTag, message)
                // Product config needs both an unset e flag and a non-empty device id. A null or
                // empty id leaves it uninitialised.
                if (!(productConfigManager.e as AtomicBoolean).get() && !TextUtils.isEmpty(deviceID)) {
                    manager.b = deviceID
                    productConfigManager.l()
                }
            }
        }
        val apiLogger = cleverTap.e()
        val logTag = confAcctId + ":async_deviceID"
        apiLogger.javaClass
        E6.r_2.r(logTag, "Got device id from DeviceInfo, notifying user profile initialized to SyncListener")
        val syncListener = cleverTap.b.i
        // A null device id calls f on the listener's owner. A non-null id takes no action here.
        if (deviceID != null) {
            syncListener.javaClass
        } else {
            (syncListener.d as app.bootstrap.A_2).f()
        }
        val syncListener2 = cleverTap.b.i
        syncListener2.javaClass
        val mainLooper = Looper.getMainLooper()
        Handler(mainLooper)
        val list = syncListener2.f as ArrayList<*>
        // Any non-null entry fails the listener cast.
        for (listener in list) {
            if (listener != null) {
                throw ClassCastException()
            }
        }
    }

    override fun onMenuModeChange(lVar: MenuBuilder) {
        when (kind) {
            3 -> {
                val actionBar = target as ActionBar
                val isOverflowShowing = actionBar.decorToolbar.isOverflowMenuShowing
                val windowCallback = actionBar.windowCallback
                if (isOverflowShowing) {
                    // If the overflow is showing, the panel is closed. Otherwise it opens only
                    // when onPreparePanel agrees.
                    windowCallback.onPanelClosed(108, lVar)
                } else if (windowCallback.onPreparePanel(0, null, lVar)) {
                    windowCallback.onMenuOpened(108, lVar)
                }
            }

            else -> (target as Toolbar).let {
                val actionMenuView = ToolbarMenuAccess.menuView(it)
                // Menu providers are notified only when there is no action menu view or its
                // overflow menu is not showing.
                if (actionMenuView == null || !actionMenuView.isOverflowMenuShowing) {
                    ToolbarMenuAccess.prepareMenu(it, lVar)
                }
                // The callback is optional and skipped when null.
                ToolbarMenuAccess.menuBuilderCallback(it)?.onMenuModeChange(lVar)
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromString(extraContent: String?): MultiTypeHandler {
            // Only a string of exactly one character is mapped through q4.u0_2.c. Null, empty or
            // longer input gives UNINITIALIZED, so "a" is mapped but "ab" is not. The instance is
            // always created with kind 16.
            val sessionState = if (!TextUtils.isEmpty(extraContent) && extraContent!!.length <= 1) {
                q4.u0_2.c(extraContent[0])
            } else q4.r0_2.UNINITIALIZED
            return MultiTypeHandler(sessionState, 16)
        }
    }
}
