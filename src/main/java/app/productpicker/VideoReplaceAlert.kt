package app.productpicker

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.galraro.R
import com.galraro.data.track.model.Track

/**
 * Fills the alert that asks before a video replaces the media that is loaded. Yes quits playback
 * (BindServiceAction's video flow) and then opens the video player; cancel leaves both as they are.
 */
class VideoReplaceAlert(
    private val context: Context,
    private val picker: BottomSheetProductPicker,
    private val videos: List<Track>
) : (AlertDialog.Builder) -> Unit {
    override fun invoke(builder: AlertDialog.Builder) {
        builder.setMessage(R.string.play_from_alert_title)
        builder.setPositiveButton(R.string.privacy_settings_done_button) { _, _ ->
            BindServiceAction(context, picker, videos, 1).invoke()
        }
        builder.setNegativeButton(R.string.cancel, null)
    }
}
