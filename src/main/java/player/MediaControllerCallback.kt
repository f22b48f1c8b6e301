package player

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import app.notification2.visibleIf
import com.galraro.presentation.player.view.MovableFloatingView
import extensions.isRadio

/** Keeps the floating radio button shown only for radio, with the playing item's artwork. */
class MediaControllerCallback(private val view: MovableFloatingView) : MediaControllerCompat.Callback() {
    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        view.visibleIf(metadata != null && metadata.isRadio)
        view.mediaSession.controller?.let { view.updateMetadata(it) }
    }
}
