// Mode 14 of MultiModeDispatcher.apply, from another version: it hands the user's country and a
// list of strings to a ViewUtils helper (setTracks) that this version has not. No
// constructor call in this version builds mode 14 (callers build 5, 10, 15 and the theme helper).
package app.dispatch3

import app.notification2.ViewUtils
import com.galraro.data.user.model.User

class MultiModeDispatcherOtherVersionKinds(val mode: Int, val target: Any?, val flag: Boolean) {
    fun apply(user: Any): Any {
        return when (mode) {
            14 -> {
                val tmp = user as User
                val result = target as List<String>
                ViewUtils.setTracks(tmp.country, result)

                Pair(result, flag)
            }

            else -> throw IllegalStateException("mode $mode")
        }
    }
}
