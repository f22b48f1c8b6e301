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
import app.settings2.PlayerSettings as SettingRepository
import com.galraro.data.audiobook.AudiobookRepository
import browse.BrowsePresenter
import com.galraro.data.album.model.Album
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.roTrackQueue
import com.galraro.data.setting.model.ApplicationSettings
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.data.user.UserRepository as UserDataRepository
import com.galraro.data.util.ZipStatus
import config.ConfigRepository
import app.ui.dialog.LoadingDialogHelper as LoadingDialog
import app.tuned.handlers.InsetsHelper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import home.RecentsLoader
import io.realm.S_2
import app.otp.presenter.AcceptTermsPresenter
import app.queue.PlayerSource
import app.player.presenter2.HPPresenter as HPPlayerContentPresenter
import repository.AlbumDataRepository
import app.mapping.AudiobookUseCases as AudiobookDataRepository
import repository.AuthenticationRepository
import repository.NewReleaseRepository
import repository.PlaylistDataRepository
import repository.e0_2
import app.settings.SettingsView as CacheSettingsView
import app.settings.SettingsView
import app.notification2.ViewUtils as Extensions
import app.player.presenter.VideoPlayerPresenter as BasicVideoPlayerPresenter
import app.player.presenter.PremiumVideoPlayerPresenter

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
                val binding = ((target as SettingsPresenter).view as CacheSettingsView).binding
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
                Extensions.show(activity.pbTerms, null)
                val tvTerms = activity.tvTerms
                Extensions.makeInvisible(tvTerms)
                return
            }

            11 -> {
                val activity = (target as BasicVideoPlayerPresenter).view
                activity.showLoadingState()
                return
            }

            12 -> {
                val activity = (target as PremiumVideoPlayerPresenter).view
                activity.binding.rvContent?.let { s -> Extensions.hide(s, null) }
                activity.binding.llContent?.let { f -> Extensions.hide(f, null) }
                activity.binding.pbLoading?.let { v -> Extensions.show(v, null) }
                activity.binding.tvTitle?.let { s -> Extensions.hide(s, null) }
                activity.binding.ivCover?.let { s -> Extensions.hide(s, null) }
                // The overlay stops taking clicks while loading is shown.
                activity.binding.viewOverlay?.setClickable(false)
                return
            }

            16 -> {
                val contentView = (target as HPPlayerContentPresenter).view
                contentView.showLoading()
                return
            }

            20 -> {
                if ((target as BrowsePresenter).items.isEmpty()) {
                    throw UninitializedPropertyAccessException("lateinit property view has not been initialized")
                }
                return
            }

            else -> {
                val repository = target as PlaylistDataRepository
                if (repository.settings.trackingEnabled) {
                    val userRepository = repository.userRepository as UserDataRepository
                    val preferences = userRepository.preferences
                    // The profile update runs once: the flag is saved only after a user was found,
                    // so with no user it is tried again next time.
                    if (!preferences.getBoolean("track_create_playlist_done")) {
                        val user = userRepository.user
                        if (user != null) {
                            val tracker = userRepository.analytics
                            val map = HashMap<String, Any?>()
                            map["Identity"] = user.userId
                            map["Create a playlist"] = "Y"
                            tracker.profileApi?.m(map)
                            preferences.putString("track_create_playlist_done", true.toString())
                        }
                    }
                }
                return
            }
        }
    }

    override fun apply(item: Any): Any {
        when (this.kind) {
            2 -> {
                val array = item as Array<Any?>
                // The seven inputs are, in order, playlists, albums, artists, stations, videos,
                // podcasts and audiobooks.
                require(array.size == 7) { "Array of size 7 expected but got " + array.size }
                val recentPlaylist = array[0] as List<Pair<*, *>>
                val recentAlbum = array[1] as List<Pair<*, *>>
                val recentArtist = array[2] as List<Pair<*, *>>
                val recentStation = array[3] as List<Pair<*, *>>
                val recentVideo = array[4] as List<Pair<*, *>>
                val recentPodcast = array[5] as List<Pair<*, *>>
                val recentAudiobook = array[6] as List<Pair<*, *>>
                val loader = this.target as RecentsLoader
                val mergedList = ArrayList<Pair<*, *>>()
                mergedList.addAll(recentAlbum)
                mergedList.addAll(recentArtist)
                mergedList.addAll(recentPlaylist)
                mergedList.addAll(recentStation)
                mergedList.addAll(recentPodcast)
                mergedList.addAll(recentAudiobook)
                // Videos are included only when the video setting is on.
                if ((loader.configRepository as ConfigRepository).settings.videoEnabled) {
                    mergedList.addAll(recentVideo)
                }
                // sortedWith is stable, so equal items keep the order album, artist, playlist,
                // station, podcast, audiobook, video; 15 albums plus 10 artists give 25 items, of
                // which the first 20 are returned.
                val sortList = mergedList.sortedWith(config.j(2)).map { it.first as Product }
                // At most 20 recent items are returned
                return if (sortList.size > 20) sortList.subList(0, 20) else sortList
            }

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
                val preferences = (this.target as SettingRepository).prefs
                // The settings are stored as JSON under "application_settings" and passed on
                // unchanged.
                preferences.putEncrypted("application_settings", preferences.gson.toJson(settings))
                return settings
            }

            25 -> {
                val results = item as List<*>
                return com.bumptech.glide.c_2.k((this.target as NewReleaseRepository).service, false, 3)
                    .e(com.galraro.data.album.h_2(12, results))
            }

            26 -> {
                val chapterIds = item as S_2
                (this.target as AudiobookDataRepository).audiobookRepository as AudiobookRepository
                return Extensions.singleOf(analytics.e_2(chapterIds, 14))
            }

            28 -> {
                val album = item as Album
                return (this.target as AlbumDataRepository).trackRepository.getTracks(
                    album.primaryRelease.id,
                    TrackRequestType.AUDIO
                ).e(e0_2(album, 0))
            }

            else -> {
                val token = item as AuthenticationToken
                val accountService = (this.target as AuthenticationRepository).accountService
                // A token without a user id fails here with NullPointerException instead of
                // calling the account service.
                val userId = token.userId
                    ?: throw NullPointerException("failed to get userID")
                return com.bumptech.glide.c_2.l(accountService, userId)
            }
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
