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

    /** The store page of the app, where an update is got. */
    val packagesLink: String get() = storeUri.toString()

    /** The page the modal dialog's OK button opens (DialogClickListener): the store page, as no other is configured. */
    val link: String get() = packagesLink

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
    val skipEnabled = true
    val isFavouriteEnabled = true
    val isPlayerOptionsEnabled = false
    val useAlternativeSubtitle = false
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
    // The downloads screen (MyDownloadsActivity): albums and stations under their other names,
    // and the playlists shelf moved to the top.
    val albumsRenamed = false
    val stationsRenamed = false
    val playlistsFirst = false
    val playlistsRelocated = false
    // The add-products sheet (AddProductDialog): a tab that searches by artist, and the tab titles.
    val searchByArtistEnabled = true
    val showTracksTabTitle = true
    val useAltTracksTabTitle = false
    val useAltArtistsTabTitle = false
    // The family-profile landing (FenriRixLandingActivity): search bar instead of a fragment
    // container, an opaque toolbar, and the bottom navigation following the selected tab.
    val showFragment = false
    val transparentToolbar = false
    val autoSelectTab = true
    val altArtistLabels = false
    val isTagAltLabel = false
    // The tag page's sections (TagPresenter.refresh): every section is shown.
    val showTagAlbums = true
    val showTagVideos = true
    val showTagContents = true
    val showTagBanners = true
    val showTagPlaylists = true
    val showTagArtists = true
    // The item menu of each product type's shelves (ProductShelfAdapter.showMenu): shown for all.
    val artistMenuDisabled = false
    val albumMenuDisabled = false
    val playlistMenuDisabled = false
    val stationMenuDisabled = false
    val podcastMenuDisabled = false
    val audiobookMenuDisabled = false
    // A live show or live playlist starts at once, without asking to interrupt live playback.
    val confirmLiveInterruption = false
    // An album link of the app's own host opens the album screen (ContentView link handling).
    val albumDeepLinksEnabled = true
    val isHideCoverImage = false
    // Sort labels of the download lists (SortOption): this build keeps the plain names.
    val useStoryTitles = false
    val useStationTitles = false
    val useAudioDramaNames = false
    val useSeriesNames = false
    val useSingerNames = false
    val useTestAds = false
    /** Ads in playback, IMA video ads and the share/commission events: off, as this build has no ad SDK (admobEnabled). */
    val adsEnabled = false
    /** Player settings survive logout unless this is set (UserSessionManager.clearUserData). */
    val resetSettingsOnLogout = false
    val adjustEnabled = false
    val analyticsEnabled = false
    val knoxConfig = false
    val hpMode = false
    val hpVariant = false
    val directPlayMode = false
    val secondaryLayoutUnderToolbar = false
    val interstitialsDisabled = false
    /** Interstitials load where the stack allows them (InterstitialAdController), as interstitialsDisabled implies. */
    val interstitialAdsEnabled = true
    /** The offline reward's end is told in the modal dialog rather than an alert. */
    val useModalDialog = false
    /** Google Play billing (InAppBillingActivity): off, as a missing flag counts. */
    val billingEnabled = false
    /** Bottom sheets lay their window out edge to edge (ViewUtils.applyWindowMode): off. */
    val windowModeEnabled = false
    val debuggable = false
    val isTest = false
    val useAltVariousArtistsText = false
    val extendedOfflineEnabled = false
    val revenueCatEnabled = false
    val firebaseRemoteConfigEnabled = false
    val admobEnabled = false
    // Analytics consent is asked of signed-in users; this build has no consent SDK.
    val consentRequired = true
    val usercentricsEnabled = false
    val customFontsEnabled = true
    // Which app images are fetched ahead (AppImageStore): this build has the full onboarding.
    val showsFullOnboarding = true
    val showsPaywallImages = false
    val showsFullOnboardingPartner = false
    val showsPaywallAndLogin = false
    val showsTourAndLogin = false
    val showsPaywallAndLoginPartner = false
    val showsPaywallAndLoginReseller = false
    val showsPaywallAndLoginOperator = false
    val showsLoginAndPaywall = false
    val showsRewardsTour = false
    val showsLoginOnly = false
    val showsPremiumOnly = false
    val showsLoginAndPaywallPartner = false
    val showsPaywallImagesPartner = false
    val showsLoginOnlyPartner = false
    // Language variants that force the app's locale; this build follows the device.
    val englishH = false
    val englishI = false
    val germanK = false
    val thaiJ = false
    val englishL = false
    val englishM = false
    val englishN = false
    val englishO = false
    val englishP = false
    val englishQ = false
    val greenlandicR = false
    val englishS = false
    val englishT = false
    val englishU = false
    val englishV = false
    val playTrackingDisabled = false
    val newUserCheckEnabled = true

    // The start (SplashPresenter): a new device registers as a guest by device; OTP login, the
    // language step and the splash video are variants' options. Settable, as a variant's build sets them.
    var deviceLoginEnabled = true
    var otpLoginEnabled = false
    var languageSelectionEnabled = false
    var splashVideoEnabled = false
    var splashVideoSoundEnabled = false
    var titleCaseEventNames = false
    var showSplashLogo = true
    // The onboarding step (OnboardingActivity) asks for the user's gender.
    var genderEnabled = true

    // The player settings' defaults (PlayerSettings): continuous play on, streaming over mobile
    // data allowed, the mix feature off until the user turns it on.
    val continuousPlayDefault = true
    val mobileDataStreamingDefault = true
    val draneraEnabledDefault = false
    // The DJ-mix SDK (DraneraIQ) is not part of this build.
    val draneraAvailable = false
    // Social radio shows come from the same SDK.
    val isRadioEnabled = false
    // Every product opens its own page.
    val stationPageEnabled = true
    val artistPageEnabled = true
    val albumPageEnabled = true
    val playlistPageEnabled = true
    val profilePageEnabled = true
    val podcastPageEnabled = true
    val podcastHostPageEnabled = true
    val audiobookPageEnabled = true
    val audiobookAuthorPageEnabled = true
    val liveShowPageEnabled = true

    // After the terms, an OTP login goes on to the mobile number (no startup choice, no rich or
    // alternative login); the terms screen shows its terms section in the new-request layout.
    val usesStartupSelection = false
    val richLoginEnabled = false
    val alternativeLoginEnabled = false
    val showTermsSection = true
    val useTermsOfServiceLayout = false

    // The language editions whose languages the language step offers; this build is none of them.
    val isGermanEdition = false
    val isThaiEdition = false
    val isEthiopianEdition = false
    val isEthiopianPartnerEdition = false
    val isLatinAmericanEdition = false
    val isGreenlandEdition = false
    val isEnglishOnlyEdition = false
    val isItalianEdition = false
    val isItalianPartnerEdition = false
    val isMongolianEdition = false

    /** This build lets a user without a subscription sign in all the same: nothing is asked of them at login. */
    fun onSubscriptionRequired() = Unit

    val carouselType = CarouselType.SQUARE_PADDED

    // The landing screen: tabs Home, Library and Connect, no tabbed home, no hidden carousel.
    val tabbedHome = false
    val showsConnectTab = true
    val showsStationsTab = false
    val showsTitlesTab = false
    val styledTabs = false
    val showsLogoImage = false
    val hidesSearchBar = false
    val hiddenCarouselEnabled = false
    val secondaryLayoutPadding = false
    val hintsEnabled = false
    val notifyConsentGiven = false
    val bottomNavigationEnabled = false
    val nestedTabsEnabled = false
    val hasPageBackground = false
    // The landing start: no forced login, tour, consent or rewards journey in this build.
    val isLoginRequired = false
    val isTourEnabled = false
    val isConsentEnabled = false
    val isMultiLoginEnabled = false
    val isRewardsJourneyAvailable = false
    val isPrivateGenreEnabled = false
    val isVideoContentAvailable = false
    val isBackgroundPlaybackEnabled = false
    val isProfileImageDisplayEnabled = false
    val isUserProfileImageEnabled = false
    // The home tab: page indicator centred inside the carousel; album tiles open in the app; no
    // upgrade callout, carousel auto-refresh, offline-reward banner or mix check before a station.
    val indicatorPosition = com.galraro.data.page.model.CarouselPageIndicatorPosition.INNER
    val indicatorAlignment = com.galraro.data.page.model.CarouselPageIndicatorAlignment.CENTER
    val albumDeeplinkEnabled = true
    val upgradeCalloutEnabled = false
    val upgradeForUsers = false
    val hideCarouselOnEmpty = false
    val carouselRefreshEnabled = false
    val offlineRewardEnabled = false
    val requiresPlayCheck = false
    // The library tab: recents with separators between sections; no audio-drama, original-podcast
    // or finished-books sections, no content page or premium video player, the plain empty text.
    val recentEnabled = true
    val separatorsEnabled = true
    val hoerspielEnabled = false
    val oriPodcastEnabled = false
    val booksFinishedEnabled = false
    val contentEnabled = false
    val premiumVideoPlayerEnabled = false
    val altAudiobookEmptyMessage = false

    /** A session that expired for good ends with UserSessionManager.logoutRemote(logoutMode). */
    val logoutMode = true

    enum class BitmapStrategy { LEFT, CENTER, RIGHT }

    // The player screens (mini, expanded and settings), the video players, the downloads screen
    // and the car browser: the standard player with queue, favourites, playback speed, crossfade,
    // continuous play and downloads; no tempo, waveform or mix controls (they need the absent mix
    // SDK), no partner player or backgrounds.
    val isMiniPlayerEnabled = true
    val isContentAllowed = true
    val hidePlayLimitToast = false
    val hideToasts = false
    val customPlayerEnabled = false
    val useCustomPlayer = false
    val expandedLightNavigationBar = false
    val isSolidBackground = false
    val isQueueButtonEnabled = true
    val isPlaybackSpeedEnabled = true
    val favouritesEnabled get() = isFavouriteEnabled
    val isFavouritesEnabled get() = isFavouriteEnabled
    val playerFavouriteEnabled = true
    val showPlayerFavourite = true
    val showChapters = true
    val showTopCreditsButton = false
    val isTrackInfoEnabled = false
    val isTrackInfoAvailable = false
    val showTrackInfo = false
    val keepServiceForAudiobooks = false
    val isLosslessEnabled = false
    val isEvriNoEnabled = false
    val playbackReceiverEnabled get() = offlineRewardEnabled
    val tempoControlEnabled = false
    val isTempoEnabled get() = tempoControlEnabled
    val tempoEnabled get() = tempoControlEnabled
    val showTempoControls get() = tempoControlEnabled
    val showTempoSlider get() = tempoControlEnabled
    val waveformEnabled = false
    val draneraEnabled get() = draneraAvailable
    val isDraneRaEnabled get() = draneraAvailable
    val countdownEnabled = false
    val syncEnabled get() = downloadsEnabled
    val isSyncEnabled get() = downloadsEnabled
    val isSyncDownloadEnabled get() = downloadsEnabled
    val syncServiceEnabled = true
    val isSyncServiceEnabled get() = syncServiceEnabled
    val syncListenerEnabled = true
    val offlineEnabled get() = downloadsEnabled
    val catalogueSyncEnabled get() = downloadsEnabled
    val crossfadeEnabled = true
    val isCrossfadeEnabled get() = crossfadeEnabled
    val continuousPlaybackEnabled = true
    val isContinuousPlayEnabled get() = continuousPlaybackEnabled
    val isAudioQualitySettingEnabled = true
    val hqAudioRequiresSubscription = true
    val animateAudioQualitySection = false
    val maxVolumeLimitEnabled = false
    val userMutableSettings = true
    val allowMobileStreaming get() = mobileDataStreamingDefault
    val repeatOneEnabled = true
    val autoPlayVideos = true
    val videoAdsEnabled = false
    val browseContentEnabled = true
    val alwaysUseProductImage = false
}
