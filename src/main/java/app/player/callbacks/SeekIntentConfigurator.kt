/*
 * Turns an Intent into an "action_seek" request that carries the seek bar's current progress as a
 * Long extra, with the same result for every action code.
 */
package app.player.callbacks

import android.content.Intent
import android.widget.SeekBar

internal class SeekIntentConfigurator(private val seekBar: SeekBar?, private val action: Int) :
    Function1<Any?, Unit> {
    override operator fun invoke(arg: Any?) {
        val obj = arg
        // The argument must be an Intent and seekBar must be non-null, or the cast or the !!
        // throws.
        val arg1 = obj as Intent
        when (action) {
            0 -> {
                (obj as Intent).setAction("action_seek")
                arg1.putExtra("action_seek", seekBar!!.progress.toLong())
            }
            else ->{
                (obj as Intent).setAction("action_seek")
                arg1.putExtra("action_seek", seekBar!!.progress.toLong())
            }
        }
    }
}
