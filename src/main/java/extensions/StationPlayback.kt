package extensions

import android.support.v4.media.MediaMetadataCompat
import app.notification2.isStation
import io.reactivex.rxjava3.core.Single

// The playing station as the home pages read it from the media session, and the live shows they share.

/** The id of the station the music service is playing, or null when it plays tracks. */
fun MediaMetadataCompat.stationId(): Int? = if (isStation) mediaId?.toIntOrNull() else null

/** A station mix is playing: starting another station ends it. */
fun MediaMetadataCompat.isMixPlaying(): Boolean = isStation

/** One request whose latest answer every subscriber gets, e.g. a station's live shows for each page. */
fun <T : Any> Single<T>.shareLatest(): Single<T> = cache()
