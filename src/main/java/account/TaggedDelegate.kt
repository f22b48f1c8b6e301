package account

import com.galraro.R
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.credentials.exceptions.GetCredentialException
import app.settings2.PlayerSettings
import com.galraro.data.realm.model.roTrackQueue
import com.galraro.data.setting.model.ApplicationSettings
import com.galraro.data.util.ZipStatus
import app.ui.dialog.LoadingDialogHelper as LoadingDialog
import app.tuned.handlers.InsetsHelper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import io.realm.RealmList
import app.otp.presenter.AcceptTermsPresenter
import app.queue.PlayerSource
import app.mapping.AudiobookUseCases as AudiobookDataRepository
import app.settings.SettingsView
import app.notification2.ViewUtils as Extensions
import app.player.presenter.VideoPlayerPresenter as BasicVideoPlayerPresenter

/**
 * Shared callback implementation; [kind] selects which behaviour each method performs.
 */
class TaggedDelegate :
    io.reactivex.rxjava3.functions.Consumer<Any>,
    io.reactivex.rxjava3.functions.Function<Any, Any>,
    androidx.core.view.OnApplyWindowInsetsListener,
    androidx.core.view.DifferentialMotionFlingTarget,
    androidx.credentials.CredentialManagerCallback<androidx.credentials.GetCredentialResponse, GetCredentialException>,
    javax.inject.Provider<Any> {
    // AppCompat's content-frame attach and window-fit listeners (B0_2, o.l_2) are no longer
    // supertypes: this class holds none of their methods.
    /**
     * Selects which behaviour each interface method runs; each kind expects a matching type in
     * target, and any other pairing fails with a ClassCastException at the cast.
     */
    val kind: Int

    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The failure reaches the continuation only while it is active; otherwise it is dropped.
     */
    override fun onError(e: GetCredentialException) {
        val continuation = target as kotlinx.coroutines.CancellableContinuation<Any?>
        if (continuation.isActive) {
            continuation.resumeWith(Result.failure(e))
        }
    }

    override fun accept(item: Any) {
        when (kind) {
            0 -> {
                val binding = ((target as SettingsPresenter).view as SettingsView).binding
                Extensions.show(binding.pbCache, null)
                Extensions.hide(binding.tvCacheSize, null)
                return
            }

            1 -> {
                val context = ((target as SettingsPresenter).view as SettingsView).getContext()
                LoadingDialog.show(context, false)
                return
            }

            5 -> {
                val activity = (target as AcceptTermsPresenter).view
                // The load subscribes off the main thread; the screen changes on it.
                activity.runOnUiThread {
                Extensions.show(activity.pbTerms, null)
                val tvTerms = activity.tvTerms
                Extensions.makeInvisible(tvTerms)
                }
                return
            }

            11 -> {
                val activity = (target as BasicVideoPlayerPresenter).view
                activity.showLoadingState()
                return
            }

        }
    }

    override fun apply(item: Any): Any {
        when (this.kind) {
            4 -> {
                val statuses = item as Array<Any?>
                // The output has one entry per input, and a null source stays null.
                val sources = statuses.map { p: Any? ->
                    val data = (p as ZipStatus<*>).data as PlayerSource?
                    data?.resetPlayerSource(
                        (this.target as roTrackQueue).queueType == "OFFLINE_STATION",
                        data.fromSystem,
                    )
                    data
                }
                return sources
            }

            15 -> {
                val settings = item as ApplicationSettings
                val preferences = (this.target as PlayerSettings).prefs
                // The settings are stored as JSON under "application_settings" and passed on
                // unchanged.
                preferences.putEncrypted("application_settings", preferences.gson.toJson(settings))
                return settings
            }

            26 -> {
                val chapterIds = item as RealmList<*>
                (this.target as AudiobookDataRepository).audiobookRepository
                // The stored audiobook of these chapters, through the first chapter's audiobook id.
                return Extensions.singleOf { realm -> realm.where(com.galraro.data.realm.model.roAudiobookChapter::class.java).equalTo("audiobookChapterId", chapterIds.first() as Int).findFirst()?.let { lookup.RealmIdQuery(it.audiobookId, 7)(realm) } }
            }

            else -> throw IllegalArgumentException("TaggedDelegate has no apply step for kind $kind")
        }
    }

    fun createNodeInfo(virtualViewId: Int): androidx.core.view.accessibility.AccessibilityNodeInfoCompat? {
        return null
    }

    fun findFocus(focus: Int): androidx.core.view.accessibility.AccessibilityNodeInfoCompat? {
        return null
    }

    /**
     * A zero velocity returns false and leaves any running animation alone.
     */
    override fun startDifferentialMotionFling(velocity: Float): Boolean {
        if (velocity == 0.0f) {
            return false
        }

        // Stops the current scroll animation before the new fling; the velocity is truncated, so
        // 1500.7 becomes 1500.
        stopDifferentialMotionFling()
        (this.target as NestedScrollView).fling(velocity.toInt())
        return true
    }

    /**
     * Builds the transport event store's schema manager from the context that target provides,
     * the current schema version and a fixed name.
     */
    override fun get(): Any {
        val context = (this.target as javax.inject.Provider<*>).get() as Context
        val schemaVersion = com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory.schemaVersion()
        return com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory.newInstance(
            context, "com.google.android.datatransport.events", schemaVersion
        )
    }

    // Keeps the status guard view and the action mode view margins in sync with the window insets:
    // the delegate's own status-guard update sizes them and gives the top inset to hand on (0 when
    // the guard alone covers the status bar).
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemWindowTop = insets.systemWindowInsetTop
        val newTop = androidx.appcompat.app.AppCompatDelegateAccess.updateStatusGuard(this.target as androidx.appcompat.app.AppCompatDelegate, insets)
        return ViewCompat.onApplyWindowInsets(
            view,
            if (systemWindowTop != newTop) insets.replaceSystemWindowInsets(
                insets.systemWindowInsetLeft, newTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom
            ) else insets
        )
    }

    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    override fun getScaledScrollFactor(): Float {
        // Negated so the scroll direction matches the sign expected by the caller of l().
        return -androidx.core.widget.NestedScrollViewAccess.verticalScrollFactor(this.target as NestedScrollView)
    }

    override fun stopDifferentialMotionFling() {
        androidx.core.widget.NestedScrollViewAccess.stopFling(this.target as NestedScrollView)
    }

    /**
     * The result reaches the continuation only while it is active; otherwise it is dropped.
     */
    override fun onResult(result: androidx.credentials.GetCredentialResponse) {
        val continuation = target as kotlinx.coroutines.CancellableContinuation<Any?>
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }
}
