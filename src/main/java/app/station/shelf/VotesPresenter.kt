/*
 * Loads and shows a station's voted tracks for StationOverviewFragment. restoreState reads the
 * station, shows the spinner and builds the liked-tracks call. onResume then subscribes that call
 * with RatingCallback 2 and 3, and any pending vote with 0 and 1. onPause disposes both handles
 * but keeps the calls. subscribeRating replaces the stored call with one for the current rating.
 */
package app.station.shelf

import android.os.Build
import android.os.Bundle
import app.base.Presenter
import com.galraro.data.station.model.Rating
import com.galraro.data.station.model.Station
import consumers.PresenterConsumer
import app.mapping.StationUserHolder as UserStationHolder
import reactive.AsyncCall
import app.station.StationOverviewFragment
import io.reactivex.rxjava3.disposables.Disposable as SubscriptionHandle
import app.notification2.hide
import util.observableSchedulers
import app.notification2.show
import util.subscribeAndBind
import util.doOnResult

class VotesPresenter(
    val tuningFacade: UserStationHolder
) : Presenter {

    lateinit var view: StationOverviewFragment

    var station: Station? = null
    var likedTracksObservable: AsyncCall<*>? = null
    var loadDisposable: SubscriptionHandle? = null
    var pendingObservable: AsyncCall<*>? = null
    var ratingDisposable: SubscriptionHandle? = null
    /**
     * The rating starts as LIKED; subscribeRating loads tracks for it, and RatingCallback picks
     * the empty message from it.
     */
    var rating: Rating = Rating.LIKED

    override fun onStart() {}

    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            station = if (Build.VERSION.SDK_INT >= 34) {
                it.getParcelable("station", Station::class.java)
            } else {
                it.getParcelable("station")
            }
            // The bundle must hold a station, or the non-null assertion throws here.
            view.stationId = station!!.id
            val binding = view.binding
            binding.recyclerView.hide()
            binding.topSeparator.hide()
            binding.progressBar.show()
            // The call is only built here; nothing loads until onResume subscribes it.
            likedTracksObservable = loadLikedTracks()
        }
    }

    fun loadLikedTracks(): AsyncCall<*> {
        val holder = station!!
        return tuningFacade.getLikedTracks(holder).observableSchedulers()
    }

    /**
     * PresenterConsumer 11 sees each result before RatingCallback does, and the function returns
     * null when no call is stored.
     */
    fun subscribeLikedTracks(): SubscriptionHandle? =
        likedTracksObservable?.doOnResult(PresenterConsumer(this, 11))
            ?.subscribeAndBind(RatingCallback(this, 2), RatingCallback(this, 3))

    override fun onResume() {
        // Resubscribes a vote left pending at pause; when none exists, the handle becomes null.
        ratingDisposable = pendingObservable?.subscribeAndBind(RatingCallback(this, 0), RatingCallback(this, 1))
        loadDisposable = subscribeLikedTracks()
    }

    override fun onPause() {
        loadDisposable?.dispose()
        ratingDisposable?.dispose()
    }

    /** Loads the tracks of the chosen rating and subscribes to the load. */
    fun subscribeRating(): SubscriptionHandle? {
        // Replacing the stored call means later resumes reload this rating's tracks rather than
        // the liked ones.
        likedTracksObservable = tuningFacade.getVotedTracks(station!!, rating).observableSchedulers()
        return subscribeLikedTracks()
    }
}
