// PremiumVideoPlayerCallback's actions 0 and 1 (the mobile-data and other-casts alerts), moved here verbatim: they
// come from another version of the app (the alert buttons' action exists nowhere here), and no project code constructs
// PremiumVideoPlayerCallback with these actions.
package app.presentation.actions

import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import com.galraro.R
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity

class PremiumVideoPlayerCallbackOtherVersionKinds(private val activity: PremiumVideoPlayerActivity, private val action: Int) :
    (Any) -> Any {
    override fun invoke(it: Any): Any {
        return when (action) {
            0 -> {
                (it as AlertBuilder).apply {
                    // The dialog cannot be cancelled, so it is closed only through the OK button.
                    setCancelable(false)
                    setMessage(R.string.mobile_data_should_be_on)
                    setPositiveButton(R.string.ok, Action(activity, 0))
                }
                Unit
            }
            1 -> {
                (it as AlertBuilder).apply {
                    setMessage(R.string.other_casts_exist_confirmation)
                    setPositiveButton(R.string.ok, Action(activity, 1))
                    setCancelable(false)
                }
                Unit
            }
            else -> Unit
        }
    }
}
