/*
 * Drives the live channel screen. restoreState reads the channel, autoplay and highlight
 * arguments, then either binds a passed channel or prepares a request for it by id. onResume
 * subscribes the pending requests with LiveChannelCallback handlers, and onPause disposes the
 * subscriptions. Loaded shows collect in liveShows, and updateShowLists splits them into today's
 * and upcoming lists. It then posts retryRunnable on the view's handler for the next change: the
 * start or end of today's last show, or the next midnight. playShow allows playback only when the
 * show is live, when the viewer holds the live-stream right for a non-free show, and after an
 * optional audio warning.
 */
package live.channel

import io.reactivex.rxjava3.disposables.Disposable
import analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.base.Presenter
import app.mapping.LiveAuthHolder
import app.notification2.applySchedulers
import app.notification2.disposableSubscribed
import app.notification2.gone
import app.notification2.isAudioContent
import app.notification2.isLiveAt
import app.notification2.showAlert
import app.notification2.startMillis
import app.notification2.todayShows
import app.notification2.upcomingShows
import app.notification2.visible
import app.premium.PremiumDialog
import com.galraro.R
import com.galraro.data.live.model.LiveChannel
import com.galraro.data.live.model.LiveShow
import com.galraro.data.live.model.LiveShowType
import com.galraro.presentation.live.view.LiveChannelActivity
import app.live.show.LiveShowAdapter
import io.reactivex.rxjava3.core.Single
import java.util.Calendar
import java.util.concurrent.TimeUnit

class LiveChannelPresenter (val facade: LiveAuthHolder, analytics:
    AnalyticsTracker) : Presenter {
  internal lateinit var view: LiveChannelActivity

  internal var secondaryView: LiveChannelActivity? = null

  /** The screen that opens the players and the share sheet: the view itself. */
  lateinit var router: LiveChannelActivity

  /**
   * Non-null while the channel request waits to run or finish; callbacks 2 and 3 set it back to
   * null.
   */
  var channelRequest: Single<LiveChannel>? = null

  var channelSubscription: Disposable? = null

  /**
   * Non-null while a shows request is pending; callbacks 0 and 1 clear it.
   */
  var showsRequest: Single<List<LiveShow>>? = null

  var showsSubscription: Disposable? = null

  var channel: LiveChannel? = null

  /**
   * Shows only ever accumulate here; only getLiveShows empties the list.
   */
  val liveShows: MutableList<LiveShow> = ArrayList()

  /**
   * Read from "auto_play". When set, the shows callback plays the first show that is live now.
   */
  var autoPlay: Boolean = false

  /**
   * When set, both lists highlight the show with this id and scroll to it.
   */
  var liveShowId: String? = null

  /** The screen's arguments (its intent's extras) reach the presenter here. */
  override fun onCreate(savedInstanceState: Bundle?) = restoreState(savedInstanceState)

  override fun restoreState(savedState: Bundle?) {
    savedState?.let {
      val channelId = savedState.getString("live_channel_id")
      // The class-typed getParcelable overload is used from API 34; older versions fall back to
      // the untyped call.
      channel = if (Build.VERSION.SDK_INT >= 34) {
        savedState.getParcelable("live_channel", LiveChannel::class.java)
      } else {
        savedState.getParcelable<LiveChannel>("live_channel")
      }
      autoPlay = savedState.getBoolean("auto_play")
      liveShowId = savedState.getString("live_show_id")
      // A passed channel takes precedence over the id. Only the shows request is prepared here,
      // and onResume subscribes it.
      channel?.let {
        view.run {
          bindChannel(it)
        }
        showsRequest = fetchLiveShows(it.id)
      } ?: run {
        // With no channel and a null or empty id, an alert is shown that finishes the screen.
        channelId?.let {
          if (it.isNotEmpty()) {
            // Only prepared here; onResume subscribes it with callbacks 2 and 3.
            channelRequest = facade.liveRepository.getChannel(it).applySchedulers()
          } else {
            view.showAlert { view.finish() }
          }
        } ?: view.showAlert { view.finish() }
      }
    }
  }

  fun playShow(liveShow: LiveShow) {
    // The check also applies when a list item is tapped, so a show that has not started yet only
    // gets the toast.
    if (!liveShow.isLiveAt(System.currentTimeMillis())) {
      Toast.makeText(view, R.string.show_not_started_yet, Toast.LENGTH_SHORT).show()
      return
    }
    if (liveShow.videoType != LiveShowType.FREE) {
      // A missing token counts as having no right, so the premium dialog opens.
      val shouldShowPremiumDialog = facade.authenticationTokenRepository.currentToken()?.let {
        !it.hasLiveStreamRight
      } ?: true
      if (shouldShowPremiumDialog) {
        PremiumDialog(view, false).show()
        return
      }
    }
    channel?.let {
      view.run {
        // A warning is asked for only when this flag is on and the session's current metadata is
        // audio. A missing controller or missing metadata means no warning.
        if (config.warnWhenAudioPlaying) {
          // Ask before interrupting audio that is currently playing
          val shouldShowWarning = mediaSession.controller?.metadata?.let { media ->
            if (media.isAudioContent()) {
              return@let true
            }
            return@let false
          } ?: false
          if (shouldShowWarning) {
            showAudioPlayingWarning { openPlayer(it, liveShow) }
          } else {
            openPlayer(it, liveShow)
          }
        } else {
          openPlayer(it, liveShow)
        }
      }
    }
  }

  /**
   * Builds the request without subscribing to it. Callers store it in showsRequest and subscribe
   * through subscribeToShows.
   */
  fun fetchLiveShows(channelId: String) = facade.liveRepository.listShows(channelId).applySchedulers()

  /**
   * Loads the current channel's shows again (retry, the channel art, the timed refresh): the list
   * is emptied first, as the shows callback appends. Without a channel nothing is loaded.
   */
  fun getLiveShows() {
    channel?.let {
      // The old subscription is disposed first, so a late result cannot append to the list that is
      // cleared next.
      showsSubscription?.dispose()
      liveShows.clear()
      showsRequest = fetchLiveShows(it.id)
      showsSubscription = subscribeToShows()
    }
  }

  /**
   * Returns null when no shows request is pending; results go to callback 0 and errors to callback
   * 1.
   */
  fun subscribeToShows(): Disposable? {
    return showsRequest?.disposableSubscribed(
        onSuccess = LiveChannelCallback(
            this, 0
        ), onError = LiveChannelCallback(
        this, 1
    )
    )
  }

  fun updateShowLists() {
    val now = System.currentTimeMillis()
    val filteredLiveShowsToday = todayShows(now, liveShows)
    val filteredUpcomingShows: List<LiveShow> = upcomingShows(now, liveShows)
    val showTodayList = filteredLiveShowsToday.isNotEmpty()
    val showUpcomingList = filteredUpcomingShows.isNotEmpty()
    if (showTodayList || showUpcomingList) {
      if (showTodayList) {
        view.run {
          val currentHighlightedId = liveShowId
          binding.progressBarLiveShows.gone()
          binding.liveShowsError.gone()
          binding.liveShowsEmpty.gone()
          binding.llTodayContainer.visible()
          (binding.rvLiveShows.adapter as LiveShowAdapter).run {
            if (currentHighlightedId != null) {
              highlightedId = currentHighlightedId
              shouldHighlight = true
            }
            setShows(filteredLiveShowsToday)
            if (currentHighlightedId != null) {
              // The scroll is posted 200 ms after setShows returns, rather than run at once.
              Handler(Looper.getMainLooper()).postDelayed({
                view.scrollToShow(currentHighlightedId)
              }, 200L)
            }
          }
          // The timer follows the last of today's shows. If it has started, the delay runs until
          // its end, with epochEnd in seconds; otherwise it runs until its start. For example,
          // epochEnd 1000 s at now 999,000 ms gives a delay of 1,000 ms.
          val show = filteredLiveShowsToday.last()
          val delay =
            if (show.startMillis() <= System.currentTimeMillis()){
              TimeUnit.SECONDS.toMillis(show.epochEnd) - System.currentTimeMillis()
            } else {
              show.startMillis() - System.currentTimeMillis()
            }
          handler.postDelayed(retryRunnable, delay)
        }
      } else {
        view.run {
          binding.progressBarLiveShows.gone()
          binding.liveShowsError.gone()
          binding.liveShowsEmpty.gone()
          binding.llTodayContainer.gone()
          // Refresh the lists at the next midnight
          val c: Calendar = Calendar.getInstance()
          c.set(Calendar.HOUR_OF_DAY, 0)
          c.set(Calendar.MINUTE, 0)
          c.set(Calendar.SECOND, 0)
          c.set(Calendar.MILLISECOND, 0)
          val tomorrow = c.getTimeInMillis() + 86400000L
          val refreshAfter = tomorrow - System.currentTimeMillis()
          handler.postDelayed(retryRunnable, refreshAfter)
        }
      }

      // The upcoming list is shown or hidden on its own, whatever happened to today's list.
      if (showUpcomingList) {
        view.run {
          val currentHighlightedId = liveShowId
          binding.progressBarLiveShows.gone()
          binding.liveShowsError.gone()
          binding.liveShowsEmpty.gone()
          binding.llUpcomingContainer.visible()
          (binding.rvUpcomingLiveShows.adapter as LiveShowAdapter).run {
            if (currentHighlightedId != null) {
              highlightedId = currentHighlightedId
              shouldHighlight = true
            }
            setShows(filteredUpcomingShows)
            if (currentHighlightedId != null) {
              Handler(Looper.getMainLooper()).postDelayed({
                view.scrollToShow(currentHighlightedId)
              }, 200L)
            }
          }
        }
      } else {
        view.run {
          binding.progressBarLiveShows.gone()
          binding.liveShowsError.gone()
          binding.liveShowsEmpty.gone()
          binding.llUpcomingContainer.gone()
        }
      }
    } else {
      // Neither list has any shows.
      view.hideLiveShowStates()
    }
  }

  /**
   * The request fields are kept, so onResume subscribes again to any request that had not
   * finished.
   */
  override fun onPause() {
    channelSubscription?.dispose()
    showsSubscription?.dispose()
  }

  override fun onDestroy() {
  }

  /**
   * Only requests whose callbacks have not yet nulled them are subscribed again.
   */
  override fun onResume() {
    channelSubscription = channelRequest?.disposableSubscribed(
        onSuccess = LiveChannelCallback(
            this, 2
        ), onError = LiveChannelCallback(
        this, 3
    )
    )
    showsSubscription = subscribeToShows()
  }
}
