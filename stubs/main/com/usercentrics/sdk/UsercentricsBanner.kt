// Stand-in for the Usercentrics consent banner (not served): no banner can be shown here, so each layer
// closes at once as a dismissed banner does, with no consent response.
package com.usercentrics.sdk

import android.content.Context

class BannerSettings(val showCloseButton: Boolean = false)

class UsercentricsBanner(val context: Context, val settings: BannerSettings? = null) {
    fun showFirstLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) = callback(null)
    fun showSecondLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) = callback(null)
}
