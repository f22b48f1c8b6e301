/*
 * Turns asynchronous results for a station overview screen into view updates, as a function object
 * the presenter can pass as a callback. Each instance is fixed to one kind and casts the untyped
 * result to the type that kind expects, so a mismatched result throws ClassCastException. The
 * similar and featuring shelves each have a success and a failure kind; both kinds clear the
 * presenter's matching load field and set the shelf's visibility, see-all controls and adapter.
 * Any kind outside 0 to 7 shows the station playback error toast.
 */
package app.station.shelf

import com.galraro.R
import app.notification2.ViewUtils
import app.productlist.adapter.ShelfAdapter
import app.search.results.AlertContentAction
import app.station.SeeAllTextUpdater
import com.galraro.data.realm.model.roProduct
import com.galraro.presentation.common.LimitReachedException
import retrofit2.HttpException

// kind selects which of the presenter's result callbacks this handler performs
internal class ShelfResultHandler(private val kind: Int, private val presenter: StationOverviewPresenter) :
        (Any) -> Unit {

    /**
     * The view is read from the presenter on every call, not stored, so each branch updates
     * whatever view the presenter holds at that moment.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any) {
        val view = presenter.view
        when (kind) {
            0 -> {
                view.hideProgress()
                // Only a LimitReachedException offers retry, after a toast asking the user to
                // remove tracks from the library; every other throwable only shows the load
                // failure toast.
                when (val throwable = result as Throwable) {
                    is LimitReachedException -> {
                        val context = view.context
                        ViewUtils.showToast(
                                R.string.msg_remove_tracks_from_library_before_adding_more,
                                context,
                                0
                        )
                        view.showRetry()
                    }
                    else -> {
                        val context = view.context
                        val msg = R.string.msg_failed_to_load_track
                        ViewUtils.showToast(msg, context, 0)
                    }
                }
            }
            1 -> {
                val product = result as roProduct
                // A negative lastSyncDate leads to showing the product by its id; zero or any
                // positive value leads to the synced state instead.
                if (product.lastSyncDate < 0) {
                    view.showItem(product.productId)
                } else {
                    view.showSynced()
                }
            }
            2 -> {
                // The cast only checks that the result is a Throwable; the error itself is
                // ignored, and the station item is shown anyway. The non-null assertion throws if
                // the presenter has no station yet.
                result as Throwable
                view.showItem(presenter.station!!.id)
            }
            3 -> {
                val songs = result as List<roProduct>
                // Both the success and failure kinds for this shelf null tierLoad, so the
                // presenter holds no load for it after either outcome.
                presenter.tierLoad = null
                with(view.binding) {
                    ViewUtils.show(similarViewMore)
                    ViewUtils.show(similarContainer)
                    // The text and arrow get opposite flags from config.w1, so for example w1 true
                    // passes true to the see-all text and false to the arrow.
                    ViewUtils.setupSeeAll(tvSeeAllSimilar, view.config.w1, SeeAllTextUpdater(view, 1))
                    ViewUtils.setupSeeAll(ivSimilarNavigationArrow, !view.config.w1)
                    similarViewMore.isClickable = true
                    ViewUtils.hide(similarError)
                    ViewUtils.hide(similarProgressBar)
                    ViewUtils.show(similarList)
                    (similarList.adapter as ShelfAdapter).setProducts(songs)
                }
            }
            4 -> {
                val throwable = result as Throwable
                presenter.tierLoad = null
                when {
                    // A 404 hides the whole similar shelf, including its view-more row. Any other
                    // error keeps the shelf visible with its error view, hides the list, spinner
                    // and both see-all controls, and makes the row unclickable.
                    throwable is HttpException && throwable.code() == 404 -> {
                        with(presenter.view.binding) {
                            ViewUtils.hide(similarViewMore)
                            ViewUtils.hide(similarContainer)
                        }
                    }
                    else -> with(view.binding) {
                        ViewUtils.show(similarViewMore)
                        ViewUtils.show(similarContainer)
                        ViewUtils.hide(ivSimilarNavigationArrow)
                        ViewUtils.hide(tvSeeAllSimilar)
                        similarViewMore.isClickable = false
                        ViewUtils.show(similarError)
                        ViewUtils.hide(similarProgressBar)
                        ViewUtils.hide(similarList)
                    }
                }
            }
            5 -> {
                val artists = result as List<roProduct>
                // Same flow as the similar shelf, but for the featuring shelf, with stationLoad
                // cleared and SeeAllTextUpdater built with 0 instead of 1.
                presenter.stationLoad = null
                with(view.binding) {
                    ViewUtils.show(featuringViewMore)
                    ViewUtils.show(featuringContainer)
                    ViewUtils.setupSeeAll(tvSeeAllFeaturing, view.config.w1, SeeAllTextUpdater(view, 0))
                    ViewUtils.setupSeeAll(ivFeaturingNavigationArrow, !view.config.w1)
                    featuringViewMore.isClickable = true
                    ViewUtils.hide(featuringError)
                    ViewUtils.hide(featuringProgressBar)
                    ViewUtils.show(featuringList)
                    (featuringList.adapter as ShelfAdapter).setProducts(artists)
                }
            }
            6 -> {
                val throwable = result as Throwable
                presenter.stationLoad = null
                when {
                    // As with the similar shelf, a 404 hides the featuring section and any other
                    // error shows its error state with the row unclickable.
                    throwable is HttpException && throwable.code() == 404 -> {
                        with(presenter.view.binding) {
                            ViewUtils.hide(featuringViewMore)
                            ViewUtils.hide(featuringContainer)
                        }
                    }
                    else -> with(view.binding) {
                        ViewUtils.show(featuringViewMore)
                        ViewUtils.show(featuringContainer)
                        ViewUtils.hide(ivFeaturingNavigationArrow)
                        ViewUtils.hide(tvSeeAllFeaturing)
                        featuringViewMore.isClickable = false
                        ViewUtils.show(featuringError)
                        ViewUtils.hide(featuringProgressBar)
                        ViewUtils.hide(featuringList)
                    }
                }
            }
            7 -> {
                val tracks = result as List<roProduct>
                val station = presenter.station!!
                // When config.p0 is false, the tracks are always shown directly. When it is true,
                // a null controller or null metadata also leads to showing them directly.
                if (view.config.p0) {
                    view.context.let { context ->
                        val mc = view.mediaSession.controller
                        val md = if (mc != null) mc.metadata else null
                        when {
                            // Only metadata that exists and passes isMetadataValid makes the
                            // handler show an alert built from the station and tracks instead of
                            // calling showTracks.
                            md != null && ViewUtils.isMetadataValid(md) -> AlertContentAction(
                                    8,
                                    context,
                                    view,
                                    station,
                                    tracks
                            ).also { ViewUtils.showAlert(context, it) }
                            else -> view.showTracks(station, tracks)
                        }
                    }
                } else {
                    view.showTracks(station, tracks)
                }
            }
            else -> {
                // Progress is hidden before the toast, as in kind 0, so the spinner does not stay
                // visible after the failure.
                view.hideProgress()
                val context = view.context
                val errorMsg = R.string.msg_error_playing_station
                ViewUtils.showToast(errorMsg, context, 0)
            }
        }
    }
}
