/*
 * Sends a tapped message to the presenter: kind 0 opens the message screen by its id, and any
 * other kind removes it.
 */
package app.actions

import com.galraro.data.reward.model.RewardMessage
import com.galraro.presentation.reward.view.RewardView

internal class MessageClickHandler(val view: RewardView, val kind: Int) : (RewardMessage)->Unit {
    override fun invoke(message: RewardMessage) {
        when(kind) {
            0 -> view.presenter.startMessageActivity(message.messageId)
            else -> view.presenter.removeMessage(message)
        }
    }
}
