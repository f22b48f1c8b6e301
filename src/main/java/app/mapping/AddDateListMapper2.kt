/*
 * Maps a list of number-keyed pairs to media items: kind 0 loads audiobooks and any other kind
 * loads tracks, in both cases by each pair's first value as an int.
 */
package app.mapping

class AddDateListMapper2(val dependencies: ProductCollector, val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Single<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): io.reactivex.rxjava3.core.Single<Any> = (value as List<Pair<Number, *>>).let { addDateList -> when (kind) {
        // Both branches give VideoFilterMapper the original pair list, with flag 0 for audiobooks
        // and 1 for tracks.
        0 -> dependencies.realmRepository.queryAudiobooks(addDateList.map { it.first.toInt() })
                .map(VideoFilterMapper(dependencies, addDateList, 0))
        else -> dependencies.realmRepository.getTracks(addDateList.map { it.first.toInt() })
                .map(VideoFilterMapper(dependencies, addDateList, 1))
    } }
}
