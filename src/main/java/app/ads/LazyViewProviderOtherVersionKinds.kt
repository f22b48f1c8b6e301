// LazyViewProvider's kind 1, moved here verbatim: nothing here constructs it (PlayerLifecycle builds
// its lazy values itself), and it reads shared preferences from the component's cache, which in
// this version is the build's AppConfig and holds none.
package app.ads

import app.di2.AppComponent
import com.galraro.application.TunedApplication

internal class LazyViewProviderOtherVersionKinds(
    private val host: PlayerLifecycle,
    private val kind: Int): Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            1 -> return ((host.activity.applicationContext as TunedApplication)
                .applicationComponent as AppComponent).cache.sharedPreferences
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
