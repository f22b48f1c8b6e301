/*
 * Turns a like or dislike choice in the rating radio group into a rating on the overview presenter
 * and restarts the rating subscription.
 */
package app.station

import android.widget.RadioGroup
import app.notification2.hide
import com.galraro.R
import com.galraro.data.station.model.Rating

class RatingChangeListener(private val view: StationOverviewFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val controls = view.binding.layoutEmpty
        controls.hide(null)
        val rating = when (checkedId) {
            R.id.dislikeRadio -> Rating.DISLIKED
            R.id.likeRadio -> Rating.LIKED
            else -> {
                // Any other id, such as -1 when the group is cleared, returns here with the empty
                // layout already hidden and the rating unchanged.
                return
            }
        }
        val presenter = view.presenter
        presenter.rating = rating
        presenter.ratingDisposable?.dispose()
        presenter.loadDisposable?.dispose()
        presenter.loadDisposable = presenter.subscribeRating()
    }
}
