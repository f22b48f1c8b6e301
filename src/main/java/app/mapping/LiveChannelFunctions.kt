package app.mapping

import com.galraro.data.live.LiveShowEmptyException
import com.galraro.data.live.model.LiveShow
import com.galraro.data.product.model.Product
import extensions.isOnAir
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import util.orderByTime

/** The steps of a content page's live channel shelves, from the channel's list of shows. */
object LiveChannelFunctions {
    /** The shows that have not ended yet, soonest first (the upcoming shelf). */
    @JvmField
    val TO_LIVE_SHOWS = Function<List<LiveShow>, List<LiveShow>> { orderByTime(System.currentTimeMillis(), it) }

    /** The shows on air now (the live shelf). */
    @JvmField
    val TO_LIVE_TRACKS = Function<List<LiveShow>, List<LiveShow>> { shows ->
        val now = System.currentTimeMillis()
        shows.filter { it.isOnAir(now) }
    }

    /** The shows as the shelf's products; no show ends the shelf as not found. */
    @JvmField
    val LIVE_SHOWS_TO_PRODUCTS = Function<List<LiveShow>, Single<List<Product>>> { shows ->
        if (shows.isNotEmpty()) Single.just(shows) else Single.error(LiveShowEmptyException())
    }
}
