package listeners

import com.galraro.presentation.player.view.PlayerSettingActivity

/**
 * Runs once the player settings' dranera transition bar is laid out: puts it at the stored
 * preferred transition duration (0, automatic, when none is stored), which also places its label.
 */
class SeekBarInitializer(private val activity: PlayerSettingActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val stored = activity.presenter.primary.settingRepository.prefs
            .getDecrypted("dranera_preferred_transition_duration")?.toIntOrNull() ?: 0
        activity.viewBinding().seekBarPreferredTransitionDuration.progress = stored
        return Unit
    }
}
