/*
 * Runs one of two callbacks picked by kind. Kind 0 sets a playback state on a service's media
 * session. Any other kind puts an email address and an activity's country extra onto the given
 * intent. Both return Unit.
 */
package app.player4

import android.content.Context
import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import app.notification2.ViewUtils
import com.galraro.presentation.tplogin.view.EmailOtpActivity
import com.galraro.service.music.MusicPlayerServiceImpl

class UiAction(
    private val kind: Int,
    private val subject: Any?,
    private val extra: Any?
) : Function1<Any?, Any> {
    override fun invoke(p: Any?): Any = when (kind) {
        0 -> {
            val context = p as Context
            (subject as MusicPlayerServiceImpl).mediaSession.setPlaybackState(extra as PlaybackStateCompat)
            Unit
        }
        else -> {
            val intent = p as Intent
            val emailAddressKV = Pair("email_address", subject as String)
            // Country is null when the activity's intent has no extras or no country entry.
            val countryKV = Pair(
                "country", (extra as EmailOtpActivity).intent.extras?.getString("country")
            )
            ViewUtils.putExtras(
                intent,
                emailAddressKV,
                countryKV
            )
            Unit
        }
    }
}
