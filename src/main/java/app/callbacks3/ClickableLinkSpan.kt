package app.callbacks3

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.galraro.presentation.tplogin.view.EmailVerifyActivity

/**
 * Clickable span that runs the wrapped action on click and draws the link
 * in a colour taken from the activity.
 */
class ClickableLinkSpan(
    private val activity: EmailVerifyActivity,
    private val onClickAction: () -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClickAction()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(activity, 2131100870)
    }
}
