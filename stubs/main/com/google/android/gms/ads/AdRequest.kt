// Stand-in for the Google Mobile Ads SDK's AdRequest (play-services-ads-api is not served).
package com.google.android.gms.ads

class AdRequest private constructor() {

    class Builder {
        fun addTestDevice(deviceId: String): Builder = this
        fun build(): AdRequest = AdRequest()
    }

    companion object {
        /** The error code the SDK gives when the network has no ad to show. */
        const val ERROR_CODE_NO_FILL = 3
    }
}
