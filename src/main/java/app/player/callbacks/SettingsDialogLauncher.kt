/*
 * Opens a TickedOptionsBottomSheet for one player setting when invoked from a coroutine with the
 * tapped view. Kind 0 lists the audio qualities, dropping LOSSLESS when the config disables it,
 * preselects the current quality and routes the choice to SettingSelectionHandler kind 1. Any
 * other kind lists every SleepTimerOption, preselects the index stored under
 * last_sleep_timer_option and routes the choice to handler kind 0.
 */
package app.player.callbacks

import android.view.View
import app.collections.ListUtils
import app.mapping.RepositoryHolder2
import app.productpicker.TickedOptionsBottomSheet
import app.sleeptimer.SleepTimerOption
import com.galraro.data.setting.model.AudioQuality
import com.galraro.presentation.player.view.PlayerSettingActivity
import io.realm.c0_2
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KClass

class SettingsDialogLauncher(
    val activity: PlayerSettingActivity,
    val kind: Int,
) : suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View) {
        when (kind) {
            0 -> {
                val target = activity

                val options = ListUtils.toArrayList(AudioQuality.entries).apply {
                    if (!target.config.isLosslessEnabled) {
                        remove(AudioQuality.LOSSLESS)
                    }
                }

                val config = target.config
                val title = target.getString(2131951753)
                // If the current quality was removed above, for instance LOSSLESS while lossless
                // is disabled, indexOf returns -1 and no listed option matches it.
                val selectedOption = options.indexOf(target.audioQuality)
                val onSelected = SettingSelectionHandler(target, 1)
                TickedOptionsBottomSheet(target, config.darkMode, title, options, selectedOption, onSelected).show()
                return
            }
            else -> {
                val presenter = activity.presenter

                val target = activity
                val settingRepository = (presenter.primary as RepositoryHolder2).settingRepository

                // Reads the stored option index as an Int, falling back to 0 when nothing is stored
                val defaultOption: Any = 0
                val optionType: KClass<*> = Int::class
                val storage = settingRepository.prefs
                // optionType is fixed to Int::class, so only the Int branch runs. A stored string
                // is parsed with toInt, which throws NumberFormatException on non-numeric text,
                // and an absent key gives null.
                val stored: Any? = when (optionType) {
                    String::class -> storage.getDecrypted("last_sleep_timer_option") as Int?
                    Boolean::class -> storage.getDecrypted("last_sleep_timer_option")?.toBoolean() as Int?
                    Short::class -> storage.getDecrypted("last_sleep_timer_option")?.toShort() as Int?
                    Int::class -> storage.getDecrypted("last_sleep_timer_option")?.toInt()
                    Long::class -> storage.getDecrypted("last_sleep_timer_option")?.toLong() as Int?
                    Double::class -> storage.getDecrypted("last_sleep_timer_option")?.toDouble() as Int?
                    Float::class -> storage.getDecrypted("last_sleep_timer_option")?.toFloat() as Int?
                    else -> storage.getDecrypted("last_sleep_timer_option")?.let {
                        c0_2.h(storage.gson, Int::class.javaObjectType, it)
                    }
                }
                // For example, a stored "3" preselects index 3, while a null stored value takes
                // the default, so index 0 of SleepTimerOption.entries is preselected.
                val selectedOption = ((stored ?: defaultOption) as Number).toInt()

                val config = target.config
                val title = target.getString(2131953021)
                val options = SleepTimerOption.entries
                val onSelected = SettingSelectionHandler(target, 0)
                TickedOptionsBottomSheet(target, config.darkMode, title, options, selectedOption, onSelected).show()
                return
            }
        }
    }

}
