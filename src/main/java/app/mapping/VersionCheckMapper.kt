/*
 * Serves as a consumer that locks or unlocks the app from the minimum OS version in version info.
 * It also serves as a function whose ordinal picks the next Single. Ordinal 1 looks up podcasts by
 * the ids in a list of pairs, ordinal 2 loads stored local-mix products, and any other ordinal
 * expects an authentication token and returns a user-repository call.
 */
package app.mapping

import com.galraro.data.artist.ArtistListOperation
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.realm.model.ProductType
import com.galraro.data.version.model.VersionInfo
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.product.ProductRepository

class VersionCheckMapper(val owner: MyDownloadsFacade, val ordinal: Int) : Consumer<VersionInfo>, Function<Any, io.reactivex.rxjava3.core.Single<out Any>> {

    // Minimum versions "999" and "998" mean the installed version is no longer supported.
    override fun accept(info: VersionInfo) {
        if ("999" == info.minVersionForOS || "998" == info.minVersionForOS) {
            owner.versionRepository.lockApp()
        } else {
            owner.versionRepository.unlockApp()
        }
    }

    override fun apply(o: Any): io.reactivex.rxjava3.core.Single<out Any> {
        when (ordinal) {
            1 -> {
                val addDateList = o as List<Pair<*, *>>
                // Sized to the number of pairs, one slot per pair.
                val ids = ArrayList<Int>(addDateList.size)
                for (pair in addDateList) {
                    io.realm.c0_2.u(pair.first as Number, ids)
                }
                // ChainStep gets the owner and the original pair list, so the pairs are still
                // available once the podcasts load.
                return (owner.realmRepository as ProductRepository).queryPodcasts(ids).map(ChainStep(24, owner, addDateList))
            }
            2 -> {
                val roProducts = o as List<*>
                // The incoming products go into ArtistListOperation with code 17, alongside the
                // stored local mixes.
                return (owner.realmRepository as ProductRepository).queryProductsByType(ProductType.LOCAL_MIX.value).map(ArtistListOperation(17, roProducts))
            }
            else -> {
                // The token is only cast, never read, so any non-token input throws
                // ClassCastException here. Ordinal 0 also takes this branch.
                o as AuthenticationToken
                return com.bumptech.glide.c_2.k(owner.userRepository, true, 2)
            }
        }
    }
}
