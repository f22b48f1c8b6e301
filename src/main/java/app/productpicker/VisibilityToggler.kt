package app.productpicker

import app.binding.InflatedLayoutBinding
import app.extensions.setOnClick

/**
 * The queue sheet's deferred steps, by [kind]: 0 runs once the save button is shown and makes it
 * save the queue as a playlist (PlaylistSaveCoroutine kind 2); 1 inflates the sheet's layout for
 * its lazy binding.
 */
class VisibilityToggler(val sheet: PlayerQueueSheet, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> sheet.binding.btnSave.setOnClick(PlaylistSaveCoroutine(sheet, null, 2))
        1 -> InflatedLayoutBinding.inflate(sheet.layoutInflater)
        else -> throw IllegalStateException("VisibilityToggler kind $kind")
    }
}
