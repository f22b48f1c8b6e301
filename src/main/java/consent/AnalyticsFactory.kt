package consent

import android.content.Context
import com.usercentrics.sdk.Usercentrics

/**
 * Prepares the consent SDK before the application asks it whether consent is ready.
 */
object AnalyticsFactory {

    @JvmStatic
    fun prepare(context: Context) {
        Usercentrics.initialize(context.applicationContext)
    }
}
