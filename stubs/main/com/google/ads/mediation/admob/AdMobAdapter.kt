// Stand-in for the AdMob mediation adapter class of the Google Mobile Ads SDK (play-services-ads-api is not
// served); the app only names the class to key its network extras.
package com.google.ads.mediation.admob

class AdMobAdapter
