package reactive

/** A request already put on its schedulers (subscribed on io, observed on the main thread). */
typealias ScheduledSource = io.reactivex.rxjava3.core.Single<*>
