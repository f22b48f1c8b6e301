/*
 * Rx mapping step for offline sync. Type 0 queries Realm and transforms the result with
 * ListTransform(12) and the incoming list. Type 1 saves the incoming tracks. Any other type
 * ignores the input and returns c_2.k(userRepository, true, 2).
 */
package app.mapping

import app.executors2.BitmapLoader
import app.notification2.ListTransform
import app.product.ProductRepository
import com.bumptech.glide.c_2
import io.reactivex.rxjava3.functions.Function

class SyncMapper (val owner: OfflineSyncDependencies, val type: Int) : Function<Any, Any> {

    override fun apply(it: Any): Any {
        return when (type) {
            0 -> BitmapLoader.queryRealm(owner.realmRepository).map(ListTransform(12, it as List<*>))
            1 -> (owner.realmRepository as ProductRepository ).saveTracks(it as List<*>)
            else -> c_2.k(owner.userRepository, true, 2)
        }
    }
}
