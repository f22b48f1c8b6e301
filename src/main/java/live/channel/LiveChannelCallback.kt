/*
 * Applies each request result of LiveChannelPresenter to the screen, choosing the branch by the id
 * fixed when the handler is built. A shows result is appended to the presenter's liveShows, may
 * start the show that is live now when autoPlay is set, and then rebuilds the lists. A channel
 * result is stored and bound, and the shows request is then built and subscribed. Each branch
 * first nulls the request it answers, because onResume subscribes only requests that are still
 * non-null.
 */
package live.channel

import android.widget.Toast
import app.notification2.gone
import app.notification2.isLiveAt
import app.notification2.showAlert
import app.notification2.visible
import com.galraro.R
import com.galraro.data.live.model.LiveChannel
import com.galraro.data.live.model.LiveShow
import retrofit2.HttpException

/**
 * Result handler of [LiveChannelPresenter]:
 * 0/1 = live shows loaded/failed, 2/3 = live channel loaded/failed.
 */
internal class LiveChannelCallback (private val presenter: LiveChannelPresenter, private val id: Int): Function1<Any?, Unit> {
  override fun invoke(p1: Any?) {
    presenter.run {
      when (id) {
        0 -> {
          @Suppress("UNCHECKED_CAST")
          val shows = p1 as List<LiveShow>
          showsRequest = null
          liveShows.addAll(shows)
          if (autoPlay) {
            // Picks the first show, in list order, that is live at this moment.
            val show = liveShows.find {
              it.isLiveAt(System.currentTimeMillis())
            }
            if (show == null) {
              Toast.makeText(view, R.string.show_not_started_yet, Toast.LENGTH_SHORT).show()
            } else {
              playShow(show)
            }
          }
          updateShowLists()
        }
        1 -> {
          showsRequest = null
          // A 404 is treated as a channel with no shows, so the sections are hidden instead of
          // showing the error state.
          if (p1 is HttpException && p1.code() == 404) {
            view.hideLiveShowStates()
          } else {
            view.run {
              binding.progressBarLiveShows.gone()
              binding.liveShowsError.visible()
              binding.liveShowsEmpty.gone()
              binding.llTodayContainer.gone()
              binding.llUpcomingContainer.gone()
            }
          }
        }
        3 -> {
          channelRequest = null
          view.run {
            showAlert { finish() }
          }
        }
        else -> {
          // Id 2, and any id other than 0, 1 and 3, lands here, so p1 is cast to a LiveChannel.
          val channel = p1 as LiveChannel
          channelRequest = null
          presenter.channel = channel
          view.run {
            bindChannel(channel)
          }
          // The channel was not known when onResume ran, so its shows request is both built and
          // subscribed here.
          showsRequest = fetchLiveShows(channel.id)
          showsSubscription = subscribeToShows()
        }
      }
    }
  }
}
