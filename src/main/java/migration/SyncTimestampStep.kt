package migration

import app.dispatch4.TaskHolder
import app.notification2.findProduct
import app.notification2.realmTransaction
import app.product.ProductRepository
import com.galraro.data.realm.model.ProductType
import io.reactivex.rxjava3.functions.Function

/**
 * The last step of the local mix migration: the stored last sync time (-1 when none was stored)
 * becomes the migrated local mix product's lastSyncDate.
 */
class SyncTimestampStep(val holder: TaskHolder, val lastSynced: Long, val kind: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        val repository = holder.extra as ProductRepository
        val hash = repository.productHash(-1, ProductType.LOCAL_MIX.value)
        return realmTransaction { realm -> realm.findProduct(hash).lastSyncDate = lastSynced }
    }
}
