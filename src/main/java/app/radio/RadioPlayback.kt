package app.radio

import android.content.Context
import android.content.Intent
import com.galraro.radio.SocialRadio
import com.galraro.data.track.model.Track

/**
 * Hands [tracks] (of [album], or of [source], the playlist or other product they were picked from)
 * to the social radio as its queue. Once the radio took them, [onStarted] gets the radio screen's
 * intent to open; [onError] runs when the radio refuses the queue.
 */
fun SocialRadio.playTracksOnRadio(
    context: Context,
    tracks: List<Track>,
    album: Any?,
    source: Any?,
    onStarted: (Intent) -> Any?,
    onError: () -> Any?
) = setQueue(context, tracks, album, source, { getRadioUIIntent(context)?.let(onStarted) }, onError)
