package sheet

import app.mapping.LiveStreamUseCases
import app.player.presenter.VideoPlayerPresenter
import app.videoplayer.PlaybackQueueManager
import com.google.gson.Gson
import javax.inject.Provider

/**
 * Index-based provider that AppServices builds: each kind builds one product from what the given
 * providers yield, in the order they are passed. A kind whose product is not known throws.
 */
class SheetSwipeHelper private constructor(
    private val providers: List<Provider<*>>,
    private val kind: Int
) : Provider<Any> {
    constructor(p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, kind: Int) : this(listOf(p1, p2, p3), kind)

    override fun get(): Any = when (kind) {
        28 -> VideoPlayerPresenter(
            providers[0].get() as LiveStreamUseCases,
            providers[1].get() as PlaybackQueueManager,
            providers[2].get() as Gson
        )
        else -> throw IllegalStateException("SheetSwipeHelper: no product for kind $kind")
    }
}
