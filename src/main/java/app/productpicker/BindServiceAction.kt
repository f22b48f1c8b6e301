/*
 * A no-argument callback that binds the music player service and hands a BindServiceConnection the
 * owner sheet and tracks. Source 0 passes mode 0 on, and any other source value collapses to mode
 * 1.
 */
package app.productpicker

import android.content.Context
import app.notification2.bindService
import com.galraro.data.track.model.Track
import com.galraro.service.music.MusicPlayerServiceImpl

class BindServiceAction constructor(
        private val context: Context,
        private val owner: BottomSheetProductPicker,
        private val tracks: List<Track>,
        private val source: Int
) : () -> Unit {
    override fun invoke() {
        when (source) {
            0 -> context.bindService(
                    MusicPlayerServiceImpl::class,
                    BindServiceConnection(owner, tracks, 0)
            )
            else -> context.bindService(
                    MusicPlayerServiceImpl::class,
                    BindServiceConnection(owner, tracks, 1)
            )
        }
    }
}
