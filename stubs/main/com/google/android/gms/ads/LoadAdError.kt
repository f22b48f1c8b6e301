// Stand-in for the Google Mobile Ads SDK's LoadAdError (play-services-ads-api is not served).
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "LoadAdError(code=$code, message=$message, domain=$domain)"

    companion object {
        /** What every load answers here: no ad to show. */
        @JvmStatic
        fun noFill() = LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")
    }
}
