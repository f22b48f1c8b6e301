package audio

import android.content.Context
import android.webkit.WebSettings
import analytics.CryptoWrapper
import adaptive.SelectionFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import metering.TransferMeter
import okhttp3.OkHttpClient
import output.AudioOutput
import selection.StreamTrackSelector

/**
 * The TV player's audio-only player: a plain ExoPlayer whose streams are fetched with the app's
 * user agent and read through [meter]. [crypto] is the app's cipher for its own encrypted files.
 */
class AudioStreamPlayer(
    context: Context,
    val httpClientBuilder: OkHttpClient.Builder,
    val crypto: CryptoWrapper,
    val meter: TransferMeter,
    /** Picks the stream's tracks; the screen's track choice reads and sets it while this player plays. */
    val trackSelector: StreamTrackSelector = StreamTrackSelector(SelectionFactory(null)),
) : ForwardingPlayer(
    ExoPlayer.Builder(context)
        .setTrackSelector(trackSelector)
        .setMediaSourceFactory(DefaultMediaSourceFactory(
            DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory().setUserAgent(WebSettings.getDefaultUserAgent(context))).setTransferListener(meter)))
        .build()
) {
    private val output = AudioOutput(wrappedPlayer)

    /** Where the audio goes: stopping it stops the stream. */
    fun getOutput(): Any = output
}
