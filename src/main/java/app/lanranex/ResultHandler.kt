/*
 * One callback class serves two flows, chosen by the kind that the private constructor stores.
 * Kind 0, built from a FooterClickListener, finishes a successful dranera-off. Kind 1, built from
 * an AlarmPresenter, applies a saved alarm to the alarm screen. target and payload are kept as Any
 * and cast back in invoke according to kind, so each public constructor fixes which casts hold.
 * The invoked value is ignored.
 */
package app.lanranex

import app.alarm.AlarmPresenter
import app.alarm.ui.AlarmActionLambda
import app.alarm.ui.AlarmErrorLambda
import app.alarm2.AlarmAdapter
import app.dispatch4.Logger
import app.mapping.PlaybackPolicy
import app.rx.UiSchedulers
import app.notification2.subscribeIgnoringResult as fireAndForget
import app.rxutil.subscribeWithHandlers
import com.galraro.data.alarm.model.Alarm
import com.galraro.data.playlist.MultiModeCallback

class ResultHandler private constructor(val kind: Int, val flag: Boolean, val target: Any, val payload: Any?) : (Any?) -> Unit {

    /**
     * payload here is the optional completion callback, invoked last in kind 0.
     */
    constructor(target: FooterClickListener, flag: Boolean, payload: (() -> Unit)?): this(0, flag, target, payload)

    /**
     * flag chooses between updating an existing alarm (true) and adding a new one (false).
     */
    constructor(flag: Boolean, presenter: AlarmPresenter, alarm: Alarm): this(1, flag, presenter, alarm)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                Logger.debug("Dranera RadioSDK --> MSG: dranera off success")
                val owner = target as FooterClickListener
                // On dranera-off success, the queue is emptied and the toggle is reported with
                // null before the policy's ad flag and session are reset.
                owner.draneraQueue.clear()
                owner.player.onDraneraToggleCompleted(null)
                val defaultPlaybackPolicy = owner.environment as PlaybackPolicy
                defaultPlaybackPolicy.resetAdFlag()
                defaultPlaybackPolicy.clearDraneraSession()
                // The player's dranera mode is switched off only when the caller set flag.
                if (flag) {
                    owner.player.setDraneraMode(false)
                }
                val audioQuality = defaultPlaybackPolicy.settingRepository.getAudioQuality()
                val user = defaultPlaybackPolicy.currentUser
                // Put back the stored audio quality when it differs from the user's current one
                if (user?.audioQuality != audioQuality && audioQuality != null) {
                    Logger.debug("Dranera RadioSDK --> MSG: restore audio quality")
                    defaultPlaybackPolicy.getAudioQualityInfo(audioQuality)
                        .observeOn(UiSchedulers.main())
                        .fireAndForget()
                }
                (payload as Function0<*>?)?.invoke()
            }
            else -> {

                val alarm = payload as Alarm
                val presenter = target as AlarmPresenter
                if (flag) {
                    presenter.updateAlarm(alarm)
                    // Editing rebuilds the adapter's items from presenter.alarms and refreshes the
                    // whole list. items must be a mutable list, or the cast throws.
                    val adapter = presenter.view.binding.alarmList.adapter as AlarmAdapter
                    (adapter.items as MutableList<Alarm>).clear()
                    (adapter.items as MutableList<Alarm>).addAll(presenter.alarms)
                    adapter.notifyDataSetChanged()
                } else {
                    // A new alarm is appended, and the full list is reassigned to the view.
                    presenter.alarms.add(alarm)
                    presenter.view.alarms = presenter.alarms
                }

                // Only an alarm whose ringtone name equals this exact string is scheduled
                // directly. Any other alarm first fetches ringToneUrl and passes the stream, with
                // saver and sampleFile, to MultiModeCallback kind 11. Success and error then go to
                // the alarm lambdas on the main thread.
                if (alarm.ringToneName == "Ring Ring - Default Ringtone") {
                    presenter.view.scheduleAlarm(alarm)
                } else {
                    val fileName = alarm.sampleFile
                    val url = alarm.ringToneUrl
                    val saver = presenter.saver

                    val observeMainThread = saver.remote
                        .fetchStream(url)
                        .flatMap(MultiModeCallback(11, saver, fileName))
                        .observeOn(UiSchedulers.main())

                    observeMainThread.subscribeWithHandlers(
                        AlarmActionLambda(
                            presenter,
                            alarm,
                            2
                        ), AlarmErrorLambda(presenter, 5))
                }

                // The time until ring is shown only for switched-on alarms, and it does not wait
                // for any ringtone download.
                if (alarm.isSwitchedOn) {
                    presenter.view.showTimeUntilRing(alarm.timeHours, alarm.timeMinutes)
                }
            }
        }
    }
}
