package app.reward

import android.content.Context
import com.galraro.data.reward.model.RewardMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single
import repository.RewardRepository
import retrofit2.Retrofit

/**
 * Keeps the user's reward messages in the app's preferences as JSON, newest first. No endpoint of
 * the API serves them; [retrofit] is the services client the repositories are built with.
 */
class RewardMessageRepository(context: Context, val retrofit: Retrofit) : RewardRepository {

    private val preferences = context.getSharedPreferences("reward_messages", Context.MODE_PRIVATE)

    override val rewardMessageRepository: RewardMessageRepository
        get() = this

    private fun storedMessages(): List<RewardMessage> {
        val json = preferences.getString("messages", null) ?: return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<RewardMessage>>() {}.type)
    }

    /** The messages of page [page] (from 1) of [pageSize] each. */
    fun fetchRewards(page: Int, pageSize: Int): Single<List<RewardMessage>> = Single.fromCallable {
        storedMessages().drop((page - 1) * pageSize).take(pageSize)
    }

    /** The stored message with [messageId]; the Single fails when none is kept. */
    fun getMessage(messageId: Int): Single<RewardMessage> = Single.fromCallable {
        storedMessages().first { it.messageId == messageId }
    }

    /** Keeps [message] with [status] in place of its stored copy and answers the new status. */
    fun changeMessageStatus(message: RewardMessage, status: RewardMessage.Status): Single<RewardMessage.Status> =
        Single.fromCallable {
            val messages = storedMessages().map { if (it.messageId == message.messageId) it.copy(status = status) else it }
            preferences.edit().putString("messages", Gson().toJson(messages)).apply()
            message.status = status
            status
        }

    override fun getUnreadMessageCount(status: RewardMessage.Status, cached: Boolean): Single<Int> =
        Single.fromCallable { storedMessages().count { it.status == status } }
}
