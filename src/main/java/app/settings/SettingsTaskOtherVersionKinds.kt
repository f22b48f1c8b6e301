// SettingsTask's kind 0, which only other versions of the app built: no constructor call in this
// version passes kind 0 to app.settings.SettingsTask (SettingsPresenter's kind 0 is
// settingsdata.SettingsTask; CacheSettingsCallback and SettingsPresenter build kind 1), and its
// branch reaches a PlayerServiceCommand taking the settings view that exists nowhere here.
// The lines stand as they were in SettingsTask.
package app.settings

import com.usercentrics.sdk.Usercentrics

class SettingsTaskOtherVersionKinds(val owner: SettingsView, val kind: Int) : () -> Unit {

    override fun invoke() {
        val view = owner
        when (kind) {
            // Kind 0 waits on Usercentrics readiness: the first command runs on success, the
            // second on failure.
            0 -> Usercentrics.isReady(
                PlayerServiceCommand(view, 1),
                PlayerServiceCommand(view, 2)
            )
        }
    }
}
