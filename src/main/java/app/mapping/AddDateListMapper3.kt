/*
 * Maps a list of (id, value) pairs to a store lookup of those ids, releases in mode 0 and stations
 * in any other mode. It then passes the lookup's result with the original pairs to
 * mergeProductsInOrder through ListMergeMapper.
 */
package app.mapping

class AddDateListMapper3(
    val owner: MyDownloadsFacade,
    val mode: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(t: Any): Any {
        when (mode) {
            0 -> {
                t as List<Pair<Number, Any?>>

                var ids = t.map { it.first.toInt() }

                return owner.realmRepository
                    .getReleases(ids)
                    .map(ListMergeMapper(owner, t, 0))
            }

            else -> {
                t as List<Pair<Number, Any?>>

                var ids = t.map { it.first.toInt() }

                return owner.realmRepository
                    .getStations(ids)
                    .map(ListMergeMapper(owner, t, 1))
            }
        }
    }
}
