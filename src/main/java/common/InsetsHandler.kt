package common

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.notification2.ViewUtils
import com.galraro.presentation.evrino.view.RewardNativeAdActivity

/**
 * Window insets of a full-screen page, chosen by [kind]. 5: the native ad screen keeps its
 * content clear of the status and navigation bars.
 */
class InsetsHandler(val activity: RewardNativeAdActivity, val kind: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        v.setPadding(v.paddingLeft, ViewUtils.topInset(insets), v.paddingRight, ViewUtils.bottomInset(insets))
        return insets
    }
}
