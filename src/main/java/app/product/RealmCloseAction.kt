/*
 * Operations 0 and 1 close the owner's Realm if one is open and null the reference; any other
 * value calls owner.openRealm(true).
 */
package app.product

import android.content.Context

class RealmCloseAction (
    private val owner: ProductRepository,
    private val operation: Int,
) : Function1<Context, Unit> {

    override operator fun invoke(context: Context) {
        when(operation) {
            0, 1 -> {
                owner.realm?.close()
                owner.realm = null
            }
            else -> {
                owner.openRealm(true)
            }
        }
    }
}
