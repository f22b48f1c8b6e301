/*
 * Lets a seek bar's listener be written as a block: the block registers handlers on a
 * SeekBarListener, and each SeekBar callback hands its arguments to the matching handler, or does
 * nothing when none was registered.
 */
package seekbar

import android.widget.SeekBar

/** The seek bar's listener, built from the handlers that [init] sets. */
fun SeekBar.onSeekBarChangeListener(init: SeekBarListener.() -> Unit) = setOnSeekBarChangeListener(SeekBarListener().apply(init))

class SeekBarListener : SeekBar.OnSeekBarChangeListener {
    // Null until its registration call; calling it again replaces the earlier handler.
    private var progressChanged: ((SeekBar, Int, Boolean) -> Unit)? = null
    private var startTracking: ((SeekBar) -> Unit)? = null
    private var stopTracking: ((SeekBar) -> Unit)? = null

    fun onProgressChanged(handler: (SeekBar, Int, Boolean) -> Unit) { progressChanged = handler }

    fun onStartTrackingTouch(handler: (SeekBar) -> Unit) { startTracking = handler }

    fun onStopTrackingTouch(handler: (SeekBar) -> Unit) { stopTracking = handler }

    // The progress and fromUser flag go through unchanged.
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) { progressChanged?.invoke(seekBar, progress, fromUser) }

    override fun onStartTrackingTouch(seekBar: SeekBar) { startTracking?.invoke(seekBar) }

    override fun onStopTrackingTouch(seekBar: SeekBar) { stopTracking?.invoke(seekBar) }
}
