/*
 * Runs the save actions of the edit family profile screen, picked by caseIndex. Case 0 updates the
 * current profile. Case 1 creates a profile, or outside create mode asks whether to discard. Any
 * other index sends a back command to the router. Both save paths read the trimmed name and age
 * fields and the activity's imageBytes, reject a blank name with a message, and store the request
 * on the presenter before subscribing so only one runs.
 */
package app.fenririx.ui

import app.notification2.ViewUtils
import com.galraro.presentation.fenririx.view.EditFenriRixActivity
import java.util.Calendar

/**
 * Click actions of the edit family profile screen, selected by [caseIndex]:
 * update the profile, create a new one, or go back.
 */
class SaveFenriRixCoroutine(private val activity: EditFenriRixActivity, private val caseIndex: Int) {
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> {
                val presenter = activity.presenter
                val name = ViewUtils.getTrimmedText(activity.binding.etName)
                val age = ViewUtils.getTrimmedText(activity.binding.etAge)
                val imageBytes = activity.imageBytes
                when {
                    name.isBlank() -> {
                        ViewUtils.showMessage(2131952028, presenter.view, 0)
                    }
                    // The update is skipped silently when a request is already stored or there is
                    // no profile; the null check guards profile!! below.
                    presenter.updateRequest == null && presenter.profile != null -> {
                        // The age field is turned into a year of birth
                        val yearOfBirth = age.toIntOrNull()?.let { Calendar.getInstance().get(Calendar.YEAR) - it }
                        val request = ViewUtils.applySchedulers(
                            presenter.repository.updateProfile(presenter.profile!!.id, name, yearOfBirth, imageBytes)
                                .doOnSubscribe { presenter.onUpdateStarted() }
                        )
                        presenter.updateRequest = request
                        // Subscribing runs onUpdateStarted through doOnSubscribe; onProfileUpdated
                        // or onUpdateFailed then receive the result, and updateRequest is not
                        // cleared here.
                        presenter.updateSubscription = ViewUtils.subscribeBy(
                            request,
                            { presenter.onProfileUpdated(it) },
                            { presenter.onUpdateFailed(it) }
                        )
                    }
                }
            }

            1 -> {
                val presenter = activity.presenter
                val name = ViewUtils.getTrimmedText(activity.binding.etName)
                val age = ViewUtils.getTrimmedText(activity.binding.etAge)
                val imageBytes = activity.imageBytes
                // Outside create mode this action does not save and opens the discard alert
                // instead.
                if (presenter.isCreateMode) {
                    when {
                        name.isBlank() -> {
                            ViewUtils.showMessage(2131952028, presenter.view, 0)
                        }
                        // A second tap while saveRequest is set does nothing.
                        presenter.saveRequest == null -> {
                            // The age field is turned into a year of birth
                            val yearOfBirth = age.toIntOrNull()?.let { Calendar.getInstance().get(Calendar.YEAR) - it }
                            val request = ViewUtils.applySchedulers(
                                presenter.repository.createProfile(name, yearOfBirth, imageBytes)
                                    .doOnSubscribe { presenter.onCreateStarted() }
                            )
                            presenter.saveRequest = request
                            presenter.saveSubscription = ViewUtils.subscribeBy(
                                request,
                                { presenter.onProfileCreated(it) },
                                { presenter.onCreateFailed(it) }
                            )
                        }
                    }
                } else {
                    // The alert built by EditFenriRixDialogs case 0 confirms through
                    // DialogClickHandler case 12.
                    val view = presenter.view
                    // The presenter's view is the activity handed to the dialog callbacks.
                    ViewUtils.alert(view, EditFenriRixDialogs(view, 0))
                }
            }

            else -> activity.presenter.router.backHandler.onBackCommand()
        }
    }
}
