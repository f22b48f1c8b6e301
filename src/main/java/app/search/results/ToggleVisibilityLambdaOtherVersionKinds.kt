// Kinds 1 to 4 and the default (6) of ToggleVisibilityLambda: focus handlers of the e-mail OTP, home
// carousel, mobile OTP, mobile verify and set-passcode screens of another version. Nothing here
// constructs these kinds (those screens use FocusChangeCoroutine or their own listeners; only the
// advanced song search builds kind 0 and the passcode sheet kind 5).
package app.search.results

import extensions.inputMethodManager
import app.home2.CarouselPageHolder
import com.galraro.presentation.otp.view.MobileOtpActivity
import com.galraro.presentation.otp.view.MobileVerifyActivity
import com.galraro.presentation.passcode.view.SetPasscodeActivity
import com.galraro.presentation.tplogin.view.EmailOtpActivity

class ToggleVisibilityLambdaOtherVersionKinds(val target: Any, val action: Int) {

    var show: Boolean = false

    fun invokeSuspend(result: Any?): Any? {
        when (action) {
            // For this and the following input screens, only a true value opens the soft keyboard
            // on the field. False does nothing.
            1 -> if (show) (target as EmailOtpActivity).run {
                inputMethodManager(this).showSoftInput(binding.etOtp, 0)
            }
            // All three views follow the flag in both directions.
            2 -> (target as CarouselPageHolder).run {
                binding.selectionIndicator.isSelected = show
                binding.selectionFrame.isSelected = show
                binding.tvLabel.isSelected = show
            }
            3 -> if (show) (target as MobileOtpActivity).run {
                inputMethodManager(this).showSoftInput(binding.etOtp, 0)
            }
            4 -> if (show) (target as MobileVerifyActivity).run {
                inputMethodManager(this).showSoftInput(binding.etInput, 0)
            }
            else -> if (show) (target as SetPasscodeActivity).run {
                inputMethodManager(this).showSoftInput(binding.etPasscode, 0)
            }
        }
        return Unit
    }
}
