/*
 * Handles one result callback, picked by a numeric case code fixed at construction, and updates a
 * StationPresenter and its view: station load (0 success, 1 error), collection toggle (2),
 * favorite check (3 success, 4 error) and rating (5 success, any other code error). Each branch
 * first nulls the presenter field that held the finished load. Case 0 chains a new favorite check
 * whose results return to this class as cases 3 and 4.
 */
package app.station.shelf

import android.widget.Toast
import com.galraro.data.station.model.Station
import com.galraro.presentation.station.view.StationActivity
import app.ui.dialog.LoadingDialogHelper
import app.notification2.applySchedulers
import app.notification2.subscribeWith
import extensions.collectionName
import app.extensions.showErrorDialog
import app.notification2.showToast
import app.notification2.ViewUtils.showToast as toast
import retrofit2.HttpException
import app.station.StationOverviewFragment

class StationResultHandler(val presenter: StationPresenter, case: Int) : (Any?) -> Unit {
    val case: Int

    init {
        this.case = case
    }

    /**
     * Cases 2 and 5 ignore the argument; every other case casts it to a Station, Boolean or
     * Throwable, so a value of the wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (case) {
            0 -> {
                (p1 as Station).let {
                    presenter.run {
                        stationLoad = null
                        station = it
                        view.showStation(it)
                        view.setupStation(it, trackHash, playStation)
                        // The favorite check is kept in tierObservable and tierDisposable, and its
                        // success and error come back here as cases 3 and 4.
                        val favoriteLoad = stationFacade.isFavorite(it)
                                .applySchedulers()
                        tierObservable = favoriteLoad
                        tierDisposable = favoriteLoad.subscribeWith(
                                StationResultHandler(this, 3),
                                StationResultHandler(this, 4)
                        )
                        // Tier lock is only ever set to true here, and only when both the config
                        // flag and the station's own flag are on.
                        if (config.tierLockEnabled) {
                            if (station!!.isTierLocked) {
                                view.setTierLocked(true)
                            }
                        }
                    }
                }
            }
            1 -> {
                p1 as Throwable
                presenter.run {
                    stationLoad = null
                    view.run {
                        // Any exception from dismissing the shared loading dialog is ignored, and
                        // the shared reference is cleared either way.
                        val loadingDialog = LoadingDialogHelper.loadingDialog
                        if (loadingDialog != null) {
                            try {
                                loadingDialog.dismiss()
                            } catch (e: Exception) {
                            }
                        }
                        LoadingDialogHelper.loadingDialog = null
                        errorDialog = showErrorDialog(this) {
                        }
                    }
                }
            }
            2 -> {
                presenter.run {
                    stationObservable = null
                    view.run {
                        // The favorite flag picks between two messages, both formatted with the
                        // same collection name.
                        if (favorite) {
                            showToast(getString(2131953059, collectionName(false)))
                        } else {
                            showToast(getString(2131953060, collectionName(false)))
                        }
                    }
                }
            }
            3 -> {
                (p1 as Boolean).let {
                    presenter.run {
                        tierObservable = null
                        favorite = it
                        view.addToCollection(it)
                    }
                }
            }
            4 -> {
                p1 as Throwable
                presenter.run {
                    tierObservable = null
                    view.addToCollection(false)
                }
            }
            5 -> {
                presenter.run {
                    ratingObservable = null
                    view.run {
                        toast(2131951886, this, Toast.LENGTH_SHORT)
                        val adapter = viewPagerAdapter
                        // Only an active StationOverviewFragment in the pager is refreshed; if
                        // none is active, only the toast appears.
                        val fragment = adapter.getActiveViews().firstOrNull { it is StationOverviewFragment } as? StationOverviewFragment
                        fragment?.run {
                            this.presenter.run {
                                likedTracksObservable = loadLikedTracks()
                                // The old rating and load subscriptions are disposed before
                                // subscribeRating replaces loadDisposable, so the previous ones do
                                // not keep running alongside the new one.
                                ratingDisposable?.dispose()
                                loadDisposable?.dispose()
                                loadDisposable = subscribeRating()
                            }
                        }
                    }
                }
            }
            else -> {
                (p1 as Throwable).let {
                    presenter.run {
                        ratingObservable = null
                        // A 404 gets a message chosen by the user's premium setting; any other
                        // error, HTTP or not, gets one shared message.
                        if (it is HttpException && it.code() == 404) {
                            val activity: StationActivity = view
                            toast(if (activity.userSettings.isPremium)
                                2131952304 else 2131951884, activity,
                                    Toast.LENGTH_SHORT)
                        } else {
                            toast(2131951885, view, Toast.LENGTH_SHORT)
                        }
                    }
                }
            }
        }
    }
}
