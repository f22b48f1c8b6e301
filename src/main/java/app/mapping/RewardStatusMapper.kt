/*
 * Ignores its input and always returns the status given at construction.
 */
package app.mapping

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.reward.model.RewardMessage

class RewardStatusMapper(val status: RewardMessage.Status) : Function<Any, Any> {

    override fun apply(value: Any): Any = status
}
