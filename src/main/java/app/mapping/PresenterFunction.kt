package app.mapping

import com.revenuecat.purchases.Offerings
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * A step of a presenter's request; [kind] picks it and [target] holds what it works with.
 * 10: the store's offerings (the premium check of the profile) to their current offering's packages.
 */
class PresenterFunction(@JvmField val target: Any?, @JvmField val kind: Int) : Function<Any, Any> {
    override fun apply(from: Any): Any = Single.just((from as Offerings).current?.availablePackages ?: emptyList<Any>())
}
