package trackqueue

import app.version.ZipStatusMapper
import io.reactivex.rxjava3.functions.Function

/**
 * The steps of a saved queue's restore (CallbackDispatcher's kind 6): each fetched source product,
 * whatever its type, becomes a successful ZipStatus; the fetched tracks are zipped into one list.
 */
object SourceMappers {
    @JvmField val PLAYLIST: Function<Any, Any> = ZipStatusMapper.SuccessMapper
    @JvmField val AUDIOBOOK: Function<Any, Any> = ZipStatusMapper.SuccessMapper
    @JvmField val ARTIST_SHUFFLE: Function<Any, Any> = ZipStatusMapper.SuccessMapper
    @JvmField val EPISODE: Function<Any, Any> = ZipStatusMapper.SuccessMapper
    @JvmField val AUDIOBOOK_CHAPTER: Function<Any, Any> = ZipStatusMapper.SuccessMapper
    @JvmField val ALBUM: Function<Any, Any> = ZipStatusMapper.SuccessMapper
    @JvmField val PODCAST: Function<Any, Any> = ZipStatusMapper.SuccessMapper
    @JvmField val TRACK: Function<Any, Any> = ZipStatusMapper.SuccessMapper
    @JvmField val ARTIST: Function<Any, Any> = ZipStatusMapper.SuccessMapper

    /** The fetched tracks in queue order. */
    @JvmField val TRACKS_ZIPPER: Function<Array<Any>, List<Any>> = Function { it.toList() }
}
