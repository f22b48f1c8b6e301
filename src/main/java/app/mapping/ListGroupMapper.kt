/*
 * Reorders a loaded list to match `list` with LibraryUseCases.sortByIds. caseIndex 0 passes no
 * filter, and any other value passes a LibraryFilter built with owner and 1.
 */
package app.mapping

class ListGroupMapper(
    val owner: LibraryUseCases,
    val list: List<*>?,
    val caseIndex: Int
) : io.reactivex.rxjava3.functions.Function<Any?, Any> {

    override fun apply(v: Any?): Any {
        return when (caseIndex) {
            else -> LibraryUseCases.sortByIds(
                v as List<*>,
                list!!,
                when (caseIndex) {
                    0 -> null
                    else -> LibraryFilter(
                        owner,
                        1
                    )
                }
            )
        }

    }
}
