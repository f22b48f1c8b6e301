/*
 * Sorts items loaded by id back into the order of `list`, which holds the pairs the previous step
 * received. It passes both lists with index to CollectionUseCases. Cases 0 to 3 all call
 * sortByAddDate with owner, and any other case calls sortByAddDateWith with a ProductCallback
 * built from owner and 24.
 */
package app.mapping

import callbacks.ProductCallback

class ArtistBatchMapper(
    val owner: CollectionUseCases,
    val list: List<*>?,
    val index: Int,
    val caseIndex: Int
) : io.reactivex.rxjava3.functions.Function<Any?, Any> {

    /**
     * Every branch needs a non-null `list`, because `list!!` throws NullPointerException on null.
     * `value` must be a List or the cast throws.
     */
    override fun apply(value: Any?): Any {
        return when (caseIndex) {
            2 -> CollectionUseCases.sortByAddDate(
                owner,
                value as List<*>,
                list!!,
                index
            )
            3 -> {
                CollectionUseCases.sortByAddDate(
                    owner,
                    value as List<*>,
                    list!!,
                    index
                )
            }
            1 -> CollectionUseCases.sortByAddDate(
                owner,
                value as List<*>,
                list!!,
                index
            )
            0 -> CollectionUseCases.sortByAddDate(
                owner,
                value as List<*>,
                list!!,
                index
            )
            else -> {
                CollectionUseCases.sortByAddDateWith(
                    value as List<*>,
                    list!!,
                    index,
                    ProductCallback(owner, 24)
                )
            }
        }

    }
}
