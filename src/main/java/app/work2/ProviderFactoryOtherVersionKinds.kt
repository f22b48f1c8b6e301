// ProviderFactory's dialog frame-callback constructor (kind 14) and its token-request function, moved here verbatim:
// they come from another version of the app (a frame callback adapter and mapper roles that exist nowhere here), and
// no project code constructs ProviderFactory with that kind or hands it on as a function.
package app.work2

import frame.FrameCallbackAdapter
import android.view.Choreographer
import app.ui.dialog.BaseDialog
import app.mapping.ArtistShuffleMapper
import app.auto.DeviceInfoProvider as DeviceRepositoryImpl
import app.callbacks.TextHelpers
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.user.model.User
import com.galraro.data.device.DeviceRepository
import com.galraro.data.user.UserRepository
import app.single.zip.FlatMapObservable
import io.reactivex.rxjava3.functions.Function

class ProviderFactoryOtherVersionKinds : Function<Any, Any> {

    @JvmField
    var kind: Int = 0
    @JvmField
    var base: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    /**
     * The frame callback adapter receives this instance.
     */
    constructor(dialog: BaseDialog) {
        this.kind = 14
        this.kind = 14
        this.base = dialog
        this.second = Choreographer.getInstance()
        this.third = FrameCallbackAdapter(this)
    }

    /**
     * Users without an active subscription first request a token for this device. The cast
     * requires DeviceRepositoryImpl.
     */
    override fun apply(userModel: Any): Any {
        val user = userModel as User
        if (!user.hasActiveSub) {
            val deviceId = ((this.second as DeviceRepository) as DeviceRepositoryImpl).uniqueId
            val tokenRequest = (this.base as AuthenticationManager).requestToken(deviceId, true)
            val userMapper = ArtistShuffleMapper(this.third as UserRepository, 27)
            return FlatMapObservable(tokenRequest, userMapper, 0)
        }
        return TextHelpers.writeEquivalence("just(...)")
    }
}
