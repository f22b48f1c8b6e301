/*
 * A single callback object, picked by an integer case, turns the results and errors of the account
 * screen's asynchronous calls into updates on AccountPresenter's view. Several cases first clear
 * the presenter's matching pending-observable field, then dismiss the loading dialog, show a
 * toast, toggle views or navigate back. Each case casts the incoming value to the type it expects,
 * so a value of another type throws ClassCastException. Case 3 and any index above 11 fall into
 * the else branch.
 */
package account

import android.net.Uri
import com.galraro.R
import app.notification2.gone
import app.notification2.openUrl
import app.notification2.toast
import app.notification2.visible
import com.galraro.data.fenririx.model.FenriRix
import com.galraro.data.reward.model.ListeningRewardStatus
import app.settings.FenriRixAdapter
import retrofit2.HttpException
import app.ui.dialog.LoadingDialogHelper

/**
 * Implementing (Any?) -> Unit lets one instance be passed wherever a one-argument callback is
 * expected, and caseIndex fixes which branch every call runs.
 */
class ProfileResultHandler(
    private val caseIndex: Int,
    private val presenter: AccountPresenter,
) : (Any?) -> Unit {
    /** The form AccountPresenter builds: the presenter first, then the case. */
    constructor(presenter: AccountPresenter, caseIndex: Int) : this(caseIndex, presenter)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                presenter.pendingObservable = null
                // The cast is unchecked, so the element type is not verified here.
                val items = value as MutableList<String>
                with(presenter.view) {
                    // An empty list reloads the account instead of opening links.
                    if (items.isEmpty()) {
                        presenter.loadAccount(true, true)
                    } else {
                        items.forEach { item ->
                            context.openUrl(Uri.parse(item), transparentBackground = false, showNavigationButton = false) {
                                context.toast(R.string.message_no_browser)
                            }
                        }
                    }
                }
            }
            1 -> {
                val result = value as Int
                // A zero or negative count hides the badge; for example, 5 shows "5".
                if (result > 0) {
                    presenter.view.binding.tvInboxCount.text = "$result"
                    presenter.view.binding.tvInboxCount.visible()
                } else {
                    presenter.view.binding.tvInboxCount.gone()
                }
            }
            2 -> {
                presenter.view.binding.tvInboxCount.gone()
            }
            4 -> {
                presenter.pendingObservable = null
                LoadingDialogHelper.dismiss()
                presenter.view.binding.etCode.text.clear()
                presenter.view.context.toast(R.string.absolute_success)
            }
            5 -> {
                presenter.listeningHoursObservable = null
                presenter.view.showProfiles(value as MutableList<FenriRix>)
            }
            6 -> {
                presenter.listeningHoursObservable = null
                val throwable = value as Throwable
                // A 404 means there are no profiles, so an empty list is shown instead of the
                // error state.
                if (throwable is HttpException && throwable.code() == 404) {
                    presenter.view.showProfiles(profiles = mutableListOf())
                } else {
                    presenter.view.binding.familyProfilesLoader.gone()
                    presenter.view.binding.rvFamilyProfiles.gone()
                    presenter.view.binding.familyProfilesError.visible()
                }
            }
            7 -> {
                presenter.parentalObservable = null
                presenter.fenriRix?.let { profile ->
                    LoadingDialogHelper.dismiss()
                    (presenter.view.binding.rvFamilyProfiles.adapter as FenriRixAdapter).apply {
                        // The size is read before removal because the branch below depends on the
                        // count before the item leaves the list.
                        val currentSize = profiles.size
                        val index = profiles.indexOfFirst { fenriRix -> fenriRix.id == profile.id }
                        if (index >= 0) {
                            profiles.removeAt(index)
                            presenter.view.binding.tvFamilyProfilesCount.text = presenter.view.context.getString(R.string.profiles_description, profiles.size, 3)
                            // With three profiles, removing index 1 calls
                            // notifyItemRangeChanged(1, 2), which redraws positions 1 through 2;
                            // otherwise removeItem handles the single row.
                            if (currentSize == 3) {
                                notifyItemRangeChanged(index, 3 - index)
                            } else {
                                removeItem(index)
                            }
                        }
                    }
                }
                // Cleared even when no profile was set or its id was not found in the adapter.
                presenter.fenriRix = null
            }
            8 -> {
                presenter.parentalObservable = null
                LoadingDialogHelper.dismiss()
                presenter.view.context.toast(R.string.fetch_error)
            }
            9 -> {
                // The value is passed on in seconds, as ListeningRewardStatus holds it.
                presenter.view.showListeningHours((value as ListeningRewardStatus).listeningSeconds)
            }
            10 -> {
                presenter.view.binding.llListeningHours.gone()
            }
            11 -> {
                presenter.liveObservable = null
                presenter.router.back()
            }
            else -> {
                presenter.liveObservable = null
                LoadingDialogHelper.dismiss()
                presenter.view.context.toast(R.string.fetch_error)
            }
        }
    }
}
