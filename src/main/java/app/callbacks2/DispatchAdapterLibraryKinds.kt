// The ads SDK's own lambda that R8 merged into DispatchAdapter (zzgay's zza, building a banner
// query): no project code creates its kind or calls it (the project builds DispatchAdapter for its
// loading consumers, load control, insets and billing callbacks). Left out of the build for good
// because it copies the ads SDK's non-public zz* internals.
// The lines stand as they were in DispatchAdapter; `DispatchAdapter` in them means this class.
package app.callbacks2

import android.os.Bundle
import app.ads.AdQueryBuilder
import app.ads.format.AdKind
import app.ads.query.AdQueryResult

class DispatchAdapterLibraryKinds(
    @JvmField val target: Any,
    @JvmField val kind: Int
) {

    fun zza(): AdQueryResult {
        val builder = this.target as AdQueryBuilder
        val bannerAdView =
            builder.buildRequest(
                (builder.context),
                null,
                (AdKind.BANNER.name),
                null,
                null,
                0,
                null,
                (Bundle()),
                null
            )
        // Throws NullPointerException if no request could be built.
        return bannerAdView!!.zzb()
    }

}
