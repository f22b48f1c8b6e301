package com.galraro.data.user.model

import com.google.gson.annotations.SerializedName

/**
 * The user's settings for this application (users/{id}/settings): download and offline limits and
 * which extras the player may show, whether downloads and album pages are allowed; DMCA rules, play and skip limits and how many tracks play between ads, and the home carousel's interval.
 */
data class Settings(
    @SerializedName("MaxDownloadLimit") val maxDownloadLimit: Int,
    @SerializedName("OfflineMaximumDuration") var offlineMaximumDuration: Long,
    @SerializedName("AllowLyrics") val allowLyrics: Boolean,
    @SerializedName("AllowChordCharts") val allowChordCharts: Boolean,
    @SerializedName("DmcaEnabled") val dmcaEnabled: Boolean = false,
    @SerializedName("LimitPlays") val limitPlays: Boolean = true,
    @SerializedName("LimitSkips") val limitSkips: Boolean = true,
    @SerializedName("TracksPerAd") val tracksPerAd: Int = 0,
    /** Seconds between the home carousel's pages; null or 0 gives the views' 5 s default. */
    @SerializedName("CarouselInterval") val carouselInterval: Int? = null,
    /** Whether products may be downloaded for offline play (the screens' download rows). */
    @SerializedName("AllowSync") val allowSync: Boolean = false,
    /** Whether album pages may be opened (the album and artist screens). */
    @SerializedName("AllowAlbumNavigation") val allowAlbumNavigation: Boolean = false,
    /** Whether downloads count against maxDownloadLimit. */
    @SerializedName("LimitDownloads") val limitDownloads: Boolean = false,
    /** Where the support rows mail to and the social rows link to; null when the service sets none. */
    @SerializedName("SupportEmail") val supportEmail: String? = null,
    @SerializedName("FacebookUrl") val facebookUrl: String? = null,
    @SerializedName("TwitterUrl") val twitterUrl: String? = null,
    @SerializedName("InstagramUrl") val instagramUrl: String? = null,
    @SerializedName("YoutubeUrl") val youtubeUrl: String? = null,
    /** Whether the app may switch to offline mode on its own when the network is lost. */
    @SerializedName("AllowOffline") val allowOffline: Boolean = false,
    /** The order suggested users are listed in (the feed's suggestions); null gives popularity. */
    @SerializedName("SuggestionsSortType") val suggestionsSortType: app.interceptors.SortOrder? = null,
    /** The ad unit of the interstitial some screens show on opening; none when absent. */
    @SerializedName("InterstitialId") val interstitialId: String? = null,
    /** Where the user's music streams come from (the TV player's requests); null gives Tuned. */
    @SerializedName("StreamProvider") val streamProvider: com.galraro.data.stream.model.StreamProvider? = null,
)
