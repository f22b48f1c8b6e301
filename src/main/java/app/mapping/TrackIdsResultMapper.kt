package app.mapping

import io.reactivex.rxjava3.functions.Function

/**
 * The stored tracks read for [ids], in the order of [ids] (kind 0: a stored playlist's order), as
 * the store hands them back in its own order.
 */
class TrackIdsResultMapper(val ids: List<Int>, val kind: Int) : Function<Any, Any> {
    override fun apply(tracks: Any): Any = DownloadListMappers.inOrder(tracks, ids)
}

/** The same ordering step under the name the download and sync mappers build it by. */
typealias TrackIdsMapper = TrackIdsResultMapper
