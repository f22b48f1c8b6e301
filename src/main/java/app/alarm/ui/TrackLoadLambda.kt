package app.alarm.ui

import app.alarm.AlarmEditPresenter
import app.notification2.ViewUtils
import com.galraro.data.track.model.Track
import retrofit2.HttpException

/**
 * The alarm editor's ringtone page: kind 0 takes the loaded tracks, any other kind the failure.
 * Either way the request is done, so the next page may be asked for.
 */
class TrackLoadLambda(private val presenter: AlarmEditPresenter, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        presenter.trackRequest = null
        val view = presenter.view
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            presenter.trackList.addAll(value as List<Track>)
            // The default ringtone leads the list; shuffle is offered once there is a track to pick from.
            view.showTracks(listOf(presenter.defaultRingtone) + presenter.trackList, presenter.trackList.isNotEmpty())
        } else if (value is HttpException && value.code() == 404) {
            // A 404 is the end of the user's songs, as for the list screens: the default ringtone still leads.
            view.showTracks(listOf(presenter.defaultRingtone) + presenter.trackList, presenter.trackList.isNotEmpty())
        } else {
            ViewUtils.hide(view.binding.progressBarAlarmTracks, null)
            ViewUtils.show(view.binding.textViewNewAlarmTrackError, null)
        }
    }
}
