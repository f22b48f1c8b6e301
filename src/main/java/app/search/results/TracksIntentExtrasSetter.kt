/*
 * Puts the single track into an intent as a one-element JSON list under "tracks_string", using the
 * activity's Gson, and for index 0 reorders a running instance to the front.
 */
package app.search.results

import android.content.Intent
import app.notification2.ViewUtils
import com.galraro.data.track.model.Track
import com.galraro.presentation.search.view.SearchCategoryActivity

class TracksIntentExtrasSetter(private val activity: SearchCategoryActivity, private val track: Track, private val index: Int) : Function1<Intent, Unit> {

    override fun invoke(intent: Intent) {
        ViewUtils.putExtras(intent, "tracks_string" to activity.gson.toJson(listOf(track)))
        if (index == 0) {
            // reorder an already running instance to the front
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
    }
}
