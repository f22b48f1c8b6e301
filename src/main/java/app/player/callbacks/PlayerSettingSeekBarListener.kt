/*
 * Drives three seek bars on the player settings screen, one per mode. While a bar moves, each mode
 * redraws a value label above its thumb. Touch start and end swap the thumb between selected and
 * unselected oval drawables. Each mode writes its value to the setting repository's prefs as a
 * string and then starts the music service with an action describing the change.
 */
package app.player.callbacks

import android.widget.SeekBar
import app.notification2.ViewUtils
import app.lanranex.ActionLambda
import compat.ColorCompat
import com.galraro.R
import com.galraro.presentation.player.view.PlayerSettingActivity
import com.galraro.service.music.MusicPlayerServiceImpl

// mode 0: crossfade duration, 1: volume limit, otherwise dranera transition duration
class PlayerSettingSeekBarListener(
    private val activity: PlayerSettingActivity, private val mode: Int
) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seek: SeekBar?, progress: Int, fromUser: Boolean) {
        val host = activity
        when (mode) {
            // A null seek bar leaves the label unchanged. Otherwise the label reads as the
            // progress followed by the seconds suffix.
            0 -> if (seek != null) PlayerSettingActivity.placeLabelAboveThumb(
                                seek,
                    host.binding.tvCrossfadeDuration,
                                "${progress}${host.getString(R.string.__sec)}")
            1 -> if (seek != null) {
                PlayerSettingActivity.placeLabelAboveThumb(
                                seek,
                    host.binding.tvVolumeLimit,
                                "$progress%")
                // The limit is a fraction of the bar's range. For example, progress 80 on a max of
                // 100 gives 0.8, which is stored as the string "0.8".
                val volumeLimit = seek.progress.toFloat() / seek.max.toFloat()
                // The volume limit is saved and sent to the service on every progress change,
                // including during a drag. Crossfade and dranera values are only saved when the
                // touch ends.
                host.presenter.primary.settingRepository.prefs.run {
                    put("volume_limit_key",
                        volumeLimit.toString()
                    )
                }

                // This runs on every progress change, so a single drag can start the service many
                // times.
                ViewUtils.startService(host, MusicPlayerServiceImpl::class, IntentConfigurator(24))
            }
            else -> if (seek != null) PlayerSettingActivity.placeLabelAboveThumb(
                                seek,
                    host.binding.tvPreferredTransitionDurationDuration,
                                    if (progress > 0) "${progress}${host.getString(R.string.__sec)}" else host.getString(
                                        R.string.dranera_settings_transition_duration_automatically
                                    )
                            )
        }
    }

    override fun onStartTrackingTouch(seek: SeekBar?) {
        when (mode) {
            // All three modes use the same selected thumb while dragging.
            0 -> seek?.thumb =
                ColorCompat.getDrawable(
                    activity,
                    R.drawable.shape_oval_selected
                )
            1 -> seek?.thumb = ColorCompat
                .getDrawable(activity,
            R.drawable.shape_oval_selected)
            else -> seek?.thumb = ColorCompat.getDrawable(
                            activity,
                            R.drawable.shape_oval_selected
                        )
        }
    }

    override fun onStopTrackingTouch(seek: SeekBar?) {
        val host = activity
        when (mode) {
            0 -> {
                seek?.thumb = ColorCompat
                            .getDrawable(
                            host,
                    R.drawable.shape_oval_unselected
                )
                // The stored crossfade value is the raw progress that the label showed in seconds,
                // and ActionLambda receives that same duration with mode 9.
                seek?.let { s ->
                    val duration = s.progress

                        host.presenter.primary.settingRepository.prefs
                            .run {
                                put("cross_fade_duration",
                                    duration.toString()
                                )
                            }

                    ViewUtils.startService(host, MusicPlayerServiceImpl::class, ActionLambda(host, duration, 9))
                }

            }
            // The volume limit was already saved during the drag, so touch end only restores the
            // thumb.
            1 -> {
                seek?.thumb = ColorCompat
                    .getDrawable(
                  host, R.drawable.shape_oval_unselected
                )
            }
            else -> {
                seek?.thumb = ColorCompat
                    .getDrawable(
                                host,
                        R.drawable.shape_oval_unselected
                    )
                seek?.let { s ->
                    val duration = s.progress

                    // Progress 0, which the label shows as automatic, is saved as "0".
                    host.presenter.primary.settingRepository.prefs
                        .run { put("dranera_preferred_transition_duration",
                            duration.toString()
                        ) }

                    // IdIntentAction mode 0 puts this duration into the service intent as the
                    // adjust-dranera action.
                    ViewUtils.startService(host, MusicPlayerServiceImpl::class, IdIntentAction(duration, 0))
                }
            }
        }
    }
}
