/*
 * Handles two events for the reward screen. A successful activity result carries a message id and
 * its new status, which go to the presenter. A pull-to-refresh reloads the rewards from the start.
 */
package app.actions

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import app.result.ResultCallback
import com.galraro.data.reward.model.RewardMessage
import com.galraro.presentation.reward.view.RewardView

internal class MessageResultHandler(val view: RewardView) : ResultCallback, OnRefreshListener {
    override fun onResult(o: Any) {
        val result = o as ActivityResult
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val data = result.data
            // Uses -1 as the id when the result intent has no message_id extra.
            val messageId = data!!.getIntExtra("message_id", -1)
            val status: RewardMessage.Status?
            status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getSerializableExtra("message_status", RewardMessage.Status::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getSerializableExtra("message_status") as? RewardMessage.Status
            }
            view.presenter.updateMessage(messageId, status!!)
        }
    }

    /**
     * Pull-to-refresh restarts loading from the first page instead of appending.
     */
    override fun onRefresh() {
        view.presenter.loadInitialRewards()
    }

}
