// DispatchLambda's kinds 0, 4, 8, 10, 13 and 18, moved here verbatim: they were written against
// other versions' artist overview, search sheet, family-profile and profile-image screens, alarm
// editor and playback preferences, whose members this version lacks, and no code here constructs these
// kinds.
package app.callbacks

import android.graphics.Bitmap
import app.alarm2.TrackAdapter
import app.factory.ServiceFactory
import app.notification2.gone
import app.notification2.hide
import app.notification2.ViewUtils
import app.notification2.visible
import app.productpicker.AddProductSearchView
import app.productpicker.SearchResultAdapter
import com.galraro.data.alarm.model.Alarm
import com.galraro.data.search.model.SearchResult
import com.galraro.data.search.model.TrackSearchResult
import com.galraro.data.track.model.Track
import com.galraro.data.user.model.UserImageType
import com.galraro.presentation.alarm.view.AlarmActivity
import com.galraro.presentation.alarm.view.EditAlarmActivity
import com.galraro.presentation.fenririx.view.EditFenriRixActivity
import com.galraro.presentation.initialisation.view.OnboardingActivity
import com.galraro.presentation.myprofile.view.MyProfileActivity
import java.io.ByteArrayOutputStream

/**
 * A two-argument callback that dispatches on kind. For each kind, target is cast to the screen or
 * object it acts on, and p1 and p2 carry that kind's values. Every cast is unchecked, so a wrong
 * target or argument type for a kind throws ClassCastException. Unknown kinds return Unit.
 */
class DispatchLambdaOtherVersionKinds(
        val target: Any,
        val kind: Int
): (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Kind 0 handles a tapped track: p1 is the track and p2 its list position on the
            // artist overview.
            0 -> {
                val track = p1 as Track
                val pos = p2 as Int

                val self = target as ArtistOverviewView
                val presenter = self.presenter
                val facade = presenter.facade

                // When artist shuffle is allowed, only tracks with allowStream are played,
                // starting at pos with the stored playback mode. Otherwise the view opens content
                // or shows its prompt.
                if (facade.canUseArtistShuffle()) {
                    val tracks = presenter.tracks?.filter { it.allowStream }

                    // If the presenter has no tracks, or none is streamable, nothing happens and
                    // no prompt is shown.
                    if (tracks?.isNotEmpty() == true) {
                        presenter.view.playArtistTracks(
                                presenter.artist!!,
                                tracks,
                                pos,
                                startPlaying = true,
                                playbackMode = facade.preferences.playbackMode())
                    }
                } else {
                    presenter.view.openContentOrPrompt(false)
                }
                Unit
            }
            // Kind 4 removes a track result. The cast of p1 to TrackSearchResult throws for other
            // result types.
            4 -> {
                val searchResult = p1 as SearchResult
                val trackList = p2 as List<Track>

                target as AddProductSearchView
                // The remove listener is optional; when it is unset, the safe call skips it and
                // the tap does nothing.
                target.onRemoveTrackListener?.invoke(
                        target.binding.results.adapter as SearchResultAdapter,
                        searchResult as TrackSearchResult,
                        trackList
                )
                Unit
            }
            // Kind 8 shows the picked bitmap in the avatar and stores its encoded bytes on the
            // activity for later use.
            8 -> {
                val bitmap = p1 as Bitmap
                val stream = p2 as ByteArrayOutputStream

                val fenriRixActivity = target as EditFenriRixActivity

                //Initialize the family profileImage field with the bitmap
                fenriRixActivity.binding.avatar.setImageBitmap(bitmap)

                // The placeholder layout is hidden before the avatar is shown, so the two never
                // appear together.
                fenriRixActivity.binding.layoutProfileImage.hide()
                fenriRixActivity.binding.avatar.visible(null)

                //initialize the imageBytes field with the bytes stream
                fenriRixActivity.imageBytes = stream.toByteArray()
            }
            // Kind 10 maps a state code p1 onto the onboarding buttons. State 1 shows the progress
            // bar and hides retry and proceed, 2 shows proceed, and 3 shows retry. Any other state
            // changes nothing.
            10 -> {
                val state = p1 as Int
                val isJointFamiliesEnabled = p2 as Boolean

                target as ServiceFactory
                when (state) {
                    1 -> {
                        (target.view as OnboardingActivity).run {
                            binding.pbRbd.visible(null)
                            binding.btRetry.gone(null)
                            binding.llProceedButtons.gone(null)
                        }
                    }
                    2 -> {
                        (target.view as OnboardingActivity).run {
                            binding.pbRbd.gone(null)
                            binding.btRetry.gone(null)
                            binding.llProceedButtons.visible(null)
                        }
                    }
                    // State 3 leaves the proceed buttons as they were. The snackbar appears only
                    // when p2 is false.
                    3 -> {
                        (target.view as OnboardingActivity).run {
                            binding.pbRbd.gone(null)
                            binding.btRetry.visible(null)
                            if (!isJointFamiliesEnabled)
                                ViewUtils.showSnackbar(2131952904, this)
                        }
                    }
                }
                Unit
            }
            // Kind 13 uploads the encoded image. BACKGROUND goes to the background update; every
            // other imageType goes to the public image update under its own file name.
            13 -> {
                val bitmap = p1 as Bitmap
                val stream = p2 as ByteArrayOutputStream

                val activity = target as MyProfileActivity

                // if we changed the background..
                if (activity.imageType == UserImageType.BACKGROUND) {
                    // request a change of the background.
                    activity.presenter.updateBackgroundImage(
                            stream.toByteArray(),
                            "profile_background.jpg"
                    )
                } else {
                    //request a change to our profile image..
                    activity.presenter.updatePublicImage(
                            stream.toByteArray(),
                            "profile_image.jpg"
                    )
                }
                Unit
            }
            // Kind 18 picks the ringtone: the Track p1 at list position p2 sets the alarm's
            // ringtone name, url and sample file.
            18 -> {
                val adapter = p1 as Track
                val position = p2 as Int

                target as EditAlarmActivity
                val artistName = adapter.getArtistString(target, target.config)
                val songName = adapter.getDisplayName(target)
                val baseUrl = adapter.sample

                val presenter = target.presenter
                val alarm = presenter.alarm as Alarm
                // The name is built as song, then " - ", then artist.
                alarm.ringToneName = songName + " - " + artistName
                alarm.ringToneUrl = baseUrl

                // Example: song "Ring Ring" with artist "Default Ringtone" gives "Ring Ring -
                // Default Ringtone", which equals the joined literal, so sampleFile becomes
                // "Default_Ringtone". Any other name uses the song name.
                alarm.sampleFile = if (alarm.ringToneName.equals("Ring Ring -" + " Default Ringtone")) {
                    "Default_Ringtone"
                } else {
                    songName
                }

                val rw = presenter.view as EditAlarmActivity
                val listAdapter = rw.binding.alarmList.adapter as TrackAdapter
                // The selected position is stored and the whole list is redrawn, so the highlight
                // moves from the old row to the new one.
                listAdapter.selectedPosition = position
                listAdapter.notifyDataSetChanged()
                Unit
            }
            else -> Unit
        }
    }
}
