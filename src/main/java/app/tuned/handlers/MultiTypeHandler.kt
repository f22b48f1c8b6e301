/*
 * Routes many small callbacks through one class. The integer kind and the untyped target, both
 * fixed at construction, decide what each entry point does. One instance can act as a bitmap
 * download handler, an RxJava Consumer or Function, a menu builder or menu presenter callback, or
 * an accessibility command. Each entry point casts target to the type it expects, so a kind paired
 * with the wrong target fails with a ClassCastException only when called. accept and apply switch
 * on kind and send every unlisted kind to their else branch, while the menu methods treat kind 3
 * apart from the rest.
 */
package app.tuned.handlers

import com.galraro.R
import android.net.TrafficStats
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsTracker
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.fenririx.model.FenriRix
import com.galraro.data.realm.model.roAudiobookChapterReadHistory
import com.galraro.data.user.model.User
import com.galraro.presentation.player.view.PlayerSettingActivity
import com.galraro.data.device.DeviceRepository
import app.ui.dialog.LoadingDialogHelper
import app.player.presenter2.ExpandedPlayerPresenter
import app.mapping.ArtistHintChecker
import app.mapping.CallbackWrapper
import app.mapping.ParentalControlController as DelayedActionHandler
import app.notification2.ListTransform
import app.mapping.LogoutDependencies
import app.mapping.PlaybackPolicy
import app.mapping.SyncDependencies
import app.mapping.UserPairMapper
import app.mapping.UserRepositoryHolder5
import app.dispatch4.AccountPresenter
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
import com.clevertap.android.sdk.Logger
import network.isNetworkAvailable

open class MultiTypeHandler : MenuBuilder.Callback, IBitmapDownloadRequestHandler, io.reactivex.rxjava3.functions.Consumer<Any>, MenuPresenter.Callback, AccessibilityViewCommand, io.reactivex.rxjava3.functions.Function<Any, Any> {
    /**
     * Selects the branch in accept, apply, onMenuItemSelected and onMenuModeChange; it never
     * changes after construction.
     */
    @JvmField
    val kind: Int

    /**
     * The object each branch acts on; its required type depends on kind and on which method is
     * invoked, and only hideKeyboard and refocusView tolerate null.
     */
    @JvmField
    val target: Any?

    constructor(bitmapDownloader: BitmapDownloader) {
        // Kind 7 matches no case in accept or apply, so calling those on this instance would reach
        // their else branches.
        this.kind = 7
        this.target = bitmapDownloader
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * A null or blank path yields NO_IMAGE, and a non-null context with no connectivity yields
     * NO_NETWORK, both with -1 as the third value; a null context skips the network check
     * entirely.
     */
    override fun handleRequest(bitmapDownloadRequest: BitmapDownloadRequest): DownloadedBitmap {

        Logger.v("handling bitmap download request in BitmapDownloadRequestHandler....")

        val originalURL = bitmapDownloadRequest.bitmapPath

        if (originalURL == null || originalURL.isBlank()) {
            return DownloadedBitmap(null, DownloadedBitmap.Status.NO_IMAGE, -1L, null)
        }

        val checkedUrl = originalURL.replace("///", "/").replace("//", "/").replace("http:/", "http://").replace("https:/", "https://")

        val context = bitmapDownloadRequest.context

        if (context != null && !context.isNetworkAvailable()) {

            Logger.v("Network connectivity unavailable. Not downloading bitmap. URL was: " + checkedUrl)

            val result = DownloadedBitmap(null, DownloadedBitmap.Status.NO_NETWORK, -1L, null)

            return result
        }

        // The cast happens only after the path and network checks, so a wrong target fails here
        // rather than at construction.
        val downloader = target as BitmapDownloader
        Logger.v("initiating bitmap download in BitmapDownloader....")
        // The downloader times the download, keeps to its size limit, decodes the stream and
        // releases the connection; only 200 counts as success.
        return downloader.downloadBitmap(checkedUrl)
    }


    /**
     * Every listed kind ignores value and acts on its target; only the else branch reads value,
     * and it must be a User.
     */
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

            13 -> {
                val activity = (target as ExpandedPlayerPresenter).expandedView
                activity.showLyricList()
            }

            9 -> {
                // A null view becomes the exception Kotlin raises for an unset lateinit property,
                // and a non-null view of another type fails the cast.
                val view = (target as app.playersettings.PlayerSettingsPresenter).view as PlayerSettingActivity?
                    ?: throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
                view.updateSleepRowState(true)
            }

            14 -> {
                val view = (target as PlaylistPresenter).view
                LoadingDialogHelper.show(view, false)
            }

            18 -> {
                // Posting to the main looper after 100 ms runs the action on the UI thread even
                // when accept is called from another thread.
                Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(target as DelayedActionHandler, 12), 100L)
            }

            21 -> {
                val checker = target as ArtistHintChecker
                // The tracking call is skipped entirely when hints are disabled.
                if (checker.config.hintsEnabled) {
                    checker.userRepository.trackSaveAsFavouriteDone()
                }
            }

            else -> {
                // Reached by every kind not listed above; value must be a User and target a
                // LogoutDependencies.
                val user = value as User

                val deps = target as LogoutDependencies

                val isDebug = deps.config.isDebug
                val realmRepository = deps.realmRepository
                // In debug config, playback info is backed up before the realm restore and written
                // back after it, with 30 ms pauses around the restore.
                if (isDebug) {
                    AccountPresenter(realmRepository).backupPlaybackInfo()
                    Thread.sleep(30L)
                }

                val userId = user.userId
                (realmRepository as ProductRepository).restoreRealmBackup(userId)

                if (deps.config.isDebug) {
                    Thread.sleep(30L)
                    AccountPresenter(realmRepository).restorePlaybackInfo()
                }

                val analytics = deps.analytics
                val context = analytics.context

                // The file name is the package name plus a suffix, so "com.example" gives
                // "com.example_user_preferences".
                val preferences = EncryptedPrefs(context, context.packageName + "_user_preferences")
                // Type dispatch of the generic preference getter, resolved for User.
                val userClass: KClass<*> = User::class
                // Since userClass is always User::class, only the else branch runs, and a missing
                // "current_user" entry gives null without making the call inside it.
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
                    // Registration events are sent only when a current user is stored, and the id
                    // logged comes from that stored user, not from value.
                    val registeredUserId = user1.userId
                    AnalyticsTracker.logSimpleEvent(analytics, analytics.firebaseAnalytics, "register_email")
                    analytics.logAppsFlyerEvent(context, "register_email", emptyMap())
                    AnalyticsTracker.logRegistration(registeredUserId, "Email")
                    analytics.trackAdjustEvent("o07ps7")
                }
            }
        }
    }

    /**
     * Kinds 20, 22, 24 and 28 return what their branch computes, while 26 and the else branch
     * return reactive sources; the result is typed Any, so callers must cast.
     */
    override fun apply(value: Any): Any {
        return when (kind) {
            20 -> {
                val list = value as List<*>
                (target as app.mapping.DownloadManager).markTracksCacheState(list as List<com.galraro.data.track.model.Track>)
            }

            22 -> {
                val history = value as roAudiobookChapterReadHistory
                val chapter = (target as AudiobookChapter?)!!
                val elapsedTime = history.elapsedTime
                // Negative times are clamped, so -500 becomes 0 while 1200 stays 1200; the target
                // chapter is changed in place and returned, and a null target throws.
                chapter.elapsedTime = if (elapsedTime < 0L) 0L else elapsedTime
                chapter.isPlayed = history.isPlayed
                chapter
            }

            // Ignores value and returns the same stored object for every emission.
            24 -> target as FenriRix

            26 -> {
                val enabled = value as Boolean
                // When false, no track query is made.
                if (!enabled) {
                    TextHelpers.createEmptyBean("just(...)")
                } else {
                    val deps = target as SyncDependencies
                    val tracks = (deps.realmRepository as ProductRepository).queryAllTracks()
                    app.single.zip.DoOnSubscribeObservable(tracks, CallbackWrapper(deps, 3), 2)
                }
            }

            28 -> {
                (target as UserRepositoryHolder5).userRepository.refreshUser(true, false)
            }

            else -> {
                val user = value as User

                // The device lookup runs only when the Single is subscribed, not when apply is
                // called, and its result is mapped by a UserPairMapper built from user and 0.
                io.reactivex.rxjava3.core.Single.fromCallable { ((target as PlaybackPolicy).deviceRepository as DeviceRepository).getDevice() }.map(UserPairMapper(user, 0))
            }
        }
    }

    /**
     * Closing a sub-menu also closes its root menu without closing all menus; the close is then
     * forwarded to the presenter's callback when one is set.
     */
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
        // The next index comes from the view passed in, but the ViewPager2 held in target is
        // scrolled, e.g. currentItem 2 smooth-scrolls to 3. With user input disabled nothing
        // moves, yet true is still returned.
        val index = (view as ViewPager2).currentItem + 1
        val openSheetButton = target
        val viewPager = openSheetButton as ViewPager2

        return if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(index, true)
            true
        } else {
            true
        }
    }

    /**
     * Does nothing for a null target; the window token is taken from the target view.
     */
    fun hideKeyboard() {
        (target as View?)?.apply {
            val imm = context.getSystemService("input_method") as InputMethodManager
            imm.hideSoftInputFromWindow(this.windowToken, 0)
        }
    }

    fun refocusView() {
        (target as View?)?.apply {
            // An edit-mode or text-editor view requests focus and is used itself; otherwise the
            // focused view in its hierarchy is used.
            var focused: View? = if (!isInEditMode && !onCheckIsTextEditor()) rootView.findFocus() else let {
                it.requestFocus()
                it
            }
            // With no focused view, the content root is used as a fallback.
            if (focused == null) {
                focused = rootView.findViewById<View>(android.R.id.content)
            }
            // The keyboard is requested only when that view's window has focus, and it is posted
            // so it runs on the view's message queue.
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
            // The sub-menu item id is stored on the presenter before forwarding; without a
            // callback the id is still stored and false is returned.
            ToolbarMenuAccess.setOpenSubMenuId(presenter, (menuItem as SubMenuBuilder).item.itemId)
            val actionProvider = presenter.callback
            if (actionProvider != null) {
                return actionProvider.onOpenSubMenu(menuItem)
            }
            return false
        }
    }

    override fun onMenuItemSelected(menuItem: MenuBuilder, item: MenuItem): Boolean {
        // Returns false for kind 3; other kinds defer to the toolbar's menu callback, if any.
        return if (kind != 3) {
            // A toolbar with no menu builder callback reports the item as not handled.
            val menuCallback = ToolbarMenuAccess.menuBuilderCallback(target as Toolbar)
            menuCallback != null && menuCallback.onMenuItemSelected(menuItem, item)
        } else {
            return false
        }
    }

    override fun onMenuModeChange(lVar: MenuBuilder) {
        when (kind) {
            3 -> {
                val actionBar = target as ActionBar
                val isOverflowShowing = actionBar.decorToolbar.isOverflowMenuShowing
                val windowCallback = actionBar.windowCallback
                // With the overflow showing, the mode change closes the panel; otherwise the panel
                // is opened only if the window callback agrees to prepare it.
                if (isOverflowShowing) {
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
                // The toolbar's menu builder callback is told of every mode change, whether or not
                // the menu was prepared above.
                ToolbarMenuAccess.menuBuilderCallback(it)?.onMenuModeChange(lVar)
            }
        }
    }
}
