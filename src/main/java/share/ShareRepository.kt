package share

import android.content.Context

/**
 * Builds what shared product links need from the app's resources: the share host is read from
 * [context]'s strings by its callers.
 */
class ShareRepository(val context: Context) {

    // What follows the product id in a shared link; the links carry no extra part.
    fun urlSuffix(): String = ""
}
