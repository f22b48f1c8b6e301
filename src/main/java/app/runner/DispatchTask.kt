package app.runner

import modules.RightsResolver
import app.lanranex.SwitchTask
import app.dispatch2.DispatchAdapter
import app.productpicker.ActionIntentHandler
import app.search.actions.SearchLoader
import app.player2.VideoPlayer
import app.surface.SurfaceHolderState
import app.pending.PendingSync
import app.runs.PendingEntry
import app.flush.FlushState
import app.keyboard.KeyboardHelper
import app.bottomsheet.presenter.AddProductSearchPresenter
import app.premium.BillingActivityCallback
import app.presenter.PresenterCallback
import app.presenter.AuthPresenter
import app.mapping.ActionDispatcher
import app.home.HomePresenter
import app.home2.IntentMapperAction
import app.single.zip.FlatMapObservable
import app.ui.dialog.LoadingDialogHelper
import app.notification2.ViewUtils
import app.playersettings.PlayerSettingsPresenter
import app.base.BaseActivity
import app.activity.MenuHostActivity
import support.MiscHelpers
import io.realm.c0_2
import com.galraro.presentation.page.view.CarouselLayoutManager
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.revenuecat.purchases.amazon.AmazonBilling
import com.revenuecat.purchases.common.Dispatcher
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import com.galraro.presentation.feed.view.FollowUserView
import com.galraro.presentation.live.view.LiveChannelActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.search.view.AdvancedSearchResultsActivity
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.presentation.subscription.view.InAppBillingActivity
import com.galraro.presentation.subscription.view.SubscribeProcessActivity
import com.galraro.presentation.tplogin.view.EmailOtpActivity
import com.galraro.presentation.tplogin.view.PlernStartupSelectionActivity
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.data.user.UserSessionManager
import com.google.firebase.messaging.WithinAppServiceConnection
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Runnable that runs one action on target, chosen by kind. The cast in each branch is the
 * contract: a target of another type fails with ClassCastException when run. Kinds 0 to 28 have
 * their own branch, and any other value treats target as a MenuHostActivity.
 */
class DispatchTask(
    val target: Any?,
    val kind: Int
) : Runnable {
    /**
     * Always builds kind 3 with the sync as target; adapter is accepted but not stored.
     */
    constructor(
        runs: PendingSync,
        adapter: DispatchAdapter
    ) : this(
        target = runs,
        kind = 3
    )

    // Runs the action selected by kind on target
    override fun run() {
        when (kind) {


            0 -> {
                (target as DefaultTimeBar)
                    .stopScrubbing(false)
            }
            1 -> {
                val state = target as SurfaceHolderState
                val surface = state.surf
                // With no surface held this branch does nothing, so running it again after cleanup
                // is harmless.
                if (surface != null) {
                    val playerRef = state.player
                    if (playerRef != null) {
                        val player =
                                playerRef
                                        as VideoPlayer
                        player.checkThread()
                        // Detach only when the player still shows this exact surface; a different
                        // surface set since then is left in place.
                        if (surface === player
                                        .videoSurface
                        ) {
                            player.setVideoSurface(
                                null
                            )
                        }
                    }
                    val st =
                        state.st
                    val surf =
                        state.surf
                    // Release comes after the player is detached, and both fields are nulled so a
                    // later run sees no surface and stops early.
                    st?.release()
                    surf?.release()
                    state.st = null
                    state.surf = null
                }
            }
            2 -> {
                val fragment = target as androidx.fragment.app.b_2
                val owner = fragment.g0_3
                val savedState =
                    fragment.d
                owner.savedStateController.restore(
                    savedState
                )
                // The saved state is restored once and then dropped, so a second run does not
                // restore it again.
                fragment.d =
                    null
            }


            3 -> {
                val pending = target
                        as PendingSync
                // A cancelled sync skips the update entirely.
                if (!pending.cancelled) {
                    val runs = pending.runs
                    val entries = runs
                            .history
                            .entries
                    // An empty history sets the current entry to null.
                    runs.setCurrent(
                        if (!entries.isEmpty())
                            c0_2.i(entries, 1) as PendingEntry
                        else
                            null
                    )
                    val iterator = runs.observers.iterator()
                    if (iterator.hasNext()) {
                        throw MiscHelpers.cannotCastNext(iterator)
                    }
                }
            }
            4 -> {
                LoadingDialogHelper.showProgressDialog(
                    (target as SearchLoader).attachedView() as SearchActivity,
                    false
                )
            }

            5 -> {
                (target as CarouselLayoutManager)
                    .v0()
            }

            6 -> {
                val activity = target as AdvancedSearchResultsActivity
                activity.binding.resultsContainer.alpha = 0.5f
            }

            7 -> {
                val activity = target as SearchActivity
                activity.binding.searchInput.requestFocus()
                // Focus is requested first so the toggled keyboard goes to the search input.
                KeyboardHelper.inputMethodManager(activity).toggleSoftInputFromWindow(
                    activity.binding.searchInput.windowToken,
                    0,
                    0
                )
            }

            8 -> {
                val view = (target as AddProductSearchPresenter).view
                val context = view.context
                LoadingDialogHelper.showProgressDialog(context, false)
                view.isLoaded = true
            }

            9 -> {
                (target as InAppBillingActivity).run {
                    val url = appImages
                        .imageUrl(this, "plans_bg")
                    // Without a background image URL nothing is loaded.
                    if (url != null) {
                        val manager = imageManager
                        manager.attach(this)
                        manager.load(url)
                        // Height is read from plansBackground when this runs, so it is the view's
                        // laid-out height at that moment.
                        manager
                            .resize(
                                ViewUtils.screenWidth(this),
                                this.binding
                                    .plansBackground
                                    .height,
                                null,
                                null
                            )
                        manager.fetch(null, null, BillingActivityCallback(this, 3))
                    }
                }
            }

            10 -> {
                val router = (target as SubscribeProcessActivity)
                    .presenter.router
                ViewUtils.openActivity(router, LandingActivity::class, false, ActionIntentHandler(28))
                // The subscribe screen stays open only when keepsCurrentScreen returns true.
                if (!BaseActivity.keepsCurrentScreen())
                    ViewUtils.finishRouter(router)
            }

            11 -> {
                (target as PlayerSettingsPresenter).run {
                    var managePending = true
                    var pendingChange: String? = null
                    // The value is read and unmarked under its own lock, so each marked change is
                    // written once; the write itself runs outside the lock.
                    synchronized(
                        pendingValue
                    ) {
                        if (pendingValue.isMarked) {
                            pendingChange = pendingValue.reference
                            // Keeps the same reference and clears only the mark.
                            pendingValue.set(
                                pendingChange,
                                false
                            )
                        } else {
                            // No marked change means nothing is written.
                            managePending = false
                        }
                    }
                    if (managePending) {
                        eventSource
                            .writeValue(
                                playerId,
                                pendingChange
                            )
                    }
                }
            }
            12 -> {
                flushPendingEntries()
            }

            13 -> {
                (target as FenriRixLandingActivity).run {
                    // Toggles the flag. When it was true the header fades to 0 alpha and the
                    // toolbar background fades in over 300 ms; otherwise the reverse.
                    val targetShowArtist =
                        !showArtistAsBadge
                    if (showArtistAsBadge) {
                        headerImage?.let { ViewUtils.fadeOut(it, 300L, 0.0f, null) }
                        ViewUtils.fadeIn(
                            toolbarBg,
                            300L,
                            null
                        )
                    } else {
                        headerImage?.let { ViewUtils.fadeIn(it, 300L, null) }
                        ViewUtils.fadeOut(
                            toolbarBg,
                            300L,
                            0.0f,
                            null
                        )
                    }
                    showArtistAsBadge =
                        targetShowArtist
                    // Cleared as soon as the fades are started, not when they finish.
                    activeAnimations = false
                }
            }

            14 -> {
                (target as FollowUserView).run {
                    binding.container
                        .requestLayout()
                }
            }
            15 -> {
                clearPendingItems()
            }
            16 -> {
                (target as EmailOtpActivity).finishAfterTransition()
            }
            17 -> {
                (target as PlernStartupSelectionActivity).continueStartup()
            }
            18 -> {
                (target as RichLoginSelectionActivity).continueLogin()
            }
            19 -> {
                (target as LiveChannelActivity).presenter.reloadChannel()
            }
            20 -> {
                (target as AuthPresenter).run {
                    val code = accessToken
                    val dependencies = subscriptions
                    val flatMapped = FlatMapObservable(
                        dependencies.repository
                            .verify(
                                code
                            ),
                        ActionDispatcher(dependencies, 9),
                        0
                    )
                    val scheduled = ViewUtils.withSchedulers(flatMapped)
                    request = scheduled
                    disposable =
                        ViewUtils.subscribeResult(
                            scheduled,
                            PresenterCallback(this, 4),
                            PresenterCallback(this, 5),
                        )
                }
            }
            21 -> {
                (target as HomePresenter).refresh()
            }

            22 -> {
                // ON_PAUSE is sent only when no activity is resumed; ON_STOP needs both no started
                // activity and a pause already sent, so stop never goes out before pause. The
                // owner's own delayed-pause steps do both.
                androidx.lifecycle.ProcessLifecycleOwnerAccess.dispatchPauseAndStop(target as ProcessLifecycleOwner)
            }

            23 -> {
                (target as com.google.android.material.timepicker.e_2).p()
            }

            24 -> {
                persistJoinedQueue()
            }

            25 -> {
                (target as WithinAppServiceConnection.BindRequest).run {
                    Log.w(
                        "FirebaseMessaging",
                        "Service took too long to process intent: " + intent.action + " finishing."
                    )
                    // trySetResult does not throw if the task was already completed, so a late
                    // timeout does not fail.
                    taskCompletionSource.trySetResult(
                        null
                    )
                }
            }
            26 -> {
                AmazonBilling.a(target as AmazonBilling)
            }

            27 -> {
                Dispatcher.a(
                    target as Throwable
                )
            }
            28 -> {
                (target as UserSessionManager).run {
                    val isPremium =
                        deviceInfo.isPremium
                    if (isPremium) {
                        ViewUtils.startServiceWith(
                            context,
                            MusicPlayerServiceImpl::class,
                            IntentMapperAction(18)
                        )
                    }
                    ViewUtils.stopService(
                        context,
                        MusicPlayerServiceImpl::class
                    )
                    ViewUtils.stopService(
                        context,
                        SyncServiceImpl::class
                    )
                }
            }
            else -> {
                (target as MenuHostActivity).invalidateOptionsMenu()
            }
        }
    }


    // Both lists are walked under their own lock; any non-null entry fails the cast
    private fun clearPendingItems() {
        val resolver = target as RightsResolver
        var index = 0
        // Each list is scanned under a lock on that list itself.
        synchronized(resolver.registeredItems) {
            val items = resolver.registeredItems
            val size = items.size
            var position = 0
            while (position < size) {
                val entry = items[position]
                position++
                if (entry != null) {
                    throw ClassCastException()
                }
            }
        }
        synchronized(resolver.queuedItems) {
            val items = resolver.queuedItems
            val size = items.size
            while (index < size) {
                val entry = items[index]
                index++
                if (entry != null) {
                    throw ClassCastException()
                }
            }
            // queuedItems is emptied while its lock is still held.
            resolver.queuedItems.clear()
        }
    }

    // Every queued item is written followed by the separator
    private fun persistJoinedQueue() {
        val thiz = target as SwitchTask
        // Holding the queue lock while joining and committing keeps the stored string matched to
        // one state of the queue.
        synchronized(
            thiz.queue
        ) {
            val editor = thiz.preferences
                    .edit()
            val key = thiz.queueName
            val builder = StringBuilder()
            for (item in thiz.queue) {
                builder.append(item)
                builder.append(thiz.separator)
            }
            // commit writes synchronously on the calling thread.
            editor.putString(
                key,
                builder.toString()
            )
                .commit()
            return
        }
    }

    /**
     * Sends the marked pending map to the owner's event source at most once per mark.
     */
    private fun flushPendingEntries() {
        val thiz = target as FlushState
        var pendingEntries: Map<String, String>? = null
        // queuedTask is cleared before the map is read.
        thiz.queuedTask.set(null)
        synchronized(
            thiz
        ) {
            // A snapshot is taken and the mark cleared under the lock on thiz; the write runs
            // after the lock is released.
            if (thiz.pendingMap.isMarked
            ) {
                pendingEntries = thiz.pendingMap.reference.snapshot()
                // Keeps the same map and clears only the mark.
                thiz.pendingMap.set(thiz.pendingMap.reference, false)
            }
        }
        val entries = pendingEntries
        // An unmarked map means nothing is written.
        if (entries != null) {
            val inner = thiz.owner
            inner.eventSource.writeKeys(
                inner.playerId,
                entries,
                thiz.isInternal
            )
        }
    }
}
