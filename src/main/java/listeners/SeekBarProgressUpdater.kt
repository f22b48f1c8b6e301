package listeners

/**
 * Runs once a player settings bar is laid out, when its thumb position is known: the first
 * commit's CrossfadeLabelUpdater puts the value label above the thumb (kind 0 the crossfade bar's
 * seconds, kind 1 the volume limit bar's percent).
 */
typealias SeekBarProgressUpdater = app.player.callbacks.CrossfadeLabelUpdater
