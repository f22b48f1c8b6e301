/*
 * Performs one of three actions for an email OTP activity, chosen by the constructor's mode and
 * exposed as a no-argument function returning Any?. Mode 0 starts HPRegistrationSelectionActivity
 * and every mode other than 0 or 1 starts RichLoginSelectionActivity, both with clear-top and
 * single-top flags and request code 2, and both return Unit. Mode 1 inflates the OTP confirmation
 * dialog layout and returns an EmailOtpBinding, so callers must cast the result to what their mode
 * yields. Because both navigations share request code 2, a result handler cannot tell them apart
 * by code alone.
 */
package app.callbacks3

import android.content.Intent
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import app.binding.EmailOtpBinding
import app.notification2.startActivityForResultNavigator
import com.galraro.R
import com.galraro.presentation.tplogin.view.EmailOtpActivity
import com.galraro.presentation.tplogin.view.HPRegistrationSelectionActivity
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity
import com.wang.avi.AVLoadingIndicatorView

class EmailOtpActionHandler(
    private val activity: EmailOtpActivity,
    private val mode: Int
): () -> Any? {
    override fun invoke(): Any? {
        return when(mode) {
            // Action for Dialog's Close button
            0 -> {
                // On the launch intent, CLEAR_TOP with SINGLE_TOP means that if the destination is
                // already in the task, the activities above it are removed and that instance gets
                // the intent instead of a new one being created. Unit is written explicitly
                // because the when is the expression invoke returns.
                activity.startActivityForResultNavigator(
                    destinationClass = HPRegistrationSelectionActivity::class,
                    navigator = { intent: Intent ->
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    },
                    requestCode = 2
                )
                Unit
            }
            // Inflates the screen layout and binds its views
            1 -> {
                // Inflating with a null parent and attachToRoot false returns the layout's root
                // itself, unattached, and without a parent the root's XML layout parameters are
                // not applied.
                val dialogContainer = activity.layoutInflater.inflate(R.layout.email_otp_confirmation_dialog_binding,null, false)
                // The id of the view being looked up, reported if that view is missing
                var missingId = R.id.email_input_edit_text
                // Each lookup first stores its ID in missingId, so when findChildViewById returns
                // null, return@run leaves only this block and missingId names the failing view.
                // Lookups stop at the first absent view: if code_box_3 is missing, boxes 4 and 5
                // are never looked up and the error names code_box_3.
                run {
                    val emailEditText = ViewBindings.findChildViewById<EditText>(dialogContainer, missingId) ?: return@run
                    missingId = R.id.code_box_1
                    val codeBox1EditText = ViewBindings.findChildViewById<FrameLayout>(dialogContainer, missingId) ?: return@run
                    missingId = R.id.code_box_2
                    val codeBox2EditText = ViewBindings.findChildViewById<FrameLayout>(dialogContainer, missingId) ?: return@run
                    missingId = R.id.code_box_3
                    val codeBox3EditText = ViewBindings.findChildViewById<FrameLayout>(dialogContainer, missingId) ?: return@run
                    missingId = R.id.code_box_4
                    val codeBox4EditText = ViewBindings.findChildViewById<FrameLayout>(dialogContainer, missingId) ?: return@run
                    missingId = R.id.code_box_5
                    val codeBox5EditText = ViewBindings.findChildViewById<FrameLayout>(dialogContainer, missingId) ?: return@run
                    missingId = R.id.close_button
                    val closeButton = ViewBindings.findChildViewById<ImageView>(dialogContainer, missingId) ?: return@run
                    missingId = R.id.continue_button
                    val continueButton = ViewBindings.findChildViewById<LinearLayout>(dialogContainer, missingId) ?: return@run
                    missingId = R.id.continue_button_progress_bar
                    // This view and several below are only required to exist: a null still aborts
                    // the binding, but the found view is not passed to EmailOtpBinding.
                    ViewBindings.findChildViewById<LinearLayout>(dialogContainer, missingId) ?: return@run
                    missingId = R.id.continue_button_image
                    ViewBindings.findChildViewById<ImageView>(dialogContainer, missingId) ?: return@run
                    missingId = R.id.continue_button_progress_bar_indicator
                    val progressIndicator = ViewBindings.findChildViewById<AVLoadingIndicatorView>(dialogContainer, missingId) ?: return@run
                    missingId = R.id.resend_code_progress_bar
                    val resendProgressIndicator = ViewBindings.findChildViewById<AVLoadingIndicatorView>(dialogContainer, missingId) ?: return@run
                    missingId = R.id.resend_code_container
                    ViewBindings.findChildViewById<RelativeLayout>(dialogContainer, missingId) ?: return@run
                    missingId = R.id.title
                    ViewBindings.findChildViewById<TextView>(dialogContainer, missingId) ?: return@run
                    missingId = R.id.confirmation_message
                    val confirmationMessageTextView = ViewBindings.findChildViewById<TextView>(dialogContainer, missingId) ?: return@run
                    missingId = R.id.email_address
                    val emailAddressTextView = ViewBindings.findChildViewById<TextView>(dialogContainer, missingId) ?: return@run
                    missingId = R.id.code_box_editText
                    val entireEditTextField = ViewBindings.findChildViewById<TextView>(dialogContainer, missingId) ?: return@run
                    missingId = R.id.code_box_editText_hint
                    val entireEditTextFieldHint = ViewBindings.findChildViewById<TextView>(dialogContainer, missingId) ?: return@run
                    missingId = R.id.error_view
                    val errorView = ViewBindings.findChildViewById<TextView>(dialogContainer, missingId) ?: return@run
                    missingId = R.id.resend_code_text
                    val resendTextView = ViewBindings.findChildViewById<TextView>(dialogContainer, missingId) ?: return@run
                    missingId = R.id.social_info_text_view
                    val socialInfoTextView = ViewBindings.findChildViewById<TextView>(dialogContainer, missingId) ?: return@run

                    // Reached only when every lookup succeeded; since run is inline, this return
                    // exits invoke itself and the throw below is skipped. The root cast throws
                    // ClassCastException if the layout's root is not a CoordinatorLayout, and the
                    // arguments are positional, so their order matters.
                    return EmailOtpBinding(
                        dialogContainer as CoordinatorLayout,
                        emailEditText,
                        codeBox1EditText,
                        codeBox2EditText,
                        codeBox3EditText,
                        codeBox4EditText,
                        codeBox5EditText,
                        closeButton,
                        continueButton,
                        progressIndicator,
                        resendProgressIndicator,
                        confirmationMessageTextView,
                        emailAddressTextView,
                        entireEditTextField,
                        entireEditTextFieldHint,
                        errorView,
                        resendTextView,
                        socialInfoTextView
                    )
                }
                // Reached only after a return@run, so missingId holds the ID of the absent view;
                // getResourceName turns it into its full package:type/entry name for the message.
                val resourceName = dialogContainer.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // Navigates to the rich login selection screen
            else -> {
                // Any mode other than 0 and 1 lands here, for example 2 or -1, and opens
                // RichLoginSelectionActivity with the same flags and request code as mode 0.
                activity
                    .startActivityForResultNavigator(
                        destinationClass = RichLoginSelectionActivity::class,
                        navigator = { intent: Intent ->
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        },
                        requestCode = 2
                    )
                Unit
            }
        }
    }
}
