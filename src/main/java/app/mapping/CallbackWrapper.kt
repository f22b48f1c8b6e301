package app.mapping

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.galraro.data.live.LiveChannelClient
import com.galraro.data.track.model.Track
import com.galraro.data.user.model.User
import com.galraro.presentation.alarm.view.EditAlarmActivity
import com.galraro.presentation.common.LimitReachedException

import app.analytics.MacFactory
import app.notification2.hide
import app.notification2.show
import app.alarm.AlarmEditPresenter as EditAlarmPresenter
import app.mapping.SyncDependencies as DownloadLimitUseCase
import app.mapping.ProductRepositories as AddedTracksUseCase

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import mapping.FixedSheetMode

// One shared callback: [kind] selects the behaviour, [target] holds what that behaviour works on.
class CallbackWrapper : io.reactivex.rxjava3.functions.Consumer<Any>,
    io.reactivex.rxjava3.functions.Function<Any, Any>,
    javax.inject.Provider<Any?>,
    app.base.Presenter {
    @JvmField
    val kind: Int
    @JvmField
    var target: Any? = null
    /** As a dialog's presenter (kind 27), the dialog it routes from; [bind] sets it with the view in target. */
    var router: Any? = null

    fun bind(view: Any?, router: Any?) {
        target = view
        this.router = router
    }
    constructor(target: Any?, kind: Int){
        this.kind = kind
        this.target = target
    }


    /**
     * Kind 23 gets a mutable map, which putAll needs; kind 27 leaves target null; 28 starts an
     * AtomicBoolean at false; every other kind starts an AtomicInteger at 0.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            23 -> target = mutableMapOf<Any?, Any?>()
            27 -> {}
            28 -> target = AtomicBoolean(false)
            else -> target = AtomicInteger(0)
        }
    }

    /**
     * Fixes kind at 26, so get() takes its fallback branch and builds a LiveRepositoryHolder from this
     * provider.
     */
    constructor(module: MacFactory, liveRepositoryProvider: javax.inject.Provider<*>) {

        kind = 26
        target = liveRepositoryProvider
    }

    override fun accept(item: Any) {
        when (kind) {
            3 ->{
                val numberTracked: Int = item as Int
                // The item is the count already tracked; the limit applies to the count after one
                // more is added.
                val numberTrackedAfter = numberTracked + 1
                val settings = (target as DownloadLimitUseCase).userRepository.getSettings()
                // Missing settings count as a limit of 0, so every download throws. With a limit
                // of 10, a count of 9 passes (10) and a count of 10 throws (11).
                if (numberTrackedAfter > (settings?.maxDownloadLimit ?: 0)) {
                    throw LimitReachedException("Maximum download limit exceeded")
                }
            }
            20 -> {
                // A device sign-in that failed after its token came back (PresenterCallback) logs out.
                (target as LogoutDependencies2).logoutManager.logout()
            }
            else -> {
                // The presenter's view must be an EditAlarmActivity or this cast throws; the
                // progress bar is shown and the track list hidden.
                val activity = (target as EditAlarmPresenter).view as EditAlarmActivity
                activity.binding.progressBarAlarmTracks.show(
                    null
                )
                activity.binding.recyclerViewNewAlarm.hide(
                    null
                )
            }
        }
    }

    override fun apply(item: Any): Any {
        return when (kind) {
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val trackList: List<Track> = item as List<Track>
                // Output follows the id order of target, not of the list; null or unmatched ids
                // are skipped, and a repeated id adds the same track twice.
                val realmTracks = ArrayList<Track>()
                @Suppress("UNCHECKED_CAST")
                for (trackId in target as io.realm.RealmList<Int?>) {
                    val track = trackList.find { trackId != null && it.id == trackId }
                    if (track != null) realmTracks.add(
                        track
                    )
                }
                realmTracks.toList()
            }
            8 -> {
                // The first element of each pair is taken as the track id; the whole pairs travel
                // on to the step that orders the tracks by their dates.
                val addDateList = item as List<Pair<*, *>>
                val useCase = target as AddedTracksUseCase
                useCase
                    .realmRepository
                    .getTracks(
                        addDateList.map { (it.first as Number).toInt() }
                    )
                    .map(
                        ChainStep(25, useCase,
                            addDateList
                        )
                    )
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                (target as TrackManager).annotateTracks(item as List<*>)
            }
            else -> {
                (target as TermsAcceptanceHolder).termsAndConditionsRepository.acceptTerms(
                    (item as User).userId
                )
            }
        }
    }

    override fun get(): Any? {
        return when (kind) {
            25 -> {
                // The cast only checks target's type; every call returns a new Handler on the main
                // looper.
                target as FixedSheetMode
                Handler(Looper.getMainLooper())
            }
            else -> {
                // A new LiveRepositoryHolder is built on every call, from whatever the provider returns.
                val liveRepository = (target as javax.inject.Provider<*>).get() as LiveChannelClient
                LiveRepositoryHolder(liveRepository)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }
}
