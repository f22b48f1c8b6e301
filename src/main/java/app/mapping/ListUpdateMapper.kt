/*
 * Combines each emitted value with the list given at construction. Modes 0 and 1 cast it to User,
 * pass it with the list to c0_2.x and return that same list. Any other mode casts it to Station
 * and returns it paired with the list.
 */
package app.mapping

import com.galraro.data.station.model.Station
import com.galraro.data.user.model.User
import io.realm.c0_2

class ListUpdateMapper(
    val mode: Int,
    val list: MutableList<Any?>
) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(t: Any): Any {
        when (mode) {
            0 -> {
                val user = t as User
                c0_2.x(list, user, list)
                return list
            }

            1 -> {
                val user = t as User
                c0_2.x(list, user, list)
                return list
            }

            else -> {
                val station = t as Station
                return Pair(list, station)
            }
        }
    }
}
