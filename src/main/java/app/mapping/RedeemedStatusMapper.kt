package app.mapping

import com.galraro.data.reward.model.RewardMessage

object RedeemedStatusMapper : bb.f_2<Any, Any> {

    /**
     * Ignores its input and always returns REDEEMED.
     */
    override fun apply(it: Any): Any {
        return RewardMessage.Status.REDEEMED
    }
}
