/*
 * Builds the text for a settings seek bar from its integer value and positions it above that bar's
 * thumb through PlayerSettingActivity.placeLabelAboveThumb. Mode 0 labels the crossfade bar and
 * appends a string resource to the number; any other mode labels the volume-limit bar with a
 * percent sign.
 */
package app.player.callbacks

import com.galraro.presentation.player.view.PlayerSettingActivity

class CrossfadeLabelUpdater(
    val value: Int,
    val activity: PlayerSettingActivity,
    val mode: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        when (mode) {
            0 -> {

                val builder = StringBuilder(value.toString())
                builder.append(activity.getString(2131951999))
                PlayerSettingActivity.placeLabelAboveThumb(
                    activity.binding.seekBarCrossfade,
                    activity.binding.tvCrossfadeDuration,
                    builder.toString()
                )
                return Unit
            }
            else -> {

                val builder = StringBuilder(value.toString())
                // Any mode other than 0 takes this branch, so a value of 75 is shown as "75%".
                builder.append("%")
                PlayerSettingActivity.placeLabelAboveThumb(
                    activity.binding.seekBarVolumeLimit,
                    activity.binding.tvVolumeLimit,
                    builder.toString()
                )
                return Unit
            }
        }
    }

}
