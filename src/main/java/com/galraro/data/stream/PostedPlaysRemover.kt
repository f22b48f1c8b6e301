package com.galraro.data.stream

import app.notification2.realmTransaction
import com.galraro.data.realm.model.roPlaybackState
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Once a chunk of offline plays is posted, removes the stored plays it covered (timestamps from
 * [startDate] to [endDate]) so that they are not posted again.
 */
class PostedPlaysRemover(private val repository: StreamRepository, private val startDate: Long, private val endDate: Long) :
    Function<Any, SingleSource<Any>> {
    override fun apply(response: Any): SingleSource<Any> = realmTransaction { realm ->
        realm.where(roPlaybackState::class.java)
            .greaterThanOrEqualTo("timestamp", startDate)
            .lessThanOrEqualTo("timestamp", endDate)
            .findAll()
            .deleteAllFromRealm()
        response
    }
}
