package app.notification2

import android.support.v4.media.MediaMetadataCompat
import app.lanranex.MediaType2
import com.galraro.data.live.model.LiveShow
import extensions.isOnAir
import extensions.startAtEpochMillis
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Calendar
import java.util.concurrent.TimeUnit

// The helpers of the live channel screens, in the forms they call.

/** Whether the show is on air at [now] (epoch milliseconds). */
fun LiveShow.isLiveAt(now: Long): Boolean = isOnAir(now)

/** The show's start in epoch milliseconds. */
fun LiveShow.startMillis(): Long = startAtEpochMillis

/** The next midnight after [now], in epoch milliseconds. */
private fun nextMidnight(now: Long): Long = Calendar.getInstance().run {
    timeInMillis = now
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    add(Calendar.DAY_OF_MONTH, 1)
    timeInMillis
}

/** Today's shows at [now]: those not yet ended that start before midnight, earliest first. */
fun todayShows(now: Long, shows: List<LiveShow>): List<LiveShow> {
    val midnight = nextMidnight(now)
    return shows.filter { TimeUnit.SECONDS.toMillis(it.epochEnd) > now && it.startAtEpochMillis < midnight }
        .sortedBy { it.epochStart }
}

/** The shows that start after today, earliest first. */
fun upcomingShows(now: Long, shows: List<LiveShow>): List<LiveShow> {
    val midnight = nextMidnight(now)
    return shows.filter { it.startAtEpochMillis >= midnight }.sortedBy { it.epochStart }
}

/** Whether the session's item is audio: anything but a station's video stakkar. */
fun MediaMetadataCompat.isAudioContent(): Boolean = ViewUtils.getMediaType(this) != MediaType2.VIDEO_STAKKAR

/** Subscribes with the two callbacks and returns the subscription. */
fun <T : Any> Single<T>.disposableSubscribed(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe(onSuccess, onError)
