package app.player2

import com.google.android.exoplayer2.Renderer

/** One of the player's renderers; its track type decides the buffer it needs. */
typealias TrackRenderer = Renderer
