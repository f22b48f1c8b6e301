package app.mapping

import bb.f_2
import com.galraro.data.reward.model.RewardMessage

class RewardStatusMapper(val status: RewardMessage.Status) : f_2<Any, Any> {

    /**
     * The input is ignored. Every value maps to the status given at construction.
     */
    override fun apply(value: Any): Any = status
}
