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
        val storeUri: Uri,
        /** The network time server, host:port (ntpServer); none when not set. */
        val ntpServer: String? = null,
        /**
         * The login hub of this build (loginHub): "hp" (the registration selection, whose login goes on
         * to the rich hub), "rich", "plern", or "startup" (the startup selection after the terms of the
         * OTP start). Settable, as a variant's build sets it.
         */
        var loginHub: String = "hp",
        /**
         * The premium offer's flow (subscriptionFlow): "offer" (the offer itself, its upgrade going to the
         * subscription website), "hp" (guests to the registration selection, others to store billing)
         * or "plern" (guests to the Plern login first).
         */
        var subscriptionFlow: String = "offer",
        /** The onboarding after sign-up (onboarding): "preferences" (categories and their picks) or "genre". */
        var onboarding: String = "preferences",
        /** The video player (videoPlayer): "premium" (with its captions and casting) or "basic". */
        var videoPlayer: String = "premium",
        /**
         * The language edition (edition), whose languages the language step offers: "none", "german", "thai",
         * "ethiopian", "ethiopianPartner", "latinAmerican", "greenland", "englishOnly", "italian",
         * "italianPartner" or "mongolian".
         */
        var edition: String = "none",
        /** The billing SDK's backend (billingProxyURL, Purchases.proxyURL): RevenueCat's own servers when not set. */
        val billingProxyUrl: String? = null
) {
    /** Raw calls such as users/registerbydevice go to the services host. */
    val baseUrl: String get() = servicesUrl

    /** oauth2/token lives on the auth host. */
    val baseTokenUrl: String get() = authUrl

    val appId: Int get() = applicationId

    /** The application id under the name the premium check reads it by. */
    val id: Int get() = applicationId

    /** The key the subscription website knows this build by, in its user tokens (TokenUtils): the store id. */
    val appKey: String get() = storeId

    /** The bottom navigation's name for [appKey]. */
    val tokenKey: String get() = appKey

    /** The store page of the app, where an update is got. */
    val packagesLink: String get() = storeUri.toString()

    /** The page the modal dialog's OK button opens (DialogClickListener): the store page, as no other is configured. */
    val link: String get() = packagesLink

    /** The PlatformId that device registration and settings requests send: Android. */
    val platformId = 1

    // Feature flags of this build: the catalogue's content types and every screen and action that
    // the flags gate are on; variants' labels, partner layouts and third-party SDK switches are off.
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
    val seeAllEnabled = true
    val rewardFeatureEnabled = true
    val readingNowEnabled = false
    val isSeriesEnabled = false
    val evriNoEnabled = true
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
    // The picker's play, play next and add to queue (PlaybackServiceConnection) start without asking
    // to replace what is playing, and a queued station, podcast or audiobook blocks them with the
    // plain messages.
    val confirmPlaybackEnabled = false
    val useAltStationMessage = false
    val useAltAudiobookMessage = false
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
    /** The user's milestone profile pushes (a favourite saved: MediaAssetHandler), which analyticsEnabled gates as it does the station one. */
    val isUserLoggedIn: Boolean get() = analyticsEnabled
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
    /** Google Play billing (InAppBillingActivity): on; the billing stand-in answers unpaid. */
    val billingEnabled = true
    /** Bottom sheets lay their window out edge to edge (ViewUtils.applyWindowMode): off. */
    val windowModeEnabled = false
    /** The carrier subscription screens draw behind the system bars (Window.edgeToEdge): off. */
    val edgeToEdgeEnabled = false
    val debuggable = false
    val isTest = false
    val useAltVariousArtistsText = false
    val extendedOfflineEnabled = false
    /** The billing SDK (RevenueCat) is on where this build buys through the store: the hp subscription flow. */
    val revenueCatEnabled get() = hpSubscriptionFlow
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
    // language step (with the edition) and the splash video are variants' options. Settable, as a variant's build sets them.
    // The startup hub's build starts by OTP (the terms, then the startup selection) unless set otherwise.
    private var deviceLogin: Boolean? = null
    private var otpLogin: Boolean? = null
    var deviceLoginEnabled: Boolean
        get() = deviceLogin ?: (loginHub != "startup")
        set(value) { deviceLogin = value }
    var otpLoginEnabled: Boolean
        get() = otpLogin ?: (loginHub == "startup")
        set(value) { otpLogin = value }
    // The language step and the settings' app-language row come with a language edition.
    private var languageStep: Boolean? = null
    var languageSelectionEnabled: Boolean
        get() = languageStep ?: (edition != "none")
        set(value) { languageStep = value }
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

    // After the terms, an OTP login goes on to the login hub's choice (the startup selection, or the
    // rich hub); the terms screen shows its terms section in the new-request layout.
    val usesStartupSelection get() = loginHub == "startup"
    val richLoginEnabled get() = loginHub == "rich" || loginHub == "hp"
    val alternativeLoginEnabled = false
    val showTermsSection = true
    val useTermsOfServiceLayout = false

    // The language editions whose languages the language step offers: the edition setting's.
    val isGermanEdition get() = edition == "german"
    val isThaiEdition get() = edition == "thai"
    val isEthiopianEdition get() = edition == "ethiopian"
    val isEthiopianPartnerEdition get() = edition == "ethiopianPartner"
    val isLatinAmericanEdition get() = edition == "latinAmerican"
    val isGreenlandEdition get() = edition == "greenland"
    val isEnglishOnlyEdition get() = edition == "englishOnly"
    val isItalianEdition get() = edition == "italian"
    val isItalianPartnerEdition get() = edition == "italianPartner"
    val isMongolianEdition get() = edition == "mongolian"

    /** This build lets a user without a subscription sign in all the same: nothing is asked of them at login. */
    fun onSubscriptionRequired() = Unit
    // So a sign-in never stops at the premium offer (AuthStateMapper, the e-mail login).
    val subscriptionRequired = false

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
    val extraHintEnabled = false
    val notifyConsentGiven = false
    val bottomNavigationEnabled = false
    val nestedTabsEnabled = false
    val hasPageBackground = false
    // The landing start: the tour once; no forced login, consent or rewards journey in this build.
    val isLoginRequired = false
    val isTourEnabled = true
    val isConsentEnabled = false
    val isMultiLoginEnabled = false
    val isRewardsJourneyAvailable = false
    val isPrivateGenreEnabled = false
    val isVideoContentAvailable = false
    val isBackgroundPlaybackEnabled = false
    val isProfileImageDisplayEnabled = false
    val isUserProfileImageEnabled = false
    // The home tab: page indicator centred inside the carousel; album tiles open in the app; no
    // upgrade callout, carousel auto-refresh or mix check before a station; the offline-reward banner.
    val indicatorPosition = com.galraro.data.page.model.CarouselPageIndicatorPosition.INNER
    val indicatorAlignment = com.galraro.data.page.model.CarouselPageIndicatorAlignment.CENTER
    val albumDeeplinkEnabled = true
    val upgradeCalloutEnabled = false
    val upgradeForUsers = false
    val hideCarouselOnEmpty = false
    val carouselRefreshEnabled = false
    val offlineRewardEnabled = true
    val requiresPlayCheck = false
    // The library tab: recents with separators between sections; no audio-drama, original-podcast
    // or finished-books sections, no content page, the video player as set, the plain empty text.
    val recentEnabled = true
    val separatorsEnabled = true
    val hoerspielEnabled = false
    val oriPodcastEnabled = false
    val booksFinishedEnabled = false
    val contentEnabled = false
    val premiumVideoPlayerEnabled get() = videoPlayer == "premium"
    val altAudiobookEmptyMessage = false

    /** A session that expired for good ends with UserSessionManager.logoutRemote(logoutMode). */
    val logoutMode = true


    // The landing's pages (library home, library, feed, recents, rewards, settings): each shelf,
    // recent section and click target of the catalogue is on; alternative titles, labels and
    // layouts of other variants, partner and TV modes and upselling are off; videos open in the
    // video player that is set.
    val showMyArtists = true
    val showMyAlbums = true
    val showMySongs = true
    val hideDownloads = false
    val downloadsRestricted = false
    val primaryArtistTitles = false
    val secondaryArtistTitles = false
    val alternateSongTitles = false
    val alternateAlbumTitles = false
    // The same titles as the library shelves' "see all" lists read them (ProductListClickHandler),
    // and a release tapped on a shelf plays in place where an album does (partner layouts).
    val useAlternateFavSongsTitle get() = alternateSongTitles
    val useAlternateFavAlbumsTitle get() = alternateAlbumTitles
    val useAlternateArtistsTitle get() = primaryArtistTitles
    val useSecondaryArtistsTitle get() = secondaryArtistTitles
    val playReleaseDirectly get() = hpEnabled
    val alternateEmptyMessages = false
    val alternateArtistsTitle = false
    val favouritesAsMixes = false
    val altAlbumTitle = false
    val altAlbumsTitle = false
    val altArtistsTitle = false
    val secondaryArtistsTitle = false
    val altAudiobookTitles = false
    val altFollowArtistTitle = false
    val secondaryFollowArtistTitle = false
    val altStationsTitle = false
    val audiobooksFirst = false
    val limitPlaylistCreation = false
    val useBookLabels = false
    val useChannelLabels = false
    val useCreatorLabels = false
    val useInterviewLabels = false
    val useAlternateErrorText = false
    val albumClickEnabled = true
    val artistClickEnabled = true
    val audiobookClickEnabled = true
    val playlistClickEnabled = true
    val podcastClickEnabled = true
    val stationClickEnabled = true
    val historyEnabled = true
    val showRecentAlbums = true
    val showRecentArtist = true
    val showRecentAudiobook = true
    val showRecentPlaylists = true
    val showRecentPodcast = true
    val showRecentStations = true
    val showRecentTracks = true
    val showRecentVideos = true
    val recentlyPlayedBiggerArtists = false
    val musicServerAudioBooksFirstEnabled = false
    val enableWhiteSkin = false
    val tvModeEnabled = false
    val isTvVariant = false
    val newUi = false
    val hpArtistPage = false
    val checkPlayback = false
    val premiumVideoEnabled get() = premiumVideoPlayerEnabled
    val usePremiumVideoPlayer get() = premiumVideoPlayerEnabled
    val isUpsellingEnabled = false
    val privilegedPlaylist = false
    val featureFeedExperience = false
    val showUserTags = true
    val showArtistFollowers = true
    val showFollowerCount = true
    val followerCountVisible = true
    val showSubscribers = true
    val showRadioList = true
    val arrowPicker = false
    val isEditable = true
    // Rewards: the current reward flow with redeeming; no legacy or short-rewards-only variant.
    val legacyRewards = false
    val redeemEnabled = true
    val shortRewardsOnly = false
    val showMessageAfterRedeem = false
    val isEvriNoEnabled = true
    // Settings: the plain settings with the profile fields, inbox, cache and download clearing and
    // the legal pages, parental control, promo codes; no radio mode or partner texts.
    val isEmailEnabled = true
    val isGenderEnabled = true
    val isPhoneNumberEnabled = true
    val isPhoneNumberHidden = false
    val isProfileHidden = false
    val isInboxEnabled = true
    val isParentalControlEnabled = true
    val isPromoCodeEnabled = true
    val isRadioModeEnabled = false
    val useAlternateAppearance = false
    // The audiobook author screen keeps its standard title.
    val useAlternateTitle = false
    val useDefaultTheme = true
    val clearCacheEnabled = true
    val deleteDownloadsEnabled = true
    val consentAcknowledgementEnabled = false
    val hasAlternativeMobileDataDescription = false
    val legalInfoEnabled = true
    val separateTermsAndPrivacy = false
    val broadcastLicenceEnabled = false
    val logoutCallbackEnabled = false
    // The bottom navigation's tabs, the station actions and the family-profile landing.
    val isBrowseEnabled = true
    val isSearchTabEnabled = true
    val isDownloadsTabEnabled = true
    val isSubscriptionTabEnabled = false
    val blockContentEnabled = true
    val showPlayLabel = true
    val musicServiceEnabled = true
    val privateGenresEnabled = false
    val customSystemBars = false
    val adjustWindowOnDrag = false

    // The library page (HomePresenter3), the home pages and the family-profile landing: recents
    // and songs on, no finished-audiobooks shelf, no partner (hp) layouts, videos play without
    // asking, the pager indicator centred, and the landing's own layout choice.
    val recentlyPlayedEnabled = true
    val tracksEnabled = true
    val finishedAudiobooksEnabled = false
    val hpEnabled = false
    val hpLayoutEnabled = false
    val confirmVideoPlayback = false
    val hasPremium = false
    val bitmapStrategy = BitmapStrategy.CENTER
    val layoutStrategy: CarouselType get() = carouselType
    /** "See all" as text rather than the disclosure arrow (feed and station shelves). */
    val w1: Boolean get() = seeAllAsText

    /** The title of the user's playlists list. */
    fun labelPlaylists(context: android.content.Context): String = context.getString(com.galraro.R.string.product_list_callback_text_8)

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
    val isSyncDownloadEnabled get() = downloadsEnabled
    val syncServiceEnabled = true
    val isSyncServiceEnabled get() = syncServiceEnabled
    val syncListenerEnabled = true
    val catalogueSyncEnabled get() = downloadsEnabled
    val crossfadeEnabled = true
    val isCrossfadeEnabled get() = crossfadeEnabled
    val continuousPlaybackEnabled = true
    val isContinuousPlayEnabled get() = continuousPlaybackEnabled
    val isAudioQualitySettingEnabled = true
    val hqAudioRequiresSubscription = true
    /** The audio quality section shows where the rules above leave it (ViewUtils.setVisible). */
    val animateAudioQualitySection = true
    /** Free users get the audio quality choice too (high quality itself still needs a subscription). */
    val audioQualityForFreeUsers = true
    val maxVolumeLimitEnabled = false
    val userMutableSettings = true
    val allowMobileStreaming get() = mobileDataStreamingDefault
    val repeatOneEnabled = true
    val autoPlayVideos = true
    val videoAdsEnabled = false
    val browseContentEnabled = true
    val alwaysUseProductImage = false
    // The product options sheet (app.productpicker) and the search results (app.search): the
    // options and labels of this build.
    val isShareEnabled = true
    val isHostEnabled = true
    val isCloudEnabled = false
    val isQueueEnabled = true
    val isSyncEnabled = true
    val isCollectionSongEnabled = true
    val isFollowEnabled = true
    val isVoteEnabled = false
    val isVideoPlaylistEnabled = true
    val isArtistLinkEnabled = true
    val isAuthorLinkEnabled = true
    val isPlaylistEditable = true
    val isSingerMode = false
    val isContentPageEnabled = true
    val useAltStationSubtitle = false
    val useAlternateTrackCount = false
    val showCreatorName = true
    val showPlaylistCoverEdit = true
    val showProfileSubtitle = false
    val musicStationLabels = false
    val customizedStationLabels = false
    val permissionStationLabels = false
    val showStationType = true
    val showVerifiedBadge = true
    val showPlaylistTrackCount = true
    val showSongBpm = false
    val songTokensEnabled = false
    val alternateStationLabels get() = altStationLabels
    val hasTierLock get() = tierLockEnabled
    // The tempo (BPM) line of song rows, under the names the rows read it by.
    val showTempo get() = showSongBpm
    val showTempoBpm get() = showSongBpm
    val isBpmEnabled get() = showSongBpm

    // Account, login, profile and subscription screens: this build signs users in by device as
    // guests, has no carrier billing or region variant; the profile's login section is the login
    // hub's (HP's own buttons, or the guest-mode login and premium buttons of the others).
    val guestMode get() = loginHub != "hp"
    val guestModeEnabled get() = guestMode
    val guestCheckEnabled = true
    val guestSignUpEnabled = false
    val carrierBilling = false
    val showPhoneNumber = true
    val hidePhoneNumber = false
    val inboxEnabled get() = rewardFeatureEnabled
    val rewardsEnabled get() = rewardFeatureEnabled
    val listeningRewardsEnabled = true
    val parentalControlAvailable = true
    val parentalControlEnabled get() = parentalControlAvailable
    val passcodeEnabled = false
    val manageSubscriptionEnabled = true
    val premiumSectionEnabled = true
    val showSubscriptionEndDate = false
    val changePasswordEnabled = false
    val customEnabled = false
    val genderEditable = true
    val isAgeEditable = true
    val isSocialLogin = false
    val hasSupportContact = false
    val debug get() = debuggable
    // Sign-in screens: e-mail sign-in is offered where a login selection is shown; no immersive
    // header, mobile-only or contact-support variant.
    val isEmailLoginEnabled = true
    val isContactSupportLogin = false
    val isImmersive = false
    val isRichAndMobileLogin = false
    val isMobileOnlyLogin = false
    val isMobileButtonLogin = false
    val isAltTextHidden = false
    val plernLoginEnabled get() = loginHub == "plern" || loginHub == "startup"
    val hpLoginEnabled get() = loginHub == "hp"
    val disableRegistration = false
    val showPasswordHint = false
    val showEmailHint = false
    val showCreateLabel = false
    val showFineprint = false
    // The onboarding after sign-up: the preferences onboarding or the genre one, as set; atmospheres
    // are not asked.
    val preferencesOnboarding get() = onboarding == "preferences"
    val preferencesOnboardingEnabled get() = preferencesOnboarding
    val usePreferencesOnboarding get() = preferencesOnboarding
    val useAtmospheres = false
    // The mobile number's country list: no region variant, so every country is offered.
    val isThaiRegion = false
    val isEthiopiaRegion = false
    val isEthiopiaAltRegion = false
    val isDachRegion = false
    val isNorthAmericaRegion = false
    val isUsRegion = false
    val isGreenlandRegion = false
    val isNigeriaRegion = false
    // Premium and subscription: purchases go through the store billing (billingEnabled) or the web
    // subscription (useWebbasedSubscription); the offer's flow is the subscriptionFlow setting's, its
    // upgrade opens the website for the user (upgradeViaServer); no operator flow.
    val subscriptionEnabled get() = billingEnabled
    val webSubscriptionEnabled get() = useWebbasedSubscription
    val hpSubscriptionFlow get() = subscriptionFlow == "hp"
    val plernSubscriptionFlow get() = subscriptionFlow == "plern"
    val msisdnSubscription = false
    val upgradeViaServer = true
    val useRoutingWebView = false
    val useInAppWebView = true
    val premiumButtonStartAligned = false
    val premiumButtonWrapContent = false
    val showPremiumLogo = true
    val showMonthlyPrice = true
    val mysteryBoxEnabled = false
    val premiumCheckEnabled = false
    val premiumBadgeEnabled = false
    val showPremiumRing = false
    val hasHomePageButton = false
    val unlockMode = false
    val useAdsEventName = false
    // Another user's profile page (ProfileActivity): follow and share buttons and the options menu
    // are shown; no tab underline, bracket or add-to-library text.
    val findCollectionEnabled = true
    val findInterstitialEnabled = true
    val findAdapterEnabled = true
    val findShareEnabled = false
    val findAddToLibraryText = false

    // The catalogue screens (artist, album, playlist, podcast, audiobook pages and the product
    // lists): their options, track counts and actions are shown, the explicit filter is on and videos
    // open in the video player that is set; variants, DMCA links and BPM display are off. A
    // tier-locked station asks a user to upgrade. An artist opens the HP artist page from the album,
    // station, similar-artist and tag screens.
    val allowAlbumEverywhere = false
    val allowPreOrder = false
    val artistActionsEnabled = true
    val artistUpdatesEnabled = false
    // The station page's shelves: its featuring artists and similar stations open when tapped.
    val featuringEditable = artistActionsEnabled
    val similarEditable = true
    // The search screen's up button closes the screen itself rather than going through the back
    // dispatcher's callbacks.
    val handleNavigationAsBack = false
    val authorPageEnabled = true
    val autoPlay = false
    val autoPlayOnShuffle = true
    val bpmDisplayEnabled = false
    val bpmEnabled = false
    /** The product list's videos and live shows open in the premium player, which casts. */
    val canCast get() = premiumVideoPlayerEnabled
    val canShowAudiobookOptions = true
    val canShowConvertToPlaylist = true
    val canShowFavorite = true
    val canShowFollow = true
    val canShowMusicVideo = true
    val canShowPodcastOptions = true
    val canShowProfileOptions = true
    val canShowStationOptions = true
    val collectionEnabled = true
    val contentByAuthorLabel = false
    val customMixLabels = false
    val customerSubscriptionsEnabled = false
    val defaultRepeat = false
    val defaultShuffle = false
    val defaultSortDescending = true
    val dmcaSeeAll = false
    val enablePremiumVideoPlayer get() = premiumVideoPlayerEnabled
    val explicitFilterEnabled = true

    /** The product lists' filter item is off while the explicit content filter is. */
    fun isFilterDisabled(): Boolean = !explicitFilterEnabled
    val explicitWarningEnabled = false
    val findPlayerAdsEnabled = false
    val forceUpdate = false
    val hasOfflineMode = true
    val hostsEnabled = true
    // The artist page's station loading shows on its radio button, the control the page restores
    // once the station starts where the build has radio (ArtistOverviewView, hasRadio).
    val instantRadioOnly = true
    val isArtistAvailable = false
    val isBlocksArtistPage = false
    val isContentAvailable = false
    val isExperimentVariant1 = false
    val isLicensedFeature = false
    val isManagerAvailable = false
    val isNonPayingUser = true
    val isPodcastApp = false
    val isPremium = false
    val longClickEnabled = true
    val moreMenuEnabled = true
    val needsCompleteAuth = false
    val offlineEnabled = true
    val premiumEnabled = false
    val previewPlayEnabled = false
    val productOptionsEnabled = true
    val profileTickVisible = true
    val reorderEnabled = true
    val repeatOnShuffle = false
    val requireLoginToFollow = true
    val restrictGuests = false
    val restrictedPlayback = false
    val shouldShowArtistPlayCount = true
    val shouldUseOldArtistTabs = false
    val showAlbumTrackCount = true
    val showAvailableTags = false
    val showLabels = false
    val showNewFavorite = true
    val showPauseLabel = false
    val showPlaylistType = true
    val showProfileTick = true
    val showReleaseDate = true
    val showSeeAllLabel = true
    val showSortOptionIcons = true
    val showStationDescription = true
    val showStationTags = false
    val showTopTracks = true
    val showTrackCount = true
    val showTrackCountText = true
    val showTypeIndicators = true
    val showVerificationIcon = true
    val shufflePlayEnabled = true
    val sortOptionsEnabled = true
    val syncArtistFollows = true
    val syncEnabled = true
    val syncService = true
    val trackActionsEnabled = true
    val trackUserPlaylists = true
    val useHpArtistPage = true
    fun shouldShowSharing() = true
    fun shouldShowArtistStar() = true
    fun shouldShowFavoriteButton() = true
    // The downloads lists' product row: a labelled play button, the more button shown.
    val showPlayButtonText = true
    val useUpdateLabel = false
    val hideMoreButton = false
    // The HP player's favourite toast names the lyrics and chords its tracks carry.
    val lyricsEnabled = true
    val chordsEnabled = true
    // The artist page's radio section shows wherever the build has radio; its play button
    // plays the artist's tracks, so its label names play (with radio when both are there).
    val showRadioSection get() = hasRadio
    val hasPlay = true
    // With no stored repeat mode, play repeats nothing unless the build sets repeat-all.
    val repeatAllByDefault = false

    // The product sheet (app.productpicker, app.bottomsheet) and the search screens (app.search,
    // presentation/search): no tier or access-level gate, owner e-mail verification on, the
    // track's details and updates loaded, videos played without asking, the plain collection
    // label, the standard theme and player, and search by the standard category names with its
    // filter icon, close button, popular and trending terms and top results.
    val accessLevelCheckEnabled get() = tierLockEnabled
    val tierLockingEnabled get() = tierLockEnabled
    val tieredContentEnabled get() = tierLockEnabled
    val requiresPremiumTier get() = tierLockEnabled
    val isOfflineAllowed = false
    val ownerVerificationDisabled = false
    val isTrackDetailsEnabled = true
    val trackItemUpdatesEnabled = true
    val isVideoConfirmEnabled get() = confirmVideoPlayback
    val isPaying get() = !isNonPayingUser
    val showsContentUpsell get() = isUpsellingEnabled
    val genericCollectionLabel = false
    val brandedCollectionLabel = false
    val offlineSettingsEnabled get() = offlineEnabled
    val offlineMode = false
    val saveQueueEnabled = true
    val showDivider = true
    val darkMode get() = !useDefaultTheme
    val useAltTheme get() = !useDefaultTheme
    val useArtworkColor = false
    val usePremiumPlayer get() = premiumVideoPlayerEnabled
    val premiumPlayer get() = premiumVideoPlayerEnabled
    val isSeriesSearchEnabled get() = isSeriesEnabled
    val isSingersSearchEnabled get() = useSingerNames
    val isStationsSearchEnabled get() = useStationTitles
    val isAudioDramasEnabled get() = useAudioDramaNames
    val isEpisodeSearchEnabled = false
    val isStoriesSearchEnabled = false
    val showCompositionLabels = false
    val showFilter = true
    val hideCloseButton = false
    val useSearchMargin = false
    val albumNavigationEnabled get() = albumClickEnabled
    val audiobookContentEnabled get() = audiobooksEnabled
    val podcastContentEnabled get() = podcastsEnabled
    val liveContentEnabled = true
    val extendedResultsEnabled = true
    val popularTermsEnabled = true
    val trendingTermsEnabled = true
    val topResultsEnabled = true
    val rightsCheckEnabled = true
    val rightsCountryCheck = true

    // The splash screen does nothing on resume: no flag of the build asks it to refresh there.
    val refreshOnResume = false
    // The reset-password result shows the sheet dialog (dialog_reset_password), not the plain confirmation.
    val emitPlaylists = false

    // The live channel screen asks before a live show interrupts the audio that is playing.
    val warnWhenAudioPlaying = true

    // Debug-only steps (the logout handler's playback-info migration) read the debuggable flag.
    val isDebug get() = debuggable
    // Android Auto's featured artists are headed as singers in singer mode.
    val useSingerLabel get() = isSingerMode
    // The downloads screen: its rewarded offline banner follows the offline reward (evriNo),
    // sub-profiles keep their podcasts, and pull-to-refresh is on.
    val rewardedOfflineEnabled get() = evriNoEnabled
    val hidePodcastsForSubProfiles = false
    val refreshDisabled = false
    // Search is a tab of the bottom navigation wherever the build has one.
    val searchInBottomNav get() = bottomNavigationEnabled
    // A search result is played through the player's media session (asking first where playback needs it).
    val isMediaSessionEnabled = true

    // The preferences onboarding: its moods are the atmospheres (shown with them); the free-text
    // subcategory field shows unless the build picks subcategories from a list.
    val moodsEnabled get() = useAtmospheres
    val subCategoryEnabled = false
    // The search screens' toolbar follows the same layout choice as the landing (layoutStrategy).
    val layoutStyle: CarouselType get() = carouselType

    // A created account is confirmed in the terms sheet (dialog_terms_and_conditions), not the plain confirmation dialog.
    val showConfirmationDialog = false

    // The CleverTap profile pushes (first favourite saved, first download for offline play, a
    // campaign page's plan) follow the analytics switch, under the names their callers read.
    val trackingEnabled get() = analyticsEnabled
    val enabled get() = trackingEnabled
    val favouritesSyncEnabled get() = trackingEnabled
    val downloadTrackingEnabled get() = trackingEnabled
    val enableTrackCampaign get() = trackingEnabled
    // Banner ads among a page's items need the ad SDK.
    val enableBannerAd get() = admobEnabled

    // The consent SDK's saved session (the user's consent token) is restored once per run; after that
    // the landing shows the banner as the SDK's ready status asks.
    var sessionRestored = false
    // A library with no followed artists sends the user to the artist picker, wherever artists are on.
    val artistSelectionEnabled get() = artistsEnabled
    // The artist screen's variants: venue (property) builds name what is followed otherwise, and
    // play counts show rounded unless a build shows them exactly; both off here.
    val propertyMode = false
    val propertyGroupMode = false
    val showExactPlayCount = false
    // A station's downloaded tracks are shown directly; no build routes them through the cast alert.
    val p0 = false

    // The content screen (ContentActivity) is not part of this build: premium prompts show the
    // premium dialog.
    val contentScreenEnabled = false
    val premiumGate get() = contentScreenEnabled
    // Playback: a loaded asset starts as the first load asks, and the playing playlist's changes are
    // not synced back while it plays.
    val playOnLoad = false
    val playlistSyncEnabled = false
    // The family-profile landing keeps its search view.
    val hideSearch = false
    // A finished subscription changes the user's content tier only where content is tier-locked;
    // then open screens are told (CONTENT_TIER_CHANGE) as the purchase dialog closes.
    val contentTierChanged get() = tierLockEnabled

    // The settings screens: the dialogs and sheets follow the theme; the hidden language sheet (five
    // taps on the version) shows whenever there is a choice, with the Dranera version in debug builds;
    // no offline-only mode; the support e-mail names the user's logins; lossless only where the build
    // has it.
    val useDarkDialogs get() = darkMode
    val multiSelect get() = darkMode
    val dialogStyleFlag get() = darkMode
    val hideSingleOption = false
    val debugMenu get() = debuggable
    val debugDranera get() = debuggable
    val isOffline get() = offlineMode
    val includeLoginInfo = true
    val losslessEnabled get() = isLosslessEnabled
    // The premium popup's upgrade: no phone-number check (no carrier subscription); the store's offers
    // where store billing is on, a choice of store or web payment where both are.
    val requiresPhoneCheck get() = msisdnSubscription
    val showUpgradeOption get() = billingEnabled
    val allowPayment get() = billingEnabled && useWebbasedSubscription

    // Flags the other screens read under their own names. Playback: a search result asks before it
    // replaces the media session's queue as the session setting says; a download replaces the queue
    // without asking; a downloaded album opens its screen; a video starts as the video confirmation
    // says; the artist and album shelves take their actions; the album's play button stays the plain
    // one. Start: the session restores played positions where the app syncs; the user's status is
    // checked; no maintenance mode and no onboarding steps; the splash shows its loading indicator
    // and logo. Screens: the plain artist screen, no local login provider, no sub-category field, the
    // ticked sheets follow the theme, the downloads'
    // tab switch only with a bottom navigation, no extra carousel padding.
    val mediaSessionEnabled get() = isMediaSessionEnabled
    val confirmQueueReplace = false
    val playAlbumsDirectly = false
    val confirmBeforeVideo get() = confirmVideoPlayback
    val playlistActionsEnabled = true
    val albumActionsEnabled = true
    val showPlayButton = false
    val resumeEnabled = false
    val playbackSyncEnabled get() = syncEnabled
    val userStatusCheckEnabled = true
    val maintenanceMode = false
    val onboardingStepOne = false
    val onboardingStepTwo get() = preferencesOnboarding
    val onboardingStepThree = false
    val showLoadingIndicator = true
    val splashLoadingIndicator get() = showLoadingIndicator
    val splashLogo get() = showSplashLogo
    val useHpArtistActivity get() = useHpArtistPage
    val useLocalLogin = false
    val hideSubCategory = false
    val isFreeUser get() = darkMode
    val hasBottomNavigation get() = bottomNavigationEnabled
    val hasSecondaryPadding = false
}
