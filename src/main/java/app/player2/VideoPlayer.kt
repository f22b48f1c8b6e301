package app.player2

/** The video screens' player and the one their ad controller drives: ExoPlayer, as the app builds it. */
typealias VideoPlayer = com.google.android.exoplayer2.ExoPlayer
