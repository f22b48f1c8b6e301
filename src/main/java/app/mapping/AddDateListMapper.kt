package app.mapping

import io.reactivex.rxjava3.functions.Function

class AddDateListMapper(val repository: ProductCollector, val kind: Int) : Function<Any, io.reactivex.rxjava3.core.Single<Any>> {

    override fun apply(t: Any): io.reactivex.rxjava3.core.Single<Any> {
        when (kind) {
            0 -> {
                // Each pair's first value is an id. The full pair list goes to SourceIdsMerger with
                // the same kind as this branch.
                val items = t as List<Pair<Int, Any?>>
                val ids = items.map { it.first }
                return repository.realmRepository.getArtists(ids)
                    .map(SourceIdsMerger(repository, items, 0))
            }
            else -> {
                val items = t as List<Pair<Int, Any?>>
                val ids = items.map { it.first }
                return repository.realmRepository.queryStations(ids)
                    .map(SourceIdsMerger(repository, items, 1))
            }
        }

    }

}
