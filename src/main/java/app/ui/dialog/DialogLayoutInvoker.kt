/*
 * A no-argument function over a PaymentDialog whose result depends on variant: 0 resizes and fills
 * the dialog's background view and returns Unit, and any other value inflates and returns a new
 * PaymentDialogBinding.
 */
package app.ui.dialog

import android.widget.FrameLayout
import app.binding.PaymentDialogBinding
import app.graphics.loadDrawable

class DialogLayoutInvoker(val paymentDialog: PaymentDialog, val variant: Int) : () -> Any {
    override fun invoke(): Any {
        when (variant) {
            0 -> {
                // Stretches the background image to the height of the dialog container
                val dialogBackground = paymentDialog.binding.dialogBackground
                // The cast requires the background's parent to be a FrameLayout. The container
                // height is 0 if this runs before layout, and reassigning layoutParams makes the
                // view lay out again.
                val params = dialogBackground.layoutParams as FrameLayout.LayoutParams
                params.height = paymentDialog.binding.dialogContainer.height
                dialogBackground.layoutParams = params
                loadDrawable(paymentDialog.binding.dialogBackground, 2131230877)
                return Unit
            }
            else -> {
                return PaymentDialogBinding.inflate(paymentDialog.layoutInflater)
            }
        }
    }
}
