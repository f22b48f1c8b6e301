// ActionInvoker's kind 9 (quit playback before the profile screen goes on), moved here verbatim:
// nothing in this version builds kind 9, and the connection kind it binds quits through a callback
// of another version.
package app.callbacks

import android.content.Context
import app.notification2.ViewUtils
import com.galraro.presentation.myprofile.view.MyProfileActivity
import com.galraro.service.music.MusicPlayerServiceImpl

class ActionInvokerOtherVersionKinds(
    private val kind: Int,
    private val target: Any,
    private val argument: Any
) {
    fun invoke() {
        val arg = argument
        val act = target
        when (kind) {
            9 -> {
                // Roles differ here: argument is the profile screen and target is the Context used
                // for binding. Kind 7 makes the connection quit playback once bound.
                SwitchServiceConnection(arg as MyProfileActivity, kind = 7)
                    .apply {
                        ViewUtils.bindService(
                            act as Context,
                            MusicPlayerServiceImpl::class,
                            connection = this
                        )
                    }
            }
        }
    }
}
