/*
 * Stores the picker's hour and minute as the edited alarm's ring time.
 */
package app.alarm2

import android.widget.TimePicker
import com.galraro.presentation.alarm.view.EditAlarmActivity
import java.sql.Time
import java.util.concurrent.TimeUnit

class TimePickerListener(val activity: EditAlarmActivity) : TimePicker.OnTimeChangedListener {
    override fun onTimeChanged(timePicker: TimePicker?, selectedHour: Int, selectedMinute: Int) {
        // Milliseconds are summed from hours and minutes, so 7:30 gives 25,200,000 + 1,800,000 =
        // 27,000,000.
        activity.presenter.alarm.ringTime = Time(
            TimeUnit.HOURS.toMillis(selectedHour.toLong()) + TimeUnit.MINUTES
                .toMillis(selectedMinute.toLong())
        )
    }
}
