package app.result

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * A screen's handler of the result an activity it started hands back (MessageResultHandler). It is
 * the callback a launcher registers: each ActivityResult reaches onResult.
 */
fun interface ResultCallback : ActivityResultCallback<ActivityResult> {
    fun onResult(o: Any)

    override fun onActivityResult(result: ActivityResult) = onResult(result)
}
