/*
 * Kind 0 sets up the queue sheet's save button. It is enabled only when the settings say the user
 * is not logged out and the authentication token grants playlist write access, it is drawn at half
 * opacity when disabled, and a click launches saveQueueToPlaylist. Any other kind inflates and
 * returns InflatedLayoutBinding from the owner's layout inflater.
 */
package app.productpicker

import android.view.View
import app.binding.InflatedLayoutBinding
import mapping.SettingsAuthHolder as SettingsRepositories
import app.extensions.setOnClick as launchOnClick
import com.galraro.data.authentication.model.AuthenticationToken

class SaveButtonUpdater(
    val owner: PlayerQueueSheet,
    val kind: Int
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val dialog = owner
                val v: View = dialog.binding.btnSave
                val loggedOut =
                    (dialog.presenter.first as SettingsRepositories).settingRepository.isLoggedOut()
                var enabled = false
                if (!loggedOut) {
                    val token: AuthenticationToken? =
                        (dialog.presenter.first as SettingsRepositories).authenticationTokenRepository.getToken()
                    // A null token counts as having no write right.
                    if (token?.hasPlaylistWriteRight ?: false) enabled = true
                }
                v.isEnabled = enabled
                dialog.binding.btnSave.alpha = if (dialog.binding.btnSave.isEnabled) 1f else 0.5f
                dialog.binding.btnSave.launchOnClick {
                    dialog.saveQueueToPlaylist()
                }
                return Unit
            }
            else -> return InflatedLayoutBinding.inflate(owner.layoutInflater)
        }
    }
}
