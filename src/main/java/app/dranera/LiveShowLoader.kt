/*
 * Subscribing requests one page of live broadcasts from SocialRadio. The SDK's success and error
 * callbacks go to RadioResultHandler types 0 and 1, which complete the emitter. In the insets
 * role, offset and limit become extra left and right margins on top of the system window insets.
 */
package app.dranera

import android.view.View
import android.view.ViewGroup
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.core.SingleEmitter
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import com.galraro.radio.SocialRadio

// Also serves as an insets listener, in which case the first argument holds margin layout params
class LiveShowLoader(socialRadioFactory: Any?, offset: Int, limit: Int) :
    SingleOnSubscribe<Any>, OnApplyWindowInsetsListener {
    private val offset = offset
    private val limit = limit
    private val socialRadioFactory = socialRadioFactory

    override fun subscribe(emitter: SingleEmitter<Any>) {
        (socialRadioFactory as SocialRadio).getLiveBroadcasts(
            offset,
            limit.toString(),
            RadioResultHandler(emitter, 0),
            RadioResultHandler(emitter, 1),
        )
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val leftMargin = insets.systemWindowInsetLeft + offset
        val params = socialRadioFactory as ViewGroup.MarginLayoutParams
        // Only the margin fields are written here; the insets are returned unconsumed.
        params.leftMargin = leftMargin
        params.rightMargin = insets.systemWindowInsetRight + limit
        return insets
    }
}
