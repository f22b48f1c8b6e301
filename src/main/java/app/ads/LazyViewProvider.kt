/*
 * Zero-argument callback picked by kind: 0 returns the activity's content ViewGroup, 2 returns the
 * offline flag from the library repository's PlayerSettings, and any other kind refreshes the fab
 * margin, only when a bottom nav exists, and returns Unit.
 */
package app.ads

import android.view.ViewGroup
import app.di2.AppComponent
import app.settings2.PlayerSettings
import app.notification2.findView
import com.galraro.application.TunedApplication

class LazyViewProvider(
    private val host: PlayerLifecycle,
    private val kind: Int): Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return host.activity.findView(android.R.id.content)!! as ViewGroup
            2 -> return (((host.activity.applicationContext as TunedApplication)
                .applicationComponent as AppComponent).libraryRepository.get() as PlayerSettings)
                .isOffline
            else -> {
                if (host.bottomNav != null) {
                    host.fab?.let { host.updateFabMargin(it) }
                }
                return Unit
            }
        }
    }
}
