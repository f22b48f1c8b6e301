package app.mapping

import io.reactivex.rxjava3.functions.Function

class AddDateListMapper(val repository: ProductCollector, val kind: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        when (kind) {
            0 -> {
                // Each pair's first value is an id. The full pair list goes to AddDateMerger with
                // the same kind as this branch.
                val items = t as List<Pair<Int, Any?>>
                val ids = items.map { it.first }
                return repository.realmRepository.getArtists(ids)
                    .map(AddDateMerger(repository, items, 0))
            }
            else -> {
                val items = t as List<Pair<Int, Any?>>
                val ids = items.map { it.first }
                return repository.realmRepository.findByIds(ids)
                    .map(AddDateMerger(repository, items, 1))
            }
        }

    }

}
