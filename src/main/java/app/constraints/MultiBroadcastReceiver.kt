/*
 * Delivers broadcasts to one of many screens, services or trackers, chosen by an integer code
 * fixed when the receiver is built. onReceive casts the stored target to the class that code
 * expects, reads the intent's extras and calls that object's update methods.
 * BroadcastConstraintTracker2 builds one with code 0 and gets every intent back through
 * handleIntent. Code 8 unregisters itself after its first broadcast, while the other codes stay
 * registered until their owner unregisters them.
 */
package app.constraints

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.galraro.data.playlist.model.AddProductType
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.profile.model.Profile
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.feed.view.FollowUserView
import com.galraro.presentation.feed.view.RecentFeedView
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.player.view.PlayerSettingActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.presentation.subscription.view.SubscribeProcessActivity
import com.galraro.service.video.PremiumVideoPlayerServiceImpl
import app.productpicker.AddProductBottomSheet
import app.productpicker.AddProductSearchView
import app.productpicker.ProductSelectView
import app.feed.FeedRouteAction as FeedResultHandler
import app.feed.UserListType
import app.feed.view.FollowUserAdapter
import app.notification2.ViewUtils
import app.home2.RecentProductView
import app.settings.FenriRixSettingsView
import app.callbacks.IntentExtras

/**
 * Receiver shared by several components; [type] selects how a broadcast is handed to [target].
 */
class MultiBroadcastReceiver(val target: Any, val type: Int) : BroadcastReceiver() {

    /**
     * A target that is not of the class its code expects throws ClassCastException. A code with no
     * branch, such as 1, 2, 11, 14 or 17, does nothing. Most branches assert a non-null intent,
     * and only code 12 checks for null.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (type) {
            0 -> {
                (target as BroadcastConstraintTracker2<*>).handleIntent(intent!!)
            }
            // When an extra is missing, the episode id falls back to -1 and the status to false.
            // The played-time update is then followed by a refresh of the play time.
            3 -> {
                val intExtra = intent!!.getIntExtra("play_status_update_id", -1)
                val booleanExtra = intent.getBooleanExtra("updated_play_status", false)
                val activity = target as AudiobookActivity
                activity.updateAudiobookPlayedTime(intExtra, booleanExtra, -1L)
                activity.updateAudiobookPlayTime()
            }
            4 -> {
                // Types 4 to 6 apply their sheet presenter's own rule again: explicit content counts
                // as enabled only when the insert type is not DRANERA_RADIO_INSERT_NON_EXPLICIT.
                val presenter = (target as AddProductBottomSheet).presenter
                presenter.view.setExplicitFilter(
                    presenter.facade.settingRepository.isExplicitContentEnabled &&
                        presenter.addProductType != AddProductType.DRANERA_RADIO_INSERT_NON_EXPLICIT
                )
            }
            // Same expression as code 4, passed here to setExplicitContentHidden.
            5 -> {
                val presenter = (target as AddProductSearchView).presenter
                presenter.view.setExplicitContentHidden(
                    presenter.facade.settingRepository.isExplicitContentEnabled &&
                        presenter.addProductType != AddProductType.DRANERA_RADIO_INSERT_NON_EXPLICIT
                )
            }
            // Same expression as code 4, passed here to setAllSelected.
            6 -> {
                val presenter = (target as ProductSelectView).presenter
                presenter.view.setAllSelected(
                    presenter.facade.settingRepository.isExplicitContentEnabled &&
                        presenter.addProductType != AddProductType.DRANERA_RADIO_INSERT_NON_EXPLICIT
                )
            }
            // Stops playback by clearing play-when-ready on the service's player, without
            // releasing it.
            7 -> {
                (target as PremiumVideoPlayerServiceImpl).player.setPlayWhenReady(false)
            }
            // Reads the result code set on this broadcast. A code of -1 is passed on as the
            // activity's result and the screen closes, while any other code shows a toast and
            // keeps the screen open. Either way the receiver unregisters itself, so it handles one
            // broadcast only.
            8 -> {
                val activity = target as SubscribeProcessActivity
                activity.showAction(2131953081, null)
                if (resultCode == -1) {
                    activity.setResult(-1)
                    activity.finishAfterTransition()
                } else {
                    ViewUtils.showToast(2131953095, activity, 0)
                }
                activity.unregisterReceiver(this)
            }
            9 -> {
                val extras = intent!!.extras
                // isFollow has three states: true, false, or null when the extra is absent. Null
                // matches no branch below, so nothing changes.
                val isFollow: Boolean? = if (extras != null && extras.containsKey("is_follow_user")) {
                    intent.extras!!.getBoolean("is_follow_user")
                } else {
                    null
                }
                // This is null only when the intent has no extras. If extras exist but lack the
                // key, Bundle.getInt gives 0.
                val userId: Int? = intent.extras?.getInt("follow_change_user_id")
                val view = target as FollowUserView
                when (view.presenter.listType) {
                    // Example: with is_follow_user=false and follow_change_user_id=42, the view
                    // marks 42 unfollowed, removes the profile with id 42 and notifies the
                    // adapter. If the list is then empty, sources are cleared and the following
                    // tab is hidden.
                    UserListType.FOLLOWED_USERS -> {
                        if (isFollow == true) {
                            if (userId != null) {
                                view.markFollowed(userId)
                            }
                            val presenter = view.presenter
                            // When someone is followed, the list reloads from scratch. The earlier
                            // load is disposed first so it cannot write into the list after reset.
                            presenter.loadDisposable?.dispose()
                            presenter.reset()
                            presenter.loadDisposable = presenter.loadUsers()
                        } else if (isFollow == false) {
                            if (userId != null) {
                                view.markUnfollowed(userId)
                            }
                            val adapter = view.binding.recyclerView.adapter as FollowUserAdapter
                            val items = adapter.items as MutableList<Profile>
                            // An index of -1 means the user is not shown, so the list and adapter
                            // stay unchanged.
                            val index = items.indexOfFirst { it.id == userId }
                            if (index != -1) {
                                items.removeAt(index)
                                adapter.notifyItemRemoved(index)
                            }
                            if (items.isEmpty()) {
                                view.presenter.sources.clear()
                                view.updateFollowingTabVisibility?.invoke(false)
                            }
                        }
                    }
                    // A newly followed user leaves the suggestion list, and the following tab is
                    // shown. When no suggestions remain, the content is hidden.
                    UserListType.SUGGESTED_USERS -> {
                        if (isFollow == true) {
                            if (userId != null) {
                                view.markFollowed(userId)
                            }
                            val adapter = view.binding.recyclerView.adapter as FollowUserAdapter
                            val items = adapter.items as MutableList<Profile>
                            val index = items.indexOfFirst { it.id == userId }
                            if (index != -1) {
                                items.removeAt(index)
                                adapter.notifyItemRemoved(index)
                            }
                            view.updateFollowingTabVisibility?.invoke(true)
                            if (items.isEmpty()) {
                                view.setContentVisible(false)
                            }
                            // Leaves onReceive at once. The unfollow check below only runs when
                            // isFollow is not true.
                            return
                        }
                        if (isFollow == false && userId != null) {
                            view.markUnfollowed(userId)
                        }
                    }
                    // Tagged lists only update the follow mark and never add, remove or reload
                    // rows.
                    UserListType.TAGGED_USERS -> {
                        if (isFollow == true) {
                            if (userId != null) {
                                view.markFollowed(userId)
                            }
                        } else if (isFollow == false && userId != null) {
                            view.markUnfollowed(userId)
                        }
                    }
                    else -> {}
                }
            }
            10 -> {
                // Nothing happens until the presenter has a feed id. Disposing the previous
                // subscription first keeps a single load active, with results going to handlers
                // built with codes 14 and 15.
                val presenter = (target as RecentFeedView).presenter
                val feedId = presenter.feedId
                if (feedId != null) {
                    presenter.disposable?.dispose()
                    presenter.disposable = ViewUtils.subscribe(
                        presenter.load(feedId),
                        FeedResultHandler(presenter, 14),
                        FeedResultHandler(presenter, 15)
                    )
                }
            }
            12 -> {
                // Each missing extra falls back to the field's current value, and the string
                // fields change only when present. Example: an intent with just
                // playlist_update_id=7 sets pendingProductId to 7 and leaves the other pending
                // fields as they were.
                if (intent != null) {
                    val state = target as RecentProductView
                    state.pendingProductId = intent.getIntExtra("playlist_update_id", state.pendingProductId)
                    state.pendingRemove = intent.getBooleanExtra("playlist_update_is_deletion", state.pendingRemove)
                    val updatedCover = intent.getStringExtra("playlist_update_updated_cover")
                    if (updatedCover != null) {
                        state.pendingCoverImage = updatedCover
                    }
                    val updatedName = intent.getStringExtra("playlist_update_updated_name")
                    if (updatedName != null) {
                        state.pendingName = updatedName
                    }
                    state.pendingTrackCount = intent.getIntExtra("playlist_update_updated_count", state.pendingTrackCount)
                    state.pendingDuration = intent.getIntExtra("playlist_update_updated_duration", state.pendingDuration)
                }
            }
            // The check is true when toggleSubscription is null, meaning no load was started, and
            // when its last load has finished. Only a load still running, where isDisposed is
            // false, skips the refresh.
            13 -> {
                // A new token reloads the account page, unless its account is loading already (as after a redeemed
                // promo code, whose reload takes a new token): that load reads the account, and a new one would replace it.
                (target as FenriRixSettingsView).presenter.run { if (toggleSubscription?.isDisposed != false) refreshProfile() }
            }
            15 -> {
                (target as ExpandedPlayerContentView).presenter.updateDownloadState()
            }
            16 -> {
                // A missing extra gives -1, and startSleepTimer receives that value unchanged.
                val longExtra = intent!!.getLongExtra("sleep_timer_auto_adjust_duration", -1L)
                (target as PlayerSettingActivity).startSleepTimer(longExtra)
            }
            18 -> {
                // On API 33 and later the playlist is read through IntentExtras, and older
                // versions use the untyped getParcelableExtra with key updated_playlist.
                val playlist: Playlist? = if (Build.VERSION.SDK_INT >= 33) {
                    IntentExtras.getUpdatedPlaylist(intent!!) as Playlist?
                } else {
                    intent!!.getParcelableExtra("updated_playlist")
                }
                if (playlist != null) {
                    val id = playlist.id
                    val activity = target as PlaylistActivity
                    // Broadcasts for other playlists are ignored. The cover image may be null when
                    // that extra is absent.
                    if (id == activity.playlistId) {
                        val stringExtra = intent.getStringExtra("updated_cover_image")
                        activity.presenter.updatePlaylist(playlist = playlist, coverImage = stringExtra)
                    }
                }
            }
            19 -> {
                // Reads the same extras with the same defaults as code 3, then updates the episode
                // through PodcastActivity's static helper.
                val intExtra = intent!!.getIntExtra("play_status_update_id", -1)
                val booleanExtra = intent.getBooleanExtra("updated_play_status", false)
                PodcastActivity.updateEpisodePlayState(target as PodcastActivity, intExtra, booleanExtra, -1L)
            }
        }
    }
}
