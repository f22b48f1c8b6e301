package app.productpicker

import app.binding.InflatedLayoutBinding
import app.extensions.ViewExtensions

/**
 * Mode 0 inflates the layout binding; any other mode sets up the save button and returns Unit.
 */
class SaveButtonBinder(val owner: PlayerQueueDialog, val mode: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (this.mode) {
            0 -> return InflatedLayoutBinding.inflate(owner.layoutInflater)
            else -> {
                // Saving is only possible with playlist write rights
                val id = owner.binding.btnSave
                val authToken = owner.presenter.facade.authenticationManager.getToken()
                // A missing token counts as no write right.
                val hasWrite = authToken?.hasPlaylistWriteRight ?: false
                id.setEnabled(hasWrite)
                val style = owner.binding.btnSave
                // Reads the state just set: disabled draws at half opacity.
                val with = if (style.isEnabled) 1f else 0.5f
                style.setAlpha(with)
                val parent = owner.binding.btnSave
                ViewExtensions.setOnClick(parent, ViewActionCoroutine(1, owner)::invoke)
                return Unit
            }
        }
    }
}
