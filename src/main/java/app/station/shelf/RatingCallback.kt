/*
 * Routes the results of VotesPresenter's async calls, and its index picks the branch. Indexes 0
 * and 1 end a pending vote: success clears it and starts a fresh liked-tracks load, and failure
 * clears it and shows a toast. Index 2 shows the loaded tracks or an empty view. Every other index
 * reads the argument as a Throwable.
 */
package app.station.shelf

import com.galraro.R
import com.galraro.data.station.model.LikedTrack
import com.galraro.data.station.model.Rating
import retrofit2.HttpException
import app.station.VotesAdapter
import app.notification2.gone
import app.notification2.hide
import app.notification2.show
import util.toastLong

// index 0/1: result of a pending vote, index 2/3: result of loading the liked tracks
class RatingCallback(
    private val presenter: VotesPresenter,
    private val index: Int
) : (Any?) -> Unit {
    /**
     * Any index other than 0, 1 or 2 falls to the error branch, so 3 and any larger value cast the
     * argument to Throwable.
     */
    override operator fun invoke(it: Any?) {
        when (index) {
            0 -> presenter.run {
                pendingObservable = null
                // The new call is stored before subscribing because subscribeLikedTracks reads
                // likedTracksObservable, and the returned handle goes into loadDisposable so
                // onPause can dispose it.
                likedTracksObservable = loadLikedTracks()
                loadDisposable = subscribeLikedTracks()
            }
            1 -> presenter.run {
                pendingObservable = null
                toastLong(R.string.err_general, view.context, 0)
            }
            2 -> presenter.run {
                @Suppress("UNCHECKED_CAST")
                val list = it as List<LikedTrack>
                // An empty list shows the empty view for the current rating: LIKED shows the liked
                // message, and any other rating shows the disliked one.
                if (list.isEmpty()) {
                    if (rating == Rating.LIKED) view.showEmptyLiked() else view.showEmptyDisliked()
                } else {
                    val binding = view.binding
                    binding.progressBar.gone()
                    binding.layoutEmpty.gone()
                    binding.topSeparator.show()
                    binding.recyclerView.show()
                    // The cast requires the recycler view to already hold a VotesAdapter, and
                    // because the whole list is replaced, every row is redrawn.
                    val adapter = binding.recyclerView.adapter as VotesAdapter
                    adapter.tracks = list
                    adapter.notifyDataSetChanged()
                    // Scrolling back to the top makes the new list start at its first row.
                    binding.scrollView.scrollTo(0, 0)
                }
            }
            else -> presenter.run {
                val error = it as Throwable
                // A 404 is treated as "no tracks", so the user sees the empty view rather than an
                // error toast.
                if (error is HttpException && error.code() == 404) {
                    if (rating == Rating.LIKED) view.showEmptyLiked() else view.showEmptyDisliked()
                } else if (rating == Rating.LIKED) {
                    val binding = view.binding
                    binding.progressBar.gone()
                    binding.recyclerView.hide()
                    toastLong(R.string.err_loading_tracks, view.context, 0)
                } else {
                    val binding = view.binding
                    binding.progressBar.gone()
                    binding.recyclerView.hide()
                    toastLong(R.string.err_loading_tracks, view.context, 0)
                }
            }
        }
    }
}
