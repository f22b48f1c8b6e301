/*
 * Chooses the work by mode. Mode 0 syncs a MediaAsset through the track product sync manager. Any
 * other mode takes an Int and reads the realm skip count, then passes it on with a
 * SkipCountMapper.
 */
package app.mapping

import com.galraro.data.stream.model.MediaAsset

class PlaybackMapper(val playbackDeps: PlaybackPolicy, val mode: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(o: Any): Any = when (mode) {
        0 -> playbackDeps.trackProductSyncManager.sync(o as MediaAsset)
        else -> {
            val remainingSkips = o as Int
            // skips are counted over the last hour
            playbackDeps.realmRepository.getSkipCountSince(System.currentTimeMillis() - 3600000L)
                    .e(SkipCountMapper(remainingSkips, 0))
        }
    }
}
