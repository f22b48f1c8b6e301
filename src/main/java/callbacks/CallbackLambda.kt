package callbacks

import app.dispatch4.Logger
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.usercentrics.sdk.errors.UsercentricsError
import java.util.concurrent.TimeUnit

/**
 * TunedApplication's one-argument callbacks: kind 7 fills the remote config settings, kind 8 takes
 * a consent setup error, which does not block startup.
 */
class CallbackLambda(val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            // Fetches at most every 15 minutes.
            7 -> (arg as FirebaseRemoteConfigSettings.Builder).minimumFetchIntervalInSeconds = TimeUnit.MINUTES.toSeconds(15L)
            8 -> Logger.warn((arg as UsercentricsError).message)
        }
    }
}
