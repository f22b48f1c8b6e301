/*
 * Builds views and forwards clicks for EmailVerifyActivity, chosen by mode. Mode 1 inflates the
 * binding and returns it. Every other mode returns Unit. Mode 0 fills the terms disclaimer with
 * two clickable phrases. Modes 2 and the rest open the presenter's terms and privacy screens.
 */
package app.callbacks3

import com.galraro.R
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import com.galraro.presentation.tplogin.view.EmailVerifyActivity
import app.binding.EmailVerifyBinding

class EmailVerifyViewLambda(
  private val mode: Int,
  private val activity: EmailVerifyActivity,
) : /* Lambda */ () -> Any {
  override operator fun invoke(): Any {
    when (mode) {


      0 -> {
        activity.binding.tvTerms.text = SpannableStringBuilder().also { builder ->
          val text = activity.getString(R.string.spanned_terms_sign_up_disclaimer)
          builder.append(text)
          // Both calls work on the same builder and take the unmodified disclaimer text as input.
          activity.applyClickableSpan(
            builder = builder,
            input = text,
            span = activity.getString(R.string.terms_and_conditions_err),
            listener = { activity.presenter.showTermsAndConditions() }
          )
          activity.applyClickableSpan(
            builder = builder,
            input = text,
            span = activity.getString(R.string.privacy_policy),
            listener = { activity.presenter.showPrivacyPolicy() }
          )
        }
        // Without LinkMovementMethod the spans show, but taps on them never reach their listeners.
        activity.binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
      }


      // This mode returns early, so only it yields a value other than Unit.
      1 -> return EmailVerifyBinding.inflate(activity.layoutInflater)


      2 -> {
        activity.presenter.showTermsAndConditions()
      }


      else -> {
        activity.presenter.showPrivacyPolicy()
      }
    }
    return Unit
  }
}
