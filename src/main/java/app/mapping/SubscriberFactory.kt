package app.mapping

import com.galraro.presentation.common.LimitReachedException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * The download limit check of the product picker (kind 1): with downloads limited, the stored
 * tracks plus the [count] new ones may reach the user's limit but not pass it (missing settings give
 * a limit of 0), else LimitReachedException; it emits the stored count (0 when not limited).
 */
class SubscriberFactory(val owner: ProductTracksRepository, val count: Int, val kind: Int) : Function<Any, Single<Any>> {

    override fun apply(limited: Any): Single<Any> =
        if (!(limited as Boolean)) Single.just(0)
        else owner.realmRepository.getAllProducts().map { ids ->
            val stored = (ids as List<*>).size
            val limit = owner.userRepository.getSettings()?.maxDownloadLimit ?: 0
            if (stored + count > limit) throw LimitReachedException("Maximum download limit exceeded")
            stored
        }
}
