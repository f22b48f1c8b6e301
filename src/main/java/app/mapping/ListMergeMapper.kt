/*
 * Casts the incoming value to a list and hands it, the pairs given at construction and null to
 * mergeProductsInOrder. Both branches make the same call.
 */
package app.mapping

class ListMergeMapper(
    val facade: MyDownloadsFacade,
    val other: List<Pair<Number, Any?>>,
    val mode: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(t: Any): Any {
        var t = t
        t = t as List<Any?>
        when (mode) {
            0 -> return facade.mergeProductsInOrder(t, other, null)

            else -> return facade.mergeProductsInOrder(t, other, null)
        }
    }
}
