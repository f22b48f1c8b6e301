/*
 * Maps any emitted value to RewardMessage.Status.REDEEMED, ignoring the value.
 */
package app.mapping

import com.galraro.data.reward.model.RewardMessage

object RedeemedStatusMapper : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(it: Any): Any {
        return RewardMessage.Status.REDEEMED
    }
}
