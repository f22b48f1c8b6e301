package support

import app.settings.FenriRixSettingsView

/**
 * The account screen's family-profile list asks for one more profile (its "add" row): straight to
 * the new-profile screen, or a confirmation first when profiles exist or a subscription is pending.
 */
fun FenriRixSettingsView.reportProblem() = onAddProfileRequested(hasPendingSubscription)
