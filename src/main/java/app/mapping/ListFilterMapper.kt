/*
 * Reorders a loaded list to match `list` through LibraryUseCases.sortByIds with no filter.
 * caseIndex has no effect because the only branch is else.
 */
package app.mapping

class ListFilterMapper(
    val owner: LibraryUseCases,
    val list: List<*>?,
    val caseIndex: Int
) : io.reactivex.rxjava3.functions.Function<Any?, Any> {

    override fun apply(value: Any?): Any {
        when (caseIndex) {
            else -> return LibraryUseCases.sortByIds(
                value as List<*>,
                list!!,
                null
            )
        }

    }
}
