package app.mapping

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * A step of the feed screens' request chains, chosen by [kind]. Kind 5 takes the main profile's id
 * and answers whether the user follows it (the empty feed offers to follow it when not).
 */
class UseCaseFunction(val facade: Any, val kind: Int) : Function<Any, Single<Any>> {

    override fun apply(value: Any): Single<Any> = when (kind) {
        5 -> (facade as RepositoryBundle2).profileRepository.isFollowing(value as Int).map { it }
        else -> throw IllegalArgumentException("UseCaseFunction: no step of kind $kind")
    }
}
