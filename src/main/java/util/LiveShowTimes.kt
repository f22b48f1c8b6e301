package util

import com.galraro.data.live.model.LiveShow
import extensions.startAtEpochMillis
import java.util.concurrent.TimeUnit

/** The live shows of [shows] that have not ended by [now] (epoch millis). */
fun filterByTime(now: Long, shows: List<*>): List<LiveShow> =
    shows.filterIsInstance<LiveShow>().filter { TimeUnit.SECONDS.toMillis(it.epochEnd) > now }

/** The live shows of [shows] that have not ended by [now], soonest start first. */
fun orderByTime(now: Long, shows: List<*>): List<LiveShow> =
    filterByTime(now, shows).sortedBy { it.startAtEpochMillis }
