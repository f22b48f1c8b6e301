/*
 * Adapts fourteen reactions, chosen by kind, to both a Kotlin one-argument function and an RxJava
 * Consumer, so one object can be handed to either API. Kinds 1, 2, 4, 5, 8 to 12 and the default
 * set the presenter's request or disposable field to null, write flag into its state, update the
 * matching view control and show a toast. Kinds 3 and 7 fill in the Intent passed as the value.
 * Kind 0 either shows a toast or finishes the selection screen. Kind 6 settles the audio quality
 * setting.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.album.callback.AlbumPresenter
import app.artist.ArtistPresenter2
import app.artist.ArtistPresenter3
import app.audiobook.AudiobookPresenter
import app.mapping.RepositoryHolder2
import app.notification2.ViewUtils
import app.player.presenter.PremiumVideoPlayerPresenter
import app.player.presenter2.HPPresenter
import app.playersettings.PlayerSettingsPresenter
import app.playlist.presenter.PlaylistPresenter
import app.podcast.presenter.PodcastPresenter
import app.station.shelf.StationPresenter
import com.galraro.data.setting.model.AudioQuality
import com.galraro.presentation.artist.view.ArtistSelectionActivity
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import com.galraro.presentation.player.view.PlayerSettingActivity
import app.base.Presenter
import profile.ProfilePresenter

/**
 * Callback whose behaviour is selected by [kind]. Most kinds handle a failed
 * request by restoring the previous state ([flag]) and showing an error toast.
 */
class ResultCallback(
    val flag: Boolean,
    val target: Any?,
    val kind: Int
) : (Any) -> Any, io.reactivex.rxjava3.functions.Consumer<Any> {

    /**
     * Takes its arguments in a different order from the primary constructor: presenter, flag, kind
     * becomes flag, target, kind.
     */
    constructor(presenter: Presenter, flag: Boolean, kind: Int) : this(flag, presenter, kind)

    /** As an rx error or success consumer, the same branch runs on the value. */
    override fun accept(param: Any) {
        invoke(param)
    }

    /**
     * Every branch returns Unit. target is cast to the type its kind expects, so a mismatched
     * target and kind pair throws ClassCastException.
     */
    override fun invoke(param: Any): Any {
        when (kind) {
            0 -> {
                val activity = target as ArtistSelectionActivity
                // When flag is true a toast is shown and the screen stays open; when it is false
                // the screen closes with its exit transition.
                if (flag) {
                    ViewUtils.showToast(2131951786, activity, 0)
                } else {
                    activity.finishAfterTransition()
                }
                return Unit
            }
            1 -> {
                val presenter = target as AudiobookPresenter
                presenter.chapterListObservable = null
                presenter.bookmarked = flag
                presenter.view.setBookmarked(flag)
                // Kinds 1 and 9 call Toast.makeText directly with the view as Context, while the
                // other kinds go through ViewUtils.showToast. All of them show the same string
                // resource.
                Toast.makeText(presenter.view, 2131951889, Toast.LENGTH_SHORT).show()
                return Unit
            }
            2 -> {
                val presenter = target as StationPresenter
                presenter.stationDisposable = null
                presenter.favorite = flag
                presenter.view.addToCollection(flag)
                ViewUtils.showToast(2131951889, presenter.view, 0)
                return Unit
            }
            3 -> {
                val intent = param as Intent
                // The intent is set to start a new task and clear the old one, and it always gets
                // skip_background_refresh set to true.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                ViewUtils.putExtras(intent, Pair("skip_background_refresh", true))
                if (flag) {
                    val activity = target as FenriRixLandingActivity
                    // Only when flag is true does the intent also get the VIEW action and an https
                    // URI made of a host string resource followed by /profile.
                    intent.data = Uri.parse("https://" + activity.getString(2131952931) + "/profile")
                    intent.action = "android.intent.action.VIEW"
                }
                return Unit
            }
            4 -> {
                val presenter = target as PremiumVideoPlayerPresenter
                presenter.trackSubscription = null
                presenter.playing = flag
                presenter.view.setFullscreenIcon(flag)
                ViewUtils.showToast(2131951889, presenter.view, 0)
                return Unit
            }
            5 -> {
                val presenter = target as HPPresenter
                presenter.bookmarkDisposable = null
                presenter.isBookmarked = flag
                presenter.view.setFavouriteIcon(flag)
                // Unlike the sibling branches, this one passes view.context to the toast rather
                // than the view itself.
                ViewUtils.showToast(2131951889, presenter.view.context, 0)
                return Unit
            }
            6 -> {
                // The value is read as the chosen AudioQuality. flag decides between storing that
                // quality aside and restoring the stored one.
                val quality = param as AudioQuality
                val presenter = target as PlayerSettingsPresenter
                val holder = presenter.repositoryHolder
                if (flag) {
                    // The quality from before Dranera is kept aside before the view is updated.
                    // NORMAL and LOSSLESS do not end here; they call updateAudioQuality(HIGH, true)
                    // instead.
                    holder.settingRepository.setAudioQualityBeforeDranera(quality)
                    // For example, with HIGH the quality is stored, the switch is shown on and the
                    // request field is set to null. With NORMAL it is stored and then a new HIGH
                    // update starts.
                    if (quality != AudioQuality.NORMAL && quality != AudioQuality.LOSSLESS) {
                        (presenter.view as PlayerSettingActivity).setDraneraChecked(true)
                        presenter.audioQualityDisposable = null
                    } else {
                        presenter.updateAudioQuality(AudioQuality.HIGH, true)
                    }
                } else {
                    // If a quality was kept aside and differs from the requested one, it is applied
                    // again. If none was kept, or it equals the request, Dranera shows as off and
                    // the request reference is cleared.
                    val savedQuality = holder.settingRepository.audioQualityBeforeDranera
                    // For example, saved HIGH with requested NORMAL applies HIGH again. A saved
                    // null, or saved HIGH with requested HIGH, shows the switch off.
                    if (quality != savedQuality && savedQuality != null) {
                        presenter.updateAudioQuality(savedQuality, true)
                    } else {
                        (presenter.view as PlayerSettingActivity).setDraneraChecked(false)
                        presenter.audioQualityDisposable = null
                    }
                }
                return Unit
            }
            7 -> {
                val intent = param as Intent
                // The same string serves as both the action and the extra key. The extra is the
                // seek bar's progress when flag is true, otherwise 0.
                intent.action = "action_adjust_cross_fade"
                intent.putExtra(
                    "action_adjust_cross_fade",
                    if (flag) (target as PlayerSettingActivity).binding.crossFadeSeekBar.progress else 0
                )
                return Unit
            }
            8 -> {
                val presenter = target as PlaylistPresenter
                presenter.followDisposable = null
                presenter.isFollowing = flag
                presenter.view.setFollowing(flag)
                ViewUtils.showToast(2131951889, presenter.view, 0)
                return Unit
            }
            9 -> {
                val presenter = target as PodcastPresenter
                presenter.followDisposable = null
                presenter.favorite = flag
                presenter.view.setInCollection(flag)
                Toast.makeText(presenter.view, 2131951889, Toast.LENGTH_SHORT).show()
                return Unit
            }
            10 -> {
                val presenter = target as AlbumPresenter
                presenter.offlineDisposable = null
                presenter.offlineFlag = flag
                presenter.view.setInCollection(flag)
                ViewUtils.showToast(2131951889, presenter.view, 0)
                return Unit
            }
            11 -> {
                val presenter = target as ProfilePresenter
                presenter.followDisposable = null
                presenter.following = flag
                presenter.view.setFollowState(flag)
                ViewUtils.showToast(2131951889, presenter.view, 0)
                return Unit
            }
            12 -> {
                val presenter = target as ArtistPresenter2
                presenter.followRequest = null
                presenter.isFollowing = flag
                presenter.view.setFollowing(flag)
                ViewUtils.showToast(2131951889, presenter.view, 0)
                return Unit
            }
            else -> {
                // The default branch runs for every kind above 12 and for any negative kind, and
                // all of these are cast to ArtistPresenter3.
                val presenter = target as ArtistPresenter3
                presenter.followDisposable = null
                presenter.isFollowing = flag
                presenter.view.setFollowing(flag)
                ViewUtils.showToast(2131951889, presenter.view, 0)
                return Unit
            }
        }
    }
}
