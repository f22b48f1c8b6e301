package app.single.zip

import io.reactivex.rxjava3.core.Single

/** A load that a browser holds while it is in flight, whatever its item type. */
typealias ObservedSource = Single<*>
