/*
 * Saves a player setting when its switch is toggled, choosing the setting by actionType. Most
 * cases store isChecked as the string "true" or "false" in the setting repository's prefs under a
 * fixed key, and any actionType outside 0 to 6 falls to the volume control key. Some cases also
 * start MusicPlayerServiceImpl with a command object, send a broadcast, or enable and dim related
 * views of the same activity.
 */
package app.player.callbacks

import android.content.Intent
import android.widget.CompoundButton
import app.callbacks.ResultCallback
import app.mapping.ProductMapper2
import app.mapping.RepositoryHolder2
import app.notification2.ViewUtils
import app.presentation.actions.PlayerIntentConfigurer
import com.galraro.presentation.player.view.PlayerSettingActivity
import com.galraro.service.music.MusicPlayerServiceImpl

class PlayerSettingCheckListener
constructor(
    val activity: PlayerSettingActivity, val actionType: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Despite its name this holds the presenter's primary holder; each case reads its
        // settingRepository.
        val settingRepository = activity.presenter.primary
        when (actionType) {
            0 -> {
                settingRepository.settingRepository.prefs.putString(
                    "allow_mobile_data_streaming",
                    isChecked.toString()
                )
            }
            1 -> {
                val settingRepository2 = activity.presenter.primary.settingRepository

                settingRepository2.prefs.putString("explicit_content_enabled", isChecked.toString())
                // The preference is written first, then the service is started and the broadcast
                // is sent, so both run after the new value is stored.
                ViewUtils.startService(
                    settingRepository2.context, MusicPlayerServiceImpl::class, PlayerIntentConfigurer(17)
                )
                ViewUtils.sendBroadcastIntent(settingRepository2.context, Intent("com.galraro.android.EXPLICIT_CONTENT_AVAILABILITY_UPDATE_INTENT"))
            }
            2 -> {
                settingRepository.settingRepository.prefs.putString(
                    "continuous_play_enabled",
                    isChecked.toString()
                )
            }
            3 -> {
                settingRepository.settingRepository.prefs.putString(
                    "allow_auto_play",
                    isChecked.toString()
                )
            }
            4 -> {
                settingRepository.settingRepository.prefs.putString(
                    "cross_fade_enabled",
                    isChecked.toString()
                )
                activity.binding.crossFadeSeekBar.isEnabled = isChecked
                // The label is dimmed to half opacity while the seek bar is disabled.
                activity.binding.crossFadeLabel.alpha = if (!isChecked) 0.5f else 1.0f
                ViewUtils.startService(activity, MusicPlayerServiceImpl::class, ResultCallback(isChecked, activity, 7))
            }
            5 -> {
                settingRepository.settingRepository.prefs.putString(
                    "dranera_waveform_enabled",
                    isChecked.toString()
                )
            }
            6 -> {
                // suppressUpdates and the presenter's pendingValue are set before the asynchronous
                // request starts; its result goes to a ResultCallback on the presenter.
                activity.suppressUpdates = true
                activity.presenter.pendingValue = isChecked
                val repositoryHolder = activity.presenter.primary
                val mapper = ProductMapper2.AUDIO_QUALITY
                val mapped = com.bumptech.glide.c_2.k(repositoryHolder.userRepository, false, 3).map(mapper)
                ViewUtils.subscribeOnly(
                        ViewUtils.applySchedulers(mapped),
                        ResultCallback(isChecked, activity.presenter, 6)
                )
                (activity.presenter.view as PlayerSettingActivity).setSectionEnabled(false)
                // The saved dranera state and the temporarily-unavailable mark are written right
                // away, not in the subscribed result.
                val repository = repositoryHolder.settingRepository
                repository.setDraneraEnabled(isChecked)
                repository.setDraneraTemporarilyUnavailable(true)

                // The dranera controls follow the new value: enabled and full opacity when
                // checked, disabled and half opacity otherwise.
                activity.binding.draneraSwitch.isEnabled = isChecked
                activity.binding.draneraLabel.alpha = if (isChecked) 1.0f else 0.5f
                activity.binding.transitionSeekBar.isEnabled = isChecked
                activity.binding.draneraDescription.alpha = if (!isChecked) 0.5f else 1.0f
                // Called with false whatever isChecked is.
                activity.updateDraneraEnabled(false)
            }
            else -> {
                settingRepository.settingRepository.prefs.putString(
                    "player_volume_control_enabled_key",
                    isChecked.toString()
                )
            }
        }
    }
}
