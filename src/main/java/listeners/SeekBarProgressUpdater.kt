package listeners

import com.galraro.R
import com.galraro.presentation.player.view.PlayerSettingActivity

/**
 * Runs once a player settings bar is laid out, when its thumb position is known: puts the value
 * label above the thumb, [value] seconds for the crossfade bar (kind 0) or [value] percent for the
 * volume limit bar (kind 1).
 */
class SeekBarProgressUpdater(private val value: Int, private val activity: PlayerSettingActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val binding = activity.viewBinding()
        if (kind == 0) {
            PlayerSettingActivity.placeLabelAboveThumb(binding.seekBarCrossfade, binding.tvCrossfadeDuration,
                "$value${activity.getString(R.string.__sec)}")
        } else {
            PlayerSettingActivity.placeLabelAboveThumb(binding.seekBarVolumeLimit, binding.tvVolumeLimit, "$value%")
        }
        return Unit
    }
}
