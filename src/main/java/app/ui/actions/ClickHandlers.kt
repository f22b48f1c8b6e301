package app.ui.actions

import android.view.View
import android.widget.TextView
import app.callbacks.PlaylistIntentAction
import app.intents.IdIntentExtras
import app.notification2.ViewUtils
import app.productpicker.BottomSheetProductPicker
import app.productpicker.IntentExtrasSetter
import com.galraro.R
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.profile.model.Profile
import com.galraro.data.track.model.Track
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.profile.view.ProfileActivity

/**
 * What a product sheet's header view does once it is shown, by [kind]: 8 the edit button of the
 * user's own playlist ([item] the Playlist) opens that playlist's screen; 9 the extra line of a
 * track ([item] the Track) names its release and opens the album; 10 a profile's subtitle ([item]
 * the Profile) shows its follower count; 11 a public playlist's subtitle ([item] the creator's name)
 * opens the creator's profile. Each opening closes the sheet first.
 */
class ClickHandlers(val kind: Int, val picker: BottomSheetProductPicker, val item: Any?) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        when (kind) {
            8 -> view.setOnClickListener {
                picker.dismiss()
                ViewUtils.startActivity(picker.context, PlaylistActivity::class, PlaylistIntentAction(item as Playlist, 0), 2)
            }
            9 -> {
                val track = item as Track
                (view as TextView).text = track.releaseName
                view.setOnClickListener {
                    picker.dismiss()
                    ViewUtils.startActivity(picker.context, AlbumActivity::class, IntentExtrasSetter(track.releaseId, picker, 0), 2)
                }
            }
            10 -> {
                val profile = item as Profile
                (view as TextView).text = view.context.getString(R.string.profile_followers_count, profile.followerCount.toString())
            }
            11 -> {
                (view as TextView).text = item as String
                val creatorId = (picker.product as Playlist).creatorId
                view.setOnClickListener {
                    picker.dismiss()
                    ViewUtils.startActivity(picker.context, ProfileActivity::class, IdIntentExtras(creatorId, 25), 2)
                }
            }
            else -> throw IllegalStateException("ClickHandlers kind $kind")
        }
        return Unit
    }
}
