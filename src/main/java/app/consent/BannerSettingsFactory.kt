package app.consent

import android.content.Context
import com.usercentrics.sdk.BannerSettings

/**
 * The consent banner's settings. Opened from the settings screen the banner may be closed
 * without a choice; at the start (landing) it may not.
 */
fun Context.bannerSettings(showCloseButton: Boolean): BannerSettings = BannerSettings(showCloseButton)
