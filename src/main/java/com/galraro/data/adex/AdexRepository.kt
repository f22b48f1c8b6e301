/*
 * Holds what Adex requests share: the API client, config, Gson, app context and a user-agent
 * builder. It also supplies the advertising id, but only with marketing consent. The request
 * functions in this package take the aaid string, read these members through with(repository), and
 * send JSON from buildParameters.
 */
package com.galraro.data.adex

import io.reactivex.rxjava3.core.Single
import analytics.AnalyticsTracker as Analytics
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import com.galraro.data.adex.model.AdexRequestParameters
import adex.config.AdexConfiguration as AdexConfig
import app.loader.ObservableCreator
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Retrofit
import tracking.AdexTracker
import utils.installerName
import utils.packageInfo
import java.util.concurrent.Callable

class AdexRepository(
    val context: Context,
    adexRetrofit: Retrofit,
    val config: AdexConfig,
    val gson: Gson,
    val analytics: Analytics
) : AdexTracker {

    val api: AdexApi = adexRetrofit.create(AdexApi::class.java)

    override fun advertisingId(): Single<String> {
        // Consent is checked when advertisingId() is called, not when the Single is subscribed.
        if (analytics.marketingConsent) {
            // The lookup runs on the io scheduler. The result is cast to Info, and
            // AdvertisingIdExtractor reduces it to the id or an error.
            return ObservableCreator(Callable { AdvertisingIdClient.getAdvertisingIdInfo(context) }, 4)
                .subscribeOn(Schedulers.io())
                .cast(AdvertisingIdClient.Info::class.java)
                .map(AdvertisingIdExtractor)
        }
        return Single.error(IllegalStateException("User has not give consent"))
    }

    /**
     * The four config fields are always filled. The rest default to null, so AdexAaidRequest
     * leaves them all unset.
     */
    fun buildParameters(name: String? = null, subjectId: String? = null, action: String? = null, subjectType: String? = null): AdexRequestParameters {
        return AdexRequestParameters(
            config.appType,
            config.appName,
            config.businessUnit,
            config.dataSource,
            name,
            subjectId,
            action,
            subjectType
        )
    }

    fun buildUserAgent(context: Context): String {
        val packageManager = context.packageManager
        // Each lookup has its own fallback, so one failing keeps the other's real value. A null
        // versionName renders as "null".
        var versionName: String? = "nameNotFound"
        try {
            versionName = context.packageInfo(context.packageName).versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        var versionCode = "versionCodeNotFound"
        try {
            versionCode = PackageInfoCompat.getLongVersionCode(context.packageInfo(context.packageName)).toString()
        } catch (e: PackageManager.NameNotFoundException) {
        }
        val appName = context.getString(2131951720)
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val sdk = Build.VERSION.SDK_INT
        val release = Build.VERSION.RELEASE
        // apps not installed through a store report a fixed installer name
        val installer = packageManager.installerName(context) ?: "StandAloneInstall"
        // Example: "App / 2.1(42); StandAloneInstall; (Google; Pixel 6; SDK 33; Android 13)".
        return "$appName / $versionName($versionCode); $installer; ($manufacturer; $model; SDK $sdk; Android $release)"
    }

}
