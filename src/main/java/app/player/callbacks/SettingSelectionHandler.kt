/*
 * Applies the option a user ticks in a TickedOptionsBottomSheet, with kind choosing which setting
 * it changes. Kind 0 treats the option as a SleepTimerOption. It logs an analytics event, stores
 * the ticked index and an end time measured from now, starts the activity's timer and sends a
 * configured intent to the music service. Any other kind hands the chosen AudioQuality to the
 * presenter.
 */
package app.player.callbacks

import analytics.AnalyticsTracker
import app.mapping.RepositoryHolder2
import app.notification2.ViewUtils
import app.productpicker.TickedOptionsBottomSheet
import app.sleeptimer.SleepTimerOption
import com.galraro.data.setting.model.AudioQuality
import com.galraro.presentation.player.view.PlayerSettingActivity
import com.galraro.service.music.MusicPlayerServiceImpl

internal class SettingSelectionHandler(
    val activity: PlayerSettingActivity,
    val kind: Int,
) : Function3<TickedOptionsBottomSheet, Any?, Any?, Any> {

    override fun invoke(option: TickedOptionsBottomSheet, justOption: Any?, checkedId: Any?): Any {
        when (kind) {
            0 -> {
                // Both arguments are cast without checks, so a sheet that passes another option
                // type or a non-Int position throws ClassCastException.
                val sendCommand = justOption as SleepTimerOption

                val now = checkedId as Int

                val presenter = activity.presenter
                val value = sendCommand.value
                (presenter.analytics as AnalyticsTracker).trackAdjustEvent("aatgwm")
                val holder = presenter.primary
                holder.settingRepository.setLastSleepTimerOption(now)
                val currentTimeMillis = System.currentTimeMillis()
                holder.settingRepository.setSleepTimerEnd(currentTimeMillis, value)
                activity.startSleepTimer(value)
                ViewUtils.withService(activity, MusicPlayerServiceImpl::class, IntentConfigurator(23))
                return Unit
            }
            else -> {
                val selected = justOption as AudioQuality

                val userId = checkedId as Int

                activity.presenter.setAudioQuality(selected, false)
                return Unit
            }
        }
    }

}
