package app.social

import android.content.Context
import android.content.Intent
import app.queue.PlayerSource
import com.galraro.data.track.model.Track
import com.galraro.radio.SocialRadio

/**
 * Playback was quit for the social radio: it takes [tracks] as its queue, as a playlist of
 * [sourceOverride] (the product they were picked from). Once it holds them, [onAction] gets its
 * radio screen's intent to open; [onComplete] runs in either case, as the request is over.
 */
fun SocialRadio.showPlaylistDialog(
    context: Context,
    tracks: List<Track>,
    sourceOverride: PlayerSource?,
    onAction: (Intent) -> Any?,
    onComplete: () -> Any?
) = setQueue(context, tracks, null, sourceOverride, {
    getRadioUIIntent(context)?.let(onAction)
    onComplete()
}, onComplete)
