package app.feed.view

import android.view.View
import app.notification2.navigateTo
import app.notification2.subscribeWithCallbacks
import app.feed.FeedRouteAction as RecentFeedPresenterCallback
import app.feed.view.RecentFeedAction as RecentFeedViewAction
import com.galraro.presentation.feed.view.RecentFeedView
import com.galraro.presentation.profile.view.ProfileActivity
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecentFeedRefreshCoroutine(
        val view: RecentFeedView,
        val kind: Int
) : (View) -> Any? {

    /** The form the view builds it in, as a suspend lambda with no continuation yet. */
    constructor(view: RecentFeedView, continuation: kotlin.coroutines.Continuation<*>?, kind: Int) : this(view, kind)

    /** A click runs the action in the clicked view's lifecycle scope. */
    override fun invoke(clickedView: View): Any? =
        (clickedView.findViewTreeLifecycleOwner()?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)).launch { invoke(this, clickedView) }

    /**
     * Kind 0 reloads the presenter's feed; any other kind opens ProfileActivity.
     */
    suspend fun invoke(
        scope: CoroutineScope,
        clickedView: View?
    ) {
    when (kind) {
      0 -> {
        // Reload the current feed, dropping any request still in flight
        val presenter = view.presenter
        val feedKey = presenter.feedKey
        // With no feed key nothing reloads and the current subscription is kept.
        if (feedKey != null) {
          presenter.feedSubscription?.dispose()
          // The new subscription is stored so the next refresh can dispose it.
          presenter.feedSubscription = presenter.feedSource(feedKey).subscribeWithCallbacks(
                  RecentFeedPresenterCallback(presenter, 14),
                  RecentFeedPresenterCallback(presenter, 15)
          )
        }
      }
      else -> {
        val router = view.presenter.router
        val context = router.context
        context.navigateTo(ProfileActivity::class, RecentFeedViewAction(router, 1), 2)
      }
    }
  }
}
