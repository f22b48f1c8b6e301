// Operations of RealmSeekAction from another version of the app: skip and play history queries that no code in this
// tree creates (its callers pass 5 to 10). Left out of the build.
package app.product

import com.galraro.data.realm.model.roPlay
import com.galraro.data.realm.model.roSkip
import io.realm.D_2
import io.realm.Realm
import io.realm.internal.objectstore.OsKeyPathMapping

/**
 * Runs one store operation, chosen by operation, on the Realm passed to invoke; any other
 * operation value returns Unit.
 */
class RealmSeekActionOtherVersionKinds (
    private val timestamp: Long,
    private val operation: Int,
) : Function1<Any, Any> {

    override operator fun invoke(p1: Any): Any {
        when(operation) {
            1 -> {
                return (p1 as Realm).N(roSkip().apply {
                    // The this@ label is needed because inside apply a plain timestamp would name
                    // the new roSkip's own field and assign it to itself.
                    timestamp = this@RealmSeekActionOtherVersionKinds.timestamp
                })
            }
            2 -> {
                with(p1 as Realm) {
                    val result = where(roSkip::class.java).g(timestamp).findAll()
                    // also reads the count before b() runs on the results, so the number returned
                    // is what the query found.
                    return result.size.also { result.b() }
                }
            }
            3 -> {
                with(p1 as Realm) {
                    val query = where(roPlay::class.java)
                    val queryRealm = query.a
                    queryRealm.c()
                    val keyPathMapping: OsKeyPathMapping = queryRealm.v.e
                    query.b.d(keyPathMapping, "timestamp", D_2.c(timestamp))
                    val result = query.findAll()
                    // Returns the timestamp of each roPlay row the query found, in result order.
                    return result.map(roPlay::timestamp)
                }
            }
            4 -> {
                with(p1 as Realm) {
                    val result = where(roPlay::class.java).g(timestamp).findAll()
                    return result.size.also { result.b() }
                }
            }
            else -> return Unit
        }
    }
}
