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
import java.security.MessageDigest
import app.productpicker.ProductSheet

/**
 * The parental control passcode screen: the passcode is typed twice, and the second entry must
 * repeat the first ([pendingPasscode]) before its hash is stored.
 */
class PasscodePresenter(val fenriRixRepoHolder: FenriRixHolder) : Presenter {

    lateinit var view: SetPasscodeActivity

    /** The passcode sheet (ProductSheet's passcode mode) as view and router, when the sheet asks for the passcode. */
    var sheet: ProductSheet? = null
    var router: ProductSheet? = null

    /** The first entry, which the confirmation must repeat; null until it is given. */
    var pendingPasscode: String? = null

    /**
     * Shows the typed passcode in the four boxes: earlier digits masked, the digit just typed
     * shown until the timer masks it, the next box selected; confirm is live once all are in.
     */
    fun onPasscodeChanged(code: String) {
        // The sheet's own text watcher (ViewActionContinuation kind 10) shows its boxes.
        if (sheet != null) return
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

    /**
     * The sheet's passcode is checked against the stored hash (MD5, as the set-passcode screen
     * stores it): a match runs the sheet's callback and closes it; otherwise the entry clears.
     */
    fun submitPasscode(passcode: String) {
        val sheet = router ?: return
        val digest = MessageDigest.getInstance("MD5").digest(passcode.toByteArray(Charsets.UTF_8))
        if (String(digest, Charsets.UTF_8) == fenriRixRepoHolder.fenriRixRepository.preferences.getString("parental_control_passcode_hash")) {
            @Suppress("UNCHECKED_CAST")
            (sheet.argument as () -> Unit).invoke()
            sheet.dismiss()
        } else {
            ViewUtils.showToast(2131952713, sheet.context, 0)
            sheet.passcodeBinding.etPasscode.text.clear()
        }
    }
}
