// Access helper for the served ExoPlayer 2.19.1 (not a stand-in): DefaultBandwidthMeter keeps its
// country-to-bitrate-group table private, and nothing public returns it. The tag package's
// TagPageLoader (a DefaultBandwidthMeter.Builder) reads it to pick initial bitrate estimates.
package com.google.android.exoplayer2.upstream

object BandwidthMeterAccess {
    private val lookup = DefaultBandwidthMeter::class.java
        .getDeclaredMethod("getInitialBitrateCountryGroupAssignment", String::class.java)
        .apply { isAccessible = true }

    /** The bitrate group indices (WiFi, 2G, 3G, 4G, 5G NSA, 5G SA) of a country code. */
    fun countryGroups(countryCode: String?): IntArray? = lookup.invoke(null, countryCode ?: "") as IntArray?
}
