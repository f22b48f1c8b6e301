package factory

import android.content.Context
import com.google.android.exoplayer2.DefaultRenderersFactory

/**
 * A merged class of the TV player's; kind 21, the one the screen creates, is the renderers of its
 * video player: ExoPlayer's default renderers, with decoder fallback.
 */
class TranslationProvider(context: Context, val kind: Int) : DefaultRenderersFactory(context) {
    init {
        setEnableDecoderFallback(true)
    }
}
