/*
 * Handles the results of the artist screen's requests, with a number fixed at construction
 * choosing the branch. Each branch first clears the presenter's matching request field, then
 * updates the view. Branch 5 stores the loaded artist and chains further requests back into this
 * class: the follow state (3/4) always, and the play count (1/2) only when the config allows it.
 * Any number without a branch of its own shows an error dialog.
 */
package app.artist

import app.callbacks.ArtistActivityCallback
import app.notification2.applySchedulers
import app.notification2.artistNoun
import app.notification2.countSuffixes
import app.notification2.makeGone
import app.notification2.makeInvisible
import app.notification2.makeVisible
import app.extensions.showErrorDialog
import app.notification2.showToast
import app.notification2.subscribeWithCallbacks
import com.galraro.R
import com.galraro.data.artist.model.Artist
import java.text.DecimalFormat

// Handles the artist screen's request results, selected by action id
class ArtistResultCallback(val presenter: ArtistPresenter2, val action: Int) : Function1<Any, Unit> {

    override fun invoke(arg: Any) {
        when (action) {
            // The result value is not read. The toast's wording follows the presenter's current
            // following flag.
            0 -> {
                val presenter2 = presenter
                presenter2.followRequest = null
                if (presenter2.following) {
                    presenter2.view.showToast(presenter2.view.getString(R.string.artist_followed_toast, presenter2.view.artistNoun(false)))
                } else {
                    presenter2.view.showToast(presenter2.view.getString(R.string.artist_unfollowed_toast_pref, presenter2.view.artistNoun(false)))
                }
            }
            1 -> {
                val n = arg as Int
                presenter.artistUpdatesRequest = null
                val view = presenter.view
                view.binding.playCountProgressBar.makeInvisible(null)
                view.binding.llPlayCount.makeVisible(null)
                val textView = view.binding.tvPlayCount
                val configuration = view.config

                val format: String
                if (configuration.showExactPlayCount) {
                    // Counts above a million have their last three digits zeroed
                    val intString = if (n <= 1000000) n.toString() else Regex("\\d{3}$").replace(n.toString()) { "000" }

                    format = DecimalFormat("#,###").format(Integer.parseInt(intString))
                } else {
                    // For example, 1234567 has 7 digits, so multiples is (7-1)/3 = 2. That leaves
                    // the first 7-6 = 1 digit, giving "1" plus countSuffixes[2] and "+". Any value
                    // of up to 3 digits gives multiples 0 and shows "<1K". The multiplier is
                    // capped at 4.
                    val length = n.toString().length
                    val multiples = (length - 1) / 3
                    var i = 4
                    if (multiples <= 4) i = multiples

                    format = if (i == 0) "<1K" else "${n.toString().substring(0, length - (i * 3))}${countSuffixes[i]}+"
                }
                textView.text = format
            }
            2 -> {
                presenter.artistUpdatesRequest = null
                presenter.view.binding.llPlayCount.makeGone()
            }
            3 -> {
                val booleanValue = arg as Boolean
                val presenter2 = presenter
                presenter2.contentRequest = null
                presenter2.following = booleanValue
                presenter2.view.showFollowing(booleanValue)
            }
            4 -> {
                presenter.contentRequest = null
                presenter.view.showFollowing(false)
            }
            // The following request is always made, but the play-count request is made only when
            // shouldShowArtistPlayCount is set; showArtist then receives the presenter's autoPlay
            // flag.
            5 -> {
                val artist = arg as Artist
                presenter.artistRequest = null
                presenter.artist = artist
                if (presenter.config.shouldShowArtistPlayCount) {
                    val p = presenter.artistFacade.artistRepository.observeArtistMetaData(artist.id).applySchedulers()
                    presenter.artistUpdatesRequest = p
                    presenter.artistUpdatesSubscription = p.subscribeWithCallbacks(ArtistResultCallback(presenter, 1), ArtistResultCallback(presenter, 2))
                }

                val presenter2 = presenter
                val p2 = presenter2.artistFacade.artistRepository.isFollowing(artist.id).applySchedulers()
                presenter2.contentRequest = p2
                presenter2.contentSubscription = p2.subscribeWithCallbacks(ArtistResultCallback(presenter, 3), ArtistResultCallback(presenter, 4))

                presenter.view.showArtist(artist, presenter.autoPlay)
            }
            else -> {
                presenter.artistRequest = null
                val view = presenter.view
                view.showErrorDialog(ArtistActivityCallback(view, 2))
            }
        }
    }
}
