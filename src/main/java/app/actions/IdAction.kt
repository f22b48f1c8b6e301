package app.actions

import android.support.v4.media.session.PlaybackStateCompat
import app.home.HomePresenter
import app.mapping.RepositoryHub
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * The home carousel's steps for the station [id] of a page, chosen by [kind]. Kind 17 (the star)
 * takes the station out of the user's collection when it is in it, and adds it otherwise. Kind 7
 * shows the page's controls buffering once the station's details are asked for.
 */
class IdAction(private val target: Any, private val id: Int, private val kind: Int) :
    Function<Boolean, SingleSource<Any>>, Consumer<Disposable> {

    override fun apply(inCollection: Boolean): SingleSource<Any> {
        val stations = (target as RepositoryHub).stationRepository
        return if (inCollection) stations.deleteStation(id) else stations.addStationToCollection(id)
    }

    override fun accept(subscription: Disposable) {
        (target as HomePresenter).view.notifyPlaybackState(id, PlaybackStateCompat.STATE_BUFFERING)
    }
}
