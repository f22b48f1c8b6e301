package service

import transformers.AddListener

/**
 * Builds the carousels' scale-and-fade item transformer ([AddListener]): the centred item at the
 * max scale and alpha, its neighbours at the min ones.
 */
object ScaleItemTransformer {
    class Builder {
        private var minScale = 0.8f
        private var maxScale = 1f
        private var minAlpha = 1f
        private var maxAlpha = 1f

        fun setMinScale(scale: Float) = apply { minScale = scale }

        fun setMaxScale(scale: Float) = apply { maxScale = scale }

        fun setMinAlpha(alpha: Float) = apply { minAlpha = alpha }

        fun setMaxAlpha(alpha: Float) = apply { maxAlpha = alpha }

        fun build() = AddListener().apply {
            primaryFactor = minScale
            primaryRange = maxScale - minScale
            secondaryFactor = minAlpha
            secondaryRange = maxAlpha - minAlpha
        }
    }
}
