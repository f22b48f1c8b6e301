/*
 * Displays a list of alarms in a RecyclerView, one artist_item row per alarm. onCreateViewHolder
 * builds an AlarmViewHolder that receives the three listeners, and onBindViewHolder fills each
 * row's time, ringtone name and switch from the alarm at that position. The item count follows the
 * alarms list directly.
 */
package app.alarm2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchLambda
import app.listeners.onCheckedChange
import app.notification2.inflate
import com.galraro.R
import com.galraro.data.alarm.model.Alarm

class AlarmAdapter internal constructor(
    val onClickListener: AlarmClickAction,
    val onLongClickListener: AlarmClickAction?,
    val onCheckedChangeListener: DispatchLambda) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list, and the adapter never notifies itself, so each change here needs a
     * matching notify call to show up.
     */
    val alarms: MutableList<Alarm> = mutableListOf()

    override fun getItemCount(): Int {
        return alarms.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val alarm = alarms[position]
        (holder as AlarmViewHolder).run {
            binding.run {
                alarmTime.text = alarm.getTimeString()
                alarmRingtone.text = alarm.ringToneName
                alarmSwitch.run {
                    // Detach the old listener so restoring the state doesn't report a change
                    setOnCheckedChangeListener(null)
                    isChecked = alarm.isSwitchedOn
                    // The new handler captures the position being bound, so each rebind replaces
                    // the one from the holder's previous row.
                    onCheckedChange(AlarmSwitchChangeHandler(this@AlarmAdapter, position, null))
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.artist_item)
        return AlarmViewHolder(
            this,
            view,
            onClickListener,
            onLongClickListener,
            onCheckedChangeListener
        )
    }
}
