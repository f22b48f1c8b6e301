package app.reward.facade

import com.galraro.data.reward.model.RewardMessage
import io.reactivex.rxjava3.core.Single
import repository.RewardRepository

/** The reward message screen's access to the user's messages, kept on the device. */
class MessageFacade(val rewardRepository: RewardRepository) {

    fun getMessage(messageId: Int): Single<RewardMessage> =
        rewardRepository.rewardMessageRepository.getMessage(messageId)

    fun changeMessageStatus(message: RewardMessage, status: RewardMessage.Status): Single<RewardMessage.Status> =
        rewardRepository.rewardMessageRepository.changeMessageStatus(message, status)
}
