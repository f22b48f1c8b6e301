package adex.config

import android.net.Uri

/**
 * The app's build configuration: the API hosts and ids read from assets/environment.properties
 * (see ServiceProviderFactory kind 6) and the feature flags of this build.
 */
class AppConfig(
        val thumborUrl: String,
        val servicesUrl: String,
        val metadataUrl: String,
        val authUrl: String,
        val storeId: String,
        val applicationId: Int,
        val storeUri: Uri
) {
    /** Raw calls such as users/registerbydevice go to the services host. */
    val baseUrl: String get() = servicesUrl

    /** oauth2/token lives on the auth host. */
    val baseTokenUrl: String get() = authUrl

    val appId: Int get() = applicationId

    enum class BitmapStrategy { LEFT, CENTER, RIGHT }
}
