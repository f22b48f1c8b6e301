package support

import app.settings.FenriRixSettingsView
import app.extensions.startForResult
import app.premium.IntentActionHandler
import com.galraro.presentation.fenririx.view.EditFenriRixActivity

/**
 * The account screen's family-profile list asks for one more profile (its "add" row, shown while
 * there is room): the new-profile screen opens, and its result loads the list again.
 */
fun FenriRixSettingsView.reportProblem() =
    context.startForResult(EditFenriRixActivity::class, createProfileLauncher, false, IntentActionHandler(false, 5))
