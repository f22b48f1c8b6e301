/*
 * Turns a list of pairs into a repository lookup, collecting the Number in each pair's first slot
 * into an ordered id list. The repository's result is then passed to a SourceIdsMerger along with
 * the original pair list. The kind decides the query and the merger's flag: 1 for albums, 0 for
 * podcasts.
 */
package app.mapping

import app.product.ProductRepository as roProductRepo

/**
 * Kind 0 queries albums and any other kind queries podcasts. Both take ids from the first element
 * of each pair, in list order.
 */
class AddDateMapper(
    val owner: ProductCollector,
    val kind: Int
) : io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Single<Any>> {
    override fun apply(v: Any): io.reactivex.rxjava3.core.Single<Any> {
        if (kind == 0) {
            // Unchecked cast: a non-List input fails here, and an element that is not a Pair, or
            // whose first value is not a Number, throws ClassCastException in the loop.
            val addDateList = v as List<Any?>
            val orderedIds = ArrayList<Int>().apply {
                val iterator = addDateList.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Pair<*, *>
                    val metadata = entry.first as Number
                    io.realm.c0_2.u(metadata, this)
                }
            }
            // The owner's realmRepository must be a ProductRepository, or this cast throws
            // ClassCastException.
            return (owner.realmRepository as roProductRepo).queryAlbums(orderedIds)
                .map(SourceIdsMerger(owner, addDateList, 1))
        }
        val addDateList = v as List<Any?>
        val orderedIds = ArrayList<Int>().apply {
            val iterator = addDateList.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next() as Pair<*, *>
                val metadata = entry.first as Number
                io.realm.c0_2.u(metadata, this)
            }
        }
        return (owner.realmRepository as roProductRepo).queryPodcasts(orderedIds)
            .map(SourceIdsMerger(owner, addDateList, 0))
    }
}
