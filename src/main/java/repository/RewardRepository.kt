package repository

import app.reward.RewardMessageRepository
import com.galraro.data.reward.model.RewardMessage
import io.reactivex.rxjava3.core.Single

/**
 * The user's reward messages. The API serves no endpoint for them, so they are kept on the device
 * (RewardMessageRepository implements this).
 */
interface RewardRepository {

    /** The store that the rewards inbox pages through. */
    val rewardMessageRepository: RewardMessageRepository

    /**
     * How many stored messages have [status]. The messages live only on the device, so a cached
     * and a fresh read ([cached]) give the same count.
     */
    fun getUnreadMessageCount(status: RewardMessage.Status, cached: Boolean): Single<Int>

    /**
     * Moves the stored message [messageId] from status [from] to [to] and answers the status it
     * then has; a message that no longer has [from] keeps its status.
     */
    fun updateMessageStatus(messageId: Int, from: RewardMessage.Status, to: RewardMessage.Status): Single<RewardMessage.Status> =
        rewardMessageRepository.getMessage(messageId).flatMap { message ->
            if (message.status == from) rewardMessageRepository.changeMessageStatus(message, to) else Single.just(message.status)
        }
}
