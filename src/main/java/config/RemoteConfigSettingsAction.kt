package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.TimeUnit

/**
 * Fills the remote config's settings: kind 1 fetches the config again after 15 minutes at the
 * soonest.
 */
class RemoteConfigSettingsAction(val builder: FirebaseRemoteConfigSettings.Builder, val kind: Int) : () -> Unit {

    override fun invoke() {
        builder.minimumFetchIntervalInSeconds = TimeUnit.MINUTES.toSeconds(15L)
    }
}
