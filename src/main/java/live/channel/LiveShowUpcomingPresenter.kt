package live.channel

import io.reactivex.rxjava3.disposables.Disposable
import app.base.Presenter
import app.mapping.LiveRepositoryHolder
import app.notification2.applySchedulers
import app.notification2.disposableSubscribed
import app.notification2.showAlert
import com.google.gson.Gson
import com.galraro.data.live.model.LiveShow
import com.galraro.presentation.live.view.LiveShowUpcomingActivity
import android.os.Build
import android.os.Bundle
import app.notification2.ViewUtils
import app.search.results.LiveChannelIntentExtras
import com.galraro.presentation.live.view.LiveChannelActivity
import io.reactivex.rxjava3.core.Single

class LiveShowUpcomingPresenter (val facade: LiveRepositoryHolder,
gson: Gson) : Presenter {

  internal lateinit var view: LiveShowUpcomingActivity

  internal var secondaryView: LiveShowUpcomingActivity? = null

  /** The screen that navigates: the router setViews attached, else the view. */
  val router: LiveShowUpcomingActivity get() = secondaryView ?: view

  var upcomingRequest: Single<List<LiveShow>>? = null

  var upcomingSubscription: Disposable? = null

  var liveShowRequest: Single<LiveShow>? = null

  var liveShowSubscription: Disposable? = null

  var liveShow: LiveShow? = null

  /**
   * This reloads the parent channel's shows and keeps the one whose stringIdField equals showId.
   * first throws when no show matches, and !! throws when streamMapper returns null.
   */
  fun fetchUpcoming(channelId: String, showId: String) =
      facade.liveRepository.getLiveShows(channelId)
          .map { items ->
            items.first { show -> show.stringIdField == showId }
          }
    .flatMap {
      it.streamMapper()!!
    }
          .doOnSubscribe {
          }
          .applySchedulers()

  /** The upcoming items of a show: its channel's shows that start after it ends. */
  private fun LiveShow.streamMapper(): Single<List<LiveShow>>? =
      facade.liveRepository.getLiveShows(parentId).map { shows -> shows.filter { it.epochStart >= epochEnd } }

  /** The screen's arguments (its intent's extras) reach the presenter here. */
  override fun onCreate(savedInstanceState: Bundle?) = restoreState(savedInstanceState)

  /**
   * A saved show is bound immediately and only its upcoming items are fetched. Otherwise the show
   * is fetched by its saved id, and a missing id closes the screen after an alert.
   */
  override fun restoreState(savedState: Bundle?) {
    savedState?.let {
      liveShow = if (Build.VERSION.SDK_INT >= 34) {
        savedState.getParcelable("live_show_key", LiveShow::class.java)
      } else {
        savedState.getParcelable<LiveShow>("live_show_key")
      }
      val showId = savedState.getString("live_show_id")
      liveShow?.let {
        view.run {
          bindShowDetails(it)
        }
        upcomingRequest = fetchUpcoming(it.parentId, it.stringIdField)
      } ?: run {
        showId?.let {
          liveShowRequest = facade.liveRepository.getCurrentShow(it).applySchedulers()
        } ?: view.showAlert { view.finish() }
      }
    }
  }

  fun subscribeToUpcoming(): Disposable? {
    return upcomingRequest?.disposableSubscribed(
        onSuccess = LiveShowUpcomingCallback(
            this, 2
        ),
        onError = LiveShowUpcomingCallback(this, 3)
    )
  }

  /**
   * Requests are kept, so onResume resubscribes to any that are still pending.
   */
  override fun onPause() {
    liveShowSubscription?.dispose()
    upcomingSubscription?.dispose()
  }

  /**
   * The live show request reports to callback ids 0 and 1, and the upcoming request to ids 2 and
   * 3.
   */
  override fun onResume() {
    liveShowSubscription = liveShowRequest?.disposableSubscribed(
        onSuccess = LiveShowUpcomingCallback(this, 0),
        onError = LiveShowUpcomingCallback(this, 1)
    )
    upcomingSubscription = subscribeToUpcoming()
  }

  /** Attaches the screen, which is both the view and the router. */
  fun setViews(view: LiveShowUpcomingActivity, router: LiveShowUpcomingActivity) {
    this.view = view
    this.secondaryView = router
  }

  /**
   * The error view's retry: the show is requested again by the id of the one on screen, and its
   * upcoming items follow when it loads (callback 0).
   */
  fun loadShow() {
    val showId = liveShow?.stringIdField ?: return
    liveShowSubscription?.dispose()
    liveShowRequest = facade.liveRepository.getCurrentShow(showId).applySchedulers()
    liveShowSubscription = liveShowRequest?.disposableSubscribed(
        onSuccess = LiveShowUpcomingCallback(this, 0),
        onError = LiveShowUpcomingCallback(this, 1)
    )
  }

  /** All upcoming shows stand on the show's channel screen. */
  fun navigateAllUpcomingShows() {
    val show = liveShow ?: return
    ViewUtils.launchActivity(secondaryView ?: view, LiveChannelActivity::class, LiveChannelIntentExtras(0, show.parentId, null))
  }

  override fun onDestroy() {
  }
}
