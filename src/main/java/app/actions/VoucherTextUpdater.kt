/*
 * Writes the message's voucher code into the activity's voucher text view with spaces between its
 * characters; mode 0 requires a voucher and any other mode allows a missing one.
 */
package app.actions

import com.galraro.data.reward.model.RewardMessage
import com.galraro.presentation.reward.view.MessageActivity

public class VoucherTextUpdater(
    private val activity: MessageActivity,
    private val message: RewardMessage,
    private val mode: Int
) : () -> Unit {

    public override fun invoke() {
        val messageActivity = activity
        val currentMessage = message
        
        val voucherTextView = messageActivity.binding.tvVoucher
        
        when (mode) {
            0 -> {
                // The !! throws NullPointerException here if the message has no voucher.
                val voucher = currentMessage.voucher!!
                
                // Puts a space between every character of the voucher code
                voucherTextView.setText(voucher.replace("", " ", false).trim().toString())
            }
            else -> {
                val voucherFormattedText = currentMessage.voucher
                
                // Replacing the empty string adds a space before, between and after each
                // character, and trim removes the outer two, so "AB12" becomes " A B 1 2 " and
                // then "A B 1 2"; a null voucher shows as empty text.
                val cleanVoucher = voucherFormattedText?.replace("", " ", false)?.trim()?.toString() ?: ""
                
                voucherTextView.setText(cleanVoucher)
            }
        }
    }
}
