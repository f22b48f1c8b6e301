// Play-services-ads helpers that R8 merged into ResourceUtils; no project code calls them.
// Left out of the build because they copy play-services-ads' non-public internals (the SCAR
// query-info request types, the ad executor and the ad request's content type).
package app.media

import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import com.google.android.gms.ads.internal.client.zzm
import com.google.android.gms.internal.ads.zzbci
import com.google.android.gms.internal.ads.zzbzk
import com.google.android.gms.internal.ads.zzdrj
import com.google.android.gms.internal.ads.zzfbp
import com.google.android.gms.internal.ads.zzfgs

object ResourceUtilsLibraryKinds {
    fun Bundle.getQueryInfoRequestType(): zzfgs {
        val adMobAdapterExtras =
            this.getBundle("com.google.ads.mediation.admob.AdMobAdapter")
        // When the nested AdMob adapter bundle is present, it replaces the top-level bundle
        // entirely, so keys only at the top level are ignored.
        val adMobAdapterExtrasBundle =
            adMobAdapterExtras ?: this
        val queryInfoType = adMobAdapterExtrasBundle.getString("query_info_type")
        if (TextUtils.isEmpty(queryInfoType)) {
            return zzfgs.SCAR_REQUEST_TYPE_UNSPECIFIED
        }
        // Unknown values map to UNSPECIFIED, the same as missing or empty ones.
        return when (queryInfoType) {
            "requester_type_0" -> zzfgs.SCAR_REQUEST_TYPE_ADMOB
            "requester_type_1" -> zzfgs.SCAR_REQUEST_TYPE_INBOUND_MEDIATION
            "requester_type_2" -> zzfgs.SCAR_REQUEST_TYPE_GBID
            "requester_type_3" -> zzfgs.SCAR_REQUEST_TYPE_GOLDENEYE
            "requester_type_4" -> zzfgs.SCAR_REQUEST_TYPE_YAVIN
            "requester_type_5" -> zzfgs.SCAR_REQUEST_TYPE_UNITY
            "requester_type_6" -> zzfgs.SCAR_REQUEST_TYPE_PAW
            "requester_type_7" -> zzfgs.SCAR_REQUEST_TYPE_GUILDER
            "requester_type_8" -> zzfgs.SCAR_REQUEST_TYPE_GAM_S2S
            else -> zzfgs.SCAR_REQUEST_TYPE_UNSPECIFIED
        }
    }

    fun zzm?.getQueryInfoTypeString(): String? {
        // A null receiver or a null c gives "unspecified", but a bundle without the key gives
        // null.
        val extras = this?.c
        if (extras != null) {
            return extras.getString("query_info_type")
        }
        return "unspecified"
    }

    /** Runs the logging task on the ad executor when the controlling flag is enabled. */
    fun runOnAdExecutor(adLogger: zzdrj, action: String, vararg pairs: Pair<*, *>) {
        val flag = zzbci.zzgT
        // With the flag off, nothing is scheduled.
        if (!(z3.t_2.d.c.zzb(flag) as Boolean)) return
        zzbzk.zza.execute(B3.r_2(adLogger, action, pairs, 7))
    }

    fun zzfbp.getAdContentType(): Int {
        // zzr overrides everything else. Otherwise: neither J nor O set gives 1, only J gives 3,
        // only O gives 4, and both give 5.
        if (zzr) return 2

        val request = zzd
        val mediationData = request.J
        val customRenderedAd = request.O

        return when {
            mediationData == null && customRenderedAd == null -> 1
            mediationData != null && customRenderedAd != null -> 5
            mediationData != null -> 3
            else -> 4
        }
    }
}
