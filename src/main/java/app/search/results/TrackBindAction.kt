/*
 * Binds the activity to MusicPlayerServiceImpl and hands the binding a TrackPlaybackConnection for
 * the track, tied to secondaryActivity.
 */
package app.search.results

import app.notification2.ViewUtils
import com.galraro.data.track.model.Track
import com.galraro.presentation.search.view.SearchCategoryActivity
import com.galraro.service.music.MusicPlayerServiceImpl

internal class TrackBindAction(
    private val activity: SearchCategoryActivity,
    private val secondaryActivity: SearchCategoryActivity,
    private val track: Track,
    private val variant: Int
) : () -> Unit {

    override fun invoke() {
        // Variant 0 builds connection variant 0 and every other value builds variant 2, so this
        // class never requests the connection's direct-play variant 1.
        when (variant) {
            0 -> ViewUtils.bindService(
                activity,
                MusicPlayerServiceImpl::class,
                TrackPlaybackConnection(
                    secondaryActivity,
                    track,
                    0
                )
            )
            else -> ViewUtils.bindService(
                activity,
                MusicPlayerServiceImpl::class,
                TrackPlaybackConnection(
                    secondaryActivity,
                    track,
                    2
                )
            )
        }
    }
}
