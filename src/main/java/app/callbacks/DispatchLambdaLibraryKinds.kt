// CleverTap's own lambda that R8 merged into DispatchLambda: kind 11 is built only by CleverTap's
// in-app controller internals (clevertap/inapp/InAppCallable, itself a copy of the SDK's merged
// lambdas); no project code creates it (the project builds DispatchLambda with kinds 3, 6, 9, 10
// and 14). Left out of the build for good because it copies CleverTap's non-public in-app
// frequency-cap check (InAppController, its limit adapters and evaluation manager).
// The lines stand as they were in DispatchLambda; `DispatchLambda` in them means this class.
package app.callbacks

import com.clevertap.android.sdk.inapp.N_2
import org.json.JSONArray
import org.json.JSONObject
import com.clevertap.android.sdk.inapp.evaluation.LimitAdapter as e_2

class DispatchLambdaLibraryKinds(
        val target: Any,
        val kind: Int
): (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            11 -> {
                val json = p1 as JSONObject
                val event = p2 as String

                target as N_2

                // A missing key is treated as an empty array. Entries that are not JSON objects
                // are dropped rather than failing the whole list.
                val array = json.optJSONArray("frequencyLimits") ?: JSONArray()
                val limits = ArrayList<JSONObject>()
                for (i in 0 until array.length()) {
                    val item = array.get(i)
                    if (item is JSONObject) {
                        limits.add(item)
                    }
                }
                val items = limits
                        .map { e_2(it) }
                        .toMutableList()

                // The result of the check is negated before being returned.
                !target.g.c.c(event, items)
            }
            else -> Unit
        }
    }
}
