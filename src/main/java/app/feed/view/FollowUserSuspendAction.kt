package app.feed.view

import com.galraro.presentation.feed.view.FollowUserView
import com.galraro.presentation.profile.view.ProfileActivity
import app.notification2.ViewUtils.startActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// kind 0 reloads the list, any other kind opens the own profile
class FollowUserSuspendAction(
    val view: FollowUserView,
    val kind: Int
) : () -> Any? {

    /** The form the view builds it in, as a suspend lambda with no continuation yet. */
    constructor(view: FollowUserView, continuation: kotlin.coroutines.Continuation<*>?, kind: Int) : this(view, kind)

    /** A click runs the action in the view's lifecycle scope. */
    override fun invoke(): Any? =
        (view.findViewTreeLifecycleOwner()?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)).launch { invokeSuspend() }

    suspend fun invokeSuspend() {
        when (kind) {
            0 -> {
                with(view.presenter) {
                    // The old subscription is disposed before reloading, so only one list
                    // subscription is live and earlier emissions cannot reach the view after the
                    // reload.
                    resumeSubscription?.dispose()
                    loadList()
                    resumeSubscription = subscribeListSource()
                }
            }
            else -> {
                val router = view.presenter.router
                // Kind 1 of FollowUserAction fills the own-profile extras on the launch intent.
                startActivity(router.context, ProfileActivity::class, FollowUserAction(router, 1))
            }
        }
    }
}
