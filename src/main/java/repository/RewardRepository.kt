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
}
