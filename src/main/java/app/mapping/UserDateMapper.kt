/*
 * Builds a Single from either a user or a list of id pairs, chosen by kind.
 */
package app.mapping

import com.galraro.data.user.model.User
import app.history.recentlyPlayed

class UserDateMapper(val dependencies: ProductCollector, val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Single<Any>> {
    override fun apply(value: Any): io.reactivex.rxjava3.core.Single<Any> {
        return when (kind) {
            // Kind 0 expects a User. It combines recently played history, mapped as playlist
            // history, with a LimitCheckStep for that user.
            0 -> app.single.zip.FlatMapObservable(dependencies.realmRepository.recentlyPlayed().map(HistoryTrackMapper.PLAYLIST_HISTORY),
                    LimitCheckStep(2, dependencies, value as User), 0)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val addDateList = value as List<Pair<Number, *>>
                // Other kinds load tracks by each pair's first value and pass them through a
                // LimitCheckStep that holds the same list.
                dependencies.realmRepository.getTracks(addDateList.map { it.first.toInt() })
                        .map(LimitCheckStep(3, dependencies, addDateList))
            }
        }
    }

}
