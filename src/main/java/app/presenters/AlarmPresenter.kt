package app.presenters

import android.os.Bundle
import app.base.Presenter
import app.mapping.AlarmSaver
import app.notification2.applySchedulers
import app.notification2.realmQuery
import app.notification2.realmTransaction
import app.queue.RealmStoreFunction
import app.tagcache.ResultMapper
import com.galraro.data.alarm.model.Alarm
import com.galraro.presentation.alarm.view.AlarmActivity
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File

/**
 * The alarm list: reads the stored alarms on every resume, and stores a row's switch change,
 * scheduling or cancelling that alarm.
 */
class AlarmPresenter(val facade: AlarmSaver) : Presenter {
    lateinit var view: AlarmActivity
    lateinit var router: AlarmActivity

    private var loadDisposable: Disposable? = null
    private var saveDisposable: Disposable? = null
    /** An edit came back: the next read of the store schedules what it holds, even if a resume's read replaces this one. */
    private var scheduleOnLoad = false

    override fun onCreate(savedInstanceState: Bundle?) {}

    override fun onResume() = loadAlarms()

    override fun onPause() {
        loadDisposable?.dispose()
    }

    override fun onDestroy() {
        saveDisposable?.dispose()
    }

    /**
     * Shows the stored alarms (ResultMapper 12 reads them all), or the empty state when there are
     * none; with schedule set, each is also scheduled (or cancelled) as stored.
     */
    fun loadAlarms(schedule: Boolean = false) {
        scheduleOnLoad = scheduleOnLoad || schedule
        loadDisposable?.dispose()
        loadDisposable = realmQuery(ResultMapper(12)).applySchedulers().subscribe({ result ->
            @Suppress("UNCHECKED_CAST")
            val alarms = ArrayList(result as List<Alarm>)
            if (alarms.isEmpty()) view.showEmptyState() else view.setAlarms(alarms)
            if (scheduleOnLoad) alarms.forEach { keepRingTone(it) }
            scheduleOnLoad = false
        }, { view.showEmptyState() })
    }

    /**
     * A track's alarm rings its sample, which AlarmReceiver reads from filesDir/alarms under the
     * alarm's sample file: the sample is fetched and kept there first (once), then the alarm is
     * scheduled. The default tone, or a sample that can't be had, rings the device's alarm sound.
     */
    private fun keepRingTone(alarm: Alarm) {
        val file = File(facade.cacheRepository.alarmsDir, alarm.sampleFile)
        val url = alarm.ringToneUrl
        if (alarm.sampleFile == "Default_Ringtone" || url.isNullOrEmpty() || file.exists()) return view.scheduleAlarm(alarm)
        facade.streamRepository.fetchSample(url).map { response ->
            response.body()?.byteStream()?.use { input ->
                file.parentFile?.mkdirs()
                val part = File(file.path + ".part")
                part.outputStream().use { input.copyTo(it) }
                if (!part.renameTo(file)) part.delete()
            }
            alarm
        }.applySchedulers().subscribe({ view.scheduleAlarm(alarm) }, { view.scheduleAlarm(alarm) })
    }

    /** The edit screen has closed: what it stored is read again and scheduled. */
    fun onAlarmEdited() = loadAlarms(true)

    /** Stores the alarm as it is now (RealmStoreFunction 9), then schedules or cancels it. */
    fun saveAlarm(alarm: Alarm) {
        saveDisposable = realmTransaction(RealmStoreFunction(9, listOf(alarm))).applySchedulers().subscribe({
            view.scheduleAlarm(alarm)
            if (alarm.isSwitchedOn) view.showTimeUntilRing(alarm.getTimeHours(), alarm.getTimeMinutes())
        }, { loadAlarms() })
    }

    /** An alarm row's switch: the alarm is stored switched on or off, then scheduled or cancelled. */
    fun turnOnAlarm(alarm: Alarm, switchedOn: Boolean) {
        alarm.isSwitchedOn = switchedOn
        saveAlarm(alarm)
    }
}
