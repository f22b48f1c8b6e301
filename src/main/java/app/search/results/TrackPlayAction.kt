package app.search.results

import com.galraro.data.track.model.Track
import com.galraro.presentation.search.view.SearchCategoryActivity

/**
 * Runs once the player service has quit what it was playing: the search screen starts [track]
 * again through a fresh binding. [variant] is the caller's number for the step.
 */
internal class TrackPlayAction(
    private val activity: SearchCategoryActivity,
    private val track: Track,
    private val variant: Int
) : () -> Any? {

    override fun invoke(): Any? = activity.playTrack(track)
}
