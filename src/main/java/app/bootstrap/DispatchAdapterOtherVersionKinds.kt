// DispatchAdapter as an activity-result callback: another version's alarm editor result, saved through
// the alarm screen presenter's alarmRepository with handlers.AlarmSavedHandler and
// callbacks.PresenterErrorHandler, none of which exists here (this version's AlarmActivity registers its
// own result lambda, and its presenter saves through AlarmSaver). No constructor call builds
// DispatchAdapter for this role; the lines were moved here verbatim from DispatchAdapter.kt and stay out
// of the build.
package app.bootstrap

import androidx.activity.result.ActivityResult
import android.os.Build
import android.os.Parcelable
import callbacks.PresenterErrorHandler
import com.galraro.data.alarm.model.Alarm
import com.galraro.presentation.alarm.view.AlarmActivity
import app.notification2.subscribeSafely
import handlers.AlarmSavedHandler

class DispatchAdapterOtherVersionKinds(val target: Any?, val type: Int) :
    androidx.activity.result.ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Only a result of -1 is handled; any other value leaves alarms untouched.
        if (result.resultCode == -1) {
            val data = result.data
            val alarm = if (data != null) {
                (if (Build.VERSION.SDK_INT >= 33) data.getParcelableExtra("alarm", Alarm::class.java) as Parcelable?
                else data.getParcelableExtra<Parcelable>("alarm")) as Alarm?
            } else {
                null
            }
            // Missing data or a missing extra counts as a new alarm.
            val existingAlarm = data?.getBooleanExtra("existing_alarm", false) ?: false
            if (alarm != null) {
                // As a result callback, target must be an AlarmActivity or this cast throws.
                val presenter = (target as AlarmActivity).presenter
                val update = presenter.alarmRepository.setAlarm(alarm)
                val scheduler: io.reactivex.rxjava3.core.Scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                val observed = app.single.zip.ObserveOnObservable(update, scheduler, 0)
                subscribeSafely(observed, AlarmSavedHandler(existingAlarm, presenter, alarm), PresenterErrorHandler(presenter, 3))
            }
        }
    }
}
