package storage

import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import io.reactivex.rxjava3.core.Single
import repository.RealmRepository

/** What the device keeps of the user's downloads. */
object StorageUtils {

    /** The products stored in [downloadStore] (the downloads), of every product type. */
    @JvmStatic
    fun readDownloads(downloadStore: RealmRepository): Single<List<roProduct>> =
        Single.zip(ProductType.values().map { type -> downloadStore.queryProductsByType(type.value) }) { lists ->
            lists.flatMap { it as List<*> }.filterIsInstance<roProduct>()
        }
}
