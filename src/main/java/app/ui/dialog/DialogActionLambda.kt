/*
 * Runs one of four click actions, chosen by the integer kind given at construction, with owner
 * cast to the type that branch needs. A kind paired with an owner of another type throws
 * ClassCastException. The scope and view arguments are not used by any branch.
 */
package app.ui.dialog

import android.app.Activity
import android.content.Intent
import android.view.View
import app.notification2.putPairExtra
import app.profile.ProfilePlaylistsView
import app.touch.TouchInterceptor
import com.galraro.data.alarm.model.Alarm
import com.galraro.presentation.alarm.view.EditAlarmActivity
import kotlinx.coroutines.CoroutineScope

class DialogActionLambda(
    private val owner: Any?,
    private val kind: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope, view: View) {
        when (kind) {
            0 -> {
                (owner as ConfirmationDialog).run { dismiss() }
            }

            // Returns the presenter's alarm to the calling screen with RESULT_OK. The result also
            // carries the incoming existing_alarm flag, which defaults to false, so the caller can
            // tell an edit from a new alarm. The screen then finishes with its exit transition.
            1 -> {
                (owner as EditAlarmActivity).run {
                    val presenter = getPresenter()
                    val router = presenter.router as EditAlarmActivity
                    val alarm = presenter.alarm as Alarm
                    val isEdit = router.intent.getBooleanExtra("existing_alarm", false)
                    val result = Intent()
                    result.putPairExtra("alarm" to alarm)
                    result.putExtra("existing_alarm", isEdit)
                    router.setResult(Activity.RESULT_OK, result)
                    router.finishAfterTransition()
                }
            }

            // owner may be null for this kind, and then the click does nothing.
            2 -> {
                (owner as TouchInterceptor?)?.invoke()
            }

            else -> {
                (owner as ProfilePlaylistsView).run {
                    // Shows loading, empties the list, resets paging to page 1 and disposes the
                    // old observer before fetching again. This way the old observer stops
                    // receiving before the reloaded first page arrives.
                    val presenter = getPresenter()
                    (presenter.getView() as ProfilePlaylistsView).showLoading()
                    presenter.playlists.clear()
                    presenter.page = 1
                    presenter.runtimeObserver?.dispose()
                    presenter.loadSubscription = presenter.fetchPlaylists(presenter.identityGuardKey)
                    presenter.runtimeObserver = presenter.subscribePlaylists()
                }
            }
        }
    }
}
