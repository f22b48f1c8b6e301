// Stand-in for the Google Mobile Ads SDK's AdSize (play-services-ads-api is not served).
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int)
