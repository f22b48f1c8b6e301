/*
 * Runs a click handler selected by kind. Some kinds open a settings screen from the presenter's
 * router context. Others show a single-choice dialog for the app language or the audio quality.
 * The dialogs take their context, dark-dialog flag and current value from the SettingsView the
 * presenter returns, and pass the choice to a callback bound to that view. The coroutine scope and
 * the clicked view are accepted but never read.
 */
package app.settings

import android.view.View
import com.galraro.data.setting.model.AudioQuality
import com.galraro.presentation.myprofile.view.MusicLanguagesActivity
import com.galraro.presentation.player.view.PlayerSettingActivity
import common.SelectionCallback
import app.productpicker.ActionCallbacks
import dialogs.SingleChoiceDialog
import app.notification2.ViewUtils
import java.util.Locale

class SettingsSuspendAction(val owner: SettingsView, val kind: Int) : suspend (kotlinx.coroutines.CoroutineScope, View) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope, clickedView: View) {
        val view = owner

        when (kind) {
            0 -> {
                val context = view.presenter.router.context
                ViewUtils.startActivity(context, PlayerSettingActivity::class, null, 4)
            }
            1 -> view.presenter.router
            2 -> view.presenter.router
            3 -> {
                // The cast throws ClassCastException if the presenter's view is not a
                // SettingsView.
                val settingsView = view.presenter.view() as SettingsView
                val languageCode = ViewUtils.getAppLocale(settingsView.context).toString()
                    .lowercase(Locale.getDefault())
                val languages = ViewUtils.getLanguageOptions(settingsView.context, false)
                // Preselect the first language whose payload prefixes the current locale
                val selectedIndex = languages.indexOfFirst { languageCode.startsWith(it.payload!!) }

                val context = settingsView.context
                val darkDialogs = settingsView.config.useDarkDialogs
                val title = settingsView.context.getString(2131952992)
                // ActionCallbacks receives the current language code together with the view.
                val callbacks = ActionCallbacks(1, languageCode, settingsView)
                SingleChoiceDialog(context, darkDialogs, title, languages, selectedIndex, callbacks).show()
            }
            4 -> {
                val context = view.presenter.router.context
                ViewUtils.startActivity(context, MusicLanguagesActivity::class, null, 6)
            }
            else -> {
                val settingsView = view.presenter.view() as SettingsView
                // A mutable copy of the entries is taken so LOSSLESS can be removed without
                // touching the enum, and the dialog's indices refer to this filtered list.
                val qualities = AudioQuality.entries.toMutableList()
                if (!settingsView.config.losslessEnabled) {
                    qualities.remove(AudioQuality.LOSSLESS)
                }

                val context = settingsView.context
                val darkDialogs = settingsView.config.useDarkDialogs
                val title = settingsView.context.getString(2131951753)
                // If the saved quality is LOSSLESS while lossless is disabled, it is no longer in
                // the list, so indexOf returns -1.
                val selectedIndex = qualities.indexOf(settingsView.audioQuality)
                val callback = SelectionCallback(settingsView, 9)
                SingleChoiceDialog(context, darkDialogs, title, qualities, selectedIndex, callback).show()
            }
        }
    }
}
