package modules

import adex.config.AppConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The options module of AppComponent, handed to the providers of appRatingProvider and
 * firebaseProvider. kind is the number TunedApplication creates it with.
 */
class ProviderFactory(@JvmField val kind: Int) {

    /** The app's Firebase remote config, which TunedApplication sets up when the configuration enables it. */
    fun provide(configuration: AppConfig): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
