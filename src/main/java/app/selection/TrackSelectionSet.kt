package app.selection

import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

/** The track selected for each renderer, indexed by renderer position (null where none is). */
typealias TrackSelectionSet = TrackSelectionArray

/** Every renderer's selection, by renderer position. */
val TrackSelectionSet.selections: Array<out TrackSelection?>
    get() = all
