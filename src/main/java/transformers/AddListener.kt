package transformers

import android.view.View
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer
import kotlin.math.abs

/**
 * Item transformer of the expanded player's artwork carousel: the centred cover is shown at full
 * size and opacity, its neighbours shrink to [primaryFactor] and fade to [secondaryFactor].
 * The caller fills each range with 1 - factor.
 */
class AddListener : DiscreteScrollItemTransformer {
    var primaryFactor = 0.8f
    var secondaryFactor = 1f
    var primaryRange = 0.2f
    var secondaryRange = 0f

    override fun transformItem(item: View, position: Float) {
        val closeness = 1f - abs(position).coerceAtMost(1f)
        val scale = primaryFactor + primaryRange * closeness
        item.scaleX = scale
        item.scaleY = scale
        item.alpha = secondaryFactor + secondaryRange * closeness
    }
}
