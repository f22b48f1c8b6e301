package passcode

import androidx.lifecycle.lifecycleScope
import app.base.Presenter
import app.mapping.FenriRixHolder
import app.notification2.ViewUtils
import com.galraro.presentation.passcode.view.SetPasscodeActivity
import kotlinx.coroutines.launch
import passcode.ui.DelayedUiTask
import passcode.ui.PasscodeSubmitCoroutine
import java.util.Timer

/**
 * The parental control passcode screen: the passcode is typed twice, and the second entry must
 * repeat the first ([pendingPasscode]) before its hash is stored.
 */
class PasscodePresenter(val fenriRixRepoHolder: FenriRixHolder) : Presenter {

    lateinit var view: SetPasscodeActivity

    /** The first entry, which the confirmation must repeat; null until it is given. */
    var pendingPasscode: String? = null

    /**
     * Shows the typed passcode in the four boxes: earlier digits masked, the digit just typed
     * shown until the timer masks it, the next box selected; confirm is live once all are in.
     */
    fun onPasscodeChanged(code: String) {
        val activity = view
        activity.timer.cancel()
        val lastIndex = code.length - 1
        activity.tvPasscodeDigits.forEachIndexed { index, digit ->
            activity.passcodeDigitContainers[index].isSelected = code.length == index
            val asterisk = activity.passcodeAsterisks[index]
            when {
                index > lastIndex -> {
                    digit.text = ""
                    ViewUtils.show(digit)
                    ViewUtils.hide(asterisk)
                }
                index < lastIndex -> {
                    ViewUtils.hide(digit)
                    ViewUtils.show(asterisk)
                }
                else -> {
                    digit.text = code.substring(lastIndex)
                    ViewUtils.show(digit)
                    ViewUtils.hide(asterisk)
                }
            }
        }
        val complete = code.length == activity.tvPasscodeDigits.size
        activity.binding.btnPasscodeConfirm.alpha = if (complete) 1.0f else 0.5f
        activity.binding.btnPasscodeConfirm.isClickable = complete
        if (code.isNotEmpty()) {
            val timer = Timer()
            timer.schedule(DelayedUiTask(activity, lastIndex, 1), 1500L)
            activity.timer = timer
        }
    }

    /** The first entry is kept and the screen asks for it again; the second is checked against it and stored. */
    fun onUpdatePasscodeSubmitted() {
        val activity = view
        activity.lifecycleScope.launch { PasscodeSubmitCoroutine(activity, 1).invoke(this, null) }
    }
}
