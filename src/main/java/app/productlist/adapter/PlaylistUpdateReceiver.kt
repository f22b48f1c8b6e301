/*
 * Receives broadcasts about playlist changes and passes their contents to the product list screen.
 * The case chosen at construction picks the handling. Case 0 reads a whole Playlist parcel and
 * hands it to the activity to update in its list. Any other case copies single change fields into
 * the activity's pending values.
 */
package app.productlist.adapter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.galraro.data.playlist.model.Playlist
import com.galraro.presentation.productlist.view.ProductListActivity

internal class PlaylistUpdateReceiver(val activity: ProductListActivity, val case: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when(case) {
            0 -> {
                // From API level 33 the typed getParcelableExtra overload is used, and older
                // levels fall back to the untyped one.
                val playlist: Playlist? = if(Build.VERSION.SDK_INT >= 33)
                    intent?.getParcelableExtra("updated_playlist", Playlist::class.java)
                else
                    intent?.getParcelableExtra("updated_playlist")
                // Nothing happens when the intent or the extra is missing, because playlist is
                // then null.
                playlist?.apply { activity.updatePlaylistInList(this) }
            }
            else -> intent?.apply {
                // An absent int or boolean extra keeps the activity's current pending value,
                // because that value is passed as the default.
                activity.pendingProductId = getIntExtra("playlist_update_id", activity.pendingProductId)
                activity.pendingRemoval = getBooleanExtra("playlist_update_is_deletion", activity.pendingRemoval)
                // An absent string extra leaves the matching pending field untouched instead of
                // clearing it.
                getStringExtra("playlist_update_updated_cover")?.let { activity.pendingCoverValue = it }
                getStringExtra("playlist_update_updated_name")?.let { activity.pendingNameValue = it }
                activity.pendingTrackCount = getIntExtra("playlist_update_updated_count", activity.pendingTrackCount)
                activity.pendingDuration = getIntExtra("playlist_update_updated_duration", activity.pendingDuration)
            }
        }
    }
}
