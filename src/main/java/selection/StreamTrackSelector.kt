@file:Suppress("DEPRECATION") // ExoPlayer 2.19.x marks every class @Deprecated

package selection

import android.util.SparseArray
import android.util.SparseBooleanArray
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/**
 * The TV video player's track selector: ExoPlayer's default one, with the parameter editing that
 * the screen's track choice uses (a renderer's overrides kept per track group array).
 */
class StreamTrackSelector(factory: ExoTrackSelection.Factory) :
    DefaultTrackSelector(Parameters.DEFAULT_WITHOUT_CONTEXT, factory) {

    /** The tracks of the stream in play, per renderer; null before one is prepared. */
    val mappedTracks: MappingTrackSelector.MappedTrackInfo? get() = currentMappedTrackInfo

    /** An editable copy of the current parameters, with no override beyond the current ones. */
    fun newParametersBuilder() = ParametersBuilder(buildUponParameters())

    /** Selects the tracks anew with [parameters]. */
    fun applyParameters(parameters: Parameters) = setParameters(parameters)

    class ParametersBuilder(private val builder: Parameters.Builder) {
        private val disabled = SparseBooleanArray()

        /** Each renderer's overrides, by the track group array they were chosen in. */
        val selectionOverrides = SparseArray<MutableMap<TrackGroupArray?, SelectionOverride>>()

        fun setRendererDisabled(rendererIndex: Int, disabled: Boolean): ParametersBuilder {
            this.disabled.put(rendererIndex, disabled)
            return this
        }

        fun build(): Parameters {
            for (i in 0 until disabled.size()) builder.setRendererDisabled(disabled.keyAt(i), disabled.valueAt(i))
            for (i in 0 until selectionOverrides.size()) {
                selectionOverrides.valueAt(i).forEach { (groups, override) ->
                    if (groups != null) builder.setSelectionOverride(selectionOverrides.keyAt(i), groups, override)
                }
            }
            return builder.build()
        }
    }
}
