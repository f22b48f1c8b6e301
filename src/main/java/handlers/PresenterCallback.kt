package handlers

import app.playersettings.PlayerSettingsPresenter
import com.galraro.data.setting.model.AudioQuality
import com.galraro.data.user.model.User
import com.galraro.presentation.player.view.PlayerSettingActivity

/**
 * The player settings presenter's results: kind 0 shows the user's audio quality, kind 1 ends an
 * audio quality update with the quality the updated user has, and kind 2 ends a failed update by
 * turning back the switch that started it (the dranera switch when pendingToggle is true, the
 * high quality one otherwise).
 */
class PresenterCallback(private val presenter: PlayerSettingsPresenter, private val kind: Int) : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        val activity = presenter.view as PlayerSettingActivity
        when (kind) {
            0 -> activity.audioQuality = value as AudioQuality
            1 -> {
                presenter.pendingUpdate = null
                presenter.pendingToggle = null
                (value as User).audioQuality?.let { activity.audioQuality = it }
                activity.suppressUpdates = false
            }
            else -> {
                presenter.pendingUpdate = null
                if ((presenter.pendingToggle as Boolean?) == true) {
                    activity.setDraneraChecked(false)
                } else {
                    activity.setHighQualityChecked(false)
                }
                presenter.pendingToggle = null
                activity.suppressUpdates = false
            }
        }
        return Unit
    }
}
