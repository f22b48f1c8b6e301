package app.mapping

import com.galraro.data.realm.model.roProduct
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Locale

/**
 * map steps of CollectionLoader's chains, and its fallback on error: each constant handles one
 * fixed kind.
 */
class LoaderMappers(
    @JvmField val kind: Int
) : Function<Any, Any> {

    override fun apply(it: Any): Any {
        return when (kind) {
            0 -> (it as List<roProduct>).map { product -> product.productId }
            // The removed ids as a set, for the lookups after.
            1 -> (it as List<Int>).toSet()
            else -> throw IllegalArgumentException("No map step for kind $kind")
        }
    }

    companion object {
        @JvmField val PRODUCT_IDS = LoaderMappers(0)
        @JvmField val CATALOGUE_MERGE = LoaderMappers(1)

        /** When the device or the user can't be had from the server, the device's own country goes on. */
        @JvmField val DEVICE_USER_FALLBACK = Function<Throwable, Single<Any>> { Single.just(Locale.getDefault().country) }
    }
}
