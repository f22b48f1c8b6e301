package extensions

import androidx.annotation.StringRes
import com.galraro.presentation.subscription.view.InAppBillingActivity

/** Shows the purchase screen's message [messageRes]. */
fun InAppBillingActivity.showMessage(@StringRes messageRes: Int) = showMessageResource(messageRes)
