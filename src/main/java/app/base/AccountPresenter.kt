package app.base

import app.notification2.ViewUtils
import com.galraro.presentation.evrino.view.EvriNoActivity

/**
 * The buttons of the dialog that tells a user in the downloads screen that the offline reward has
 * ended (the modal dialog's close and get-more buttons): kind 0 closes it and, when the app was
 * offline, leaves the downloads for the root screen (the family landing for a sub-profile); kind 1
 * opens the reward screen to earn more offline time.
 */
class AccountPresenter(
  private val activity: BaseActivity,
  private val offline: Boolean,
  private val fenriRix: Boolean,
  private val kind: Int
) : PaywallCallback {
  override fun onClick() {
    // Cleared so that the next reward's end shows the dialog again.
    activity.dialog = null
    when (kind) {
      0 -> if (offline) activity.navigateToRootScreen(false, fenriRix)
      else -> ViewUtils.launchActivity(activity, EvriNoActivity::class)
    }
  }
}
