/*
 * Applies request results for the show detail screen, choosing the branch by the handler's id. A
 * loaded show is stored and bound, and any running upcoming subscription is replaced by a new
 * request built from the show's parentId and stringIdField. A failed show load shows an alert that
 * finishes the screen. Loaded upcoming items fill the product list and the see-all control, while
 * a failure either hides the section on a 404 or shows the error view. Each branch nulls the
 * request it answers, so onResume does not subscribe it again.
 */
package live.channel

import app.notification2.gone
import app.notification2.showAlert
import app.notification2.showIf
import app.notification2.visible
import com.galraro.data.live.model.LiveShow
import app.productlist.adapter.ProductListAdapter as ProductListBaseAdapter
import retrofit2.HttpException

/**
 * Result handler of [LiveShowUpcomingPresenter]:
 * 0/1 = live show loaded/failed, 2/3 = upcoming items loaded/failed.
 */
internal class LiveShowUpcomingCallback (private val presenter: LiveShowUpcomingPresenter, private val id: Int): Function1<Any?, Unit> {
  override fun invoke(p1: Any?) {
    presenter.run {
      when (id) {
        0 -> {
          val liveShow = p1 as LiveShow
          liveShowRequest = null
          presenter.liveShow = liveShow
          view.run {
            bindShowDetails(liveShow)
          }
          // Disposed first, so an upcoming result from an earlier show cannot overwrite this
          // show's list.
          upcomingSubscription?.run {
            dispose()
          }
          upcomingRequest = fetchUpcoming(liveShow.parentId, liveShow.stringIdField)
          upcomingSubscription =
              subscribeToUpcoming()
        }
        1 -> {
          liveShowRequest = null
          view.run {
            showAlert { finish() }
          }
        }
        3 -> {
          upcomingRequest = null
          // A 404 means there are no upcoming items, so the whole section and its view-more
          // control are hidden instead of showing the error view.
          if (p1 is HttpException && p1.code() == 404) {
            view.run {
              binding.liveShowUpcomingViewMore.gone()
              binding.liveShowUpcomingContainer.gone()
            }
          } else {
            view.run {
              binding.liveShowUpcomingList.gone()
              binding.liveShowUpcomingError.visible()
              binding.liveShowUpcomingProgressBar.gone()
            }
          }
        }
        else -> {
          // Id 2, and any id other than 0, 1 and 3, arrives here carrying the item list.
          @Suppress("UNCHECKED_CAST")
          val items = p1 as List<LiveShow>
          upcomingRequest = null
          view.run {
            binding.liveShowUpcomingList.visible()
            binding.liveShowUpcomingError.gone()
            binding.liveShowUpcomingProgressBar.gone()
            // With showSeeAllLabel the label appears and opens the channel's upcoming shows;
            // otherwise only the arrow is shown.
            binding.tvSeeAllLiveShowUpcoming.showIf(config.showSeeAllLabel) {
              setOnClickListener { navigateAllUpcomingShows() }
            }
            binding.ivLiveShowUpcomingNavigationArrow.showIf(!config.showSeeAllLabel)
            // View-more becomes clickable only once items have loaded.
            binding.liveShowUpcomingViewMore.isClickable = true
            (binding.liveShowUpcomingList.adapter as ProductListBaseAdapter).setProducts(items)
          }
        }
      }
    }
  }
}
