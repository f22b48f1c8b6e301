package tracking

import io.reactivex.rxjava3.core.Single

/**
 * The ad exchange's view of this device: its advertising id, read only with the user's consent.
 * AdexRepository is the implementation.
 */
interface AdexTracker {
    fun advertisingId(): Single<String>
}
