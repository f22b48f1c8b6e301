/*
 * Runs the edit-profile screen: onCreate reads the create flag and the profile from the launch
 * bundle, and rewardUser sends a create or update request. ProfileEditCallback instances, chosen
 * by caseId, handle each outcome. Requests stay in fields across pauses: onPause disposes only the
 * handles, and onResume subscribes again to any request still held. A callback nulls its request
 * when it finishes, which ends both the re-subscription and the duplicate-tap guard. view must be
 * set before onCreate runs, since onCreate calls it directly.
 */
package fenririx.landing

import android.os.Build
import android.os.Bundle
import app.base.Presenter
import io.reactivex.rxjava3.disposables.Disposable as RequestHandle
import app.notification2.subscribeWith as wrapInSubscription
import app.notification2.applySchedulers
import app.fenririx.ui.EditFenriRixDialogs
import app.mapping.AuthDependencies
import app.service.ConfirmationDialog
import io.reactivex.rxjava3.core.Single as Request
import com.galraro.data.fenririx.model.FenriRix
import com.galraro.R
import com.galraro.presentation.fenririx.view.EditFenriRixActivity

class EditFenriRixPresenter(val facade: AuthDependencies) : Presenter {
    lateinit var view: EditFenriRixActivity
    lateinit var router: EditFenriRixActivity
    var saveRequest: Request<FenriRix>? = null
    var saveSubscription: RequestHandle? = null
    var updateRequest: Request<Boolean>? = null
    private var updateSubscription: RequestHandle? = null
    var deleteRequest: Request<FenriRix>? = null
    private var deleteSubscription: RequestHandle? = null
    var profile: FenriRix? = null
    var createRequest: Request<Any>? = null
    var createSubscription: RequestHandle? = null
    /**
     * Set in onCreate. It stays false when the bundle is null or lacks the key, which sends
     * rewardUser down the update branch.
     */
    var createMode = false

    override fun onDestroy() {
    }

    override fun onCreate(intent: Bundle?) {
        intent?.let { bundle ->
            createMode = bundle.getBoolean("is_create_profile")
            // API 34 and above use the typed overload, and older releases use the untyped one.
            // Either way profile ends up null when the key is absent.
            profile = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                bundle.getParcelable("family_profile")
            } else {
                bundle.getParcelable("family_profile", FenriRix::class.java)
            }
            profile?.let { currentProfile ->
                view.showFenriRix(currentProfile)
            }
            // The flag defaults to false, so the confirmation dialog appears only when the
            // launcher set it.
            if (bundle.getBoolean("show_passcode_success", false)) {
                with(view) {
                    ConfirmationDialog(
                        this,
                        EditFenriRixDialogs(this, 2)
                    ).show()
                }
            }
        }
    }

    override fun onPause() {
        deleteSubscription?.dispose()
        updateSubscription?.dispose()
        saveSubscription?.dispose()
        createSubscription?.dispose()
    }

    /**
     * A null request field gives a null handle here. The caseId pairs match those used elsewhere:
     * 0/1 save, 2/3 delete, 4/5 update and 6/7 for createRequest.
     */
    override fun onResume() {
        deleteSubscription = deleteRequest?.wrapInSubscription(
            ProfileEditCallback(this, 2),
            ProfileEditCallback(this, 3)
        )
        updateSubscription = updateRequest?.wrapInSubscription(
            ProfileEditCallback(this, 4),
            ProfileEditCallback(this, 5)
        )
        saveSubscription = saveRequest?.wrapInSubscription(
            ProfileEditCallback(this, 0),
            ProfileEditCallback(this, 1)
        )
        createSubscription = createRequest?.wrapInSubscription(
            ProfileEditCallback(this, 6),
            ProfileEditCallback(this, 7)
        )
    }

    /**
     * The action button: in create mode the profile is created under the typed name (results 0/1);
     * otherwise the profile is saved under it (results 4/5). A pending request ignores further taps.
     * A blank name is refused with SaveFenriRixCoroutine's message, and nothing is sent.
     */
    fun rewardUser() {
        val name = view.binding.createCircleName.text.toString().trim()
        if (name.isBlank()) {
            app.notification2.ViewUtils.showMessage(R.string.save_fenri_rix_coroutine_text, view, 0)
            return
        }
        // Without a current user the tap is dropped and no message is shown.
        val userId = facade.userRepository.currentUser?.userId ?: return
        if (createMode) {
            // The create branch stores its request in saveRequest, not createRequest. Because of
            // that, this guard is what blocks a second tap, until case 0 or 1 clears the field.
            if (saveRequest != null) return
            val request = Request.fromPublisher(facade.fenriRixRepository.createProfile(userId, name, null, facade.deviceRepository.getDevice()).toFlowable())
                .applySchedulers()
                .doOnSubscribe { view.binding.progressBarAction.visibility = android.view.View.VISIBLE }
            saveRequest = request
            saveSubscription = request.wrapInSubscription(ProfileEditCallback(this, 0), ProfileEditCallback(this, 1))
        } else {
            // With no profile from the bundle the edit branch does nothing.
            val current = profile ?: return
            if (updateRequest != null) return
            val request = Request.fromPublisher(facade.fenriRixRepository.updateProfile(userId, current.id, name, null).toFlowable())
                .map { true }
                .applySchedulers()
            updateRequest = request
            updateSubscription = request.wrapInSubscription(ProfileEditCallback(this, 4), ProfileEditCallback(this, 5))
        }
    }
}
