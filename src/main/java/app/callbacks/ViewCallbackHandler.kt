/*
 * Runs one of many view and player callbacks, chosen by the kind fixed at construction, so one
 * three-argument function object can stand in for many different listeners. invoke casts target
 * and the arguments to the types its kind expects and then acts on them: it turns window insets
 * into padding, reacts to video player state changes, applies audio quality, gender and country
 * choices, animates a filter sheet, shows a new playback speed, or re-sorts podcast and product
 * lists. The two video player kinds follow the same pattern. On the ready state they start a
 * periodic task, and on the end state they advance the queue and log a track. Any kind not
 * matched, such as 0, 1, 15 or anything above 16, falls through to the product list sort.
 */
package app.callbacks

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.dispatch4.Logger
import app.home2.RecentProductView
import app.listing.ItemNameComparator
import app.listing.ArtistNamesComparator
import app.notification2.InitialPadding
import app.notification2.animateHeight
import app.notification2.animatePaddingTop
import app.notification2.applySchedulers
import app.notification2.bindService
import app.notification2.bottomInset
import app.notification2.fadeOut
import extensions.formatTime
import app.notification2.gone
import app.notification2.ViewUtils
import app.notification2.screenHeight
import app.notification2.statusBarHeight
import app.notification2.subscribeIgnoringResult
import app.notification2.subscribeSafely
import app.notification2.toolbarHeight
import app.ops.ClickAction
import app.otp.MsisdnFocusRunnable
import app.player.callbacks.PlayerViewCallback
import app.pool.MultiComparator
import app.premium.PremiumDialog
import app.presentation.actions.PlaybackStartRunnable
import app.presentation.actions.PlayerTickTask
import app.productpicker.BottomSheetProductPicker
import app.settings.SettingsView
import app.settings.SupportSettingsView
import account.CacheSettingsCallback as SettingsCallback
import com.bumptech.glide.c_2
import com.galraro.data.download.model.SortOption
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.setting.model.AudioQuality
import com.galraro.data.track.model.Track
import com.galraro.data.user.model.Gender
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.bottomnavigation.view.TunedBottomNavigationView
import com.galraro.presentation.contents.view.ContentActivity
import com.galraro.presentation.myprofile.view.EditProfileActivity
import com.galraro.presentation.otp.view.MobileVerifyActivity
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.player.view.PlayerView
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.presentation.productlist.view.ProductListActivity
import app.productlist.adapter.ProductListAdapter
import com.galraro.presentation.search.view.SearchCategoryActivity
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.music.model.PlaybackSpeed
import com.galraro.service.video.PremiumVideoPlayerServiceImpl
import filter.TagPickerDialog as DialogHolder
import filter.FilterSheetAction
import app.tour.pager.TourNavigationView
import videoservice.ScheduledTaskRunnable
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Each kind fixes the types of target and p1 to p3, and a mismatch throws ClassCastException.
 * Every kind returns Unit.
 */
class ViewCallbackHandler(val target: Any?, val kind: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    /**
     * Several kinds ignore p1 or p3, so a caller only has to fill the positions that its kind
     * reads.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            2 -> {
                val r = target as SearchCategoryActivity
                val insets = p2 as WindowInsetsCompat
                val pad = r.gridSpacing
                // Left, top and right all take gridSpacing, and the bottom adds the system bottom
                // inset to bottomSpacing, so an inset of 48 with a spacing of 16 gives 64 and the
                // results stay clear of the navigation bar.
                r.binding.searchResults.setPadding(
                    pad, pad, pad,
                    insets.bottomInset() + r.bottomSpacing
                )
            }
            3 -> {
                val r = target as BottomSheetProductPicker
                val ratio = p2 as PlaybackSpeed
                // The flag is reset before either callback runs, so both callbacks see it cleared;
                // a null observer or dismiss callback is simply skipped.
                r.dismissHandled = false
                r.productObserver?.invoke(ratio.playbackSpeed)
                r.onDismissed?.invoke(r.dismissResult)
            }
            4 -> {
                val playWhenReady = p1 as Boolean
                val playbackState = p2 as Int
                val hasEnded = p3 as Boolean
                val service = target as PremiumVideoPlayerServiceImpl
                // Every listener is updated before the service changes its own state, and any
                // listener that is not a PremiumVideoPlayerActivity throws ClassCastException.
                for (listener in service.listeners) {
                    val activity = listener as PremiumVideoPlayerActivity
                    when (playbackState) {
                        2 -> activity.resetPlayback()
                        3 -> {
                            if (playWhenReady) {
                                if (activity.controlsLocked) {
                                    activity.showPlayerReady()
                                    activity.updateCaptionsVisibility()
                                }
                                activity.scheduleAutoHide()
                            } else {
                                activity.cancelAutoHide()
                            }
                        }
                    }
                }
                // The new state is stored only after the listener loop, so listeners reading
                // service.playbackState during their callbacks still see the previous value.
                service.playbackState = playbackState
                when (playbackState) {
                    3 -> {
                        if (playWhenReady) {
                            // The earlier task is cancelled before a new single-thread executor
                            // and task replace it, including when the player reports ready twice
                            // in a row.
                            service.cancelScheduledTask()
                            val executor = Executors.newScheduledThreadPool(1)
                            service.executor = executor
                            // Both variants start at once with no delay. Once the queue is loaded,
                            // the task runs every 60000 ms; before that, it runs every 200 ms.
                            service.scheduledTask = if (service.queueLoaded) {
                                executor?.scheduleWithFixedDelay(ScheduledTaskRunnable(service, 0), 0L, 60000L, TimeUnit.MILLISECONDS)
                            } else {
                                executor?.scheduleWithFixedDelay(ScheduledTaskRunnable(service, 1), 0L, 200L, TimeUnit.MILLISECONDS)
                            }
                        } else {
                            service.cancelScheduledTask()
                        }
                        // 3 reports playing, 2 paused
                        val state = if (playWhenReady) 3 else 2
                        val builder = ViewUtils.newPlaybackStateBuilder(service.videoMediaSession, true)
                        // The session gets the player's current position and speed together with
                        // the playing or paused state, so outside controls show the same progress.
                        builder.setState(state, service.player.currentPosition, service.player.playbackParameters.speed)
                        val playbackStateCompat = builder.build()
                        service.updatePlaybackState(playbackStateCompat)
                        // Captions are pushed to every listener on each ready callback, whether it
                        // is playing or paused.
                        for (listener in service.listeners) {
                            val activity = listener as PremiumVideoPlayerActivity
                            activity.setSupportedCaptions(service.trackLanguages)
                            activity.setClosedCaptions(service.captionLanguage)
                        }
                    }
                    4 -> {
                        service.cancelScheduledTask()
                        // The queue advances only when the player was meant to keep playing and
                        // hasEnded is false; otherwise the end state just stops the periodic task.
                        if (playWhenReady && !hasEnded) {
                            val controller = service.playerController
                            controller.advance()
                            // current() is read after advance, so the track that gets logged is
                            // the one the queue moved to; a null queue or null item skips logging.
                            val track = controller.queue?.current() as Track?
                            if (track != null) {
                                // A track with no player source throws at this point instead of
                                // being logged.
                                val uri = track.playerSource!!
                                // The duration is multiplied by 1000 to match the millisecond
                                // name, so 215 becomes 215000.
                                val durationMs = track.duration * 1000L
                                val sessionId = controller.sessionId
                                // The logging result is discarded, so a failed log does not affect
                                // playback.
                                controller.playbackManager.logTrackFinish(uri, track, durationMs, sessionId)
                                    .applySchedulers()
                                    .subscribeIgnoringResult()
                            }
                        }
                    }
                    else -> service.cancelScheduledTask()
                }
            }
            5 -> {
                val activity = target as ContentActivity
                val view = p1 as View
                val windowInsets = p2 as WindowInsetsCompat
                val padding = p3 as InitialPadding
                // The bottom is rebuilt from the stored initial padding rather than the current
                // one, so repeated inset passes do not pile up; 8 initial, 48 inset and 56 toolbar
                // give 112.
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    padding.bottom + windowInsets.bottomInset() + activity.toolbarHeight(),
                )
            }
            6 -> {
                val tour = target as TourNavigationView
                val insets = p2 as WindowInsetsCompat
                // The same insets are handed to both children, so each child applies the full
                // insets itself.
                ViewCompat.dispatchApplyWindowInsets(tour.binding.ivTour, insets)
                ViewCompat.dispatchApplyWindowInsets(tour.binding.tvFooter, insets)
            }
            7 -> {
                val view = p1 as View
                val insets = p2 as WindowInsetsCompat
                val r = target as RecentProductView
                val pad = r.spacing
                // Left, top and right take the spacing, and the bottom adds decorationOffset to
                // the system inset.
                view.setPadding(
                    pad, pad, pad,
                    insets.bottomInset() + r.decorationOffset
                )
            }
            8 -> {
                val activity = target as EditProfileActivity
                // Only indexes 0 to 2 change anything; any other index leaves both the gender and
                // the label as they were.
                val index = p3 as Int
                when (index) {
                    0 -> {
                        activity.gender = Gender.MALE
                        activity.binding.tvGender.setText(2131952408)
                    }
                    1 -> {
                        activity.gender = Gender.FEMALE
                        activity.binding.tvGender.setText(2131952180)
                    }
                    2 -> {
                        activity.gender = Gender.UNSPECIFIED
                        // UNSPECIFIED clears the label instead of showing text.
                        activity.binding.tvGender.setText(null)
                    }
                }
            }
            9 -> {
                val mobileSettings = p2 as AudioQuality
                val presenter = (target as SettingsView).presenter
                // While an update request is stored, new selections are ignored, so only one audio
                // quality update is in flight at a time.
                if (presenter.updateRequest == null) {
                    val settingsUseCase = presenter.settingsUseCase
                    if (mobileSettings != AudioQuality.NORMAL) {
                        val user = settingsUseCase.userRepository.currentUser
                        // A null user counts as having no active subscription, so any quality
                        // other than NORMAL opens the premium dialog whenever the config requires
                        // a subscription.
                        if (user?.hasActiveSub != true && presenter.appConfig.hqAudioRequiresSubscription) {
                            val context = (presenter.requireView() as SettingsView).context
                            PremiumDialog(context, false).show()
                            // This returns from invoke without creating a request, so the stored
                            // setting stays unchanged.
                            return Unit
                        }
                    }
                    // updates only the audio quality, the other settings keep their defaults
                    val request = c_2.B(
                        settingsUseCase.userRepository, null, null, null, null, null, null, null,
                        mobileSettings, null, null, null, 8063
                    ).applySchedulers()
                    // The request is stored before subscribing, so a second selection arriving
                    // during the update hits the guard above.
                    presenter.updateRequest = request
                    presenter.updateDisposable = request.subscribeSafely(
                        SettingsCallback(presenter, 4),
                        SettingsCallback(presenter, 5)
                    )
                }
            }
            10 -> {
                val bottomInset = target as SupportSettingsView
                val insets = p2 as WindowInsetsCompat
                // Only the bottom padding is replaced, with the bare inset, so repeated calls
                // overwrite it instead of adding to it.
                bottomInset.setPadding(
                    bottomInset.paddingLeft,
                    bottomInset.paddingTop,
                    bottomInset.paddingRight,
                    insets.bottomInset()
                )
            }
            11 -> {
                val activity = target as MobileVerifyActivity
                val position = p3 as Int
                val presenter = activity.presenter
                // The position indexes the activity's country list directly, so an index outside
                // it throws.
                val country = activity.countries[position]
                val view = presenter.view
                view.countryCode = country.code
                view.binding.tvCountryCode.setText(country.prefix)
                // A country without length rules gets an empty list, and the length filter is
                // rebuilt from it straight away.
                view.availableMsisdnLength = country.msisdnLength ?: emptyList()
                view.updateMsisdnLengthFilter()
                // The typed number is cleared because it was checked against the previous
                // country's rules.
                view.binding.etMsisdn.setText(null)
                // The number field regains focus after a 500 ms delay instead of immediately.
                view.binding.etMsisdn.postDelayed(MsisdnFocusRunnable(view, 0), 500L)
            }
            12 -> {
                val expand = p1 as Boolean
                val heightDelta = p2 as Int
                // An expand hands no end action (GroupViewHolder passes null), so nothing runs then.
                val block = p3 as? () -> Unit ?: {}
                val container = target as DialogHolder
                // When expanding, the height is capped at the screen height. A list of 800 with a
                // delta of 400 on a 1000-pixel screen reaches 1000, while collapsing from 1000 by
                // 400 gives 600.
                val max = if (expand) {
                    (container.binding.list.height + heightDelta).coerceAtMost(container.context.screenHeight())
                } else {
                    container.binding.list.height - heightDelta
                }
                val paddingTop = container.binding.rootLayout.paddingTop
                // The top padding becomes the status bar height only when the sheet fills the
                // whole screen, so the 1000 case above gets it and the 600 case gets 0.
                val endPadding = if (max == container.context.screenHeight()) container.context.statusBarHeight() else 0
                // The padding and height animations both last 300 ms so they finish together.
                container.binding.rootLayout.animatePaddingTop(300L, paddingTop, endPadding, FilterSheetAction(container, 1), null)
                // The block runs through the end action of the height animation, after the list
                // has reached its new height.
                container.binding.list.animateHeight(300L, max, null, ClickAction(29, container, block))
            }
            13 -> {
                val playWhenReady = p1 as Boolean
                val playbackState = p2 as Int
                val hasEnded = p3 as Boolean
                Logger.debug("---> Video player state change : playWhenReady $playWhenReady playbackState $playbackState")
                val activity = target as BasicVideoPlayerActivity
                when (playbackState) {
                    2 -> activity.showLoadingState()
                    3 -> {
                        if (playWhenReady) {
                            activity.wasAudioFocused = false
                            activity.cancelScheduledHide()
                            // A null player leaves no hide task scheduled, but the control changes
                            // below still run.
                            activity.player?.let { player ->
                                activity.scheduledHideTask = if (activity.isLiveMode) {
                                    // Live playback ticks every 1000 ms, while other playback runs
                                    // its start task every 200 ms, each on its own thread.
                                    scheduleOnOwnThread(PlayerTickTask(activity, 3), 1000L)
                                } else {
                                    scheduleOnOwnThread(PlaybackStartRunnable(activity, player, 0), 200L)
                                }
                            }
                            // The first ready state after loading hides the loading indicator and
                            // fades out the controls. Bottom controls fade only outside live mode,
                            // and live captions fade only in live mode.
                            if (activity.isLoading) {
                                activity.isLoading = false
                                activity.controlsBinding.loadingIndicator.gone()
                                activity.controlsBinding.middleControl.fadeOut(onEnd = null)
                                if (!activity.isLiveMode) activity.controlsBinding.bottomControl.fadeOut(onEnd = null)
                                if (activity.isLiveMode) {
                                    activity.controlsBinding.tvLiveCaption.fadeOut(onEnd = null)
                                    activity.controlsBinding.tvTitleLiveCaption.fadeOut(onEnd = null)
                                }
                            } else {
                                // Later ready states just schedule the controls to hide.
                                activity.scheduleHideControls()
                            }
                        } else {
                            // Pausing stops both the periodic task and the pending hide of the
                            // controls.
                            activity.wasAudioFocused = true
                            activity.cancelScheduledHide()
                            activity.cancelHideControls()
                        }
                    }
                    4 -> {
                        activity.cancelScheduledHide()
                        // Live playback never advances the queue when it ends.
                        if (playWhenReady && !hasEnded && !activity.isLiveMode) {
                            val controller = activity.playerController
                            controller.advance()
                            val track = controller.queue?.current() as Track?
                            if (track != null) {
                                val uri = track.playerSource!!
                                val durationMs = track.duration * 1000L
                                val sessionId = controller.sessionId
                                controller.playbackManager.logTrackFinish(uri, track, durationMs, sessionId)
                                    .applySchedulers()
                                    .subscribeIgnoringResult()
                            }
                        }
                    }
                    else -> activity.cancelScheduledHide()
                }
            }
            14 -> {
                val ratio = p2 as PlaybackSpeed
                val playbackSpeed = ratio.playbackSpeed
                val view = target as ExpandedPlayerContentView
                view.playbackSpeed = playbackSpeed
                // The factor converts track time into wall-clock time, so a speed of 2 gives 0.5
                // and a 3600000 ms track shows 1800000.
                view.primaryDurationFactor = 1 / playbackSpeed
                // Binding the music service with this callback lets the view pass the new speed on
                // to the player.
                view.context.bindService(MusicPlayerServiceImpl::class, PlayerViewCallback(view, 5))
                view.binding.btPlaybackSpeed.setText(ratio.playerLabelRes)
                val duration = view.trackDurationMs * view.primaryDurationFactor
                view.binding.tvDuration.text = formatTime(duration.toLong(), view.context)
                // The seek bar still counts in track time, so its progress is scaled by the same
                // factor before it is shown.
                val position = view.binding.seekBar.progress * view.primaryDurationFactor
                // show hours once the track reaches one hour
                view.binding.tvCurrentTime.text = formatTime(position.toLong(),
                    view.context, view.binding.seekBar.max * view.primaryDurationFactor >= 3600000f)
            }
            16 -> {
                val sort = p2 as SortOption
                val presenter = (target as PodcastActivity).presenter
                // Choosing the option that is already set does nothing, and before episodes load,
                // only the option is stored.
                if (presenter.sortOption != sort) {
                    presenter.sortOption = sort
                    if (presenter.episodes != null) {
                        presenter.view.showEpisodes(presenter.sortEpisodes(sort), null)
                    }
                }
            }
            else -> {
                val sort = p2 as SortOption
                val presenter = (target as ProductListActivity).presenter
                // The option is stored before sorting, so it stays changed even when an
                // unsupported option throws below.
                presenter.sortOption = sort
                // Sorting works on a copy, so presenter.items keeps its original order.
                val sortedList = ArrayList<Any>()
                sortedList.addAll(presenter.items)
                when (sort) {
                    // RECENTLY_ADDED keeps the order of presenter.items unchanged.
                    SortOption.RECENTLY_ADDED -> Unit
                    SortOption.TRACK_TITLE -> sortedList.sortWith(ItemNameComparator(presenter))
                    SortOption.ARTIST_NAME, SortOption.SERIES_NAME, SortOption.SINGER_NAME -> {
                        // Artist, series and singer sorts work only on the two download list
                        // types; any other page throws.
                        when (presenter.productType) {
                            ProductListType.MY_DOWNLOADS_SONGS -> sortedList.sortWith(ArtistNamesComparator(presenter))
                            ProductListType.MY_DOWNLOADS_ALBUMS -> sortedList.sortWith(ArtistNamesComparator(presenter))
                            else -> throw IllegalArgumentException("Sort option not supported by this page")
                        }
                    }
                    SortOption.ALBUM_TITLE, SortOption.STORY_TITLE -> sortedList.sortWith(ItemNameComparator(presenter))
                    SortOption.MIX_TITLE, SortOption.STATION_TITLE -> sortedList.sortWith(ItemNameComparator(presenter))
                    SortOption.PLAYLIST_TITLE -> sortedList.sortWith(ItemNameComparator(presenter))
                    SortOption.CREATOR_NAME -> sortedList.sortWith(MultiComparator(21))
                    SortOption.PODCAST_TITLE -> sortedList.sortWith(MultiComparator(22))
                    SortOption.HOST_NAME -> sortedList.sortWith(MultiComparator(23))
                    SortOption.AUDIOBOOK_NAME, SortOption.AUDIO_DRAMA_NAME -> sortedList.sortWith(MultiComparator(19))
                    SortOption.AUTHOR_NAME -> sortedList.sortWith(MultiComparator(20))
                    else -> throw IllegalArgumentException("No Such Sort Option")
                }
                // An empty list leaves the adapter untouched, so whatever was shown before stays
                // on screen.
                if (sortedList.isNotEmpty()) {
                    val view = presenter.view
                    (view.binding.recyclerViewProducts.adapter as ProductListAdapter).setProducts(sortedList)
                }
            }
        }
        // Every branch that reaches this point returns Unit.
        return Unit
    }

    // The pool ends its thread once the periodic task is cancelled.
    private fun scheduleOnOwnThread(task: Runnable, periodMs: Long): ScheduledFuture<*> {
        // Each call creates a new single-thread pool, so every scheduled task runs on its own
        // thread.
        val executor = ScheduledThreadPoolExecutor(1)
        // Because shutdown follows straight after scheduling, this policy keeps the periodic task
        // running after the shutdown instead of dropping it.
        executor.setContinueExistingPeriodicTasksAfterShutdownPolicy(true)
        executor.setRemoveOnCancelPolicy(true)
        val future = executor.scheduleWithFixedDelay(task, 0L, periodMs, TimeUnit.MILLISECONDS)
        // After shutdown the pool accepts no new tasks, and the returned future is the only way to
        // stop this one.
        executor.shutdown()
        return future
    }
}
