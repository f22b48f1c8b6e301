package adex.config

import android.net.Uri
import com.galraro.data.page.model.CarouselType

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

    /** The PlatformId that device registration and settings requests send: Android. */
    val platformId = 1

    // Feature flags of this build: the catalogue's content types are on; variants, partner
    // layouts and third-party SDK switches are off.
    val playlistsEnabled = true
    val stationsEnabled = true
    val podcastsEnabled = true
    val audiobooksEnabled = true
    val albumsEnabled = true
    val artistsEnabled = true
    val hasRadio = true
    val songsEnabled = true
    val videosEnabled = true
    val downloadsEnabled = true
    val isStationsAvailable = true
    val isAudiobooksAvailable = true
    val isAlbumsAvailable = true
    val isPlaylistAllowed = true
    val playButtonEnabled = true
    val showPlaylists = true
    val showVariousArtists = true
    val showSeeAllText = false
    val seeAllAsText = false
    val tierLockEnabled = false
    val showSeeAllLink = false
    val showVideoArtist = false
    val isWhiteLabelApp = false
    val hasImageLayout = false
    val isFacebookLoginEnabled = false
    val appsFlyerEnabled = false
    val altStationLabels = false
    val useWebbasedSubscription = false
    val useAlternateEventNames = false
    val showViewMore = false
    val showArtistsAsGrid = false
    val seeAllEnabled = false
    val rewardFeatureEnabled = false
    val readingNowEnabled = false
    val isSeriesEnabled = false
    val evriNoEnabled = false
    val audiobooksRenamed = false
    val altArtistLabels = false
    val useTestAds = false
    val adjustEnabled = false
    val analyticsEnabled = false
    val knoxConfig = false
    val hpMode = false
    val hpVariant = false
    val directPlayMode = false
    val secondaryLayoutUnderToolbar = false
    val interstitialsDisabled = false
    /** The offline reward's end is told in the modal dialog rather than an alert. */
    val useModalDialog = false
    /** Google Play billing (InAppBillingActivity): off, as a missing flag counts. */
    val billingEnabled = false
    val debuggable = false
    val isTest = false
    val useAltVariousArtistsText = false
    val extendedOfflineEnabled = false
    val revenueCatEnabled = false
    val playTrackingDisabled = false
    val newUserCheckEnabled = true

    val carouselType = CarouselType.SQUARE_PADDED

    enum class BitmapStrategy { LEFT, CENTER, RIGHT }
}
