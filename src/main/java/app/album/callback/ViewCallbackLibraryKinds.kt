// Library listeners that R8 merged into ViewCallback: Retrofit's callback for the CompletableFuture
// call adapter (used only from PlayerCallbacksLibraryKinds), AppBarLayout's window-insets listener
// and an old ExoPlayer listener. No project code builds ViewCallback as any of these (ProfilePresenter
// builds it only as a subscribe callback, kind 4).
package app.album.callback

import android.view.View
import app.network.CallbackHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.exoplayer2.ExoPlaybackException
import com.galraro.service.music.MusicPlayerServiceImpl
import androidx.core.view.WindowInsetsCompat
import java.util.Objects

class ViewCallbackLibraryKinds( val target: Any, val caseIndex: Int) : g0.p_2, com.google.android.exoplayer2.Player.Listener, retrofit2.Callback {
    override fun G() {

    }

    override fun onResponse(call: retrofit2.Call?, response: retrofit2.Response?) {
        CallbackHelper.deliverResponse(target as zc.h_2, response)
    }

    override fun I() {

    }

    override fun onFailure(call: retrofit2.Call?, error: Throwable?) {
        CallbackHelper.deliverFailure(target as zc.h_2, error)
    }




    override fun h(view: View?, insets: WindowInsetsCompat?): WindowInsetsCompat? {
        val appBarLayout = target as AppBarLayout
        // Insets are kept only when the layout fits system windows; otherwise null is stored.
        val newInsets = if (appBarLayout.fitsSystemWindows) insets else null
        // Drawing and layout are updated only when the stored insets change. The incoming insets
        // are returned unchanged.
        if (!Objects.equals(appBarLayout.g, newInsets)) {
            appBarLayout.g = newInsets
            appBarLayout.setWillNotDraw(!(appBarLayout.M != null && appBarLayout.topInset > 0))
            appBarLayout.requestLayout()
        }
        return insets
    }

    override fun c() {

    }

    override fun e() {

    }

    override fun j() {
    }

    override fun u(timeline: com.google.android.exoplayer2.Timeline?, manifest: Any?) {
    }

    override fun q() {

    }

    override fun s() {

    }

    override fun t() {

    }

    override fun w() {

    }

    override fun onPlayerError(error: ExoPlaybackException) {

    }

    override fun z(playbackState: Int, playWhenReady: Boolean) {
        // Only state 4 is handled; every other state is ignored.
        when(playbackState){
            // 4: playback has ended
            4 -> (target as MusicPlayerServiceImpl).endCrossFade()
        }
    }
}
